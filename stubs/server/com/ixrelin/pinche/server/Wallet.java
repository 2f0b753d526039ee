// Part of the server stand-in (see StandInServer.java): balances, withdrawal accounts,
// withdrawals and the transactions they leave.
package com.ixrelin.pinche.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

final class Wallet {
    static void register(final StandInServer s) {
        s.on("BINDCENTER", (p, f) -> {
            JsonObject info = relation(s, p.get("userid"));
            if (info == null) {
                return StandInServer.answer(0, "用户不存在");
            }
            JsonObject answer = StandInServer.answer(1, "成功");
            answer.addProperty("data", info.has("zfbzh") ? info.get("zfbzh").getAsString() : "0");
            answer.addProperty("data1", info.has("wxname") ? info.get("wxname").getAsString() : "0");
            return answer;
        });
        s.on("CHECKALIPAYANDWECHAT", (p, f) -> {
            JsonObject info = relation(s, p.get("userid"));
            if (info == null) {
                return StandInServer.answer(0, "用户不存在");
            }
            boolean alipay = info.has("zfbzh");
            boolean wechat = info.has("openid");
            // 1 both bound, 2 WeChat missing, 3 Alipay missing, 4 neither.
            return StandInServer.answer(alipay ? (wechat ? 1 : 2) : (wechat ? 3 : 4), "成功");
        });
        s.on("UPDATE_ZFB_TIJIAO", (p, f) -> {
            JsonObject info = relation(s, p.get("userid"));
            if (info == null) {
                return StandInServer.answer(0, "用户不存在");
            }
            info.addProperty("zfbzh", p.get("zfbzh"));
            info.addProperty("zfbname", p.get("name"));
            return StandInServer.answer(1, "绑定成功");
        });
        s.on("QUERY_WECHATBIND", (p, f) -> {
            JsonObject info = relation(s, p.get("userid"));
            if (info == null) {
                return StandInServer.answer(0, "用户不存在");
            }
            info.addProperty("openid", p.get("openid"));
            info.addProperty("wxname", p.get("wxnc"));
            info.addProperty("wxtx", p.get("wxtx"));
            return StandInServer.answer(1, "绑定成功");
        });
        // WeChat's web API for sign-in (the app reaches it here through pinche.wechat): a code is
        // exchanged once for a token and the openid of the WeChat account signed in on the phone
        // (seed "wechat"); the token gives that account's nickname and picture.
        s.on("sns/oauth2/access_token", (p, f) -> {
            // Any code not already in wxtokens is accepted and no other parameter is read, whereas
            // WeChat's access_token endpoint also checks appid, secret and grant_type and rejects
            // codes it never issued.
            if (p.get("code") == null || s.find("wxtokens", "code", p.get("code")) != null) {
                return wechatError(40163, "code been used");
            }
            // This reply holds the code itself and lacks the refresh_token and scope fields that
            // WeChat's reply carries. The reply never ages, although expires_in is set: a stored
            // token works for sns/userinfo for as long as the server runs.
            JsonObject token = new JsonObject();
            token.addProperty("code", p.get("code"));
            token.addProperty("access_token", java.util.UUID.randomUUID().toString());
            token.addProperty("openid", s.db.getAsJsonObject("wechat").get("openid").getAsString());
            token.addProperty("expires_in", 7200);
            s.table("wxtokens").add(token);
            return token;
        });
        s.on("sns/userinfo", (p, f) -> {
            JsonObject token = s.find("wxtokens", "access_token", p.get("access_token"));
            if (token == null || !token.get("openid").getAsString().equals(p.get("openid"))) {
                return wechatError(40001, "invalid credential");
            }
            JsonObject account = s.db.getAsJsonObject("wechat").deepCopy();
            account.addProperty("headimgurl", s.url(account.get("headimgurl").getAsString()));
            return account;
        });
        s.on("UPDATE_ZFB_SQTX", (p, f) -> withdraw(s, p, "zfbzh", "支付宝提现"));
        s.on("TIXIAN_WECHAT", (p, f) -> withdraw(s, p, "openid", "微信提现"));
        s.on("TI_XIAN", (p, f) -> withdraw(s, p, null, "银行卡提现"));
        s.on("QUER_YYHK", (p, f) -> StandInServer.answer(1, "成功", s.table("banks").deepCopy()));
        s.on("GET_JIA_YI_MING_XI", (p, f) -> {
            List<JsonElement> mine = s.findAll("transactions", "userid", p.get("uid"));
            Collections.reverse(mine);
            JsonArray page = Notices.page(mine, p);
            return page.size() == 0 ? StandInServer.answer(0, "暂无数据", page) : StandInServer.answer(1, "成功", page);
        });
    }

    private static JsonObject wechatError(int code, String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", code);
        error.addProperty("errmsg", msg);
        return error;
    }

    private static JsonObject relation(StandInServer s, String userid) {
        JsonObject user = s.find("users", "id", userid);
        if (user == null) {
            return null;
        }
        if (!user.has("userrelationinfo")) {
            user.add("userrelationinfo", new JsonObject());
        }
        return user.getAsJsonObject("userrelationinfo");
    }

    /** Takes the amount off the balance, to the account the field names (none for a bank card). */
    private static JsonObject withdraw(StandInServer s, Map<String, String> p, String account, String title) {
        JsonObject user = s.find("users", "id", p.get("userid"));
        if (user == null) {
            return StandInServer.answer(0, "用户不存在");
        }
        if (account != null && !relation(s, p.get("userid")).has(account)) {
            return StandInServer.answer(0, "请先绑定提现账号");
        }
        double money;
        try {
            money = Double.parseDouble(p.get("money"));
        } catch (RuntimeException e) {
            return StandInServer.answer(0, "提现金额有误");
        }
        if (money <= 0) {
            return StandInServer.answer(0, "提现金额有误");
        }
        if (money > user.get("money").getAsDouble()) {
            return StandInServer.answer(0, "余额不足");
        }
        JsonObject row = Orders.record(s, user, title, -money);
        if (p.containsKey("bankid")) {
            // To a bank card: which bank, which card.
            row.addProperty("bankid", p.get("bankid"));
            row.addProperty("banknum", p.get("banknum"));
        }
        return StandInServer.answer(1, "提现申请已提交");
    }
}
