package rideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the ride server's stand-in (see RideServer): the orders.
 * - order: the order placed by the account of the token, under an id that this server hands out,
 *   with that account's orders as they stand: status -1 (searching for a driver), its addresses,
 *   comment and price (the one sent, else the route's);
 * - status2: the account's orders, with the bonus amount its orders used (saved_amount);
 * - confirm_message: the answer (ok, cancel ...) to a message, kept under the message's id; the
 *   app reads the reply as text, and it is empty.
 */
public final class Orders implements Area {
    private final Sessions sessions;
    /** Every order placed, by id, with the account that placed it. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, Sessions.Account> owners = new LinkedHashMap<>();
    /** The answers to messages, by the message's id. */
    public final Map<String, String> answers = new LinkedHashMap<>();

    public Orders(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Map<String, Handler> paths) {
        paths.put("order", this::order);
        paths.put("status2", call -> status(sessions.account(call)));
        paths.put("confirm_message", this::confirm);
    }

    private JsonObject order(Call call) {
        Sessions.Account account = sessions.account(call);
        List<JsonObject> points = Prices.points(call);
        JsonArray addresses = new JsonArray();
        for (JsonObject point : points) {
            addresses.add(point.has("name") ? point.get("name").getAsString() : "");
        }
        JsonObject order = new JsonObject();
        String id = String.valueOf(orders.size() + 1);
        order.addProperty("id", id);
        order.addProperty("ver", 1);
        order.addProperty("status", -1);
        order.addProperty("comment", call.first("comment"));
        order.add("addresses", addresses);
        // The price that the client agreed to, else the route's own.
        String amount = call.first("amount");
        order.addProperty("amount", amount.isEmpty() ? Prices.price(Prices.length(points)) : Long.parseLong(amount));
        order.addProperty("bonus_amount", call.number("bonus_amount", 0));
        orders.put(id, order);
        owners.put(id, account);
        JsonObject reply = status(account);
        reply.addProperty("success", 1);
        return reply;
    }

    /** The orders that account placed, oldest first. */
    public List<JsonObject> placedBy(Sessions.Account account) {
        List<JsonObject> placed = new ArrayList<>();
        for (Map.Entry<String, JsonObject> order : orders.entrySet()) {
            if (owners.get(order.getKey()) == account) {
                placed.add(order.getValue());
            }
        }
        return placed;
    }

    /** The account's orders, with the bonus amount that they used as its savings. */
    private JsonObject status(Sessions.Account account) {
        JsonArray status = new JsonArray();
        long saved = 0;
        for (JsonObject order : placedBy(account)) {
            status.add(order);
            saved += order.get("bonus_amount").getAsLong();
        }
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        reply.addProperty("saved_amount", saved);
        return reply;
    }

    private String confirm(Call call) {
        answers.put(call.first("id"), call.first("type"));
        return "";
    }
}
