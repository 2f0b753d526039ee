// Part of the server stand-in (see StandInServer.java): a user's messages and the notices.
package com.ixrelin.pinche.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Notices {
    static void register(final StandInServer s) {
        s.on("GET_MESSAGE", (p, f) -> {
            return StandInServer.answer(1, "成功", page(s.findAll("messages", "userid", p.get("userid")), p));
        });
        s.on("QUER_REND_MSG", (p, f) -> {
            JsonObject message = s.find("messages", "id", p.get("xxid"));
            if (message == null) {
                return StandInServer.answer(0, "消息不存在");
            }
            message.addProperty("isread", 1);
            return StandInServer.answer(1, "成功");
        });
        s.on("GET_NWES", (p, f) -> {
            List<JsonElement> all = new ArrayList<>();
            s.table("news").forEach(all::add);
            return StandInServer.answer(1, "成功", page(all, p));
        });
    }

    /** Page "num" (from 1) of "numsize" rows. */
    static JsonArray page(List<JsonElement> rows, Map<String, String> p) {
        int size = Integer.parseInt(p.get("numsize"));
        int from = (Integer.parseInt(p.get("num")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            page.add(rows.get(i).deepCopy());
        }
        return page;
    }
}
