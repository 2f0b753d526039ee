// Stand-in for the app's own server, which can't be had here: a small working replacement on
// this machine (JDK HttpServer, Gson), with its data in memory, seeded from stubs/server/seed.json.
// Each endpoint answers from the requests it gets; the path of an endpoint is its Constant name in
// lower case. Files under stubs/server/img and stubs/server/apk are served as they are.
package com.ixrelin.pinche.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    public static final File HOME = new File("stubs/server");
    private static StandInServer running;

    /** The server's state: the seed data, changed by the requests. */
    public JsonObject db;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Pictures sent to the server, by path. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer http;
    private final String base;

    interface Endpoint {
        Object answer(Map<String, String> p, Map<String, byte[]> files);
    }

    /**
     * The server of this class loader (Robolectric gives each sandbox its own), started once on a
     * free port of this machine; the app reaches it through the system property pinche.server,
     * which Constant reads when it is first used, and WeChat's web API through pinche.wechat.
     */
    public static synchronized StandInServer get() throws IOException {
        if (running == null) {
            running = new StandInServer(0);
        }
        System.setProperty("pinche.server", running.base);
        System.setProperty("pinche.wechat", running.base);
        // The Baidu web APIs that the app calls by URL reach the stand-in as its HTTP proxy;
        // loopback addresses stay direct.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.http.getAddress().getPort()));
        return running;
    }

    public StandInServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.start();
        Accounts.register(this);
        Notices.register(this);
        Wallet.register(this);
        Orders.register(this);
        Baidu.register(this);
        Mall.register(this);
    }

    /** Back to the seed data. */
    public synchronized void reset() throws IOException {
        uploads.clear();
        db = JsonParser.parseString(new String(Files.readAllBytes(new File(HOME, "seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public void stop() {
        http.stop(0);
    }

    /** Keeps an uploaded picture and gives its address. */
    public String keep(String path, byte[] picture) {
        uploads.put(path, picture);
        return url(path);
    }

    public String url(String path) {
        return base + path;
    }

    void on(String name, Endpoint endpoint) {
        endpoints.put(name.toLowerCase(), endpoint);
    }

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** One more than the largest id in the table. */
    public int nextId(String table) {
        int max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** The first row of a table whose field equals the value, or null. */
    public JsonObject find(String table, String field, Object value) {
        List<JsonElement> rows = findAll(table, field, value);
        return rows.isEmpty() ? null : rows.get(0).getAsJsonObject();
    }

    /** The rows of a table whose field equals the value; a test reads them only between two requests. */
    public synchronized List<JsonElement> findAll(String table, String field, Object value) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    static JsonObject answer(int result, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject answer(int result, String msg, JsonElement data) {
        JsonObject o = answer(result, msg);
        o.add("data", data);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
            File file = new File(HOME, path);
            if ((path.startsWith("img/") || path.startsWith("apk/")) && file.isFile()) {
                send(ex, 200, path.startsWith("apk/") ? "application/vnd.android.package-archive" : "image/png", Files.readAllBytes(file.toPath()));
                return;
            }
            if (uploads.containsKey(path)) {
                send(ex, 200, "image/png", uploads.get(path));
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, params, files);
            } else if (type.startsWith("application/json")) {
                params.put("json", new String(body, StandardCharsets.UTF_8));
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            }
            Object reply;
            synchronized (this) {
                reply = endpoint.answer(params, files);
            }
            String text = reply instanceof String ? (String) reply : gson.toJson(reply);
            send(ex, 200, (text.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseQuery(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
