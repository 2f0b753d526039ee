// Part of the server stand-in (see StandInServer.java): the mall: shops, products, the cart's
// products, addresses, favourites, purchases, buying requests and group buys.
package com.ixrelin.pinche.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Mall {
    static void register(final StandInServer s) {
        s.on("QUERY_SHOPLIST", (p, f) -> {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : s.table("shops")) {
                JsonObject shop = e.getAsJsonObject();
                boolean province = p.get("province") == null || p.get("province").isEmpty() || p.get("province").equals(shop.get("province").getAsString());
                if (province && shop.get("city").getAsString().equals(p.get("city"))) {
                    found.add(shopRow(s, shop));
                }
            }
            return StandInServer.answer(1, "成功", Notices.page(found, p));
        });
        s.on("QUERY_GKPRODUCTINFO", (p, f) -> {
            JsonObject shop = s.find("shops", "id", p.get("linkid"));
            if (shop == null) {
                return StandInServer.answer(0, "店铺不存在");
            }
            List<JsonElement> onSale = new ArrayList<>();
            for (JsonElement e : s.table("products")) {
                JsonObject product = e.getAsJsonObject();
                if (product.get("linkid").getAsString().equals(p.get("linkid")) && onSale(product)) {
                    onSale.add(productRow(s, product));
                }
            }
            JsonObject answer = StandInServer.answer(1, "成功", Notices.page(onSale, p));
            answer.addProperty("linkname", shop.get("name").getAsString());
            return answer;
        });
        s.on("QUERY_PRODUCTDETAIL", (p, f) -> {
            JsonObject product = s.find("products", "id", p.get("id"));
            if (product == null) {
                return StandInServer.answer(0, "商品不存在");
            }
            JsonObject shop = s.find("shops", "id", product.get("linkid").getAsString());
            JsonObject data = productRow(s, product);
            JsonArray pictures = new JsonArray();
            JsonObject picture = new JsonObject();
            picture.addProperty("name", data.get("img").getAsString());
            pictures.add(picture);
            for (JsonElement e : s.findAll("productimgs", "productid", p.get("id"))) {
                JsonObject more = new JsonObject();
                more.addProperty("name", s.url(e.getAsJsonObject().get("img").getAsString()));
                pictures.add(more);
            }
            data.add("pictures", pictures);
            JsonObject answer = StandInServer.answer(1, "成功", data);
            answer.addProperty("linkid", shop.get("id").getAsLong());
            answer.addProperty("linkname", shop.get("name").getAsString());
            answer.addProperty("linkphone", shop.get("phone").getAsString());
            return answer;
        });
        s.on("QUERY_SEACH", (p, f) -> {
            // type 2 products, else shops, whose name holds the key word.
            List<JsonElement> found = new ArrayList<>();
            boolean products = "2".equals(p.get("type"));
            for (JsonElement e : s.table(products ? "products" : "shops")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("name").getAsString().contains(p.get("gjz"))) {
                    if (products) {
                        JsonObject product = productRow(s, row);
                        JsonObject shop = s.find("shops", "id", row.get("linkid").getAsString());
                        product.addProperty("nmae", row.get("name").getAsString());
                        product.addProperty("province", shop.get("province").getAsString());
                        product.addProperty("city", shop.get("city").getAsString());
                        found.add(product);
                    } else {
                        found.add(shopRow(s, row));
                    }
                }
            }
            return StandInServer.answer(1, "成功", Notices.page(found, p));
        });
        s.on("QUERY_GOUWUCHEINFO", (p, f) -> {
            // The cart's products by shop.
            JsonArray shops = new JsonArray();
            for (String id : p.get("ids").split(",")) {
                JsonObject product = id.isEmpty() ? null : s.find("products", "id", id);
                if (product == null) {
                    continue;
                }
                JsonObject shop = s.find("shops", "id", product.get("linkid").getAsString());
                JsonObject group = null;
                for (JsonElement e : shops) {
                    if (e.getAsJsonObject().get("linkid").getAsLong() == shop.get("id").getAsLong()) {
                        group = e.getAsJsonObject();
                    }
                }
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("linkid", shop.get("id").getAsLong());
                    group.addProperty("linkname", shop.get("name").getAsString());
                    group.add("content", new JsonArray());
                    shops.add(group);
                }
                JsonObject line = new JsonObject();
                line.addProperty("prducutid", product.get("id").getAsLong());
                line.addProperty("prducutname", product.get("name").getAsString());
                line.addProperty("prducutmoney", product.get("money").getAsDouble());
                line.addProperty("prducutimg", s.url(product.get("img").getAsString()));
                line.addProperty("kc", product.get("amount").getAsLong());
                line.addProperty("kdmoney", product.get("kdmoney").getAsDouble());
                line.addProperty("linkid", shop.get("id").getAsLong());
                line.addProperty("linkname", shop.get("name").getAsString());
                group.getAsJsonArray("content").add(line);
            }
            return StandInServer.answer(1, "成功", shops);
        });
        s.on("QUERY_PRODUCADDRESS", (p, f) -> {
            List<JsonElement> mine = s.findAll("addresses", "userid", p.get("userid"));
            return StandInServer.answer(mine.isEmpty() ? 0 : 1, "成功", Notices.page(mine, p));
        });
        s.on("ADD_PRODUCADDRESS", (p, f) -> {
            JsonObject address = new JsonObject();
            address.addProperty("id", s.nextId("addresses"));
            address.addProperty("userid", p.get("userid"));
            address.addProperty("people", p.get("people"));
            address.addProperty("phone", p.get("phone"));
            address.addProperty("allcontent", p.get("province") + p.get("city") + p.get("area") + p.get("context"));
            address.addProperty("zb1", p.get("zb1"));
            address.addProperty("zb2", p.get("zb2"));
            s.table("addresses").add(address);
            return StandInServer.answer(1, "添加成功");
        });
        s.on("DELETE_PRODUCADDRESS", (p, f) -> remove(s, "addresses", p.get("siteid"), "删除成功"));
        s.on("ADDCOLLECT_PRODUCT", (p, f) -> {
            for (JsonElement e : s.table("collects")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("userid").getAsString().equals(p.get("userid")) && c.get("productid").getAsString().equals(p.get("productid"))) {
                    return StandInServer.answer(0, "已收藏");
                }
            }
            JsonObject collect = new JsonObject();
            collect.addProperty("id", s.nextId("collects"));
            collect.addProperty("userid", p.get("userid"));
            collect.addProperty("productid", Long.parseLong(p.get("productid")));
            s.table("collects").add(collect);
            return StandInServer.answer(1, "收藏成功");
        });
        s.on("QUERYCOLLECT_PRODUCT", (p, f) -> {
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement e : s.table("collects")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject product = s.find("products", "id", c.get("productid").getAsString());
                if (c.get("userid").getAsString().equals(p.get("userid")) && product != null) {
                    JsonObject row = productRow(s, product);
                    row.addProperty("productid", product.get("id").getAsLong());
                    row.addProperty("id", c.get("id").getAsString());
                    mine.add(row);
                }
            }
            return StandInServer.answer(1, "成功", Notices.page(mine, p));
        });
        s.on("DELETE_COLLECT", (p, f) -> remove(s, "collects", p.get("collectid"), "已取消收藏"));
        s.on("UP_JIESUAN", (p, f) -> {
            // A purchase, one order a product (the cart sends "11,12" and "2,1"), each with its own
            // number and the purchase's: waiting for payment (loanstate 0), then paid (1), sent (2),
            // received (3).
            String[] ids = p.get("productid").split(",");
            String[] nums = p.get("thingnum").split(",");
            if (s.find("addresses", "id", p.get("usersiteid")) == null) {
                return StandInServer.answer(0, "请选择收货地址");
            }
            for (int i = 0; i < ids.length; i++) {
                JsonObject product = s.find("products", "id", ids[i]);
                if (product == null || Integer.parseInt(nums[i]) > product.get("amount").getAsInt()) {
                    return StandInServer.answer(0, "库存不足");
                }
            }
            String number = "SP" + Orders.now().replaceAll("\\D", "") + s.nextId("shoporders");
            double total = 0;
            for (int i = 0; i < ids.length; i++) {
                JsonObject product = s.find("products", "id", ids[i]);
                int num = Integer.parseInt(nums[i]);
                JsonObject order = new JsonObject();
                int id = s.nextId("shoporders");
                order.addProperty("id", id);
                order.addProperty("loanid", id);
                order.addProperty("number", number + "-" + id);
                order.addProperty("purchase", number);
                order.addProperty("userid", p.get("userid"));
                order.addProperty("linkid", product.get("linkid").getAsLong());
                order.addProperty("productid", product.get("id").getAsLong());
                order.addProperty("thingname", product.get("name").getAsString());
                order.addProperty("img", s.url(product.get("img").getAsString()));
                order.addProperty("thingnum", num);
                order.addProperty("money", product.get("money").getAsDouble());
                order.addProperty("allmoney", ids.length == 1 ? Double.parseDouble(p.get("allmoney"))
                        : lineTotal(product, num));
                order.addProperty("siteid", p.get("usersiteid"));
                order.addProperty("loanType", p.get("loanType"));
                order.addProperty("loanstate", 0);
                total += order.get("allmoney").getAsDouble();
                s.table("shoporders").add(order);
                product.addProperty("amount", product.get("amount").getAsInt() - num);
                JsonObject source = product.has("source") ? s.find("products", "id", product.get("source").getAsString()) : null;
                if (source != null) {
                    // A wholesale copy sold: the shop it was copied from has a wholesale order
                    // (loanType 2) for it, paid with the purchase; its buyer is the copying shop's owner.
                    JsonObject wholesale = order.deepCopy();
                    wholesale.remove("purchase");
                    wholesale.addProperty("userid", s.find("shops", "id", product.get("linkid").getAsString()).get("userid").getAsString());
                    wholesale.addProperty("id", id + 1);
                    wholesale.addProperty("loanid", id + 1);
                    wholesale.addProperty("number", "PF" + id);
                    wholesale.addProperty("linkid", source.get("linkid").getAsLong());
                    wholesale.addProperty("productid", source.get("id").getAsLong());
                    wholesale.addProperty("money", source.get("money").getAsDouble());
                    wholesale.addProperty("allmoney", lineTotal(source, num));
                    wholesale.addProperty("loanType", 2);
                    wholesale.addProperty("forid", id);
                    s.table("shoporders").add(wholesale);
                }
            }
            JsonObject answer = StandInServer.answer(1, "下单成功");
            answer.addProperty("data", number);
            answer.addProperty("data1", String.valueOf(Orders.cents(total)));
            return answer;
        });
        s.on("QUERY_MYSHOPORDER", (p, f) -> {
            // Tabs: all, to pay, to send, to receive, to rate.
            List<JsonElement> mine = new ArrayList<>();
            int tab = Integer.parseInt(p.get("state"));
            for (JsonElement e : s.table("shoporders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("userid").getAsString().equals(p.get("userid")) && (tab == 0 || order.get("loanstate").getAsInt() == tab - 1)) {
                    mine.add(order);
                }
            }
            return StandInServer.answer(1, "成功", Notices.page(mine, p));
        });
        s.on("QUERY_QIUGOU", (p, f) -> {
            List<JsonElement> open = new ArrayList<>();
            for (JsonElement e : s.table("qiugous")) {
                if (e.getAsJsonObject().get("state").getAsInt() == 1) {
                    open.add(qiugouRow(s, e.getAsJsonObject()));
                }
            }
            return StandInServer.answer(1, "成功", Notices.page(open, p));
        });
        s.on("QUERY_MYQIUGOU", (p, f) -> {
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement e : s.table("qiugous")) {
                JsonObject q = e.getAsJsonObject();
                if (q.get("userid").getAsString().equals(p.get("userid")) && q.get("state").getAsString().equals(p.get("state"))) {
                    mine.add(qiugouRow(s, q));
                }
            }
            return StandInServer.answer(1, "成功", Notices.page(mine, p));
        });
        s.on("UPDATAQIUGOU", (p, f) -> {
            JsonObject q = new JsonObject();
            q.addProperty("id", s.nextId("qiugous"));
            for (String field : new String[]{"userid", "name", "thingnumber", "content", "type", "money", "money1", "danwei"}) {
                q.addProperty(field, p.get(field));
            }
            q.addProperty("province", p.get("shopprovince"));
            q.addProperty("city", p.get("shopcity"));
            q.addProperty("xian", p.get("shoparea"));
            if (f.containsKey("img")) {
                q.addProperty("img", "img/qiugou" + q.get("id").getAsInt() + ".png");
                s.keep(q.get("img").getAsString(), f.get("img"));
            }
            q.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000)));
            q.addProperty("state", 1);
            s.table("qiugous").add(q);
            return StandInServer.answer(1, "发布成功");
        });
        s.on("QUERY_QIUGOUINFO", (p, f) -> {
            JsonObject q = s.find("qiugous", "id", p.get("qgid"));
            if (q == null) {
                return StandInServer.answer(0, "求购不存在");
            }
            JsonObject data = qiugouRow(s, q);
            JsonObject author = s.find("users", "id", q.get("userid").getAsString());
            data.addProperty("nickname", author.get("nickname").getAsString());
            data.addProperty("phone", author.get("phone").getAsString());
            data.addProperty("userimg", author.has("img") ? author.get("img").getAsString() : "");
            data.addProperty("qgimg", data.has("img") ? data.get("img").getAsString() : "");
            data.addProperty("thingnumber", q.get("thingnumber").getAsString());
            data.addProperty("danwei", q.has("danwei") ? q.get("danwei").getAsString() : "");
            data.addProperty("content", q.has("content") ? q.get("content").getAsString() : "");
            return StandInServer.answer(1, "成功", data);
        });
        s.on("QUERY_QIUGOULIUYAN", (p, f) -> {
            return StandInServer.answer(1, "成功", Notices.page(s.findAll("liuyans", "qgid", p.get("qgid")), p));
        });
        s.on("UPDATA_QIUGOULIUYAN", (p, f) -> {
            JsonObject user = s.find("users", "id", p.get("userid"));
            if (user == null || s.find("qiugous", "id", p.get("qgid")) == null) {
                return StandInServer.answer(0, "留言失败");
            }
            JsonObject note = new JsonObject();
            note.addProperty("qgid", p.get("qgid"));
            note.addProperty("nickname", user.get("nickname").getAsString());
            note.addProperty("content", p.get("content"));
            note.addProperty("time", Orders.now());
            note.addProperty("img", user.has("img") ? user.get("img").getAsString() : "");
            s.table("liuyans").add(note);
            return StandInServer.answer(1, "留言成功");
        });
        s.on("UPDATA_QIUGOUQIANGDAN", (p, f) -> {
            // A shop's offer for a buying request.
            JsonObject q = s.find("qiugous", "id", p.get("qgid"));
            if (q == null || q.get("state").getAsInt() != 1) {
                return StandInServer.answer(0, "求购已结束");
            }
            JsonObject offer = new JsonObject();
            offer.addProperty("id", s.nextId("offers"));
            for (Map.Entry<String, String> e : p.entrySet()) {
                offer.addProperty(e.getKey(), e.getValue());
            }
            s.table("offers").add(offer);
            return StandInServer.answer(1, "参与成功");
        });
        s.on("query_shopinfoshow", (p, f) -> {
            JsonObject shop = s.find("shops", "userid", p.get("userid"));
            if (shop == null) {
                return StandInServer.answer(0, "您还没有店铺");
            }
            JsonObject data = new JsonObject();
            data.addProperty("linkid", shop.get("id").getAsLong());
            data.addProperty("linkname", shop.get("name").getAsString());
            data.addProperty("linkuser", s.find("users", "id", p.get("userid")).get("nickname").getAsString());
            data.addProperty("phone", shop.get("phone").getAsString());
            data.addProperty("address", shop.get("address").getAsString());
            data.addProperty("onetype", shop.get("onetype").getAsString());
            data.addProperty("verifyImg", s.url(shop.get("verifyImg").getAsString()));
            return StandInServer.answer(1, "成功", data);
        });
        s.on("QUERY_PRODUCTINFO", (p, f) -> {
            // type 1 on sale, 2 off sale, of the user's shop.
            JsonObject shop = s.find("shops", "userid", p.get("userid"));
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : s.table("products")) {
                JsonObject product = e.getAsJsonObject();
                if (shop != null && product.get("linkid").getAsLong() == shop.get("id").getAsLong()
                        && onSale(product) == "1".equals(p.get("type"))) {
                    found.add(productRow(s, product));
                }
            }
            return StandInServer.answer(1, "成功", Notices.page(found, p));
        });
        s.on("UP_PRODUC", (p, f) -> setField(s, "products", p.get("productid"), "sale", 1, "上架成功"));
        s.on("DELETE_PRODUC", (p, f) -> setField(s, "products", p.get("productid"), "sale", 0, "已下架"));
        s.on("BIANJI_PRODUCINFO", (p, f) -> {
            JsonObject product = s.find("products", "id", p.get("productid"));
            if (product == null) {
                return StandInServer.answer(0, "商品不存在");
            }
            // Only the fields sent change.
            for (String field : new String[]{"amount", "money", "kdmoney", "name", "content", "danwei", "threetype"}) {
                if (p.containsKey(field)) {
                    product.addProperty(field, p.get(field));
                }
            }
            return StandInServer.answer(1, "修改成功");
        });
        s.on("QUERY_SHOPORDER", (p, f) -> sellerOrders(s, p, "1"));
        s.on("SHOP_PIFA_PRDER", (p, f) -> sellerOrders(s, p, "2"));
        s.on("QUERY_MYSHOPORDERINFO", (p, f) -> {
            JsonObject order = s.find("shoporders", "id", p.get("id"));
            if (order == null) {
                return StandInServer.answer(0, "订单不存在");
            }
            JsonObject data = order.deepCopy();
            JsonObject address = s.find("addresses", "id", order.get("siteid").getAsString());
            data.addProperty("name", address.get("people").getAsString());
            data.addProperty("phone", address.get("phone").getAsString());
            data.addProperty("address", address.get("allcontent").getAsString());
            JsonObject shop = s.find("shops", "id", order.get("linkid").getAsString());
            JsonObject answer = StandInServer.answer(1, "成功", data);
            answer.addProperty("linkid", shop.get("id").getAsLong());
            answer.addProperty("linkname", shop.get("name").getAsString());
            answer.addProperty("mjphone", shop.get("phone").getAsString());
            answer.addProperty("img", order.get("img").getAsString());
            return answer;
        });
        s.on("CANCEL_SHOPORDER", (p, f) -> {
            JsonObject order = s.find("shoporders", "id", p.get("loanid"));
            if (order == null || !order.get("userid").getAsString().equals(p.get("userid")) || order.get("loanstate").getAsInt() != 0) {
                return StandInServer.answer(0, "订单无法取消");
            }
            order.addProperty("loanstate", 5);
            JsonObject product = s.find("products", "id", order.get("productid").getAsString());
            product.addProperty("amount", product.get("amount").getAsInt() + order.get("thingnum").getAsInt());
            return StandInServer.answer(1, "订单已取消");
        });
        s.on("TIXING_FAHUO", (p, f) -> {
            JsonObject order = s.find("shoporders", "id", p.get("productid"));
            if (order == null || order.get("loanstate").getAsInt() != 1) {
                return StandInServer.answer(0, "订单状态已改变");
            }
            order.addProperty("reminded", Orders.now());
            return StandInServer.answer(1, "已提醒卖家发货");
        });
        s.on("UPDATA_QUERENFAHUO", (p, f) -> {
            // type 1 sent by the shop itself, 3 by a courier (kdtype, kdnumber), 2 by an errand delivery.
            JsonObject order = s.find("shoporders", "id", p.get("productid"));
            if (order == null) {
                return StandInServer.answer(0, "订单不存在");
            }
            if (order.get("loanstate").getAsInt() != 1) {
                return StandInServer.answer(0, "订单未付款");
            }
            if ("2".equals(p.get("type"))) {
                // An errand delivery: the shop pays the errand fee (number PT<id>), and the
                // order ships once it is paid.
                order.addProperty("ptmoney", Double.parseDouble(p.get("ptmoney")));
                order.addProperty("fee", order.get("ptmoney").getAsDouble());
                order.remove("feepaid");
                order.addProperty("pttime", p.get("pttime"));
                JsonObject answer = StandInServer.answer(1, "成功");
                answer.addProperty("money", order.get("ptmoney").getAsDouble());
                answer.addProperty("number", "PT" + order.get("id").getAsString());
                return answer;
            }
            ship(order);
            if ("3".equals(p.get("type"))) {
                order.addProperty("kdtype", p.get("kdtype"));
                order.addProperty("kdnumber", p.get("kdnumber"));
            }
            return StandInServer.answer(1, "已发货");
        });
        s.on("UPDATA_QUERENSHOUHUO", (p, f) -> {
            JsonObject order = s.find("shoporders", "id", p.get("productid"));
            if (order == null || order.get("loanstate").getAsInt() != 2) {
                return StandInServer.answer(0, "订单未发货");
            }
            order.addProperty("loanstate", 3);
            order.addProperty("shtime", Orders.now());
            // The shop's owner is paid what was paid for the order.
            JsonObject owner = s.find("users", "id", s.find("shops", "id", order.get("linkid").getAsString()).get("userid").getAsString());
            Orders.record(s, owner, "订单收入", order.get("paidmoney").getAsDouble());
            return StandInServer.answer(1, "已确认收货");
        });
        s.on("UPDATA_SHANGPINPINGLUN", (p, f) -> {
            JsonObject order = s.find("shoporders", "id", p.get("productid"));
            if (order == null || order.get("loanstate").getAsInt() != 3) {
                return StandInServer.answer(0, "订单不能评价");
            }
            order.addProperty("loanstate", 4);
            JsonObject comment = new JsonObject();
            comment.addProperty("productid", order.get("productid").getAsString());
            comment.addProperty("nickname", s.find("users", "id", order.get("userid").getAsString()).get("nickname").getAsString());
            comment.addProperty("pf", (int) Math.round(Double.parseDouble(p.get("pf"))));
            comment.addProperty("plcontent", p.get("plcontent"));
            comment.addProperty("pjtime", Orders.now());
            s.table("productcomments").add(comment);
            return StandInServer.answer(1, "评价成功");
        });
        s.on("QUERY_PRODUCTCOMMENT", (p, f) -> {
            return StandInServer.answer(1, "成功", Notices.page(s.findAll("productcomments", "productid", p.get("productid")), p));
        });
        s.on("PIFA_SHOP", (p, f) -> {
            // The wholesale shops (shoptype 2) of the city.
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : s.table("shops")) {
                JsonObject shop = e.getAsJsonObject();
                if ((p.get("city") == null || shop.get("city").getAsString().equals(p.get("city"))) && shop.has("shoptype") && shop.get("shoptype").getAsInt() == 2) {
                    found.add(shopRow(s, shop));
                }
            }
            return StandInServer.answer(1, "成功", Notices.page(found, p));
        });
        s.on("SHOP_TYPE", (p, f) -> StandInServer.answer(1, "成功", types(s, "0")));
        s.on("QUERY_TWOTYPE", (p, f) -> StandInServer.answer(1, "成功", types(s, p.get("onetype"))));
        s.on("QUERY_THREETYPE", (p, f) -> StandInServer.answer(1, "成功", types(s, p.get("twotype"))));
        s.on("QUERY_MYQIUGOUDETAIL", (p, f) -> {
            JsonObject q = s.find("qiugous", "id", p.get("qgid"));
            if (q == null) {
                return StandInServer.answer(0, "求购不存在");
            }
            JsonObject data = qiugouRow(s, q);
            data.addProperty("qgdanwei", q.has("danwei") ? q.get("danwei").getAsString() : "");
            data.addProperty("qgmoney", q.get("money").getAsString());
            data.addProperty("qgmoney1", q.get("money1").getAsString());
            data.addProperty("qgimg", data.has("img") ? data.get("img").getAsString() : "");
            JsonArray offers = new JsonArray();
            for (JsonElement e : s.table("offers")) {
                JsonObject offer = e.getAsJsonObject();
                JsonObject shop = s.find("shops", "userid", offer.get("userid").getAsString());
                if (offer.get("qgid").getAsString().equals(p.get("qgid")) && shop != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("sjid", offer.get("id").getAsString());
                    row.addProperty("sjname", shop.get("name").getAsString());
                    row.addProperty("sjphone", shop.get("phone").getAsString());
                    row.addProperty("sjmoney", offer.get("money").getAsString());
                    row.addProperty("sjcontent", offer.has("content") ? offer.get("content").getAsString() : "");
                    row.addProperty("sjprovince", shop.get("province").getAsString());
                    row.addProperty("sjcity", shop.get("city").getAsString());
                    row.addProperty("sjimg", s.url(shop.get("verifyImg").getAsString()));
                    row.addProperty("sjlinkid", shop.get("id").getAsLong());
                    row.addProperty("sjstate", offer.has("chosen") ? 1 : 0);
                    offers.add(row);
                }
            }
            data.add("shangjia", offers);
            return StandInServer.answer(1, "成功", data);
        });
        s.on("UPDATA_XUANZESHOP", (p, f) -> {
            JsonObject q = s.find("qiugous", "id", p.get("qgid"));
            JsonObject offer = s.find("offers", "id", p.get("sjid"));
            if (q == null || offer == null || s.find("addresses", "id", p.get("dzid")) == null) {
                return StandInServer.answer(0, "请选择商家和收货地址");
            }
            offer.addProperty("chosen", true);
            q.addProperty("number", "QG" + q.get("id").getAsString() + "-" + offer.get("id").getAsString());
            q.addProperty("fee", offer.get("money").getAsDouble());
            JsonObject answer = StandInServer.answer(1, "成功");
            answer.addProperty("money", offer.get("money").getAsString());
            answer.addProperty("number", q.get("number").getAsString());
            return answer;
        });
        s.on("CANCEL_MYQIUGOU", (p, f) -> {
            // Ending a request: with offers it waits for a choice (state 2), else it is cancelled (4);
            // paying the chosen offer completes it (3).
            if (!s.findAll("offers", "qgid", p.get("qgid")).isEmpty()) {
                return setField(s, "qiugous", p.get("qgid"), "state", 2, "求购已结束，请选择商家");
            }
            return setField(s, "qiugous", p.get("qgid"), "state", 4, "求购已取消");
        });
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
        s.on("UPDATA_DIBIAOGG", (p, f) -> openShop(s, p, f, "shoptype"));
        s.on("UPDATA_FUWU", (p, f) -> openShop(s, p, f, "content"));
        s.on("QUERY_DIANPUINFO", (p, f) -> {
            JsonObject shop = s.find("shops", "id", p.get("linkid"));
            if (shop == null) {
                return StandInServer.answer(0, "店铺不存在");
            }
            JsonObject answer = StandInServer.answer(1, "成功");
            answer.addProperty("linkid", shop.get("id").getAsLong());
            answer.addProperty("linkname", shop.get("name").getAsString());
            answer.addProperty("linkphone", shop.get("phone").getAsString());
            answer.addProperty("linktime", shop.get("time").getAsString());
            answer.addProperty("linkjyfw", shop.get("jyfw").getAsString());
            answer.addProperty("linkaddress", shop.get("address").getAsString());
            answer.addProperty("linkimg", s.url(shop.get("verifyImg").getAsString()));
            answer.addProperty("zb1", shop.get("zb1").getAsString());
            answer.addProperty("zb2", shop.get("zb2").getAsString());
            return answer;
        });
        s.on("UPDATE_DIANPUINFO", (p, f) -> {
            JsonObject shop = s.find("shops", "id", p.get("linkid"));
            if (shop == null) {
                return StandInServer.answer(0, "店铺不存在");
            }
            shopFields(s, shop, p, f);
            return fee(shop, "修改成功");
        });
        s.on("UPDATA_PRODUCTINFO", (p, f) -> {
            JsonObject product = new com.google.gson.JsonParser().parse(p.get("product")).getAsJsonObject();
            JsonObject shop = s.find("shops", "userid", product.get("userid").getAsString());
            if (shop == null || !f.containsKey("imgs")) {
                return StandInServer.answer(0, shop == null ? "您还没有店铺" : "请选择商品图片");
            }
            product.addProperty("id", s.nextId("products"));
            product.addProperty("linkid", shop.get("id").getAsLong());
            product.addProperty("img", "img/product" + product.get("id").getAsInt() + ".png");
            s.keep(product.get("img").getAsString(), f.get("imgs"));
            product.addProperty("wfrom", 0);
            product.addProperty("sale", 1);
            s.table("products").add(product);
            return StandInServer.answer(1, "发布成功");
        });
        s.on("QUERY_PRODCUTIMGLIST", (p, f) -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.findAll("productimgs", "productid", p.get("productid"))) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("img", s.url(row.get("img").getAsString()));
                found.add(row);
            }
            return StandInServer.answer(1, "成功", found);
        });
        s.on("ADD_PRODCUTIMG", (p, f) -> {
            if (s.find("products", "id", p.get("productid")) == null || !f.containsKey("imgs")) {
                return StandInServer.answer(0, "上传失败");
            }
            JsonObject img = new JsonObject();
            img.addProperty("id", s.nextId("productimgs"));
            img.addProperty("productid", Long.parseLong(p.get("productid")));
            img.addProperty("img", "img/productimg" + img.get("id").getAsInt() + ".png");
            s.keep(img.get("img").getAsString(), f.get("imgs"));
            s.table("productimgs").add(img);
            return StandInServer.answer(1, "上传成功");
        });
        s.on("DELETE_PRODCUTIMG", (p, f) -> remove(s, "productimgs", p.get("imgid"), "删除成功"));
        s.on("MY_PIFA", (p, f) -> {
            // Wholesale: the product is copied into the user's shop, off sale until it is edited.
            JsonObject shop = s.find("shops", "userid", p.get("userid"));
            JsonObject product = s.find("products", "id", p.get("productid"));
            if (shop == null || product == null || product.get("linkid").getAsLong() == shop.get("id").getAsLong()) {
                return StandInServer.answer(0, shop == null ? "您还没有店铺" : "不能批发自己的商品");
            }
            JsonObject copy = product.deepCopy();
            copy.addProperty("id", s.nextId("products"));
            copy.addProperty("linkid", shop.get("id").getAsLong());
            copy.addProperty("userid", p.get("userid"));
            copy.addProperty("wfrom", 1);
            copy.addProperty("sale", 0);
            copy.addProperty("source", product.get("id").getAsLong());
            s.table("products").add(copy);
            JsonObject answer = StandInServer.answer(1, "已加入我的店铺");
            answer.addProperty("data", copy.get("id").getAsString());
            return answer;
        });
    }

    /** A new shop (shoptype 1-3) or service (content). */
    static JsonObject openShop(StandInServer s, Map<String, String> p, Map<String, byte[]> f, String kind) {
        if (s.find("shops", "userid", p.get("userid")) != null) {
            return StandInServer.answer(0, "您已经开过店铺");
        }
        if (!f.containsKey("img1")) {
            return StandInServer.answer(0, "请上传图片");
        }
        JsonObject shop = new JsonObject();
        shop.addProperty("id", s.nextId("shops"));
        shop.addProperty("userid", Integer.parseInt(p.get("userid")));
        shop.addProperty(kind, p.get(kind));
        shop.addProperty("onetype", p.containsKey("onetype") ? p.get("onetype") : "");
        shopFields(s, shop, p, f);
        // The fee of a shop or a service listing, as the seed data sets it.
        if (s.db.getAsJsonObject("fees").get(kind).getAsDouble() > 0) {
            shop.addProperty("fee", s.db.getAsJsonObject("fees").get(kind).getAsDouble());
        }
        s.table("shops").add(shop);
        s.find("users", "id", p.get("userid")).addProperty("iskd", 2);
        return fee(shop, "开店成功");
    }

    static void shopFields(StandInServer s, JsonObject shop, Map<String, String> p, Map<String, byte[]> f) {
        String[][] fields = {{"name", "shopname"}, {"phone", "shopphone"}, {"time", "shoptime"}, {"jyfw", "shopjyfw"},
                {"address", "shopaddress"}, {"area", "shoparea"}, {"city", "shopcity"}, {"province", "shopprovince"},
                {"zb1", "shopzb1"}, {"zb2", "shopzb2"}};
        for (String[] field : fields) {
            shop.addProperty(field[0], p.containsKey(field[1]) ? p.get(field[1]) : "");
        }
        for (String img : new String[]{"img1", "img2"}) {
            if (f.containsKey(img)) {
                shop.addProperty(img.equals("img1") ? "verifyImg" : "img2", "img/shop" + shop.get("id").getAsInt() + img + ".png");
                s.keep(shop.get(img.equals("img1") ? "verifyImg" : "img2").getAsString(), f.get(img));
            }
        }
    }

    /** The answer to opening or changing a shop: its fee while it is unpaid (number DP<id>), else 0. */
    static JsonObject fee(JsonObject shop, String msg) {
        JsonObject answer = StandInServer.answer(1, msg);
        answer.addProperty("money", shop.has("fee") && !shop.has("feepaid") ? shop.get("fee").getAsDouble() : 0);
        answer.addProperty("linkId", shop.get("id").getAsLong());
        answer.addProperty("number", "DP" + shop.get("id").getAsInt());
        return answer;
    }

    /**
     * A payment from the balance of the mall's, or null when the number is none of the mall's:
     * a purchase's unpaid orders (by the purchase's number), one order (by its own), or a fee: an errand delivery's (PT<order id>), a shop's or service's (DP<shop id>), a buying
     * request's chosen offer.
     */
    static JsonObject pay(StandInServer s, Map<String, String> p, JsonObject user) {
        String number = p.get("oid");
        double amount = Double.parseDouble(p.get("total_amount"));
        List<JsonElement> all = ordersOf(s, number);
        JsonObject fee = feeOf(s, number);
        if (all.isEmpty() && fee == null) {
            return null;
        }
        List<JsonObject> lines = new ArrayList<>();
        double due = 0;
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("loanstate").getAsInt() == 0) {
                lines.add(e.getAsJsonObject());
                due += e.getAsJsonObject().get("allmoney").getAsDouble();
            }
        }
        if (fee != null) {
            due = fee.has("feepaid") ? 0 : fee.get("fee").getAsDouble();
        }
        if (due == 0) {
            return StandInServer.answer(0, "订单已支付");
        }
        if (Math.abs(due - amount) >= 0.005) {
            return StandInServer.answer(0, "支付金额有误");
        }
        if (amount > user.get("money").getAsDouble()) {
            return StandInServer.answer(0, "余额不足");
        }
        for (JsonObject line : lines) {
            settle(line, line.get("allmoney").getAsDouble());
            for (JsonElement e : s.table("shoporders")) {
                JsonObject wholesale = e.getAsJsonObject();
                if (wholesale.has("forid") && wholesale.get("forid").getAsInt() == line.get("id").getAsInt()
                        && wholesale.get("loanstate").getAsInt() == 0) {
                    // The source shop's share comes out of what was paid for the copy, unless its owner paid it already.
                    double share = Math.min(wholesale.get("allmoney").getAsDouble(), line.get("paidmoney").getAsDouble());
                    settle(wholesale, share);
                    line.addProperty("paidmoney", Orders.cents(line.get("paidmoney").getAsDouble() - share));
                }
            }
        }
        if (fee != null) {
            fee.addProperty("feepaid", true);
            if (number.startsWith("PT")) {
                ship(fee);
            } else if (number.startsWith("QG")) {
                fee.addProperty("state", 3);
                // The chosen offer's shop owner is paid what was paid for it.
                JsonObject offer = s.find("offers", "id", number.substring(number.lastIndexOf('-') + 1));
                Orders.record(s, s.find("users", "id", offer.get("userid").getAsString()), "订单收入", amount);
            }
        }
        Orders.record(s, user, "订单支付", -amount);
        return StandInServer.answer(1, "支付成功");
    }

    /** The orders the number pays: a purchase's (by the purchase's number) or one order (by its own). */
    static List<JsonElement> ordersOf(StandInServer s, String number) {
        List<JsonElement> orders = s.findAll("shoporders", "number", number);
        orders.addAll(s.findAll("shoporders", "purchase", number));
        return orders;
    }

    /** Marks the order paid, holding what was paid for it until it is received. */
    static void settle(JsonObject order, double paid) {
        order.addProperty("loanstate", 1);
        order.addProperty("zftype", 1);
        order.addProperty("fktime", Orders.now());
        order.addProperty("paidmoney", paid);
    }

    /** The errand order, shop or buying request whose fee (field "fee") the number pays. */
    static JsonObject feeOf(StandInServer s, String number) {
        JsonObject owner = number.startsWith("PT") ? s.find("shoporders", "id", number.substring(2))
                : number.startsWith("DP") ? s.find("shops", "id", number.substring(2)) : s.find("qiugous", "number", number);
        return owner != null && owner.has("fee") ? owner : null;
    }

    /** What num of the product cost with its postage. */
    static double lineTotal(JsonObject product, int num) {
        return Orders.cents(product.get("money").getAsDouble() * num + product.get("kdmoney").getAsDouble());
    }

    static boolean onSale(JsonObject product) {
        return !product.has("sale") || product.get("sale").getAsInt() == 1;
    }

    static void ship(JsonObject order) {
        order.addProperty("loanstate", 2);
        order.addProperty("fhtime", Orders.now());
    }

    static JsonObject shopRow(StandInServer s, JsonObject shop) {
        JsonObject row = shop.deepCopy();
        row.addProperty("verifyImg", s.url(shop.get("verifyImg").getAsString()));
        return row;
    }

    static JsonObject productRow(StandInServer s, JsonObject product) {
        JsonObject row = product.deepCopy();
        row.addProperty("img", s.url(product.get("img").getAsString()));
        return row;
    }

    static JsonObject qiugouRow(StandInServer s, JsonObject q) {
        JsonObject row = q.deepCopy();
        if (q.has("img")) {
            row.addProperty("img", s.url(q.get("img").getAsString()));
        }
        int offers = 0;
        for (JsonElement e : s.table("offers")) {
            offers += e.getAsJsonObject().get("qgid").getAsString().equals(q.get("id").getAsString()) ? 1 : 0;
        }
        row.addProperty("cypeople", offers);
        return row;
    }

    static JsonObject setField(StandInServer s, String table, String id, String field, int value, String msg) {
        JsonObject row = s.find(table, "id", id);
        if (row == null) {
            return StandInServer.answer(0, "不存在");
        }
        row.addProperty(field, value);
        return StandInServer.answer(1, msg);
    }

    /** The orders of the user's shop; kind "2" is wholesale. Tabs: all, then one per loanstate. */
    static JsonObject sellerOrders(StandInServer s, Map<String, String> p, String kind) {
        JsonObject shop = s.find("shops", "userid", p.get("userid"));
        List<JsonElement> found = new ArrayList<>();
        int tab = Integer.parseInt(p.get("state"));
        for (JsonElement e : s.table("shoporders")) {
            JsonObject order = e.getAsJsonObject();
            boolean wholesale = "2".equals(order.get("loanType").getAsString());
            if (shop != null && order.get("linkid").getAsLong() == shop.get("id").getAsLong() && wholesale == "2".equals(kind)
                    && (tab == 0 || order.get("loanstate").getAsInt() == tab - 1)) {
                found.add(order);
            }
        }
        return StandInServer.answer(1, "成功", Notices.page(found, p));
    }

    /** The categories under a parent ("0" the shops' own). */
    static JsonArray types(StandInServer s, String parent) {
        JsonArray found = new JsonArray();
        for (JsonElement e : s.table("types")) {
            if (e.getAsJsonObject().get("parent").getAsString().equals(parent)) {
                found.add(e);
            }
        }
        return found;
    }

    static JsonObject remove(StandInServer s, String table, String id, String msg) {
        JsonObject row = s.find(table, "id", id);
        if (row == null) {
            return StandInServer.answer(0, "不存在");
        }
        s.table(table).remove(row);
        return StandInServer.answer(1, msg);
    }
}
