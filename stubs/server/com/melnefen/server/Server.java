// Part of the stand-in for the app's backend, which we do not have (stubs/server).
package com.melnefen.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in HTTP server on 127.0.0.1. Paths under /quancheng2/, /quancheng/, /app/ and /shop/ reach the same
 * handlers, routed by the rest of the path (e.g. "userCenter/login"); /img/&lt;name&gt; serves the placeholder images
 * and the uploaded ones.
 */
public final class Server {
    private static final List<String> PREFIXES = Arrays.asList("quancheng2", "quancheng", "app", "shop");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Integer> requests = new ConcurrentHashMap<>();
    private final List<String> failNext = new ArrayList<>();
    private final Store store = Store.fromSeed();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    private Server(int port) throws IOException {
        UserRoutes.register(routes, store);
        MallRoutes.register(routes, store);
        ShopRoutes.register(routes, store);
        BuyRoutes.register(routes, store);
        MeRoutes.register(routes, store);
        MerchantRoutes.register(routes, store);
        HomeRoutes.register(routes, store);
        OrderRoutes.register(routes, store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(executor);
        http.start();
    }

    public static void main(String[] args) {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("stand-in server on " + server.base());
    }

    /** Starts a server with fresh seed data; port 0 picks a free port. */
    public static Server start(int port) {
        try {
            return new Server(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    /** How many requests of a route ("userCenter/login") the server has had. */
    public int requests(String route) {
        return requests.getOrDefault(route, 0);
    }

    /**
     * The route's next request asking for this pageNo ("" for any request) fails as a lost connection would: HTTP 503
     * and no answer. Each call fails one request.
     */
    public void failNext(String route, String pageNo) {
        synchronized (failNext) {
            failNext.add(route + "?" + pageNo);
        }
    }

    /** As failNext(route, ""): the route's next request fails. */
    public void failNext(String route) {
        failNext(route, "");
    }

    private boolean fails(Request req) {
        synchronized (failNext) {
            return failNext.remove(req.route + "?" + req.get("pageNo")) || failNext.remove(req.route + "?");
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                sendImage(ex, path.substring("/img/".length()));
                return;
            }
            Request req = Request.parse(route(path), ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            if (fails(req)) {
                requests.merge(req.route, 1, Integer::sum);
                send(ex, 503, "text/plain; charset=utf-8", new byte[0]);
                return;
            }
            Reply reply = dispatch(req);
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", reply.code);
            envelope.addProperty("message", reply.message);
            envelope.add("result", withBase(gson.toJsonTree(reply.result)));
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** "/quancheng2/userCenter/login" → "userCenter/login"; other paths keep their whole text (and are unknown). */
    static String route(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        int slash = p.indexOf('/');
        return slash > 0 && PREFIXES.contains(p.substring(0, slash)) ? p.substring(slash + 1) : p;
    }

    private Reply dispatch(Request req) {
        requests.merge(req.route, 1, Integer::sum);
        Handler handler = routes.get(req.route);
        if (handler == null) {
            return new Reply(404, "未知请求: " + req.route, null);
        }
        try {
            synchronized (store) { // handlers read and change rows in place: one at a time
                return handler.handle(req);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new Reply(500, "服务器错误: " + e, null);
        }
    }

    /** A copy of the answer where every string starting with "/img/" has each "/img/" prefixed with base(). */
    private JsonElement withBase(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                copy.add(field.getKey(), withBase(field.getValue()));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(withBase(item));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/img/")) {
            return new JsonPrimitive(e.getAsString().replace("/img/", base() + "/img/"));
        }
        return e;
    }

    private void sendImage(HttpExchange ex, String name) throws IOException {
        byte[] uploaded = store.upload(name);
        if (uploaded != null) {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", uploaded);
            return;
        }
        try (InputStream in = name.endsWith(".png") ? Server.class.getResourceAsStream(name) : null) {
            if (in == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no image " + name).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "image/png", readAll(in));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
