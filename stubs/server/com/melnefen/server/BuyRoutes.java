// Part of the stand-in for the app's backend, which we do not have (stubs/server).
package com.melnefen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.melnefen.server.Store.str;

/**
 * Routes for buying: goods details and reviews, collecting, the cart, freight, goods and group-buy orders, the
 * payment request, and changing and deleting addresses. Points (availableMoney, 1 = ¥1) and contribution
 * (availableScore, 10 = ¥1) are taken when an order is made and kept on it (payScore, payDevote); an order they
 * cover is paid at once (state 4), one that needs cash waits for the payment service (goods order state 1, group
 * order state 2). Items of goods orders are rows of orderItems.
 */
final class BuyRoutes {
    private BuyRoutes() {
    }

    static void register(Map<String, Handler> routes, Store store) {
        // ShopDetalis / Groups: the goods, its shop, its SKUs, its review count, and whether the user collected it
        routes.put("qcmall/getGoodsDetail", req -> {
            JsonObject goods = store.find("goods", "id", req.get("goodsId"));
            if (goods == null) {
                return Reply.fail("商品不存在");
            }
            JsonObject shop = store.find("shops", "id", str(goods, "storeId"));
            JsonObject business = null;
            if (shop != null) {
                business = new JsonObject();
                for (String field : new String[] {"id", "userId", "name", "type", "count", "heander"}) {
                    business.addProperty(field, str(shop, field));
                }
            }
            JsonArray skus = new JsonArray();
            for (JsonObject sku : store.findAll("goodsSkus", "goodsId", str(goods, "id"))) {
                JsonObject one = new JsonObject();
                one.addProperty("skuName", str(sku, "skuName"));
                one.addProperty("skuValue", str(sku, "skuValue"));
                skus.add(one);
            }
            JsonObject result = new JsonObject();
            result.add("goods", goods.deepCopy());
            result.add("business", business);
            result.add("skus", skus);
            result.addProperty("accessCount", String.valueOf(store.findAll("assess", "goodsId", str(goods, "id")).size()));
            result.addProperty("isCollect", collection(store, req.get("userId"), str(goods, "id")) == null ? "0" : "1");
            return Reply.ok("获取成功", result);
        });

        // the reviews of a goods, newest first, a page at a time, with the reviewer's name and picture
        routes.put("qcmall/getGoodAssess", req -> {
            List<JsonObject> rows = new ArrayList<>(store.findAll("assess", "goodsId", req.get("goodsId")));
            rows.sort((a, b) -> Long.compare(Long.parseLong(str(b, "createTime")), Long.parseLong(str(a, "createTime"))));
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject row : Store.page(rows, req.get("pageNo"))) {
                JsonObject user = store.user(str(row, "userId"));
                JsonObject review = new JsonObject();
                review.addProperty("headImage", user == null ? "" : str(user, "headImage"));
                review.addProperty("realName", user == null ? "" : str(user, "realName"));
                for (String field : new String[] {"createTime", "sku", "content", "reply"}) {
                    review.addProperty(field, str(row, field));
                }
                page.add(review);
            }
            return Reply.ok("获取成功", page);
        });

        // a collection row as issue 13 lists it: goodsId set, businessId "" for a goods
        routes.put("qcmall/collectGoods", req -> {
            String userId = req.get("userId");
            String goodsId = req.get("goodsId");
            if (store.user(userId) == null) {
                return Reply.fail("请先登录");
            }
            if (store.find("goods", "id", goodsId) == null) {
                return Reply.fail("商品不存在");
            }
            if (collection(store, userId, goodsId) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("goodsId", goodsId);
                row.addProperty("businessId", "");
                store.insert("collections", row);
            }
            return Reply.ok("收藏成功", null);
        });

        // sku: the chosen values, each followed by two spaces, or " " for a goods without SKUs; the same goods and
        // sku again adds to the count
        routes.put("qcmall/addShoppingCart", req -> {
            String userId = req.get("userId");
            JsonObject goods = store.find("goods", "id", req.get("goodsId"));
            int count = positive(req.get("count"));
            String sku = req.get("sku").trim();
            if (store.user(userId) == null) {
                return Reply.fail("请先登录");
            }
            if (goods == null || !str(goods, "storeId").equals(req.get("storeId"))) {
                return Reply.fail("商品不存在");
            }
            if (count == 0) {
                return Reply.fail("请输入购买数量");
            }
            if (!skuFits(store, goods, sku)) {
                return Reply.fail("请选择商品规格");
            }
            for (JsonObject row : store.findAll("carts", "userId", userId)) {
                if (str(row, "goodsId").equals(str(goods, "id")) && str(row, "sku").equals(sku)) {
                    row.addProperty("count", String.valueOf(positive(str(row, "count")) + count));
                    return Reply.ok("添加成功", null);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("goodsId", str(goods, "id"));
            row.addProperty("storeId", str(goods, "storeId"));
            row.addProperty("sku", sku);
            row.addProperty("count", String.valueOf(count));
            store.insert("carts", row);
            return Reply.ok("添加成功", null);
        });

        // [ShoppingCart {businessId, businessName, goodsList: [ShopGoods {goodsId, name, images, sku, count, price}]}]
        routes.put("qcmall/getShoppingCart", req -> {
            String userId = req.get("userId");
            if (store.user(userId) == null) {
                return Reply.fail("请先登录");
            }
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            for (JsonObject row : store.findAll("carts", "userId", userId)) {
                JsonObject goods = store.find("goods", "id", str(row, "goodsId"));
                JsonObject shop = shops.computeIfAbsent(str(row, "storeId"), id -> {
                    JsonObject s = store.find("shops", "id", id);
                    JsonObject cart = new JsonObject();
                    cart.addProperty("businessId", id);
                    cart.addProperty("businessName", s == null ? "" : str(s, "name"));
                    cart.add("goodsList", new JsonArray());
                    return cart;
                });
                JsonObject item = new JsonObject();
                item.addProperty("goodsId", str(goods, "id"));
                item.addProperty("name", str(goods, "name"));
                item.addProperty("images", str(goods, "images"));
                item.addProperty("sku", str(row, "sku"));
                item.addProperty("count", str(row, "count"));
                item.addProperty("price", str(goods, "price"));
                shop.getAsJsonArray("goodsList").add(item);
            }
            return Reply.ok("获取成功", new ArrayList<>(shops.values()));
        });

        routes.put("qcmall/delShoppingCart", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.findAll("carts", "userId", req.get("userId"))) {
                if (str(row, "goodsId").equals(req.get("goodsId"))) {
                    rows.add(row);
                }
            }
            if (rows.isEmpty()) {
                return Reply.fail("购物车中没有该商品");
            }
            store.all("carts").removeAll(rows);
            return Reply.ok("删除成功", null);
        });

        routes.put("order/getExpressPrice", req -> {
            JsonObject goods = store.find("goods", "id", req.get("goodsId"));
            return goods == null ? Reply.fail("商品不存在") : Reply.ok("获取成功", money(freight(goods)));
        });

        // orderData: CreateOrder {storeId, userId, orderItems: [{goodsId, goodsName, image, sku, count}], payPrice?};
        // the freight is that of the first goods, as the order screens show it
        routes.put("order/createOrder2", req -> {
            JsonObject user = store.user(req.get("userId"));
            String refused = refusal(user, req);
            if (refused != null) {
                return Reply.fail(refused);
            }
            JsonObject data;
            JsonArray items;
            try {
                data = JsonParser.parseString(req.get("orderData")).getAsJsonObject();
                items = data.getAsJsonArray("orderItems");
            } catch (RuntimeException e) {
                return Reply.fail("订单数据有误");
            }
            if (items == null || items.size() == 0) {
                return Reply.fail("请选择商品");
            }
            BigDecimal goodsPrice = BigDecimal.ZERO;
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                JsonObject goods = store.find("goods", "id", str(item, "goodsId"));
                int count = positive(str(item, "count"));
                if (goods == null || !str(goods, "storeId").equals(str(data, "storeId"))) {
                    return Reply.fail("商品不存在");
                }
                if (count == 0) {
                    return Reply.fail("请输入购买数量");
                }
                JsonObject line = new JsonObject();
                line.addProperty("goodsId", str(goods, "id"));
                line.addProperty("goodsName", str(goods, "name"));
                line.addProperty("image", str(goods, "images"));
                line.addProperty("sku", str(item, "sku").trim());
                line.addProperty("count", String.valueOf(count));
                line.addProperty("price", str(goods, "price"));
                lines.add(line);
                goodsPrice = goodsPrice.add(amount(str(goods, "price")).multiply(BigDecimal.valueOf(count)));
            }
            BigDecimal freight = freight(store.find("goods", "id", str(lines.get(0), "goodsId")));
            BigDecimal score = amount(req.get("payScore"));
            BigDecimal devote = amount(req.get("payDevote"));
            if (score == null || devote == null || score.signum() < 0 || devote.signum() < 0) {
                return Reply.fail("积分或贡献值有误");
            }
            BigDecimal due = goodsPrice.add(freight).subtract(score).subtract(devote.divide(BigDecimal.TEN));
            refused = deduction(score, devote, amount(str(user, "availableMoney")), amount(str(user, "availableScore")), due);
            if (refused == null && data.has("payPrice") && !same(amount(str(data, "payPrice")), due)) {
                refused = "支付金额与订单不符";
            }
            if (refused != null) {
                return Reply.fail(refused);
            }
            user.addProperty("availableMoney", money(amount(str(user, "availableMoney")).subtract(score)));
            user.addProperty("availableScore", money(amount(str(user, "availableScore")).subtract(devote)));
            record(store, user, "score", "积分抵扣", score.negate());
            JsonObject order = newOrder(req, due, due.signum() == 0 ? "4" : "1");
            order.addProperty("storeId", str(data, "storeId"));
            order.addProperty("goodsPrice", money(goodsPrice));
            order.addProperty("expensePrice", money(freight));
            order.addProperty("orderPrice", money(goodsPrice.add(freight)));
            order.addProperty("payScore", money(score));
            order.addProperty("payDevote", money(devote));
            order.addProperty("leaveMessage", str(data, "leaveMessage").trim());
            store.insert("orders", order).addProperty("orderNum", "B" + str(order, "createTime") + str(order, "id"));
            for (JsonObject line : lines) {
                line.addProperty("orderId", str(order, "id"));
                store.insert("orderItems", line);
                store.all("carts").removeIf(row -> str(row, "userId").equals(str(user, "id"))
                        && str(row, "goodsId").equals(str(line, "goodsId")) && str(row, "sku").equals(str(line, "sku")));
            }
            return Reply.ok("下单成功", payment(order, str(lines.get(0), "goodsName")));
        });

        // one group-buy goods at its deposit price (bookPrice); payScore is the balance (availableMoney) used, payPrice
        // the cash, which together make the goods and the freight
        routes.put("order/createGroupOrder", req -> {
            JsonObject user = store.user(req.get("userId"));
            String refused = refusal(user, req);
            if (refused != null) {
                return Reply.fail(refused);
            }
            JsonObject goods = store.find("goods", "id", req.get("goodsId"));
            int count = positive(req.get("count"));
            if (goods == null || !str(goods, "type").equals("2")) {
                return Reply.fail("拼团商品不存在");
            }
            if (count == 0) {
                return Reply.fail("请输入购买数量");
            }
            BigDecimal freight = freight(goods);
            BigDecimal total = amount(str(goods, "bookPrice")).multiply(BigDecimal.valueOf(count)).add(freight);
            BigDecimal balance = amount(req.get("payScore"));
            BigDecimal cash = amount(req.get("payPrice"));
            refused = balance == null || cash == null || balance.signum() < 0 || cash.signum() < 0 ? "支付金额有误"
                    : balance.compareTo(amount(str(user, "availableMoney"))) > 0 ? "余额不足"
                    : !same(balance.add(cash), total) ? "支付金额与订单不符" : null;
            if (refused != null) {
                return Reply.fail(refused);
            }
            user.addProperty("availableMoney", money(amount(str(user, "availableMoney")).subtract(balance)));
            record(store, user, "score", "积分抵扣", balance.negate());
            JsonObject order = newOrder(req, cash, cash.signum() == 0 ? "4" : "2");
            order.addProperty("goodsId", str(goods, "id"));
            order.addProperty("goodsName", str(goods, "name"));
            order.addProperty("count", String.valueOf(count));
            order.addProperty("leaveMessage", req.get("leaveMessage"));
            order.addProperty("storeId", str(goods, "storeId"));
            order.addProperty("image", str(goods, "images"));
            order.addProperty("sku", "");
            order.addProperty("price", str(goods, "bookPrice"));
            order.addProperty("expensePrice", money(freight));
            order.addProperty("orderPrice", money(total));
            order.addProperty("payScore", money(balance));
            store.insert("groupOrders", order).addProperty("orderNum", "G" + str(order, "createTime") + str(order, "id"));
            JsonObject pay = payment(order, str(goods, "name"));
            pay.addProperty("orderPrice", money(total));
            pay.addProperty("payWay", req.get("payWay"));
            return Reply.ok("下单成功", pay);
        });

        // the order string handed to the payment service, for an unpaid order and its cash amount
        routes.put("pay/alipayRequest", req -> {
            JsonObject order = store.find("orders", "orderNum", req.get("out_trade_no"));
            if (order == null) {
                order = store.find("groupOrders", "orderNum", req.get("out_trade_no"));
            }
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            if (!Arrays.asList("1", "2").contains(str(order, "state"))) {
                return Reply.fail("订单已支付");
            }
            if (!same(amount(req.get("order_price")), amount(str(order, "payPrice")))) {
                return Reply.fail("支付金额与订单不符");
            }
            String orderString = "out_trade_no=\"" + str(order, "orderNum") + "\"&subject=\"" + req.get("product_name")
                    + "\"&total_fee=\"" + str(order, "payPrice") + "\"";
            return Reply.ok("获取成功", Collections.singletonMap("orderString", orderString));
        });

        routes.put("userCenter/updateAddress", req -> {
            JsonObject address = store.find("addresses", "id", req.get("id"));
            if (address == null || !str(address, "userId").equals(req.get("userId"))) {
                return Reply.fail("地址不存在");
            }
            if (req.get("linkMan").isEmpty() || req.get("linkTel").isEmpty() || req.get("address").isEmpty()) {
                return Reply.fail("请填写完整地址信息");
            }
            for (String field : new String[] {"linkMan", "linkTel", "province", "city", "area", "address"}) {
                address.addProperty(field, req.get(field));
            }
            return Reply.ok("修改成功", null);
        });

        routes.put("userCenter/delAddress", req -> {
            JsonObject address = store.find("addresses", "id", req.get("id"));
            if (address == null) {
                return Reply.fail("地址不存在");
            }
            store.all("addresses").remove(address);
            return Reply.ok("删除成功", null);
        });
    }

    private static JsonObject collection(Store store, String userId, String goodsId) {
        for (JsonObject row : store.findAll("collections", "userId", userId)) {
            if (str(row, "goodsId").equals(goodsId)) {
                return row;
            }
        }
        return null;
    }

    /** A goods with SKUs needs one known value of each; one without takes none. */
    private static boolean skuFits(Store store, JsonObject goods, String sku) {
        List<JsonObject> groups = store.findAll("goodsSkus", "goodsId", str(goods, "id"));
        List<String> chosen = sku.isEmpty() ? new ArrayList<>() : Arrays.asList(sku.split("\\s+"));
        if (chosen.size() != groups.size()) {
            return false;
        }
        for (JsonObject group : groups) {
            if (Collections.disjoint(chosen, Arrays.asList(str(group, "skuValue").split("，")))) {
                return false;
            }
        }
        return true;
    }

    /** Why an order request is refused for its user, pay password or delivery address, or null. */
    static String refusal(JsonObject user, Request req) {
        if (user == null) {
            return "用户不存在";
        }
        if (req.get("receiveMan").isEmpty() || req.get("linkTel").isEmpty() || req.get("address").isEmpty()) {
            return "请选择收货地址";
        }
        return str(user, "payPwd").isEmpty() || !str(user, "payPwd").equalsIgnoreCase(req.get("payPwd"))
                ? "支付密码错误" : null;
    }

    /** Why points (score) and contribution (devote) cannot be taken from what the user can spend, leaving due, or null. */
    static String deduction(BigDecimal score, BigDecimal devote, BigDecimal points, BigDecimal contribution, BigDecimal due) {
        return score.compareTo(points) > 0 ? "积分不足" : devote.compareTo(contribution) > 0 ? "贡献值不足"
                : due.signum() < 0 ? "抵扣金额大于订单金额" : null;
    }

    /**
     * Adds a row to the user's records of a kind (积分 "score", fund flow "lljlj") for an amount that changed now,
     * negative when it was taken; none when it is 0. Contribution spent or given back adds none: the 贡献值 screen lists
     * contribution received only.
     */
    static void record(Store store, JsonObject user, String kind, String type, BigDecimal amount) {
        if (amount.signum() == 0) {
            return;
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", str(user, "id"));
        row.addProperty("kind", kind);
        row.addProperty("type", type);
        row.addProperty("returnMoney", money(amount));
        row.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        store.insert("records", row);
    }

    /** The fields every order has: buyer, receiver, cash due, state and time (its number follows its id). */
    private static JsonObject newOrder(Request req, BigDecimal due, String state) {
        JsonObject order = new JsonObject();
        order.addProperty("userId", req.get("userId"));
        for (String field : new String[] {"receiveMan", "linkTel", "address"}) {
            order.addProperty(field, req.get(field));
        }
        order.addProperty("payPrice", money(due));
        order.addProperty("state", state);
        order.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        return order;
    }

    /** BuyPayOrder / Pay: payCash "1" when cash is still due, through the payment service. */
    static JsonObject payment(JsonObject order, String title) {
        JsonObject pay = new JsonObject();
        pay.addProperty("orderNum", str(order, "orderNum"));
        pay.addProperty("payCash", amount(str(order, "payPrice")).signum() > 0 ? "1" : "0");
        pay.addProperty("payPrice", str(order, "payPrice"));
        pay.addProperty("title", title);
        return pay;
    }

    private static BigDecimal freight(JsonObject goods) {
        BigDecimal freight = amount(str(goods, "expressPrice"));
        return freight == null ? BigDecimal.ZERO : freight;
    }

    /** A sent amount; "" is 0, text that is no number null. */
    static BigDecimal amount(String text) {
        try {
            return text.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Equal to the cent, as the app rounds what it shows; a missing amount equals nothing. */
    private static boolean same(BigDecimal a, BigDecimal b) {
        return a != null && b != null && a.subtract(b).abs().compareTo(new BigDecimal("0.005")) < 0;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A positive whole count, or 0. */
    private static int positive(String text) {
        try {
            return Math.max(0, Integer.parseInt(text.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
