// Part of the stand-in for the app's backend, which we do not have (stubs/server).
package com.melnefen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.melnefen.server.Store.pick;
import static com.melnefen.server.Store.str;

/**
 * Routes for the mall and the shops. A store is self-run (type "2", 自营) or a brand store (type "3", 品牌): the
 * self-run mall lists the ordinary goods of both with their "自" or "品" badge, the third-party mall every store that
 * is not self-run, and its goods. Goods of type "1" are ordinary, of type "2" group buys of a goodsClassify category.
 * A store's own pages list its ordinary goods.
 */
final class ShopRoutes {
    /** getStoreGoods' orders; "recommon" keeps the store's own listing order. */
    private static final Map<String, Comparator<JsonObject>> ORDERS = new HashMap<>();

    static {
        ORDERS.put("recommon", null);
        ORDERS.put("saleCount", Comparator.comparingDouble((JsonObject g) -> number(g, "saleCount")).reversed());
        ORDERS.put("new", Comparator.comparingDouble((JsonObject g) -> number(g, "createTime")).reversed());
        ORDERS.put("priceUp", Comparator.comparingDouble(g -> number(g, "price")));
        ORDERS.put("priceDownd", Comparator.comparingDouble((JsonObject g) -> number(g, "price")).reversed());
    }

    private ShopRoutes() {
    }

    static void register(Map<String, Handler> routes, Store store) {
        // every store, the best-selling (count) first
        routes.put("qcmall/getHotStore", req -> {
            List<JsonObject> shops = new ArrayList<>(store.all("shops"));
            shops.sort(Comparator.comparingDouble((JsonObject s) -> number(s, "count")).reversed());
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject shop : Store.page(shops, req.get("pageNo"))) {
                JsonObject row = pick(shop, "id", "name", "type");
                row.addProperty("shopFront", str(shop, "heander"));
                row.addProperty("moneyPay", "销量" + str(shop, "count"));
                hot.add(row);
            }
            return Reply.ok("获取成功", hot);
        });

        routes.put("qcmall/getRecommonSelfGoods", req -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject good : store.findAll("goods", "type", "1")) {
                String type = storeType(store, good);
                if (type.equals("2") || type.equals("3")) {
                    JsonObject row = home(good);
                    row.addProperty("type", type.equals("2") ? "自" : "品");
                    goods.add(row);
                }
            }
            return Reply.ok("获取成功", Store.page(goods, req.get("pageNo")));
        });

        // ordinary and group goods of the stores that are not self-run
        routes.put("qcmall/getRecommonThirdGoods", req -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject good : store.all("goods")) {
                String type = storeType(store, good);
                if (!type.isEmpty() && !type.equals("2")) {
                    goods.add(good);
                }
            }
            return Reply.ok("获取成功", commodities(Store.page(goods, req.get("pageNo"))));
        });

        routes.put("qcmall/getThridStores", req -> {
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject shop : store.all("shops")) {
                if (!str(shop, "type").equals("2")) {
                    JsonObject row = pick(shop, "id", "name", "type");
                    row.addProperty("images", str(shop, "heander"));
                    shops.add(row);
                }
            }
            return Reply.ok("获取成功", Store.page(shops, req.get("pageNo")));
        });

        routes.put("qcmall/getGoodsClassify", req -> Reply.ok("获取成功", store.all("goodsClassify")));

        routes.put("qcmall/getGroupGoods", req -> {
            String classifyId = req.get("classifyId");
            if (store.find("goodsClassify", "id", classifyId) == null) {
                return Reply.fail("分类不存在");
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject good : store.findAll("goods", "classifyId", classifyId)) {
                if (str(good, "type").equals("2")) {
                    goods.add(pick(good, "id", "name", "price", "discountPrice", "backPercent", "saleCount",
                            "endTime", "images"));
                }
            }
            return Reply.ok("获取成功", goods);
        });

        routes.put("qcmall/getStoreHomeData", req -> {
            JsonObject shop = store.find("shops", "id", req.get("storeId"));
            if (shop == null) {
                return Reply.fail("店铺不存在");
            }
            JsonArray goods = new JsonArray();
            for (JsonObject good : storeGoods(store, shop)) {
                goods.add(home(good));
            }
            JsonObject result = new JsonObject();
            result.add("business", pick(shop, "id", "userId", "name", "type", "count", "heander"));
            result.add("goods", goods);
            return Reply.ok("获取成功", result);
        });

        // a store's goods whose name holds the search words, in the order asked for, a page at a time
        routes.put("qcmall/getStoreGoods", req -> {
            JsonObject shop = store.find("shops", "id", req.get("storeId"));
            if (shop == null) {
                return Reply.fail("店铺不存在");
            }
            if (!ORDERS.containsKey(req.get("order"))) {
                return Reply.fail("排序方式不正确");
            }
            String search = req.get("search").trim().toLowerCase();
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject good : storeGoods(store, shop)) {
                if (str(good, "name").toLowerCase().contains(search)) {
                    goods.add(good);
                }
            }
            Comparator<JsonObject> order = ORDERS.get(req.get("order"));
            if (order != null) {
                goods.sort(order);
            }
            return Reply.ok("获取成功", commodities(Store.page(goods, req.get("pageNo"))));
        });
    }

    /** The store's ordinary goods, in its listing order. */
    private static List<JsonObject> storeGoods(Store store, JsonObject shop) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject good : store.findAll("goods", "storeId", str(shop, "id"))) {
            if (str(good, "type").equals("1")) {
                goods.add(good);
            }
        }
        return goods;
    }

    /** The type of the good's store, "" when the store is unknown. */
    private static String storeType(Store store, JsonObject good) {
        JsonObject shop = store.find("shops", "id", str(good, "storeId"));
        return shop == null ? "" : str(shop, "type");
    }

    /** A good as the app's Home reads it. */
    private static JsonObject home(JsonObject good) {
        return pick(good, "id", "type", "name", "price", "buyNumber", "backPercent", "images");
    }

    /** Goods as the app's AllCommodity reads them: money is the price, monthPay the number sold. */
    private static List<JsonObject> commodities(List<JsonObject> goods) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject good : goods) {
            JsonObject row = pick(good, "id", "type", "name", "images", "backPercent");
            row.addProperty("money", str(good, "price"));
            row.addProperty("monthPay", str(good, "saleCount"));
            rows.add(row);
        }
        return rows;
    }

    /** A numeric field, 0 when missing or not a number. */
    private static double number(JsonObject row, String field) {
        try {
            return Double.parseDouble(str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
