// Part of the stand-in for the app's backend, which we do not have (stubs/server).
package com.melnefen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.melnefen.server.BuyRoutes.amount;
import static com.melnefen.server.Store.str;

/**
 * Routes for merchants and payments: merchant applications, my shop, paying a merchant, offline pay, large orders,
 * the super-consumer upgrade, the Alipay order string, and the older version's seller list, bills and statistics.
 * Payment orders (table payOrders) start unpaid (state "0"); only the payment service's notice, which the stand-in
 * payment never sends, would make them paid ("1").
 */
final class MerchantRoutes {
    /** The discounts (让利 %) a merchant may offer. */
    private static final List<String> DISCOUNTS = Arrays.asList("5", "10", "15", "20");

    private MerchantRoutes() {
    }

    static void register(Map<String, Handler> routes, Store store) {
        // multipart: four photos in the parts "files" (ID card front and back, licence, goods) and the form
        routes.put("userCenter/applyBusiness", req -> {
            JsonObject user = store.user(req.get("userId"));
            List<Request.Upload> photos = req.files("files");
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            if (isMerchant(user)) {
                return Reply.fail("您已是商家");
            }
            for (JsonObject old : store.findAll("merchantApplications", "userId", str(user, "id"))) {
                if (str(old, "state").equals("0")) {
                    return Reply.fail("您的申请正在审核中");
                }
            }
            String[] fields = {"userId", "name", "categoryId", "summary", "province", "city", "area", "address", "tel",
                    "longitude", "latitude", "discount"};
            for (String field : fields) {
                if (req.get(field).isEmpty() && !field.equals("area")) { // a city without counties has no area
                    return Reply.fail("请填写完整的商户信息");
                }
            }
            if (store.find("classify", "id", req.get("categoryId")) == null) {
                return Reply.fail("经营类型不存在");
            }
            if (!DISCOUNTS.contains(req.get("discount"))) {
                return Reply.fail("请选择让利");
            }
            if (photos.size() != 4 || photos.stream().anyMatch(p -> p.bytes.length == 0)) {
                return Reply.fail("请上传身份证正反面、营业执照和商品照片");
            }
            JsonObject application = new JsonObject();
            for (String field : fields) {
                application.addProperty(field, req.get(field));
            }
            String[] photoFields = {"idCardFront", "idCardBack", "license", "goodsImage"};
            for (int i = 0; i < 4; i++) {
                application.addProperty(photoFields[i], store.keepUpload(photos.get(i)));
            }
            application.addProperty("state", "0");
            store.insert("merchantApplications", application);
            return Reply.ok("提交成功,请等待审核", null);
        });

        // the merchant's (first) shop, with the owner's phone
        routes.put("sellerCenter/myShopData", req -> {
            JsonObject user = store.user(req.get("userId"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            JsonObject shop = isMerchant(user) ? store.find("shops", "userId", str(user, "id")) : null;
            if (shop == null) {
                return Reply.fail("您还没有店铺");
            }
            JsonObject myShop = new JsonObject();
            myShop.addProperty("id", str(shop, "id"));
            myShop.addProperty("businessName", str(shop, "name"));
            myShop.addProperty("phone", str(user, "phone"));
            myShop.addProperty("interestConcessions", str(shop, "interestConcessions"));
            return Reply.ok("获取成功", myShop);
        });

        // a user pays the merchant whose code was scanned
        routes.put("userCenter/onlinePay", req -> {
            JsonObject seller = store.user(req.get("sellerId"));
            if (store.user(req.get("userId")) == null) {
                return Reply.fail("用户不存在");
            }
            if (seller == null || !isMerchant(seller)) {
                return Reply.fail("该商家不存在");
            }
            if (req.get("userId").equals(req.get("sellerId"))) {
                return Reply.fail("不能向自己付款");
            }
            return newOrder(store, req, "online", req.get("orderPrice"), "扫码付款-" + shopName(store, seller));
        });

        // a merchant pays the platform for a sale to the customer whose code was scanned
        routes.put("userCenter/downlinePay", req -> {
            JsonObject seller = store.user(req.get("sellerId"));
            if (seller == null || !isMerchant(seller)) {
                return Reply.fail("您还不是商家");
            }
            if (store.user(req.get("userId")) == null) {
                return Reply.fail("消费者不存在");
            }
            if (req.get("description").isEmpty()) {
                return Reply.fail("请输入商品描述");
            }
            return newOrder(store, req, "downline", req.get("orderPrice"), req.get("description"));
        });

        routes.put("userCenter/applySuperCustomer", req -> {
            JsonObject user = store.user(req.get("userId"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            if (str(user, "superCustomer").equals("1")) {
                return Reply.fail("您已是超级消费者");
            }
            return newOrder(store, req, "super", store.config("superCustomerPrice"), "升级超级消费者");
        });

        // lights the super-consumer status once its fee is paid
        routes.put("userCenter/illumeSuperCustomer", req -> {
            JsonObject user = store.user(req.get("userId"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            if (str(user, "superCustomer").equals("1")) {
                return Reply.fail("您已是超级消费者");
            }
            for (JsonObject order : store.findAll("payOrders", "userId", str(user, "id"))) {
                if (str(order, "type").equals("super") && str(order, "state").equals("1")) {
                    user.addProperty("superCustomer", "1");
                    return Reply.ok("点亮成功", null);
                }
            }
            return Reply.fail("请先支付升级费用");
        });

        // the order string the Alipay SDK is given, for an unpaid order of payOrders; other order numbers go to
        // the route registered before this one, if any
        Handler otherOrders = routes.get("pay/alipayRequest");
        routes.put("pay/alipayRequest", req -> {
            JsonObject order = store.find("payOrders", "orderNum", req.get("out_trade_no"));
            if (order == null) {
                return otherOrders != null ? otherOrders.handle(req) : Reply.fail("订单不存在");
            }
            if (str(order, "state").equals("1")) {
                return Reply.fail("订单已支付");
            }
            if (amount(req.get("order_price")) == null
                    || amount(req.get("order_price")).compareTo(amount(str(order, "orderPrice"))) != 0) {
                return Reply.fail("订单金额不符");
            }
            // The string holds only out_trade_no, total_amount and subject, joined as plain
            // key=value pairs with no signature. The Alipay SDK expects a server-signed app-pay
            // request instead: app_id, method, charset, timestamp, version and biz_content, plus
            // sign_type and sign. A real payment therefore cannot start from this string.
            return Reply.ok("获取成功", Collections.singletonMap("orderString", "out_trade_no=" + str(order, "orderNum")
                    + "&total_amount=" + str(order, "orderPrice") + "&subject=" + str(order, "title")));
        });

        // multipart: the merchant's large order for a customer, with two proof photos in the parts "images"
        routes.put("userCenter/largeAmountApply", req -> {
            JsonObject seller = store.user(req.get("sellerId"));
            List<Request.Upload> photos = req.files("images");
            if (seller == null || !isMerchant(seller)) {
                return Reply.fail("您还不是商家");
            }
            if (store.user(req.get("userId")) == null || req.get("userId").equals(req.get("sellerId"))) {
                return Reply.fail("消费者不存在");
            }
            if (positive(req.get("orderPrice")) == null) {
                return Reply.fail("请输入正确的金额");
            }
            if (!DISCOUNTS.contains(req.get("discount"))) {
                return Reply.fail("请选择让利");
            }
            if (req.get("description").isEmpty()) {
                return Reply.fail("请输入描述");
            }
            if (photos.size() != 2 || photos.stream().anyMatch(p -> p.bytes.length == 0)) {
                return Reply.fail("请上传两张交易凭证");
            }
            JsonObject order = new JsonObject();
            for (String field : new String[] {"userId", "sellerId", "orderPrice", "discount", "description", "sign"}) {
                order.addProperty(field, req.get(field));
            }
            order.addProperty("images", store.keepUpload(photos.get(0)) + ";" + store.keepUpload(photos.get(1)));
            order.addProperty("state", "0");
            store.insert("largeOrders", order);
            return Reply.ok("提交成功", null);
        });

        // paid orders, newest first: a merchant's sales (businessId) or a user's spending (userId)
        routes.put("sellerCenter/bill", req -> {
            boolean sales = !req.get("businessId").isEmpty();
            String id = sales ? req.get("businessId") : req.get("userId");
            if (store.user(id) == null) {
                return Reply.fail("用户不存在");
            }
            List<JsonObject> bills = new ArrayList<>();
            for (JsonObject order : store.findAll("payOrders", sales ? "sellerId" : "userId", id)) {
                if (str(order, "state").equals("1")) {
                    JsonObject buyer = store.user(str(order, "userId"));
                    JsonObject bill = new JsonObject();
                    bill.addProperty("id", str(order, "orderNum"));
                    bill.addProperty("name", buyer == null ? "" : str(buyer, "nickname"));
                    bill.addProperty("businessName", shopName(store, store.user(str(order, "sellerId"))));
                    bill.addProperty("payTime", str(order, "payTime"));
                    bill.addProperty("totalMoney", str(order, "orderPrice"));
                    bills.add(bill);
                }
            }
            bills.sort(Comparator.comparing((JsonObject b) -> str(b, "payTime")).reversed());
            return Reply.ok("获取成功", Collections.singletonMap("orders", Store.page(bills, req.get("pageNo"))));
        });

        // the platform's figures: paid order money, super consumers, consumers, merchants, the latest payments
        routes.put("sellerCenter/statistics", req -> {
            BigDecimal total = BigDecimal.ZERO;
            List<JsonObject> rolls = new ArrayList<>();
            for (JsonObject order : store.all("payOrders")) {
                JsonObject buyer = store.user(str(order, "userId"));
                if (str(order, "state").equals("1")) {
                    total = total.add(amount(str(order, "orderPrice")));
                    JsonObject roll = new JsonObject();
                    roll.addProperty("name", buyer == null ? "" : str(buyer, "realName"));
                    roll.addProperty("tel", buyer == null ? "" : str(buyer, "phone"));
                    roll.addProperty("msg", "消费" + str(order, "orderPrice") + "元");
                    rolls.add(0, roll);
                }
            }
            int supers = 0;
            int merchants = 0;
            for (JsonObject user : store.all("users")) {
                supers += str(user, "superCustomer").equals("1") ? 1 : 0;
                merchants += isMerchant(user) ? 1 : 0;
            }
            JsonObject statistics = new JsonObject();
            statistics.addProperty("totalOrderMoney", total.toPlainString());
            statistics.addProperty("supercount", String.valueOf(supers));
            statistics.addProperty("todayBackRate", store.config("backRate") + "%");
            statistics.addProperty("xfzCount", String.valueOf(store.all("users").size() - merchants));
            statistics.addProperty("sjCount", String.valueOf(merchants));
            JsonArray latest = new JsonArray();
            rolls.stream().limit(10).forEach(latest::add);
            statistics.add("rollInfos", latest);
            return Reply.ok("获取成功", statistics);
        });
    }

    static boolean isMerchant(JsonObject user) {
        return str(user, "userType").contains("商家");
    }

    /** An unpaid order of payOrders for the request's userId, sellerId, payWay and description; answers it as Pay. */
    private static Reply newOrder(Store store, Request req, String type, String orderPrice, String title) {
        BigDecimal price = positive(orderPrice);
        if (price == null) {
            return Reply.fail("请输入正确的金额");
        }
        if (!req.get("payWay").equals("alipay")) {
            return Reply.fail("暂不支持该支付方式");
        }
        JsonObject order = new JsonObject();
        order.addProperty("type", type);
        order.addProperty("userId", req.get("userId"));
        order.addProperty("sellerId", req.get("sellerId"));
        order.addProperty("orderPrice", price.toPlainString());
        order.addProperty("title", title);
        order.addProperty("description", req.get("description"));
        order.addProperty("payWay", "alipay");
        order.addProperty("state", "0");
        store.insert("payOrders", order);
        order.addProperty("orderNum", System.currentTimeMillis() + String.format("%04d", Long.parseLong(str(order, "id"))));
        JsonObject pay = new JsonObject();
        for (String field : new String[] {"orderNum", "orderPrice", "title", "payWay"}) {
            pay.addProperty(field, str(order, field));
        }
        return Reply.ok("下单成功", pay);
    }

    private static String shopName(Store store, JsonObject seller) {
        JsonObject shop = seller == null ? null : store.find("shops", "userId", str(seller, "id"));
        return shop != null ? str(shop, "name") : seller != null ? str(seller, "nickname") : "";
    }

    private static BigDecimal positive(String text) {
        BigDecimal value = amount(text);
        return value != null && value.signum() > 0 ? value : null;
    }
}
