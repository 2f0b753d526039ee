// Part of the server stand-in (see StandInServer.java): users, their details and their position.
package com.ixrelin.pinche.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Accounts {
    static void register(final StandInServer s) {
        s.on("LOGIN", (p, f) -> {
            JsonObject user = s.find("users", "phone", p.get("phone"));
            // An unknown phone and a wrong password get the same answer. A missing password
            // parameter is null, and equals(null) is false, so the request fails.
            if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
                return StandInServer.answer(0, "手机号或密码错误");
            }
            return StandInServer.answer(1, "登录成功", publicView(user));
        });
        s.on("SEND_CAPTCHA", (p, f) -> {
            String phone = p.get("phone");
            boolean known = s.find("users", "phone", phone) != null;
            String type = p.get("type");
            // Registering and moving to a new phone need an unknown number, the rest a known one.
            if (("1".equals(type) || "3".equals(type)) == known) {
                return StandInServer.answer(0, known ? "该手机号已注册" : "该手机号未注册");
            }
            // Always six digits, zero-padded, so a draw of 42 becomes "000042".
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            JsonObject sent = new JsonObject();
            sent.addProperty("phone", phone);
            sent.addProperty("type", type);
            sent.addProperty("code", code);
            // Each send appends a new row; earlier codes for the same phone stay in the table.
            s.table("captchas").add(sent);
            JsonObject answer = StandInServer.answer(1, "验证码已发送");
            // The code is handed back in the answer as well as stored.
            answer.addProperty("data", code);
            return answer;
        });
        s.on("REGIST", (p, f) -> {
            if (s.find("users", "phone", p.get("phone")) != null) {
                return StandInServer.answer(0, "该手机号已注册");
            }
            JsonObject user = new JsonObject();
            // The new user's id comes from nextId on the users table; allies matches referNum
            // against this id.
            user.addProperty("id", s.nextId("users"));
            user.addProperty("phone", p.get("phone"));
            user.addProperty("password", p.get("password"));
            // A new account's nickname starts out as its phone number.
            user.addProperty("nickname", p.get("phone"));
            user.addProperty("sex", 1);
            user.addProperty("type", 0);
            user.addProperty("money", 0.0);
            user.addProperty("iskd", 1);
            // referNum links the new user to the inviter whose id it holds; allies walks these
            // links.
            user.addProperty("referNum", p.get("referNum"));
            user.addProperty("tgm", p.get("tgm"));
            user.addProperty("province", p.get("province"));
            user.addProperty("citys", p.get("citys"));
            user.add("userrelationinfo", new JsonObject());
            // Read back by QUERY_FRIEND_XX as the row's time; users created without it show an
            // empty time there.
            user.addProperty("registered", Orders.now());
            s.table("users").add(user);
            return StandInServer.answer(1, "注册成功");
        });
        s.on("FORGET_PASSWORD", (p, f) -> {
            JsonObject user = s.find("users", "phone", p.get("phone"));
            if (user == null) {
                return StandInServer.answer(0, "该手机号未注册");
            }
            // The password is reset by phone number alone.
            user.addProperty("password", p.get("password"));
            return StandInServer.answer(1, "密码已重置");
        });
        s.on("QUERY_FRIEND", (p, f) -> {
            JsonObject answer = StandInServer.answer(1, "成功");
            String[] names = {"one", "two", "three"};
            // Levels 1 to 3 map to the keys "one", "two" and "three"; each holds the count of
            // users at that level.
            for (int level = 1; level <= 3; level++) {
                answer.addProperty(names[level - 1], allies(s, p.get("uid"), level).size());
            }
            return answer;
        });
        s.on("QUERY_FRIEND_XX", (p, f) -> {
            java.util.List<JsonElement> rows = new java.util.ArrayList<>();
            // type picks the level; a missing or non-numeric type makes Integer.parseInt throw.
            for (JsonObject ally : allies(s, p.get("uid"), Integer.parseInt(p.get("type")))) {
                JsonObject row = new JsonObject();
                row.addProperty("nickname", ally.get("nickname").getAsString());
                String phone = ally.get("phone").getAsString();
                // An 11-digit number such as 13812345678 becomes 138****5678; a phone shorter than
                // 7 characters throws StringIndexOutOfBoundsException.
                row.addProperty("phone", phone.substring(0, 3) + "****" + phone.substring(7));
                row.addProperty("time", ally.has("registered") ? ally.get("registered").getAsString() : "");
                rows.add(row);
            }
            return StandInServer.answer(1, "成功", Notices.page(rows, p));
        });
        s.on("UPDATA_USER_FEELBACK", (p, f) -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userid", p.get("userid"));
            feedback.addProperty("explan", p.get("explan"));
            JsonArray pictures = new JsonArray();
            for (Map.Entry<String, byte[]> picture : f.entrySet()) {
                // The table size is read before this feedback is added and does not change inside
                // the loop. All pictures of the first feedback are therefore named
                // img/feedback1<key>.png, one per file key.
                pictures.add(s.keep("img/feedback" + (s.table("feedbacks").size() + 1) + picture.getKey() + ".png", picture.getValue()));
            }
            feedback.add("pictures", pictures);
            s.table("feedbacks").add(feedback);
            return StandInServer.answer(1, "提交成功");
        });
        s.on("ZIMARENZHENG", (p, f) -> {
            // Accepts exactly 18 characters: 17 digits, then a digit or X or x.
            if (p.get("sfz") == null || !p.get("sfz").matches("\\d{17}[\\dXx]")) {
                return StandInServer.answer(0, "身份证号错误");
            }
            JsonObject request = new JsonObject();
            request.addProperty("userid", p.get("userid"));
            request.addProperty("name", p.get("name"));
            request.addProperty("idnum", p.get("sfz"));
            s.table("verifications").add(request);
            JsonObject answer = StandInServer.answer(1, "成功");
            // The id in the URL is the table size after the add, which is this request's 1-based
            // position.
            answer.addProperty("data", s.url("zmxy/verify?id=" + s.table("verifications").size()));
            return answer;
        });
        s.on("GET_FANG_GE_ZI", (p, f) -> {
            // No-shows (table doves) and finished orders (table orders, loanstate 4) of the user,
            // this month and this year, by their "time" (yyyy-MM-dd ...).
            String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
            // Slots: 0 no-shows this month, 1 finished orders this month, 2 no-shows this year, 3
            // finished orders this year.
            int[] counts = new int[4];
            for (String table : new String[]{"doves", "orders"}) {
                for (JsonElement e : s.table(table)) {
                    JsonObject row = e.getAsJsonObject();
                    boolean mine = p.get("userid").equals(row.has("userid") ? row.get("userid").getAsString() : "");
                    boolean counted = table.equals("doves") || (row.has("loanstate") && row.get("loanstate").getAsInt() == 4);
                    // The first four characters of month are the year, so this keeps rows of the
                    // current year. A row without time throws.
                    if (mine && counted && row.get("time").getAsString().startsWith(month.substring(0, 4))) {
                        int base = table.equals("doves") ? 0 : 1;
                        // Traced: a finished order of this month has base 1, so it raises
                        // counts[3] here and counts[1] below.
                        counts[base + 2]++;
                        if (row.get("time").getAsString().startsWith(month)) {
                            counts[base]++;
                        }
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("monthdove", counts[0]);
            data.addProperty("monthover", counts[1]);
            data.addProperty("yeardove", counts[2]);
            data.addProperty("yearover", counts[3]);
            return StandInServer.answer(1, "成功", data);
        });
        s.on("UPDETA_NICKNAME", (p, f) -> changeUser(s, p, "nickname", p.get("newName")));
        s.on("UPDETA_SEX", (p, f) -> changeUser(s, p, "sex", p.get("sex")));
        // Changing the phone needs the current password and a number no user has. Asking for one's
        // own current number is refused as already registered.
        s.on("UPDETA_PHONE", (p, f) -> {
            JsonObject user = s.find("users", "id", p.get("userid"));
            if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
                return StandInServer.answer(0, "密码错误");
            }
            if (s.find("users", "phone", p.get("newPhone")) != null) {
                return StandInServer.answer(0, "该手机号已注册");
            }
            // changeUser looks the user up again by userid; that user was already found above.
            return changeUser(s, p, "phone", p.get("newPhone"));
        });
        s.on("UPDETA_PASSWORD", (p, f) -> {
            JsonObject user = s.find("users", "id", p.get("userid"));
            if (user == null || !user.get("password").getAsString().equals(p.get("oldpassword"))) {
                return StandInServer.answer(0, "原密码错误");
            }
            user.addProperty("password", p.get("newpassword"));
            return StandInServer.answer(1, "修改成功");
        });
        s.on("UPDETA_HEAD", (p, f) -> {
            // The avatar must arrive as the file named "img".
            if (!f.containsKey("img")) {
                return StandInServer.answer(0, "请选择头像");
            }
            // Each user's avatar is stored under the same name, img/head<userid>.png, and the
            // user's img field holds what keep returns.
            return changeUser(s, p, "img", s.keep("img/head" + p.get("userid") + ".png", f.get("img")));
        });
        s.on("APPROVE_USER", (p, f) -> {
            // The rider's (type 2) or car owner's (type 3) documents and their pictures.
            JsonObject user = s.find("users", "id", p.get("userid"));
            if (user == null) {
                return StandInServer.answer(0, "用户不存在");
            }
            if (!user.has("userrelationinfo")) {
                user.add("userrelationinfo", new JsonObject());
            }
            JsonObject relation = user.getAsJsonObject("userrelationinfo");
            // Only fields present in the request are written; fields already stored keep their
            // values.
            for (String field : new String[]{"name", "idnum", "sex", "carnum", "carcolour"}) {
                if (p.containsKey(field)) {
                    relation.addProperty(field, p.get(field));
                }
            }
            for (Map.Entry<String, byte[]> picture : f.entrySet()) {
                // Each uploaded picture is stored under its file key in userrelationinfo, next to
                // the text fields.
                relation.addProperty(picture.getKey(), s.keep("img/approve" + user.get("id").getAsString() + picture.getKey() + ".png", picture.getValue()));
            }
            // Any other type value leaves the user's type unchanged, while the documents are still
            // saved.
            if ("2".equals(p.get("type")) || "3".equals(p.get("type"))) {
                user.addProperty("type", Integer.parseInt(p.get("type")));
            }
            return StandInServer.answer(1, "提交成功", publicView(user));
        });
        // Answers with a raw HTML page rather than a JSON answer.
        s.on("ruzhu/erweima", (p, f) -> "<html><body><p>扫码注册，入驻有礼</p></body></html>");
        s.on("GET_USER_INFO", (p, f) -> {
            JsonObject user = s.find("users", "id", p.get("userid"));
            return user == null ? StandInServer.answer(0, "用户不存在") : StandInServer.answer(1, "成功", publicView(user));
        });
        s.on("UPDETA_LOCATION", (p, f) -> {
            JsonObject user = s.find("users", "id", p.get("userid"));
            if (user == null) {
                return StandInServer.answer(0, "用户不存在");
            }
            // Coordinates and device details are stored as the strings received; a missing
            // parameter is stored as null.
            user.addProperty("zb1", p.get("zb1"));
            user.addProperty("zb2", p.get("zb2"));
            user.addProperty("facilitynum", p.get("facilitynum"));
            user.addProperty("facilitytype", p.get("facilitytype"));
            return StandInServer.answer(1, "成功");
        });
        s.on("QUERY_GUANG_GAO", (p, f) -> {
            // The ads of the district, else those of the province.
            JsonArray ads = new JsonArray();
            JsonArray ofProvince = new JsonArray();
            for (JsonElement e : s.table("ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (ad.get("sheng").getAsString().equals(p.get("sheng"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("img", s.url(ad.get("img").getAsString()));
                    ofProvince.add(row);
                    // Traced: with two ads in the province and one of them in the district, only
                    // that one is returned. With neither in the district, both are returned.
                    if (ad.get("xian").getAsString().equals(p.get("xian"))) {
                        ads.add(row);
                    }
                }
            }
            // Falls back to the province's ads only when the district has none.
            if (ads.size() == 0) {
                ads = ofProvince;
            }
            return ads.size() == 0 ? StandInServer.answer(0, "暂无广告") : StandInServer.answer(1, "成功", ads);
        });
        s.on("APP_UPDATE", (p, f) -> {
            JsonObject newest = null;
            for (JsonElement e : s.table("updates")) {
                // The strictly higher bbid wins, so when two rows tie the first in the table is
                // kept.
                if (newest == null || e.getAsJsonObject().get("bbid").getAsInt() > newest.get("bbid").getAsInt()) {
                    newest = e.getAsJsonObject();
                }
            }
            JsonArray data = new JsonArray();
            if (newest != null) {
                // The copy gets the absolute download link, so the stored row keeps its own value.
                JsonObject copy = newest.deepCopy();
                copy.addProperty("bbxzlj", s.url(newest.get("bbxzlj").getAsString()));
                data.add(copy);
            }
            // With no update rows the status is 0 and data is an empty array, though the message
            // still reads success.
            return StandInServer.answer(newest == null ? 0 : 1, "成功", data);
        });
    }

    /**
     * The users whom the user brought in (level 1: their invite code, "referNum", is his id, as his share link carries it),
     * those whom they brought in (2), and so on.
     */
    static java.util.List<JsonObject> allies(StandInServer s, String userid, int level) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        JsonObject me = s.find("users", "id", userid);
        if (me == null) {
            return found;
        }
        // Each round replaces current with the users whose referNum equals an id in current.
        // Traced: A invited B and B invited C, so level 1 gives [B] and level 2 gives [C]. A level
        // of 0 or less skips the loop and returns the user himself.
        java.util.List<JsonObject> current = java.util.Collections.singletonList(me);
        for (int l = 1; l <= level; l++) {
            java.util.List<JsonObject> next = new java.util.ArrayList<>();
            for (JsonObject inviter : current) {
                for (JsonElement e : s.table("users")) {
                    JsonObject user = e.getAsJsonObject();
                    if (user.has("referNum") && user.get("referNum").getAsString().equals(inviter.get("id").getAsString())) {
                        next.add(user);
                    }
                }
            }
            // Only the last level is kept; the levels before it are dropped.
            current = next;
        }
        found.addAll(current);
        return found;
    }

    /** Sets one field of the user "userid" and answers with the changed user. */
    static JsonObject changeUser(StandInServer s, java.util.Map<String, String> p, String field, String value) {
        JsonObject user = s.find("users", "id", p.get("userid"));
        if (user == null) {
            return StandInServer.answer(0, "用户不存在");
        }
        // addProperty replaces any earlier value and stores the value as a string. A sex that
        // REGIST stored as the number 1 becomes the string "1" after UPDETA_SEX.
        user.addProperty(field, value);
        return StandInServer.answer(1, "修改成功", publicView(user));
    }

    /** A user as the app sees it: everything but the password. */
    static JsonObject publicView(JsonObject user) {
        // The deep copy lets the password be removed without touching the stored row.
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }
}
