// Part of the stand-in for the app's backend, which we do not have (stubs/server).
package com.melnefen.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.melnefen.server.Store.str;

/** Routes for the home page: adverts, messages, search, merchant categories and nearby sellers. */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(Map<String, Handler> routes, Store store) {
        // type "1" the home banner, "2" the self-run mall's
        routes.put("main/getAdverts", req -> Reply.ok("获取成功", store.findAll("adverts", "type", req.get("type"))));

        // the system messages (userId "") and the user's own, newest first, limit a page
        routes.put("userCenter/messageList", req -> {
            String userId = req.get("userId");
            List<JsonObject> messages = new ArrayList<>();
            for (JsonObject message : store.all("messages")) {
                if (str(message, "userId").isEmpty() || str(message, "userId").equals(userId)) {
                    messages.add(0, message);
                }
            }
            int limit = req.get("limit").isEmpty() ? Store.PAGE_SIZE : Integer.parseInt(req.get("limit"));
            return Reply.ok("获取成功",
                    Collections.singletonMap("systemManagerList", Store.page(messages, req.get("page"), limit)));
        });

        // goods and shops whose names hold every word; type "1" keeps the self-run shops (type "2"), "2" the others
        routes.put("qcmall/searchSelf", req -> {
            String[] words = req.get("search").trim().split("\\s+");
            String type = req.get("type");
            Map<String, Object> result = new HashMap<>();
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject good : store.all("goods")) {
                JsonObject shop = store.find("shops", "id", str(good, "storeId"));
                if (matches(good, words) && shop != null && ofMall(shop, type)) {
                    goods.add(good);
                }
            }
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject shop : store.all("shops")) {
                if (matches(shop, words) && ofMall(shop, type)) {
                    shops.add(shop);
                }
            }
            result.put("goods", goods);
            result.put("businesses", shops);
            return Reply.ok("获取成功", result);
        });

        routes.put("sellerCenter/classify", req ->
                Reply.ok("获取成功", Collections.singletonMap("classify", store.all("classify"))));

        // sellers of a category, a city or a name, nearest first when the location is known, a page at a time
        // (the older screens ask the same through /quancheng/)
        routes.put("sellerCenter/sellers", req -> {
            List<JsonObject> sellers = new ArrayList<>();
            for (JsonObject seller : store.all("sellers")) {
                if ((req.get("categoryId").isEmpty() || req.get("categoryId").equals(str(seller, "categoryId")))
                        && str(seller, "city").startsWith(req.get("city")) // "广州" is 广州市 too
                        && str(seller, "businessName").contains(req.get("business_name"))) {
                    sellers.add(business(store, seller, req.get("user_id"), req.get("latitude"), req.get("longitude")));
                }
            }
            if (!sellers.isEmpty() && !str(sellers.get(0), "distance").isEmpty()) {
                sellers.sort(Comparator.comparingDouble(s -> Double.parseDouble(str(s, "distance"))));
            }
            return Reply.ok("获取成功", Collections.singletonMap("sellers", Store.page(sellers, req.get("pageNo"))));
        });

        routes.put("sellerCenter/getBusinessInfo", req -> {
            JsonObject seller = store.find("sellers", "id", req.get("businessId"));
            if (seller == null) {
                return Reply.fail("商户不存在");
            }
            return Reply.ok("获取成功",
                    Collections.singletonMap("business", business(store, seller, req.get("userId"), "", "")));
        });

        // a like, or taking it back when the user already likes the seller
        routes.put("sellerCenter/giveThumbs", req -> {
            String userId = req.get("user_id");
            String sellerId = req.get("business_id");
            if (store.user(userId) == null || store.find("sellers", "id", sellerId) == null) {
                return Reply.fail("用户或商户不存在");
            }
            JsonObject thumb = liked(store, userId, sellerId);
            if (thumb != null) {
                store.all("thumbs").remove(thumb);
                return Reply.ok("已取消点赞", null);
            }
            thumb = new JsonObject();
            thumb.addProperty("userId", userId);
            thumb.addProperty("businessId", sellerId);
            store.insert("thumbs", thumb);
            return Reply.ok("点赞成功", null);
        });

        routes.put("sellerCenter/collect", req -> {
            String userId = req.get("userId");
            String sellerId = req.get("businessId");
            if (store.user(userId) == null || store.find("sellers", "id", sellerId) == null) {
                return Reply.fail("用户或商户不存在");
            }
            for (JsonObject row : store.findAll("sellerCollections", "userId", userId)) {
                if (str(row, "businessId").equals(sellerId)) {
                    return Reply.ok("已收藏", null);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("businessId", sellerId);
            store.insert("sellerCollections", row);
            return Reply.ok("收藏成功", null);
        });
    }

    private static boolean matches(JsonObject row, String[] words) {
        for (String word : words) {
            if (!str(row, "name").contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean ofMall(JsonObject shop, String type) {
        return type.isEmpty() || type.equals("1") == str(shop, "type").equals("2");
    }

    private static JsonObject liked(Store store, String userId, String sellerId) {
        for (JsonObject thumb : store.findAll("thumbs", "userId", userId)) {
            if (str(thumb, "businessId").equals(sellerId)) {
                return thumb;
            }
        }
        return null;
    }

    /**
     * A seller as the app reads it: praise = its likes, count "1" when this user likes it, distance in km from the
     * given location ("" when the location is unknown).
     */
    private static JsonObject business(Store store, JsonObject seller, String userId, String lat, String lng) {
        JsonObject business = seller.deepCopy();
        business.addProperty("praise", String.valueOf(store.findAll("thumbs", "businessId", str(seller, "id")).size()));
        business.addProperty("count", liked(store, userId, str(seller, "id")) != null ? "1" : "0");
        double fromLat = lat.isEmpty() ? 0 : Double.parseDouble(lat);
        double fromLng = lng.isEmpty() ? 0 : Double.parseDouble(lng);
        business.addProperty("distance", fromLat == 0 && fromLng == 0 ? "" : String.format(Locale.US, "%.2f",
                km(fromLat, fromLng, Double.parseDouble(str(seller, "latitude")),
                        Double.parseDouble(str(seller, "longitude")))));
        return business;
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }
}
