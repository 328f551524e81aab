// Part of the stand-in for the app's backend, which we do not have (stubs/server).
package com.melnefen.server;

import java.util.Map;

/** Routes for the goods lists of the home page and the mall. */
final class MallRoutes {
    private MallRoutes() {
    }

    static void register(Map<String, Handler> routes, Store store) {
        // the home page's recommended goods, self-run and group-buy alike, a page at a time
        routes.put("main/getRecommonGoods", req -> Reply.ok("获取成功", Store.page(store.all("goods"), req.get("pageNo"))));
    }
}
