package rideserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ride server, which can't be had and, as it commands the drivers' machines, is not
 * rebuilt: a plain HTTP server on this machine (127.0.0.1) that answers the app's requests from
 * what the app sent it and what it keeps in memory, so that the app's own code runs against it.
 * The app takes it as its only server with the system property ride.server set to baseUrl()
 * (app.search.Tracker). Its requests stand in one class an area of the app, each saying what it
 * answers: Sessions (hello, init, login, auth), Prices (calculate), Orders (order, status2,
 * cancel2, order_share, order_connect, called_driver, request_phone, confirm_message), Addresses
 * (autocomplete, address, address_diff), History, Chat, Help, Ads, SharedAccounts (shared_account*), Payments
 * (card_*, set_payment_method, sbp_data, pay_*), Bonus (bonus program, promo codes, the device
 * check). A request of a path that no area answers gets 404, an unknown token 403, which
 * the app handles as a failed request and a refused session. Nothing outlives the run.
 */
public final class RideServer {
    private final HttpServer server;
    private final List<Area> areas = new ArrayList<>();
    private final Map<String, Area.Handler> paths = new HashMap<>();
    public final Sessions sessions = new Sessions(areas);
    public final Prices prices = new Prices();
    public final Orders orders = new Orders(sessions);
    public final Addresses addresses = new Addresses();
    public final History history = new History(sessions, orders);
    public final Chat chat = new Chat(sessions, orders);
    public final Help help = new Help(sessions);
    public final Ads ads = new Ads(sessions);
    public final SharedAccounts sharedAccounts = new SharedAccounts(sessions);
    public final Payments payments = new Payments(sessions, orders, sharedAccounts);
    public final Bonus bonus = new Bonus(sessions);
    public final Regions regions = new Regions();
    /** The path of each request received, in order, for whoever watches the server. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /** Each request received, in order, with its query, for whoever watches the server. */
    public final List<Call> calls = Collections.synchronizedList(new ArrayList<>());

    /** A server on the given port of 127.0.0.1; 0 takes any free one. */
    public RideServer(int port) throws IOException {
        areas.add(sessions);
        areas.add(prices);
        areas.add(orders);
        areas.add(addresses);
        areas.add(history);
        areas.add(chat);
        areas.add(help);
        areas.add(ads);
        areas.add(sharedAccounts);
        areas.add(payments);
        areas.add(bonus);
        areas.add(regions);
        for (Area area : areas) {
            area.register(paths);
        }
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

    /** Answers one request on the server's one thread, so the areas' state needs no locks. */
    private void handle(HttpExchange exchange) throws IOException {
        byte[] request;
        try (InputStream in = exchange.getRequestBody()) {
            request = in.readAllBytes();
        }
        Call call = new Call(exchange.getRequestURI().getPath().substring(1),
                exchange.getRequestURI().getRawQuery(), request, baseUrl());
        received.add(call.path);
        calls.add(call);
        Area.Handler handler = paths.get(call.path);
        int code = 200;
        Object reply = null;
        try {
            reply = handler == null ? null : handler.answer(call);
        } catch (Call.Refused refused) {
            code = 403;
        } catch (Call.Redirect redirect) {
            code = 302;
            exchange.getResponseHeaders().set("Location", redirect.location);
        }
        if (reply == null && code == 200) {
            code = 404;
        }
        call.code = code;
        byte[] body = reply == null ? new byte[0] : reply instanceof byte[] ? (byte[]) reply
                : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/jpeg" : reply instanceof JsonElement
                ? "application/json; charset=utf-8" : reply instanceof Call.Html ? "text/html; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, reply == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server on the port given (8080 without one) until the process ends. */
    public static void main(String[] args) throws IOException {
        RideServer server = new RideServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Ride server stand-in at " + server.baseUrl());
    }
}
