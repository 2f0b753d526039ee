// Part of the server stand-in (see StandInServer.java): published trips and errands, and the
// users' saved routes.
package com.ixrelin.pinche.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

final class Orders {
    /** loanstate of a published order that nobody has taken yet. */
    static final int PUBLISHED = 1;

    static void register(final StandInServer s) {
        s.on("PUBLIC_ORDER", (p, f) -> publish(s, JsonParser.parseString(p.get("json")).getAsJsonObject()));
        s.on("PUBLIC_CARGO", (p, f) -> {
            JsonObject order = JsonParser.parseString(p.get("cargoOrder")).getAsJsonObject();
            if (f.containsKey("cargo_img")) {
                order.addProperty("overx", s.keep("img/cargo" + s.nextId("orders") + ".png", f.get("cargo_img")));
            }
            return publish(s, order);
        });
        s.on("PAY_BALANCE", (p, f) -> {
            JsonObject order = s.find("orders", "number", p.get("oid"));
            JsonObject user = s.find("users", "id", p.get("uid"));
            if (order == null || user == null) {
                return StandInServer.answer(0, "订单不存在");
            }
            if (order.has("paid") && order.get("paid").getAsBoolean()) {
                return StandInServer.answer(0, "订单已支付");
            }
            double amount = Double.parseDouble(p.get("total_amount"));
            double balance = user.get("money").getAsDouble();
            if (amount > balance) {
                return StandInServer.answer(0, "余额不足");
            }
            user.addProperty("money", Math.round((balance - amount) * 100) / 100.0);
            order.addProperty("paid", true);
            JsonObject row = new JsonObject();
            row.addProperty("id", s.nextId("transactions"));
            row.addProperty("userid", user.get("id").getAsInt());
            row.addProperty("title", "订单支付");
            row.addProperty("money", -amount);
            row.addProperty("time", now());
            s.table("transactions").add(row);
            return StandInServer.answer(1, "支付成功");
        });
        // Payments through Alipay or WeChat: the server prepares them; the payment itself
        // happens in those apps.
        s.on("PAY_ALIPAY", (p, f) -> s.find("orders", "number", p.get("out_trade_no")) == null
                ? StandInServer.answer(0, "订单不存在") : StandInServer.answer(1, "成功"));
        s.on("PAY_WX", (p, f) -> {
            if (s.find("orders", "number", p.get("out_trade_no")) == null) {
                return StandInServer.answer(0, "订单不存在");
            }
            JsonObject answer = StandInServer.answer(1, "成功");
            answer.addProperty("prepayid", "wx" + p.get("out_trade_no"));
            answer.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            answer.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            answer.addProperty("sign", Integer.toHexString((p.get("out_trade_no") + p.get("total_amount")).hashCode()));
            return answer;
        });
        s.on("QUERY_CYLX", (p, f) -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.table("cylx")) {
                JsonObject route = e.getAsJsonObject();
                if (route.get("userid").getAsString().equals(p.get("userid"))) {
                    JsonObject row = new JsonObject();
                    JsonArray points = route.getAsJsonArray("points");
                    row.addProperty("id", route.get("id").getAsInt());
                    row.addProperty("bdian", points.get(0).getAsJsonObject().get("zbname").getAsString());
                    row.addProperty("odian", points.get(points.size() - 1).getAsJsonObject().get("zbname").getAsString());
                    row.addProperty("publishTime", route.get("publishTime").getAsString());
                    mine.add(row);
                }
            }
            return StandInServer.answer(1, "成功", mine);
        });
        s.on("QUERY_CYLX_INFO", (p, f) -> {
            JsonObject route = s.find("cylx", "id", p.get("cylxid"));
            return route == null ? StandInServer.answer(0, "路线不存在") : StandInServer.answer(1, "成功", route.get("points").deepCopy());
        });
        s.on("UPDATA_CYLX", (p, f) -> {
            JsonObject sent = JsonParser.parseString(p.get("json")).getAsJsonObject();
            saveRoute(s, sent.get("publishTime").getAsString(), sent.getAsJsonArray("loansignbasics"),
                    sent.has("beizhu") ? sent.get("beizhu").getAsString() : "");
            return StandInServer.answer(1, "添加成功");
        });
        s.on("DELETE_CYLX", (p, f) -> {
            JsonObject route = s.find("cylx", "id", p.get("cyuserlxid"));
            if (route == null) {
                return StandInServer.answer(0, "路线不存在");
            }
            s.table("cylx").remove(route);
            return StandInServer.answer(1, "删除成功");
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static void saveRoute(StandInServer s, String userid, JsonArray points, String beizhu) {
        JsonObject route = new JsonObject();
        int id = s.nextId("cylx");
        route.addProperty("id", id);
        route.addProperty("userid", userid);
        route.addProperty("publishTime", now());
        JsonArray kept = new JsonArray();
        for (int i = 0; i < points.size(); i++) {
            JsonObject point = points.get(i).getAsJsonObject().deepCopy();
            point.addProperty("id", id * 10 + i);
            point.addProperty("beizhu", beizhu);
            kept.add(point);
        }
        route.add("points", kept);
        s.table("cylx").add(route);
    }

    /** Keeps the order as published (beginx the user, beginy the kind) and answers its trade number and id. */
    static JsonObject publish(StandInServer s, JsonObject order) {
        if (s.find("users", "id", order.get("beginx").getAsString()) == null) {
            return StandInServer.answer(0, "用户不存在");
        }
        int id = s.nextId("orders");
        String number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
        order.addProperty("id", id);
        order.addProperty("number", number);
        order.addProperty("userid", order.get("beginx").getAsInt());
        order.addProperty("loanType", Integer.parseInt(order.get("beginy").getAsString()));
        order.addProperty("loanstate", PUBLISHED);
        s.table("orders").add(order);
        if (order.has("beginname") && "1".equals(order.get("beginname").getAsString()) && order.has("loansignbasics")) {
            saveRoute(s, order.get("beginx").getAsString(), order.getAsJsonArray("loansignbasics"), "");
        }
        JsonObject answer = StandInServer.answer(1, "发布成功");
        answer.addProperty("data", number);
        answer.addProperty("data1", String.valueOf(id));
        return answer;
    }
}
