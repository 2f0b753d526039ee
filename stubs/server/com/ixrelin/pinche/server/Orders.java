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
            JsonObject user = s.find("users", "id", p.get("uid"));
            JsonObject mall = user == null ? null : Mall.pay(s, p, user);
            if (mall != null) {
                return mall;
            }
            JsonObject order = byNumber(s, p.get("oid"));
            if (order == null) {
                order = child(s, "number", p.get("oid"));
            }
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
            order.addProperty("paid", true);
            order.addProperty("paidmoney", amount);
            if (order.has("pcount") && order.get("state").getAsInt() == 0) {
                // A booking on a driver's trip: paid, it waits for the driver.
                order.addProperty("state", 1);
            }
            if (order.has("youngstate") && order.get("loanType").getAsInt() == 1 && order.get("youngstate").getAsInt() == 1) {
                // A trip paid on boarding (zftype 1): the passenger is in.
                order.addProperty("youngstate", 2);
            }
            record(s, user, "订单支付", -amount);
            return StandInServer.answer(1, "支付成功");
        });
        // Payments through Alipay or WeChat: the server prepares them; the payment itself
        // happens in those apps.
        s.on("PAY_ALIPAY", (p, f) -> payable(s, p.get("out_trade_no")) ? StandInServer.answer(1, "成功") : StandInServer.answer(0, "订单不存在"));
        s.on("PAY_WX", (p, f) -> {
            if (!payable(s, p.get("out_trade_no"))) {
                return StandInServer.answer(0, "订单不存在");
            }
            JsonObject answer = StandInServer.answer(1, "成功");
            // The prepay id and sign are made up locally, the sign being a Java string hash of the
            // trade number and amount. WeChat Pay issues the prepay id from its own order API and
            // signs the parameters with the merchant key, using MD5 or HMAC-SHA256.
            answer.addProperty("prepayid", "wx" + p.get("out_trade_no"));
            answer.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            answer.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            answer.addProperty("sign", Integer.toHexString((p.get("out_trade_no") + p.get("total_amount")).hashCode()));
            return answer;
        });
        s.on("NEARBY_PASSENGER", (p, f) -> nearby(s, p, 1));
        s.on("NEARBY_PASSENGER1", (p, f) -> nearby(s, p, 3));
        s.on("NEARBY_CARGO", (p, f) -> nearby(s, p, 2));
        s.on("QUERY_ZNPP_ORDER", (p, f) -> {
            // Open orders of the kind whose route runs from the start district to the end district.
            java.util.List<JsonElement> found = new java.util.ArrayList<>();
            for (JsonElement e : s.table("orders")) {
                JsonObject order = e.getAsJsonObject();
                JsonArray pipeis = order.has("pipeis") && order.get("pipeis").isJsonArray() ? order.getAsJsonArray("pipeis") : pipeis(order);
                if (order.get("loanType").getAsString().equals(p.get("type")) && open(order)
                        && pipeis.size() == 2 && matches(pipeis.get(0), p.get("s1"), p.get("q1")) && matches(pipeis.get(1), p.get("s2"), p.get("q2"))) {
                    found.add(row(s, order));
                }
            }
            return StandInServer.answer(1, "成功", Notices.page(found, p));
        });
        s.on("MY_PUBLIC_ORDER", (p, f) -> {
            // Tabs: all, unpaid, not taken, not started, under way, finished.
            java.util.List<JsonElement> mine = new java.util.ArrayList<>();
            for (JsonElement e : s.table("orders")) {
                JsonObject order = e.getAsJsonObject();
                int state = order.get("loanstate").getAsInt();
                boolean unpaid = order.has("zftype") && order.get("zftype").getAsInt() == 0 && !order.has("paid");
                int tab = Integer.parseInt(p.get("state"));
                boolean shown = tab == 0 || (tab == 1 && unpaid) || (tab == 2 && state <= PUBLISHED) || (tab == 3 && state == 2)
                        || (tab == 4 && state == 3) || (tab == 5 && state == 4);
                if (order.get("userid").getAsString().equals(p.get("userid")) && shown) {
                    JsonObject row = row(s, order);
                    row.addProperty("id", row.get("loanid").getAsString());
                    mine.add(row);
                }
            }
            return StandInServer.answer(1, "成功", Notices.page(mine, p));
        });
        s.on("MY_JIE_ORDER", (p, f) -> {
            // Tabs: all, unpaid, not started, under way, finished.
            java.util.List<JsonElement> taken = new java.util.ArrayList<>();
            for (JsonElement e : s.table("orders")) {
                JsonObject order = e.getAsJsonObject();
                int state = order.get("loanstate").getAsInt();
                boolean mine = order.has("takerid") && order.get("takerid").getAsString().equals(p.get("userid"));
                boolean unpaid = !order.has("paid");
                for (JsonElement c : order.getAsJsonArray("loansignFares")) {
                    JsonObject booking = c.getAsJsonObject();
                    if (booking.get("userid").getAsString().equals(p.get("userid")) && booking.get("state").getAsInt() != 5) {
                        mine = true;
                        unpaid = booking.get("state").getAsInt() == 0;
                    }
                }
                int tab = Integer.parseInt(p.get("state"));
                boolean shown = tab == 0 || (tab == 1 && unpaid) || (tab == 2 && state == 2) || (tab == 3 && state == 3) || (tab == 4 && state == 4);
                if (mine && shown) {
                    taken.add(row(s, order));
                }
            }
            return StandInServer.answer(1, "成功", Notices.page(taken, p));
        });
        s.on("GET_ORDER_INFO", (p, f) -> {
            JsonObject order = s.find("orders", "id", p.get("loanid"));
            return order == null ? StandInServer.answer(0, "订单不存在") : StandInServer.answer(1, "成功", view(s, order));
        });
        s.on("JIE_ORDER", (p, f) -> {
            JsonObject order = s.find("orders", "id", p.get("loanSignid"));
            if (order == null || !open(order)) {
                return StandInServer.answer(0, "订单已被接");
            }
            if (order.get("userid").getAsString().equals(p.get("userid"))) {
                return StandInServer.answer(0, "您不可以接自己的订单");
            }
            if (p.containsKey("pcount")) {
                // A seat on a driver's trip: a child order for part of the route.
                int pcount = Integer.parseInt(p.get("pcount"));
                if (pcount > order.get("seat").getAsInt()) {
                    return StandInServer.answer(0, "剩余座位不足");
                }
                JsonObject child = new JsonObject();
                int id = order.get("id").getAsInt() * 100 + order.getAsJsonArray("loansignFares").size() + 1;
                child.addProperty("id", id);
                child.addProperty("number", order.get("number").getAsString() + "-" + id);
                child.addProperty("userid", Integer.parseInt(p.get("userid")));
                // Unpaid (state 0) until PAY_BALANCE; the driver sees it once paid.
                child.addProperty("state", 0);
                child.addProperty("smallstate", 0);
                child.addProperty("fplstate", 0);
                child.addProperty("jplstate", 0);
                child.addProperty("pcount", pcount);
                child.addProperty("money", cents(order.get("money").getAsDouble() * pcount));
                child.addProperty("beginid", p.get("begin"));
                child.addProperty("endid", p.get("end"));
                order.getAsJsonArray("loansignFares").add(child);
                JsonObject answer = StandInServer.answer(1, "已申请，请支付");
                answer.addProperty("data", child.get("number").getAsString());
                return answer;
            }
            order.addProperty("takerid", Integer.parseInt(p.get("userid")));
            order.addProperty("loanstate", 2);
            JsonObject answer = StandInServer.answer(1, "接单成功");
            answer.addProperty("data", order.get("number").getAsString());
            return answer;
        });
        s.on("JIE_ORDER_CHILD", (p, f) -> {
            JsonObject child = child(s, "id", p.get("loanSignid"));
            if (child == null || child.get("state").getAsInt() != 1) {
                return StandInServer.answer(0, "订单状态已改变");
            }
            JsonObject order = byNumber(s, child.get("number").getAsString().replaceAll("-\\d+$", ""));
            if ("1".equals(p.get("type"))) {
                int seats = order.get("seat").getAsInt() - child.get("pcount").getAsInt();
                if (seats < 0) {
                    return StandInServer.answer(0, "剩余座位不足");
                }
                order.addProperty("seat", seats);
                child.addProperty("state", 2);
                // A trip with a passenger on board can't be repriced; it still takes bookings.
                order.addProperty("loanstate", Math.max(order.get("loanstate").getAsInt(), 2));
                return StandInServer.answer(1, "已同意");
            }
            refund(s, child);
            return StandInServer.answer(1, "已拒绝");
        });
        s.on("CANCEL_ORDER", (p, f) -> {
            JsonObject booking = child(s, "number", p.get("oid"));
            if (booking != null) {
                if (!booking.get("userid").getAsString().equals(p.get("uid"))) {
                    return StandInServer.answer(0, "无权操作此订单");
                }
                if (booking.get("state").getAsInt() >= 3) {
                    return StandInServer.answer(0, "订单无法取消");
                }
                if (booking.get("state").getAsInt() == 2) {
                    JsonObject trip = tripOf(s, booking);
                    trip.addProperty("seat", trip.get("seat").getAsInt() + booking.get("pcount").getAsInt());
                }
                refund(s, booking);
                return StandInServer.answer(1, "订单已取消");
            }
            JsonObject order = byNumber(s, p.get("oid"));
            if (order == null || order.get("loanstate").getAsInt() >= 3) {
                return StandInServer.answer(0, "订单无法取消");
            }
            boolean taken = order.has("takerid");
            if (order.get("userid").getAsString().equals(p.get("uid"))) {
                order.addProperty("loanstate", 5);
                for (JsonElement c : order.getAsJsonArray("loansignFares")) {
                    // A booking the driver agreed to counts as taken.
                    taken |= c.getAsJsonObject().get("state").getAsInt() == 2;
                    if (c.getAsJsonObject().get("state").getAsInt() != 5) {
                        refund(s, c.getAsJsonObject());
                    }
                }
            } else if (taken && order.get("takerid").getAsString().equals(p.get("uid"))) {
                order.remove("takerid");
                order.addProperty("loanstate", PUBLISHED);
            } else {
                return StandInServer.answer(0, "无权操作此订单");
            }
            if (taken) {
                // Calling off a trip somebody already counts on is a no-show.
                JsonObject dove = new JsonObject();
                dove.addProperty("userid", Integer.parseInt(p.get("uid")));
                dove.addProperty("time", now());
                s.table("doves").add(dove);
            }
            return StandInServer.answer(1, "订单已取消");
        });
        // A passenger trip: the driver arrives (youngstate 1), the passenger gets in (2), the
        // passenger arrives (3), the driver finishes. A cargo order: the courier starts (2), hands
        // over with the receiver's code and it is finished.
        // A booking on a driver's trip: paid (1), agreed (2), the driver arrives (3, smallstate 1),
        // the passenger gets in (smallstate 2) and arrives (4, smallstate 4); the driver's trip has
        // started (loanstate 3) with the first arrival.
        s.on("DAO_DA", (p, f) -> {
            JsonObject booking = child(s, "number", p.get("oid"));
            if (booking != null) {
                JsonObject answer = bookingStep(s, p, booking, true, 2, 0, 3, 1, "已到达");
                JsonObject trip = tripOf(s, booking);
                if (answer.get("result").getAsInt() == 1 && trip.get("loanstate").getAsInt() < 3) {
                    trip.addProperty("loanstate", 3);
                }
                return answer;
            }
            JsonObject answer = step(s, p, true, 2, "loanstate", 3, "已到达");
            if (answer.get("result").getAsInt() == 1) {
                byNumber(s, p.get("oid")).addProperty("youngstate", 1);
            }
            return answer;
        });
        s.on("SHANG_CHE", (p, f) -> {
            JsonObject booking = child(s, "number", p.get("oid"));
            if (booking != null) {
                return bookingStep(s, p, booking, false, 3, 1, 3, 2, "已上车");
            }
            JsonObject order = byNumber(s, p.get("oid"));
            if (order == null || order.get("youngstate").getAsInt() != 1) {
                return StandInServer.answer(0, "订单状态已改变");
            }
            return step(s, p, false, 3, "youngstate", 2, "已上车");
        });
        s.on("START_ORDER", (p, f) -> {
            JsonObject answer = step(s, p, true, 2, "loanstate", 3, "已出发");
            if (answer.get("result").getAsInt() == 1) {
                byNumber(s, p.get("oid")).addProperty("youngstate", 2);
            }
            return answer;
        });
        s.on("SONG_DA", (p, f) -> {
            JsonObject booking = child(s, "number", p.get("oid"));
            if (booking != null) {
                JsonObject answer = bookingStep(s, p, booking, false, 3, 2, 4, 4, "已送达");
                if (answer.get("result").getAsInt() == 1) {
                    record(s, s.find("users", "id", tripOf(s, booking).get("userid").getAsString()), "订单收入", booking.get("money").getAsDouble());
                }
                return answer;
            }
            JsonObject order = byNumber(s, p.get("oid"));
            if (order == null || order.get("youngstate").getAsInt() != 2) {
                return StandInServer.answer(0, "订单状态已改变");
            }
            if (order.get("loanType").getAsInt() == 2) {
                if (!order.get("shnumber").getAsString().equals(p.get("shnumber"))) {
                    return StandInServer.answer(0, "收货验证码错误");
                }
                JsonObject answer = step(s, p, true, 3, "loanstate", 4, "已送达");
                if (answer.get("result").getAsInt() == 1) {
                    pay(s, order);
                }
                return answer;
            }
            return step(s, p, false, 3, "youngstate", 3, "已送达");
        });
        s.on("FINISH_ORDER", (p, f) -> {
            JsonObject order = byNumber(s, p.get("oid"));
            if (order == null || order.get("youngstate").getAsInt() != 3) {
                return StandInServer.answer(0, "订单状态已改变");
            }
            JsonObject answer = step(s, p, true, 3, "loanstate", 4, "订单已完成");
            if (answer.get("result").getAsInt() == 1) {
                pay(s, order);
            }
            return answer;
        });
        s.on("START_TRAVEL", (p, f) -> step(s, p, false, PUBLISHED, "loanstate", 3, "行程已开始"));
        s.on("END_TRAVEL", (p, f) -> step(s, p, false, 3, "loanstate", 4, "行程已结束"));
        s.on("UPDETA_ORDER", (p, f) -> {
            JsonObject order = s.find("orders", "id", p.get("loanid"));
            if (order == null || order.get("loanstate").getAsInt() > PUBLISHED) {
                return StandInServer.answer(0, "订单无法修改");
            }
            order.addProperty("money", Double.parseDouble(p.get("money")));
            if (p.get("time") != null) {
                order.addProperty("time", p.get("time"));
            }
            return StandInServer.answer(1, "修改成功");
        });
        s.on("ADD_COMMENT", (p, f) -> {
            JsonObject booking = child(s, "number", p.get("oid"));
            JsonObject order = booking != null ? tripOf(s, booking) : byNumber(s, p.get("oid"));
            if (order == null || (booking != null ? booking.get("state").getAsInt() : order.get("loanstate").getAsInt()) != 4) {
                return StandInServer.answer(0, "订单未完成");
            }
            boolean byPublisher = order.get("userid").getAsString().equals(p.get("uid"));
            (booking != null ? booking : order).addProperty(byPublisher ? "fplstate" : "jplstate", 1);
            JsonObject comment = new JsonObject();
            comment.addProperty("userid", p.get("uuid"));
            comment.addProperty("nickname", s.find("users", "id", p.get("uid")).get("nickname").getAsString());
            comment.addProperty("content", p.get("content"));
            comment.addProperty("time", now());
            s.table("comments").add(comment);
            return StandInServer.answer(1, "评价成功");
        });
        s.on("GET_COMMENT", (p, f) -> {
            return StandInServer.answer(1, "成功", Notices.page(s.findAll("comments", "userid", p.get("userid")), p));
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

    /** Whether the number is one the app can pay: an order, a booking, or the mall's. */
    static boolean payable(StandInServer s, String number) {
        return byNumber(s, number) != null || child(s, "number", number) != null
                || !Mall.ordersOf(s, number).isEmpty() || Mall.feeOf(s, number) != null;
    }

    /** The driver's trip that holds the booking. */
    static JsonObject tripOf(StandInServer s, JsonObject booking) {
        return byNumber(s, booking.get("number").getAsString().replaceAll("-\\d+$", ""));
    }

    /** Moves a booking on, when the user "uid" (the trip's driver, or the booking's passenger) may. */
    static JsonObject bookingStep(StandInServer s, java.util.Map<String, String> p, JsonObject booking, boolean byDriver,
                                  int fromState, int fromSmallstate, int state, int smallstate, String msg) {
        String actor = byDriver ? tripOf(s, booking).get("userid").getAsString() : booking.get("userid").getAsString();
        if (!actor.equals(p.get("uid"))) {
            return StandInServer.answer(0, "无权操作此订单");
        }
        if (booking.get("state").getAsInt() != fromState || booking.get("smallstate").getAsInt() != fromSmallstate) {
            return StandInServer.answer(0, "订单状态已改变");
        }
        booking.addProperty("state", state);
        booking.addProperty("smallstate", smallstate);
        return StandInServer.answer(1, msg);
    }

    /** Calls a booking off (state 5), and gives a paid one its money back. */
    static void refund(StandInServer s, JsonObject booking) {
        if (booking.get("state").getAsInt() > 0) {
            record(s, s.find("users", "id", booking.get("userid").getAsString()), "订单退款", booking.get("money").getAsDouble());
        }
        booking.addProperty("state", 5);
    }

    /** Whether others may still take the order: a driver's trip takes bookings until it starts. */
    static boolean open(JsonObject order) {
        return order.get("loanstate").getAsInt() <= (order.get("loanType").getAsInt() == 3 ? 2 : PUBLISHED);
    }

    /** Province, city and district of the order's start and end, from their points. */
    static JsonArray pipeis(JsonObject order) {
        JsonArray points = order.getAsJsonArray("loansignbasics");
        JsonArray pipeis = new JsonArray();
        for (JsonElement e : new JsonElement[]{points.get(0), points.get(points.size() - 1)}) {
            JsonObject point = e.getAsJsonObject();
            com.baidu.mapapi.search.core.PlaceTable.Place place = com.baidu.mapapi.search.core.PlaceTable.nearest(
                    new com.baidu.mapapi.model.LatLng(point.get("zb2").getAsDouble(), point.get("zb1").getAsDouble())).get(0);
            JsonObject pipei = new JsonObject();
            pipei.addProperty("province", place.province);
            pipei.addProperty("city", place.city);
            pipei.addProperty("area", place.district);
            pipeis.add(pipei);
        }
        return pipeis;
    }

    /** The order whose number this is (a booking's number is the trip's with "-<id>": see child and tripOf). */
    static JsonObject byNumber(StandInServer s, String number) {
        for (JsonElement e : s.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("number").getAsString().equals(number)) {
                return order;
            }
        }
        return null;
    }

    static JsonObject child(StandInServer s, String key, String value) {
        for (JsonElement e : s.table("orders")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("loansignFares")) {
                if (c.getAsJsonObject().get(key).getAsString().equals(value)) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonObject point(JsonObject order, String id) {
        for (JsonElement e : order.getAsJsonArray("loansignbasics")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user as an order shows him, with his last position (else the order's start). */
    static JsonObject person(StandInServer s, int userid, JsonObject order) {
        JsonObject user = Accounts.publicView(s.find("users", "id", userid));
        JsonObject start = order.getAsJsonArray("loansignbasics").get(0).getAsJsonObject();
        if (!user.has("zb1")) {
            user.addProperty("zb1", start.get("zb1").getAsString());
            user.addProperty("zb2", start.get("zb2").getAsString());
        }
        return user;
    }

    /** The order as GET_ORDER_INFO answers it: with its publisher, its taker and its child orders. */
    static JsonObject view(StandInServer s, JsonObject order) {
        JsonObject view = order.deepCopy();
        view.add("userbasicsinfo", person(s, order.get("userid").getAsInt(), order));
        if (order.has("takerid")) {
            view.add("userbasicsinfo1", person(s, order.get("takerid").getAsInt(), order));
        }
        for (JsonElement e : view.getAsJsonArray("loansignFares")) {
            JsonObject child = e.getAsJsonObject();
            child.add("userbasicsinfo", person(s, child.get("userid").getAsInt(), order));
            child.add("begin", point(order, child.get("beginid").getAsString()));
            child.add("end", point(order, child.get("endid").getAsString()));
        }
        view.remove("shnumber");
        return view;
    }

    /** Moves the order (found by its number "oid") on, when the user "uid" may. */
    static JsonObject step(StandInServer s, java.util.Map<String, String> p, boolean byTaker, int fromState, String field, int to, String msg) {
        JsonObject order = byNumber(s, p.get("oid"));
        if (order == null) {
            return StandInServer.answer(0, "订单不存在");
        }
        String actor = byTaker ? (order.has("takerid") ? order.get("takerid").getAsString() : "") : order.get("userid").getAsString();
        if (!actor.equals(p.get("uid"))) {
            return StandInServer.answer(0, "无权操作此订单");
        }
        if (order.get("loanstate").getAsInt() != fromState) {
            return StandInServer.answer(0, "订单状态已改变");
        }
        order.addProperty(field, to);
        return StandInServer.answer(1, msg);
    }

    static boolean matches(JsonElement pipei, String province, String district) {
        JsonObject place = pipei.getAsJsonObject();
        return place.get("province").getAsString().equals(province) && place.get("area").getAsString().equals(district);
    }

    /** An order as a list shows it. */
    static JsonObject row(StandInServer s, JsonObject order) {
        JsonArray points = order.getAsJsonArray("loansignbasics");
        JsonObject row = new JsonObject();
        row.addProperty("id", order.get("id").getAsInt());
        row.addProperty("loanid", order.get("id").getAsString());
        row.addProperty("loanType", order.get("loanType").getAsInt());
        row.addProperty("loanstate", order.get("loanstate").getAsInt());
        row.addProperty("time", order.has("time") ? order.get("time").getAsString() : "");
        row.addProperty("money", order.get("money").getAsDouble());
        row.addProperty("nickname", s.find("users", "id", order.get("userid").getAsString()).get("nickname").getAsString());
        row.addProperty("qidian", points.get(0).getAsJsonObject().get("zbname").getAsString());
        row.addProperty("zhongdian", points.get(points.size() - 1).getAsJsonObject().get("zbname").getAsString());
        return row;
    }

    /**
     * Open orders of one kind in the city, sorted by the tab ("type"): earliest, nearest to the
     * user, men first, women first, highest amount.
     */
    static JsonObject nearby(final StandInServer s, java.util.Map<String, String> p, int loanType) {
        final JsonObject me = s.find("users", "id", p.get("userid"));
        java.util.List<JsonObject> open = new java.util.ArrayList<>();
        for (JsonElement e : s.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("loanType").getAsInt() == loanType && open(order)
                    && (p.get("cityname") == null || p.get("cityname").equals(order.has("cityname") ? order.get("cityname").getAsString() : null))) {
                open.add(order);
            }
        }
        final int sort = Integer.parseInt(p.get("type"));
        open.sort((a, b) -> {
            switch (sort) {
                case 1:
                    return Double.compare(distanceTo(me, a), distanceTo(me, b));
                case 2:
                case 3:
                    int want = sort == 2 ? 1 : 2;
                    return Boolean.compare(sex(s, b) == want, sex(s, a) == want);
                case 4:
                    return Double.compare(b.get("money").getAsDouble(), a.get("money").getAsDouble());
                default:
                    return a.get("time").getAsString().compareTo(b.get("time").getAsString());
            }
        });
        java.util.List<JsonElement> rows = new java.util.ArrayList<>();
        for (JsonObject order : open) {
            rows.add(row(s, order));
        }
        return StandInServer.answer(1, "成功", Notices.page(rows, p));
    }

    static int sex(StandInServer s, JsonObject order) {
        return s.find("users", "id", order.get("userid").getAsString()).get("sex").getAsInt();
    }

    /** Metres from the user's last position to the order's start; unknown positions count as far. */
    static double distanceTo(JsonObject me, JsonObject order) {
        if (me == null || !me.has("zb1")) {
            return Double.MAX_VALUE;
        }
        JsonObject start = order.getAsJsonArray("loansignbasics").get(0).getAsJsonObject();
        return com.baidu.mapapi.search.core.PlaceTable.distance(
                new com.baidu.mapapi.model.LatLng(me.get("zb2").getAsDouble(), me.get("zb1").getAsDouble()),
                new com.baidu.mapapi.model.LatLng(start.get("zb2").getAsDouble(), start.get("zb1").getAsDouble()));
    }

    /** A finished order pays its taker what was paid for it, if anything was. */
    static void pay(StandInServer s, JsonObject order) {
        if (order.has("paidmoney")) {
            record(s, s.find("users", "id", order.get("takerid").getAsString()), "订单收入", order.get("paidmoney").getAsDouble());
        }
    }

    /** Adds the amount (negative for a payment) to the user's balance and to his history; gives the history row. */
    static JsonObject record(StandInServer s, JsonObject user, String title, double amount) {
        user.addProperty("money", cents(user.get("money").getAsDouble() + amount));
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId("transactions"));
        row.addProperty("userid", user.get("id").getAsInt());
        row.addProperty("title", title);
        row.addProperty("money", cents(amount));
        row.addProperty("time", now());
        s.table("transactions").add(row);
        return row;
    }

    /** An amount of money kept to the cent. */
    static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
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
        order.addProperty("youngstate", 0);
        order.addProperty("fplstate", 0);
        order.addProperty("jplstate", 0);
        if (order.has("loansignbasics")) {
            JsonArray points = order.getAsJsonArray("loansignbasics");
            for (int i = 0; i < points.size(); i++) {
                points.get(i).getAsJsonObject().addProperty("id", id * 10 + i);
            }
        }
        // The receipt code the receiver tells the courier (sent to jdphone).
        order.addProperty("shnumber", String.format("%04d", (id * 7919) % 10000));
        order.add("loansignFares", new JsonArray());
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
