package rideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ride server, which can't be had and, as it commands the drivers' machines, is not
 * rebuilt: a plain HTTP server on this machine (127.0.0.1) that answers the requests of the app's
 * start and of a ride order, so that the app's own code runs against it. The app takes it as its
 * only server with the system property ride.server set to baseUrl() (app.search.Tracker).
 * It answers, as JSON:
 * - init: {} (the app reads nothing of the reply);
 * - calculate: the route's price: its length in metres along the address points that have
 *   coordinates (straight lines), and one price, BASE_FARE and PER_KM for each kilometre, under the
 *   tariff asked for;
 * - order: the order placed, under an id that this server hands out, with the orders placed here
 *   as they stand: status -1 (searching for a driver; no driver ever takes it), its addresses,
 *   comment and price (the one sent, else the route's).
 * Every other path gets 404, which the app handles as a failed request. Nothing outlives the run.
 */
public final class RideServer {
    /** The price of a route of no length, in the unit of the app's amounts. */
    public static final long BASE_FARE = 5000;
    /** The price of each kilometre, in the unit of the app's amounts. */
    public static final long PER_KM = 2000;

    private final HttpServer server;
    /** The orders placed, by id; only the server's one thread touches them. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();

    /** A server on the given port of 127.0.0.1; 0 takes any free one. */
    public RideServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL to give the app: http://127.0.0.1:port/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, List<String>> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonElement reply;
        switch (exchange.getRequestURI().getPath()) {
            case "/init":
                reply = new JsonObject();
                break;
            case "/calculate":
                reply = calculate(query);
                break;
            case "/order":
                reply = order(query);
                break;
            default:
                reply = null;
        }
        byte[] body = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Each name with its values in the order given; the app repeats address once a point. */
    private static Map<String, List<String>> parseQuery(String rawQuery) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
                query.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
            }
        }
        return query;
    }

    private static String first(Map<String, List<String>> query, String name) {
        List<String> values = query.get(name);
        return values == null ? "" : values.get(0);
    }

    /** The address points of the route, each a JSON object with name, lat and lon. */
    private static List<JsonObject> points(Map<String, List<String>> query) {
        List<JsonObject> points = new ArrayList<>();
        for (String address : query.getOrDefault("address", new ArrayList<>())) {
            points.add(JsonParser.parseString(address).getAsJsonObject());
        }
        return points;
    }

    /** The length in metres along the points that have coordinates; a point at 0,0 has none. */
    private static long length(List<JsonObject> points) {
        double metres = 0;
        double[] last = null;
        for (JsonObject point : points) {
            double lat = point.has("lat") ? point.get("lat").getAsDouble() : 0;
            double lon = point.has("lon") ? point.get("lon").getAsDouble() : 0;
            if (lat == 0 && lon == 0) {
                continue;
            }
            if (last != null) {
                metres += distance(last[0], last[1], lat, lon);
            }
            last = new double[]{lat, lon};
        }
        return Math.round(metres);
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** BASE_FARE and PER_KM for each kilometre of the length. */
    private static long price(long metres) {
        return BASE_FARE + Math.round(metres * PER_KM / 1000.0);
    }

    private static JsonObject calculate(Map<String, List<String>> query) {
        long length = length(points(query));
        JsonObject price = new JsonObject();
        String tariff = first(query, "tariff");
        if (!tariff.isEmpty()) {
            price.addProperty("id", tariff);
        }
        price.addProperty("amount", price(length));
        JsonArray prices = new JsonArray();
        prices.add(price);
        JsonObject reply = new JsonObject();
        reply.addProperty("length", length);
        reply.add("prices", prices);
        return reply;
    }

    private JsonObject order(Map<String, List<String>> query) {
        List<JsonObject> points = points(query);
        JsonArray addresses = new JsonArray();
        for (JsonObject point : points) {
            addresses.add(point.has("name") ? point.get("name").getAsString() : "");
        }
        JsonObject order = new JsonObject();
        String id = String.valueOf(orders.size() + 1);
        order.addProperty("id", id);
        order.addProperty("ver", 1);
        order.addProperty("status", -1);
        order.addProperty("comment", first(query, "comment"));
        order.add("addresses", addresses);
        // The price that the client agreed to, else the route's own.
        String amount = first(query, "amount");
        order.addProperty("amount", amount.isEmpty() ? price(length(points)) : Long.parseLong(amount));
        orders.put(id, order);
        JsonObject reply = status();
        reply.addProperty("success", 1);
        return reply;
    }

    private JsonObject status() {
        JsonArray status = new JsonArray();
        for (JsonObject order : orders.values()) {
            status.add(order);
        }
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        return reply;
    }

    /** Runs the server on the port given (8080 without one) until the process ends. */
    public static void main(String[] args) throws IOException {
        RideServer server = new RideServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Ride server stand-in at " + server.baseUrl());
    }
}
