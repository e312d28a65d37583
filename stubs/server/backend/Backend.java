package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The stand-in backend of the app: an HTTP server on 127.0.0.1:8088 (system property
 * backend.port) that answers the app's endpoints from the state it keeps in memory (Store) and
 * the small data files under stubs/server/data. Paths are matched with "//" collapsed and
 * ignoring case; the AppShopHandler.ashx endpoints by their action. A signed URL (MD5Util)
 * must carry a valid sign. Replies that the app decrypts are RSA-encrypted (Crypto).
 */
public final class Backend {

    /** The folder of the backend's files: its private key and data tables. */
    public static final String DIR = System.getProperty("backend.dir", "stubs/server");
    public static final int PORT = Integer.getInteger("backend.port", 8088);
    static final String ASHX = "/appshop/appshophandler.ashx";
    static final Gson GSON = new Gson();

    /** What an endpoint does with a request; it returns a JSON element or a text. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final boolean encrypted;
        final Handler handler;

        Route(boolean encrypted, Handler handler) {
            this.encrypted = encrypted;
            this.handler = handler;
        }
    }

    private static Backend instance;

    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;

    private Backend() {
        AccountApi.register(this);
        // Each area's endpoints, in a class of its own.
        TrainApi.register(this);
        TaxiApi.register(this);
        LivingPayApi.register(this);
        TopUpApi.register(this);
        WalletApi.register(this);
        WebApi.register(this);
    }

    /** Starts the backend once per process and returns it. */
    public static synchronized Backend start() throws IOException {
        if (instance == null) {
            Backend backend = new Backend();
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            backend.server.createContext("/", backend::serve);
            backend.server.setExecutor(Executors.newFixedThreadPool(4));
            backend.server.start();
            instance = backend;
        }
        return instance;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("[backend] listening on http://127.0.0.1:" + PORT + "/");
    }

    /** An endpoint for any verb (method "*") or one verb; an encrypted one's replies are RSA-encrypted. */
    public void route(String method, String path, boolean encrypted, Handler handler) {
        routes.put(method + " " + path.toLowerCase(), new Route(encrypted, handler));
    }

    /** An action of AppShopHandler.ashx; its replies are plain JSON. */
    public void action(String action, Handler handler) {
        routes.put("* " + ASHX + "?" + action.toLowerCase(), new Route(false, handler));
    }

    // ---- reply shapes ----

    public static JsonObject rcode(String rcode, String desc, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("rcode", rcode);
        reply.addProperty("desc", desc);
        reply.add("data", GSON.toJsonTree(data));
        return reply;
    }

    /** data {"Status":..,"Msg":..,"Data":..} under rcode "000000". */
    public static JsonObject status(boolean ok, String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("Status", ok);
        data.addProperty("Msg", msg);
        data.addProperty("Data", "");
        return rcode(ok ? "000000" : "999999", msg, data);
    }

    /** {"Result":value} of the ashx actions. */
    public static JsonObject result(Object value) {
        JsonObject reply = new JsonObject();
        reply.add("Result", GSON.toJsonTree(value));
        return reply;
    }

    /** {"ErrorResponse":{"ErrorCode":..,"ErrorMsg":..}} of the ashx actions. */
    public static JsonObject errorResponse(int code, String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("ErrorCode", code);
        error.addProperty("ErrorMsg", msg);
        JsonObject reply = new JsonObject();
        reply.add("ErrorResponse", error);
        return reply;
    }

    // ---- serving ----

    private Route find(Req r) {
        if (r.path.equals(ASHX)) {
            return routes.get("* " + ASHX + "?" + r.param("action").toLowerCase());
        }
        Route route = routes.get(r.method + " " + r.path);
        return route != null ? route : routes.get("* " + r.path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] bytes;
        try {
            Req r = new Req(exchange);
            Route route = find(r);
            Path file = Paths.get(DIR, "data", "www", r.path.substring(1));
            if (route == null && r.method.equals("GET") && r.path.startsWith("/storage/") && Files.isRegularFile(file)) {
                exchange.getResponseHeaders().set("Content-Type", Files.probeContentType(file) + "");
                reply(exchange, 200, Files.readAllBytes(file));
                return;
            }
            Object reply;
            if (route == null) {
                status = 404;
                reply = rcode("404", "no such endpoint: " + r.method + " " + r.path, "");
            } else if (r.has("sign") && !Crypto.signatureValid(r.rawQuery)) {
                reply = rcode("999998", "签名错误", "");
            } else {
                reply = route.handler.handle(r);
            }
            String text = reply instanceof JsonElement ? GSON.toJson((JsonElement) reply) : String.valueOf(reply);
            if (text.startsWith("<")) {
                type = "text/html;charset=utf-8";
            } else if (route != null && route.encrypted) {
                text = Crypto.encrypt(text);
                type = "text/plain;charset=utf-8";
            }
            bytes = text.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            bytes = ("{\"rcode\":\"500\",\"desc\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        reply(exchange, status, bytes);
    }

    private static void reply(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
