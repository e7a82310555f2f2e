// Stands in for the servers the app calls: its config server (api/queryConfigByKey) and the
// "today in history" API (japi/toh, japi/tohdet). One HTTP server on 127.0.0.1 that answers from
// config.json and history.json shipped beside this class.
package com.zalneren.box.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    public static final int DEFAULT_PORT = 8087;
    private static HttpServer server;
    private static JsonObject configs;
    private static JsonArray history;

    /** Runs until killed. Port: first argument, else system property stubserver.port, else 8087. */
    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", DEFAULT_PORT));
        System.out.println("StubServer on http://127.0.0.1:" + port + "/");
    }

    /** Starts the server (port 0 picks a free one) and returns the port it listens on. */
    public static synchronized int start(int port) throws IOException {
        configs = read("config.json").getAsJsonObject();
        history = read("history.json").getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static JsonElement read(String name) throws IOException {
        try (Reader reader = new InputStreamReader(StubServer.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        JsonElement body;
        switch (exchange.getRequestURI().getPath()) {
            case "/api/queryConfigByKey":
                body = config(params.get("key"));
                break;
            case "/japi/toh":
                body = history(params, false);
                break;
            case "/japi/tohdet":
                body = history(params, true);
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query string and url-encoded form body together. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String form;
        try (InputStream in = exchange.getRequestBody()) {
            form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static JsonElement config(String key) {
        if (key != null && configs.has(key)) {
            return configs.get(key);
        }
        JsonObject notFound = new JsonObject();
        notFound.addProperty("code", 404);
        notFound.addProperty("msg", "no config for key " + key);
        notFound.addProperty("closeAd", 0);
        notFound.addProperty("vacation", 0);
        return notFound;
    }

    /** toh: the entries of params month/day without their content; tohdet: the entry with params id, with it. */
    private static JsonElement history(Map<String, String> params, boolean detail) {
        JsonArray result = new JsonArray();
        for (JsonElement element : history) {
            JsonObject entry = element.getAsJsonObject();
            if (detail ? entry.get("_id").getAsString().equals(params.get("id"))
                    : entry.get("month").getAsString().equals(params.get("month"))
                    && entry.get("day").getAsString().equals(params.get("day"))) {
                JsonObject item = entry.deepCopy();
                if (!detail) {
                    item.remove("content");
                }
                result.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("error_code", result.size() == 0 ? 1 : 0);
        reply.addProperty("reason", result.size() == 0 ? "no data" : "success");
        reply.add("result", result);
        return reply;
    }
}
