// Part of the stand-in for the app's backend, which we do not have (stubs/server).
package com.melnefen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.melnefen.server.BuyRoutes.amount;
import static com.melnefen.server.BuyRoutes.money;
import static com.melnefen.server.Store.str;

/**
 * Routes for orders once made: goods and group orders by state, cancelling, continuing to pay, paying a group order's
 * balance, confirming receipt, reviews, refunds and complaints. A goods order is 1 to pay, 4 to ship, 5 to receive and
 * 6 to review; a group order 2 to pay, then 4, 5 and 6. The seller ships (4 to 5) outside the app. A cancelled order
 * is 0, one whose goods are all reviewed 7. A refund or return request marks the order refundState "A2" (in hand).
 */
final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(Map<String, Handler> routes, Store store) {
        // [Order {id, nameBz, allMoney, freight, storeId, refundState, list: [OrderItem]}], newest first
        routes.put("order/getBuyOrders", req -> {
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject order : Store.page(mine(store, "orders", req), req.get("pageNo"))) {
                JsonObject shop = store.find("shops", "id", str(order, "storeId"));
                JsonObject one = Store.pick(order, "id", "storeId", "refundState");
                one.addProperty("nameBz", shop == null ? "" : str(shop, "name"));
                one.addProperty("allMoney", str(order, "orderPrice"));
                one.addProperty("freight", str(order, "expensePrice"));
                JsonArray list = new JsonArray();
                for (JsonObject item : store.findAll("orderItems", "orderId", str(order, "id"))) {
                    JsonObject line = Store.pick(item, "image", "goodsId", "sku");
                    line.addProperty("name", str(item, "goodsName"));
                    line.addProperty("other", str(item, "sku"));
                    line.addProperty("money", str(item, "price"));
                    line.addProperty("shopCount", str(item, "count"));
                    list.add(line);
                }
                one.add("list", list);
                page.add(one);
            }
            return Reply.ok("获取成功", page);
        });

        // [G_order]: surplusPrice is the cash of the order (due while it is to pay), cutoffTime the group's end
        routes.put("order/getGroupOrders", req -> {
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject order : Store.page(mine(store, "groupOrders", req), req.get("pageNo"))) {
                JsonObject one = Store.pick(order, "id", "orderNum", "goodsId", "goodsName", "count", "expensePrice", "sku",
                        "image", "storeId");
                one.addProperty("name", str(order, "goodsName"));
                one.addProperty("surplusPrice", str(order, "payPrice"));
                one.addProperty("totalPrice", str(order, "orderPrice"));
                JsonObject goods = store.find("goods", "id", str(order, "goodsId"));
                if (goods != null) {
                    one.addProperty("cutoffTime", str(goods, "endTime"));
                }
                page.add(one);
            }
            return Reply.ok("获取成功", page);
        });

        // an unpaid goods order; the points and contribution it holds go back to the buyer
        routes.put("order/cancelOrder", req -> {
            JsonObject order = store.find("orders", "id", req.get("orderId"));
            if (order == null || !str(order, "state").equals("1")) {
                return Reply.fail("只能取消待付款的订单");
            }
            JsonObject user = store.user(str(order, "userId"));
            user.addProperty("availableMoney", money(amount(str(user, "availableMoney")).add(amount(str(order, "payScore")))));
            user.addProperty("availableScore", money(amount(str(user, "availableScore")).add(amount(str(order, "payDevote")))));
            BuyRoutes.record(store, user, "score", "取消订单退还", amount(str(order, "payScore")));
            order.addProperty("state", "0");
            return Reply.ok("取消成功", null);
        });

        // pays an unpaid goods order again: the points and contribution it held go back, the new ones are taken, the
        // delivery address is replaced, and what is left is due through the payment service (Pay)
        routes.put("order/continuePay", req -> {
            JsonObject order = store.find("orders", "id", req.get("orderId"));
            if (order == null || !str(order, "state").equals("1")) {
                return Reply.fail("订单不是待付款订单");
            }
            JsonObject user = store.user(str(order, "userId"));
            String refused = BuyRoutes.refusal(user, req);
            BigDecimal score = amount(req.get("payScore"));
            BigDecimal devote = amount(req.get("payDevote"));
            if (refused == null && (score == null || devote == null || score.signum() < 0 || devote.signum() < 0)) {
                refused = "积分或贡献值有误";
            }
            if (refused != null) {
                return Reply.fail(refused);
            }
            BigDecimal points = amount(str(user, "availableMoney")).add(amount(str(order, "payScore")));
            BigDecimal contribution = amount(str(user, "availableScore")).add(amount(str(order, "payDevote")));
            BigDecimal due = amount(str(order, "orderPrice")).subtract(score).subtract(devote.divide(BigDecimal.TEN));
            refused = BuyRoutes.deduction(score, devote, points, contribution, due);
            if (refused != null) {
                return Reply.fail(refused);
            }
            user.addProperty("availableMoney", money(points.subtract(score)));
            user.addProperty("availableScore", money(contribution.subtract(devote)));
            BigDecimal back = amount(str(order, "payScore")).subtract(score);
            BuyRoutes.record(store, user, "score", back.signum() < 0 ? "积分抵扣" : "积分退还", back);
            for (String field : new String[] {"receiveMan", "linkTel", "address"}) {
                order.addProperty(field, req.get(field));
            }
            order.addProperty("payScore", money(score));
            order.addProperty("payDevote", money(devote));
            order.addProperty("payPrice", money(due));
            order.addProperty("state", due.signum() == 0 ? "4" : "1");
            String title = str(items(store, order).get(0), "goodsName");
            return Reply.ok("获取成功", BuyRoutes.payment(order, title));
        });

        // the cash still due on a group order, through the payment service
        routes.put("order/payBalance", req -> {
            JsonObject order = store.find("groupOrders", "id", req.get("orderId"));
            if (order == null || !str(order, "state").equals("2")) {
                return Reply.fail("订单不是待付款订单");
            }
            return Reply.ok("获取成功", BuyRoutes.payment(order, str(order, "goodsName")));
        });

        routes.put("order/confirmReceive", req -> {
            JsonObject order = order(store, req.get("orderId"));
            if (order == null || !str(order, "state").equals("5")) {
                return Reply.fail("订单不是待收货订单");
            }
            order.addProperty("state", "6");
            return Reply.ok("收货成功", null);
        });

        // one review of one goods (with its sku) of the user's order to review; it then shows on the goods page
        routes.put("qcmall/accessGoods", req -> {
            JsonObject order = order(store, req.get("orderId"));
            if (order == null || !str(order, "userId").equals(req.get("userId")) || !str(order, "state").equals("6")) {
                return Reply.fail("订单不是待评价订单");
            }
            if (req.get("content").trim().isEmpty()) {
                return Reply.fail("评价内容不能为空");
            }
            List<JsonObject> items = items(store, order);
            if (items.stream().noneMatch(item -> reviews(item, req.get("goodsId"), req.get("sku")))) {
                return Reply.fail("订单中没有该商品");
            }
            List<JsonObject> reviewed = store.findAll("assess", "orderId", str(order, "id"));
            if (reviewed.stream().anyMatch(row -> reviews(row, req.get("goodsId"), req.get("sku")))) {
                return Reply.fail("该商品已评价");
            }
            JsonObject review = new JsonObject();
            review.addProperty("goodsId", req.get("goodsId"));
            review.addProperty("userId", str(order, "userId"));
            review.addProperty("orderId", str(order, "id"));
            review.addProperty("sku", req.get("sku").trim());
            review.addProperty("content", req.get("content").trim());
            review.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            review.addProperty("reply", "");
            reviewed.add(store.insert("assess", review));
            if (items.stream().allMatch(item -> reviewed.stream().anyMatch(row -> reviews(row, str(item, "goodsId"), str(item, "sku"))))) {
                order.addProperty("state", "7");
            }
            return Reply.ok("评价成功", "");
        });

        // a refund (to ship) or a return (to receive or review) of a paid order, once, for at most its price
        routes.put("order/applyRefund", req -> {
            JsonObject order = order(store, req.get("orderId"));
            BigDecimal price = amount(req.get("refundPrice"));
            String refused = order == null || !Arrays.asList("4", "5", "6").contains(str(order, "state")) ? "订单不能退款"
                    : !str(order, "refundState").isEmpty() ? "已申请退款"
                    : req.get("reason").trim().isEmpty() ? "请填写退款原因"
                    : price == null || price.signum() <= 0 || price.compareTo(amount(str(order, "orderPrice"))) > 0
                    ? "退款金额有误" : null;
            if (refused != null) {
                return Reply.fail(refused);
            }
            order.addProperty("refundState", "A2");
            order.addProperty("refundReason", req.get("reason").trim());
            order.addProperty("refundPrice", money(price));
            return Reply.ok("提交成功", null);
        });

        routes.put("order/complainMerchant", req -> {
            if (store.user(req.get("userId")) == null) {
                return Reply.fail("请先登录");
            }
            if (store.find("shops", "id", req.get("merchantId")) == null) {
                return Reply.fail("商家不存在");
            }
            JsonObject row = new JsonObject();
            for (String field : new String[] {"userId", "merchantId", "linkMan", "linkTel", "content"}) {
                if (req.get(field).trim().isEmpty()) {
                    return Reply.fail("请填写完整投诉信息");
                }
                row.addProperty(field, req.get(field).trim());
            }
            row.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            store.insert("complaints", row);
            return Reply.ok("投诉成功", null);
        });
    }

    /** The user's orders of a table in the asked state, newest first. */
    private static List<JsonObject> mine(Store store, String table, Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : store.findAll(table, "userId", req.get("userId"))) {
            if (str(order, "state").equals(req.get("state"))) {
                rows.add(order);
            }
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(str(b, "id")), Long.parseLong(str(a, "id"))));
        return rows;
    }

    /** A goods or group order by its id (the two share one sequence of ids, see Store), or null. */
    private static JsonObject order(Store store, String id) {
        JsonObject order = store.find("orders", "id", id);
        return order != null ? order : store.find("groupOrders", "id", id);
    }

    /** The goods of an order: its orderItems rows, or for a group order the order itself. */
    private static List<JsonObject> items(Store store, JsonObject order) {
        return store.all("groupOrders").contains(order) ? Collections.singletonList(order)
                : store.findAll("orderItems", "orderId", str(order, "id"));
    }

    /** Whether a row (an item or a review) is of this goods and sku. */
    private static boolean reviews(JsonObject row, String goodsId, String sku) {
        return str(row, "goodsId").equals(goodsId) && str(row, "sku").equals(sku.trim());
    }
}
