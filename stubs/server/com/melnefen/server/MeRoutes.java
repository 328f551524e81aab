// Part of the stand-in for the app's backend, which we do not have (stubs/server).
package com.melnefen.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.melnefen.server.Store.pick;
import static com.melnefen.server.Store.str;

/**
 * Routes for the "me" page: the incentive index and config values, the records lists (points, contribution,
 * rewards, payments, the older backDetail), recommendations, withdrawals, bank cards and collections.
 */
final class MeRoutes {
    /** The older backDetail list (/quancheng/) answers 20 rows a page. */
    private static final int BACK_DETAIL_PAGE = 20;

    private MeRoutes() {
    }

    static void register(Map<String, Handler> routes, Store store) {
        routes.put("common/getConfigValue", req -> {
            JsonObject config = store.find("configs", "key", req.get("key"));
            if (config == null) {
                return Reply.fail("配置不存在");
            }
            return Reply.ok("获取成功", Collections.singletonMap("configvalue", str(config, "configvalue")));
        });

        routes.put("userCenter/getEncourageIndex", req -> {
            if (store.user(req.get("userId")) == null) {
                return Reply.fail("用户不存在");
            }
            JsonObject result = new JsonObject();
            for (String key : new String[] {"backRate", "userBackRate"}) {
                JsonObject config = store.find("configs", "key", key);
                result.addProperty(key, config == null ? "0" : str(config, "configvalue"));
            }
            return Reply.ok("获取成功", result);
        });

        // records of a kind, newest first, a page at a time; each answers the fields its screen reads
        int size = Store.PAGE_SIZE;
        routes.put("userCenter/socreRecords", req ->
                records(store, req, "score", size, "type", "createTime", "returnMoney"));
        routes.put("userCenter/devoteRecords", req ->
                records(store, req, "devote", size, "createTime", "returnDevote"));
        routes.put("userCenter/returnMoneyRecords", req ->
                records(store, req, "returnMoney", size, "type", "createTime", "returnMoney"));
        // the merchant's takings, each with the id of the buyer who paid (as "id")
        routes.put("userCenter/sellerMoneyRecords", req -> {
            Reply page = records(store, req, "sellerMoney", size,
                    "paymentNumber", "buyerId", "goldPercentage", "returnMoney", "payTime");
            for (Object row : page.code != 0 ? Collections.emptyList() : (List<?>) page.result) {
                ((JsonObject) row).add("id", ((JsonObject) row).remove("buyerId"));
            }
            return page;
        });
        // type "lljlj" fund flow, "ktxglj" deposits, "zrglj" earnings; the rows under "list"
        routes.put("userCenter/backDetail", req -> {
            if (!Arrays.asList("lljlj", "ktxglj", "zrglj").contains(req.get("type"))) {
                return Reply.fail("明细类型不正确");
            }
            Reply page = records(store, req, req.get("type"), BACK_DETAIL_PAGE, "type", "createTime", "returnMoney");
            return page.code != 0 ? page : Reply.ok(page.message, Collections.singletonMap("list", page.result));
        });

        routes.put("userCenter/getRecommonUser", req -> {
            if (store.user(req.get("userId")) == null) {
                return Reply.fail("用户不存在");
            }
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject user : store.findAll("users", "recommendId", req.get("userId"))) {
                JsonObject row = pick(user, "id", "phone");
                // the rows show the roles as they come: without the list's trailing comma
                row.addProperty("userType", str(user, "userType").replaceAll(",$", ""));
                row.addProperty("time", str(user, "createTime"));
                row.addProperty("count", store.findAll("users", "recommendId", str(user, "id")).size());
                result.add(row);
            }
            return Reply.ok("获取成功", result);
        });

        routes.put("userCenter/getRecommends", req -> {
            if (store.user(req.get("userId")) == null) {
                return Reply.fail("用户不存在");
            }
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject user : store.findAll("users", "recommendId", req.get("userId"))) {
                result.add(pick(user, "id", "realName", "phone"));
            }
            return Reply.ok("获取成功", result);
        });

        // money in whole hundreds, to one of the user's own accounts, with the pay password; the balance falls
        routes.put("userCenter/withdrawApply", req -> {
            JsonObject user = store.user(req.get("userId"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            int money;
            try {
                money = Integer.parseInt(req.get("money"));
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (money <= 0 || money % 100 != 0) {
                return Reply.fail("请输入100的整数倍数");
            }
            if (card(store, req.get("userId"), req.get("bankNumber")) == null) {
                return Reply.fail("请选择银行卡");
            }
            if (str(user, "payPwd").isEmpty() || !str(user, "payPwd").equalsIgnoreCase(req.get("payPassword"))) {
                return Reply.fail("支付密码错误");
            }
            String available = str(user, "availableMoney");
            BigDecimal balance = new BigDecimal(available.isEmpty() ? "0" : available);
            if (balance.compareTo(BigDecimal.valueOf(money)) < 0) {
                return Reply.fail("余额不足");
            }
            user.addProperty("availableMoney",
                    balance.subtract(BigDecimal.valueOf(money)).setScale(2, RoundingMode.HALF_UP).toPlainString());
            JsonObject withdrawal = new JsonObject();
            for (String field : new String[] {"userId", "bankNumber", "bankName", "branchBankName", "accountHolder",
                    "remark"}) {
                withdrawal.addProperty(field, req.get(field));
            }
            withdrawal.addProperty("money", String.valueOf(money));
            withdrawal.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            store.insert("withdrawals", withdrawal);
            BuyRoutes.record(store, user, "lljlj", "提现", BigDecimal.valueOf(-money));
            return Reply.ok("提现申请已提交", null);
        });

        routes.put("userCenter/withdrawList", req -> {
            if (store.user(req.get("userId")) == null) {
                return Reply.fail("用户不存在");
            }
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject row : Store.page(newestFirst(store.findAll("withdrawals", "userId", req.get("userId"))),
                    req.get("pageNo"))) {
                result.add(pick(row, "bankName", "createTime", "money"));
            }
            return Reply.ok("获取成功", Collections.singletonMap("list", result));
        });

        routes.put("userCenter/getBanks", req -> Reply.ok("获取成功", store.all("bankList")));

        // type "1" a bank card (of a bank in the list), "2" an Alipay account
        routes.put("userCenter/addBankCard", req -> {
            String userId = req.get("userId");
            if (store.user(userId) == null) {
                return Reply.fail("用户不存在");
            }
            if (req.get("accountHolder").isEmpty() || req.get("cardNumber").isEmpty()
                    || req.get("bankName").isEmpty()) {
                return Reply.fail("请填写完整账户信息");
            }
            if (req.get("type").equals("1") && store.find("bankList", "name", req.get("bankName")) == null) {
                return Reply.fail("不支持该银行");
            }
            if (card(store, userId, req.get("cardNumber")) != null) {
                return Reply.fail("该账户已绑定");
            }
            JsonObject card = new JsonObject();
            card.addProperty("userId", userId);
            card.addProperty("name", req.get("type").equals("2") ? "支付宝" : "银行卡");
            for (String field : new String[] {"bankName", "cardNumber", "accountHolder", "branchBankName",
                    "phoneNumber", "idCardNumber"}) {
                card.addProperty(field, req.get(field));
            }
            store.insert("banks", card);
            return Reply.ok("添加成功", null);
        });

        routes.put("userCenter/delBanksCard", req -> {
            JsonObject card = store.find("banks", "id", req.get("cardId"));
            if (card == null) {
                return Reply.fail("账户不存在");
            }
            store.all("banks").remove(card);
            return Reply.ok("删除成功", null);
        });

        // the rows of "collections" joined with the goods and shops they name
        routes.put("userCenter/getCollections", req -> {
            if (store.user(req.get("userId")) == null) {
                return Reply.fail("用户不存在");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("goods", collected(store, "collections", req.get("userId"), "goodsId", "goods"));
            result.put("business", collected(store, "collections", req.get("userId"), "businessId", "shops"));
            return Reply.ok("获取成功", result);
        });

        routes.put("userCenter/delCollection", req ->
                uncollect(store, "collections", req.get("userId"), req.get("goodsId"), req.get("businessId")));

        // the older favourite sellers screen (/app/): the sellers collected on their page (sellerCenter/collect)
        routes.put("sellerCenter/getCollectBusiness", req -> {
            if (store.user(req.get("userId")) == null) {
                return Reply.fail("用户不存在");
            }
            List<JsonObject> sellers = collected(store, "sellerCollections", req.get("userId"), "businessId", "sellers");
            return Reply.ok("获取成功", sellers);
        });

        routes.put("sellerCenter/delCollect", req ->
                uncollect(store, "sellerCollections", req.get("userId"), "", req.get("businessId")));
    }

    /** Page pageNo (pageSize rows) of the user's records of one kind, newest first, with only the given fields. */
    private static Reply records(Store store, Request req, String kind, int pageSize, String... fields) {
        if (store.user(req.get("userId")) == null) {
            return Reply.fail("用户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : newestFirst(store.findAll("records", "userId", req.get("userId")))) {
            if (str(row, "kind").equals(kind)) {
                rows.add(row);
            }
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : Store.page(rows, req.get("pageNo"), pageSize)) {
            result.add(pick(row, fields));
        }
        return Reply.ok("获取成功", result);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Long.compare(Long.parseLong(str(b, "createTime")), Long.parseLong(str(a, "createTime"))));
        return sorted;
    }

    /** The user's account with this number, or null. */
    private static JsonObject card(Store store, String userId, String number) {
        for (JsonObject card : store.findAll("banks", "userId", userId)) {
            if (str(card, "cardNumber").equals(number)) {
                return card;
            }
        }
        return null;
    }

    /** The rows of table (goods, shops, sellers) the user collected in the collections table, by the field naming them. */
    private static List<JsonObject> collected(Store store, String collections, String userId, String field,
            String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject collection : store.findAll(collections, "userId", userId)) {
            JsonObject row = str(collection, field).isEmpty() ? null : store.find(table, "id", str(collection, field));
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Removes the user's row of a collections table (collections, sellerCollections) naming the goods or shop. */
    private static Reply uncollect(Store store, String table, String userId, String goodsId, String businessId) {
        for (JsonObject collection : store.findAll(table, "userId", userId)) {
            if (str(collection, "goodsId").equals(goodsId) && str(collection, "businessId").equals(businessId)) {
                store.all(table).remove(collection);
                return Reply.ok("取消成功", null);
            }
        }
        return Reply.fail("收藏不存在");
    }
}
