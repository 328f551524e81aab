// Part of the stand-in for the app's backend, which we do not have (stubs/server).
package com.melnefen.server;

import java.util.Collections;
import java.util.Map;

/** Routes for the home page: adverts and merchant categories. */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(Map<String, Handler> routes, Store store) {
        // type "1" the home banner, "2" the self-run mall's
        routes.put("main/getAdverts", req -> Reply.ok("获取成功", store.findAll("adverts", "type", req.get("type"))));

        routes.put("sellerCenter/classify", req ->
                Reply.ok("获取成功", Collections.singletonMap("classify", store.all("classify"))));
    }
}
