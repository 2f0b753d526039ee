// Part of the server stand-in (see StandInServer.java): users, their details and their position.
package com.ixrelin.pinche.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Accounts {
    static void register(final StandInServer s) {
        s.on("GET_USER_INFO", (p, f) -> {
            JsonObject user = s.find("users", "id", p.get("userid"));
            return user == null ? StandInServer.answer(0, "用户不存在") : StandInServer.answer(1, "成功", publicView(user));
        });
        s.on("UPDETA_LOCATION", (p, f) -> {
            JsonObject user = s.find("users", "id", p.get("userid"));
            if (user == null) {
                return StandInServer.answer(0, "用户不存在");
            }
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
                    if (ad.get("xian").getAsString().equals(p.get("xian"))) {
                        ads.add(row);
                    }
                }
            }
            if (ads.size() == 0) {
                ads = ofProvince;
            }
            return ads.size() == 0 ? StandInServer.answer(0, "暂无广告") : StandInServer.answer(1, "成功", ads);
        });
        s.on("APP_UPDATE", (p, f) -> {
            JsonObject newest = null;
            for (JsonElement e : s.table("updates")) {
                if (newest == null || e.getAsJsonObject().get("bbid").getAsInt() > newest.get("bbid").getAsInt()) {
                    newest = e.getAsJsonObject();
                }
            }
            JsonArray data = new JsonArray();
            if (newest != null) {
                JsonObject copy = newest.deepCopy();
                copy.addProperty("bbxzlj", s.url(newest.get("bbxzlj").getAsString()));
                data.add(copy);
            }
            return StandInServer.answer(newest == null ? 0 : 1, "成功", data);
        });
    }

    /** A user as the app sees it: everything but the password. */
    static JsonObject publicView(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }
}
