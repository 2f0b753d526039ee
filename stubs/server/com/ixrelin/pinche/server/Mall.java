// Part of the server stand-in (see StandInServer.java): the mall's group buys.
package com.ixrelin.pinche.server;

import com.google.gson.JsonObject;

final class Mall {
    static void register(final StandInServer s) {
        s.on("PUBLISH_PINTUANINFO", (p, f) -> {
            if (s.find("users", "id", p.get("userid")) == null) {
                return StandInServer.answer(0, "用户不存在");
            }
            JsonObject pintuan = new JsonObject();
            pintuan.addProperty("id", s.nextId("pintuans"));
            for (String field : new String[]{"userid", "name", "thingnumber", "thingnumberlost", "content", "money", "money1", "danwei", "shopprovince", "shopcity", "shoparea"}) {
                pintuan.addProperty(field, p.get(field));
            }
            if (f.containsKey("img")) {
                pintuan.addProperty("img", s.keep("img/pintuan" + pintuan.get("id").getAsInt() + ".png", f.get("img")));
            }
            pintuan.addProperty("time", Orders.now());
            s.table("pintuans").add(pintuan);
            return StandInServer.answer(1, "发布成功");
        });
    }
}
