package rideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the ride server's stand-in (see RideServer): the orders and their life. An order is
 * searching for a driver (status -1), then a driver of DRIVERS is assigned (0: driver_name, the car
 * as driver_comment "name;colour;number;hex", phone, cancel_warning), has arrived (4), rides (3)
 * and is finished (1: its price, with its receipt kept in receipts). Each status2 poll moves each
 * order of the account one step once stepMillis have passed since its last one; a finished order
 * stays listed for finishedMillis, for its rating and receipt, and a cancelled one leaves at once.
 * - order: the order placed by the account of the token, under an id that this server hands out,
 *   with that account's orders as they stand: its addresses, comment, price (the one sent, else
 *   the route's) and type (its tariff's);
 * - status2: the account's listed orders (its own and those it connected to), with the bonus
 *   amount its orders used (saved_amount);
 * - cancel2: cancels the account's order while no ride has begun (-1, 0, 4), else success 0 with
 *   why; both answer the orders as they stand;
 * - order_share: a link to the order (data), which order_connect takes back as url: the account
 *   that sends it follows the order as an observer (flag 8); a link to no order answers -1;
 * - called_driver: the client called the driver of the order (kept in calls);
 * - request_phone: asks the driver of the order to call (kept in calls); "" once sent, else why;
 * - confirm_message: the answer (ok, cancel ...) to a message, kept under the message's id; the
 *   app reads the reply as text, and it is empty.
 */
public final class Orders implements Area {
    /** The drivers that orders get, in turn: name, car ("name;colour;number;hex") and phone. */
    static final String[][] DRIVERS = {
            {"Ivan", "Kia Rio;white;A123BC;ffffff", "79001112233"},
            {"Anna", "Skoda Octavia;blue;K456MH;1e4fa0", "79004445566"},
    };
    /** The statuses of an order's life, in order. */
    static final int[] LIFE = {-1, 0, 4, 3, 1};

    private final Sessions sessions;
    private final SecureRandom random = new SecureRandom();
    /** Every order placed, by id, with the account that placed it and when it last changed. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, Sessions.Account> owners = new LinkedHashMap<>();
    private final Map<String, Long> changedAt = new LinkedHashMap<>();
    /** When each order was placed, by id, which the history dates it by. */
    final Map<String, Long> placedAt = new LinkedHashMap<>();
    /** The accounts that follow an order through its shared link, by order id. */
    private final Map<String, List<Sessions.Account>> observers = new LinkedHashMap<>();
    /** The key of each order's shared link, by order id. */
    private final Map<String, String> shareKeys = new LinkedHashMap<>();
    /** The receipt of each finished order ({lines: [{name, value, price}], total, bonus}), by order id. */
    public final Map<String, JsonObject> receipts = new LinkedHashMap<>();
    /** The calls and call requests to drivers, each "path id phone". */
    public final List<String> calls = new ArrayList<>();
    /** The answers to messages, by the message's id. */
    public final Map<String, String> answers = new LinkedHashMap<>();
    public long stepMillis = 5000;
    public long finishedMillis = 60000;

    public Orders(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Map<String, Handler> paths) {
        paths.put("order", this::order);
        paths.put("status2", this::poll);
        paths.put("cancel2", this::cancel);
        paths.put("order_share", this::share);
        paths.put("order_connect", this::connect);
        paths.put("called_driver", this::calledDriver);
        paths.put("request_phone", this::requestPhone);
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
        order.addProperty("type", Prices.type(call.first("tariff")));
        order.add("addresses", addresses);
        // The price that the client agreed to, else the route's own.
        String amount = call.first("amount");
        order.addProperty("amount", amount.isEmpty() ? Prices.price(Prices.length(points)) : Long.parseLong(amount));
        order.addProperty("bonus_amount", call.number("bonus_amount", 0));
        orders.put(id, order);
        owners.put(id, account);
        changedAt.put(id, System.currentTimeMillis());
        placedAt.put(id, System.currentTimeMillis());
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

    /** A status poll moves each of the account's listed orders one step when its time has come. */
    private JsonObject poll(Call call) {
        Sessions.Account account = sessions.account(call);
        long now = System.currentTimeMillis();
        for (JsonObject order : listed(account, now)) {
            String id = order.get("id").getAsString();
            int status = order.get("status").getAsInt();
            if (status != 1 && now - changedAt.get(id) >= stepMillis) {
                step(order, DRIVERS[(Integer.parseInt(id) - 1) % DRIVERS.length]);
                changedAt.put(id, now);
            }
        }
        return status(account);
    }

    /** The next status of the order's life, with what it brings. */
    private void step(JsonObject order, String[] driver) {
        int status = order.get("status").getAsInt();
        int next = LIFE[indexOf(status) + 1];
        order.addProperty("status", next);
        order.addProperty("ver", order.get("ver").getAsLong() + 1);
        if (next == 0) {
            order.addProperty("driver_name", driver[0]);
            order.addProperty("driver_comment", driver[1]);
            order.addProperty("phone", driver[2]);
            order.addProperty("cancel_warning", driver[0] + " is already on the way to you.");
        } else if (next == 1) {
            long amount = order.get("amount").getAsLong();
            long bonus = order.get("bonus_amount").getAsLong();
            StringBuilder route = new StringBuilder();
            for (JsonElement address : order.get("addresses").getAsJsonArray()) {
                route.append(route.length() == 0 ? "" : " - ").append(address.getAsString());
            }
            JsonObject line = new JsonObject();
            line.addProperty("name", "Ride");
            line.addProperty("value", route.toString());
            line.addProperty("price", amount);
            JsonArray lines = new JsonArray();
            lines.add(line);
            JsonObject receipt = new JsonObject();
            receipt.add("lines", lines);
            receipt.addProperty("total", amount - bonus);
            receipt.addProperty("bonus", bonus);
            receipts.put(order.get("id").getAsString(), receipt);
        }
    }

    private static int indexOf(int status) {
        for (int i = 0; i < LIFE.length; i++) {
            if (LIFE[i] == status) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The orders that the account sees: those it placed or follows, neither cancelled nor finished
     * longer than finishedMillis ago, oldest first.
     */
    private List<JsonObject> listed(Sessions.Account account, long now) {
        List<JsonObject> listed = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : orders.entrySet()) {
            JsonObject order = entry.getValue();
            String id = entry.getKey();
            boolean follows = owners.get(id) == account || observers.getOrDefault(id, List.of()).contains(account);
            boolean over = order.has("cancelled") || order.get("status").getAsInt() == 1
                    && now - changedAt.get(id) >= finishedMillis;
            if (follows && !over) {
                listed.add(order);
            }
        }
        return listed;
    }

    /** The account's listed orders (an observed one with flag 8), with the bonus amount its orders used. */
    private JsonObject status(Sessions.Account account) {
        JsonArray status = new JsonArray();
        for (JsonObject order : listed(account, System.currentTimeMillis())) {
            if (owners.get(order.get("id").getAsString()) == account) {
                status.add(order);
            } else {
                JsonObject observed = order.deepCopy();
                observed.addProperty("flags", 8);
                status.add(observed);
            }
        }
        long saved = 0;
        for (JsonObject order : placedBy(account)) {
            saved += order.get("bonus_amount").getAsLong();
        }
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        reply.addProperty("saved_amount", saved);
        return reply;
    }

    /** The account's own order of the request's id, or null. */
    private JsonObject own(Call call, Sessions.Account account) {
        String id = call.first("id");
        return owners.get(id) == account ? orders.get(id) : null;
    }

    private JsonObject cancel(Call call) {
        Sessions.Account account = sessions.account(call);
        JsonObject order = own(call, account);
        int status = order == null ? 1 : order.get("status").getAsInt();
        boolean cancelled = status == -1 || status == 0 || status == 4;
        if (cancelled) {
            order.addProperty("cancelled", true);
        }
        JsonObject reply = status(account);
        reply.addProperty("success", cancelled ? 1 : 0);
        if (!cancelled) {
            reply.addProperty("message", order == null ? "There is no such order." : "The ride has begun.");
        }
        return reply;
    }

    private JsonObject share(Call call) {
        Sessions.Account account = sessions.account(call);
        JsonObject order = own(call, account);
        if (order == null) {
            return new JsonObject();
        }
        String id = order.get("id").getAsString();
        String key = shareKeys.computeIfAbsent(id, any -> Long.toHexString(random.nextLong()));
        JsonObject reply = new JsonObject();
        reply.addProperty("data", call.baseUrl + "order?id=" + id + "&key=" + key);
        return reply;
    }

    private JsonObject connect(Call call) {
        Sessions.Account account = sessions.account(call);
        Call link = new Call("", URI.create(call.first("url")).getRawQuery(), new byte[0], call.baseUrl);
        String id = link.first("id");
        boolean known = !id.isEmpty() && link.first("key").equals(shareKeys.get(id));
        if (known && owners.get(id) != account) {
            observers.computeIfAbsent(id, any -> new ArrayList<>()).add(account);
        }
        JsonObject reply = status(account);
        reply.addProperty("success", known ? 1 : -1);
        return reply;
    }

    private JsonObject calledDriver(Call call) {
        sessions.account(call);
        calls.add("called_driver " + call.first("id") + " " + call.first("driver_phone"));
        return new JsonObject();
    }

    private String requestPhone(Call call) {
        JsonObject order = own(call, sessions.account(call));
        if (order == null || !order.has("driver_name")) {
            return "No driver is assigned to the order yet.";
        }
        calls.add("request_phone " + call.first("id") + " " + order.get("phone").getAsString());
        return "";
    }

    private String confirm(Call call) {
        answers.put(call.first("id"), call.first("type"));
        return "";
    }
}
