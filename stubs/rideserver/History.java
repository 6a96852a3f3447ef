package rideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the ride server's stand-in (see RideServer): the order history and the receipts, from
 * the orders that the account of the token placed (Orders.placedBy).
 * - history_list: those orders, newest first, less the ones deleted, each with its addresses as
 *   named points and the date it was placed on; JSON null while the account has turned its
 *   history off;
 * - history_delete: the order of the id taken out of the account's history; the history left;
 * - history_init: the history turned on (enable=1) or off (enable=0); the history then, null when
 *   off;
 * - receipt: the receipt of one of the account's finished orders, as Orders made it;
 * - login and auth (addConfig): history_enable, as every account may turn its history off and on.
 */
public final class History implements Area {
    private final Sessions sessions;
    private final Orders orders;
    /** The ids of the orders that each account took out of its history. */
    private final Map<Sessions.Account, Set<String>> deleted = new HashMap<>();
    /** The accounts that turned their history off. */
    private final Set<Sessions.Account> off = new HashSet<>();

    public History(Sessions sessions, Orders orders) {
        this.sessions = sessions;
        this.orders = orders;
    }

    @Override
    public void register(Map<String, Handler> paths) {
        paths.put("history_list", call -> history(sessions.account(call)));
        paths.put("history_delete", this::delete);
        paths.put("history_init", this::init);
        paths.put("receipt", this::receipt);
    }

    @Override
    public void addConfig(JsonObject config, Sessions.Account account) {
        config.addProperty("history_enable", "1");
    }

    /** The account's history, newest first; JSON null while it is off. */
    private JsonElement history(Sessions.Account account) {
        if (off.contains(account)) {
            return JsonNull.INSTANCE;
        }
        Set<String> gone = deleted.getOrDefault(account, new HashSet<>());
        JsonArray history = new JsonArray();
        List<JsonObject> placed = orders.placedBy(account);
        for (int i = placed.size() - 1; i >= 0; i--) {
            JsonObject order = placed.get(i);
            if (gone.contains(order.get("id").getAsString())) {
                continue;
            }
            JsonObject entry = order.deepCopy();
            JsonArray points = new JsonArray();
            for (JsonElement name : order.getAsJsonArray("addresses")) {
                JsonObject point = new JsonObject();
                point.add("name", name);
                points.add(point);
            }
            entry.add("addresses", points);
            entry.addProperty("date", new SimpleDateFormat("d MMMM yyyy, HH:mm", Locale.ENGLISH)
                    .format(new Date(orders.placedAt.get(order.get("id").getAsString()))));
            history.add(entry);
        }
        return history;
    }

    private JsonObject delete(Call call) {
        Sessions.Account account = sessions.account(call);
        deleted.computeIfAbsent(account, key -> new HashSet<>()).add(call.first("id"));
        JsonObject reply = new JsonObject();
        reply.add("history", history(account));
        return reply;
    }

    private JsonObject init(Call call) {
        Sessions.Account account = sessions.account(call);
        if ("1".equals(call.first("enable"))) {
            off.remove(account);
        } else {
            off.add(account);
        }
        JsonObject reply = new JsonObject();
        reply.add("history", history(account));
        return reply;
    }

    /** The receipt that Orders keeps for the account's order of the id once it is finished; 404 before. */
    private JsonObject receipt(Call call) {
        for (JsonObject order : orders.placedBy(sessions.account(call))) {
            if (order.get("id").getAsString().equals(call.first("id"))) {
                return orders.receipts.get(call.first("id"));
            }
        }
        return null;
    }
}
