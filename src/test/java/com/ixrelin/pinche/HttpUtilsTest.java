/*
 * Tests HttpUtils against a local HttpServer that records each request body and always answers
 * with one fixed JSON reply, sent with a 404 status for /missing. Each test makes one call with a
 * Recorder callback and polls the main looper until two events are logged. It then checks the
 * order of the callbacks, the thread they ran on, and the body the server received.
 */
package com.ixrelin.pinche;

import android.os.Looper;
import android.text.SpannableStringBuilder;

import com.ixrelin.pinche.utils.HttpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ixrelin.pinche.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the app's requests rest on: how parameters and files are sent, and how answers come back. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private HttpServer server;
    private String base;
    /**
     * Request bodies in arrival order, added from the server's handler thread, hence the
     * synchronized add.
     */
    private final List<String> bodies = new ArrayList<>();
    private final HttpUtils httpUtils = new HttpUtils();

    @Before
    public void startEcho() throws Exception {
        // Port 0 lets the system choose a free port, which is read back into base once the server
        // has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] buf = new byte[4096];
                // Reads until read returns -1 (or 0), so a body longer than 4096 bytes is kept
                // whole across several reads.
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            synchronized (bodies) {
                bodies.add(body.toString("UTF-8"));
            }
            byte[] reply = "{\"result\":1}".getBytes(StandardCharsets.UTF_8);
            // The status is chosen by path: /missing gets 404 with the same body, so an error
            // status is tested apart from the content of the reply.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, reply.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopEcho() {
        server.stop(0);
    }

    /**
     * Logs callbacks in order. Success and error also assert that they run on the main looper, so
     * a callback delivered on the worker thread fails the test.
     */
    private static class Recorder extends HttpUtils.HttpCallback {
        final List<String> events = new ArrayList<>();

        Recorder() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onSuccess(String data) {
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            events.add("success " + data);
        }

        @Override
        public void onError(String msg) {
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            events.add("error");
            // Calling through keeps HttpCallback's own error handling in play.
            super.onError(msg);
        }
    }

    @Test
    public void postSendsEveryValueAsTextAndLeavesNullsOut() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        // A SpannableStringBuilder, the kind of value an EditText returns, is expected to be sent
        // as its plain text.
        params.put("phone", new SpannableStringBuilder("13800000001"));
        params.put("userid", 7);
        params.put("money", 2.5);
        // The null city must be left out of the body entirely, not sent as empty or as "null".
        params.put("city", null);
        Recorder callback = new Recorder();
        httpUtils.post(base + "post", params, callback);
        waitFor(() -> callback.events.size() == 2);
        assertEquals("[start, success {\"result\":1}]", callback.events.toString());
        // The LinkedHashMap keeps the insertion order that this expected body relies on.
        assertEquals("phone=13800000001&userid=7&money=2.5", bodies.get(0));
    }

    @Test
    public void filesWithoutAPathAreSkipped() throws Exception {
        File picture = File.createTempFile("pic", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Map<String, Object> params = new HashMap<>();
        params.put("userid", 1);
        Map<String, Object> files = new LinkedHashMap<>();
        files.put("img1", picture.getPath());
        // A null path must leave img2 out of the multipart body, while img1 is sent under the temp
        // file's own name.
        files.put("img2", null);
        Recorder callback = new Recorder();
        httpUtils.postParametersEndFiles(base + "files", params, files, callback);
        waitFor(() -> callback.events.size() == 2);
        String body = bodies.get(0);
        assertTrue(body.contains("name=\"userid\""));
        assertTrue(body.contains("name=\"img1\"; filename=\"" + picture.getName() + "\""));
        assertFalse(body.contains("img2"));
    }

    @Test
    public void anErrorStatusOrNoServerGoesToOnErrorWithAToast() throws Exception {
        Recorder missing = new Recorder();
        httpUtils.get(base + "missing", missing);
        waitFor(() -> missing.events.size() == 2);
        assertEquals("[start, error]", missing.events.toString());

        // With the server stopped, the next connection fails outright, which is the second path to
        // onError.
        server.stop(0);
        Recorder down = new Recorder();
        httpUtils.postJson(base + "json", "{}", down);
        waitFor(() -> down.events.size() == 2);
        assertEquals("[start, error]", down.events.toString());
        // The network-error toast is checked after the connection failure.
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
