package rideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the ride server's stand-in (see RideServer): payment methods, cards and paying.
 * A client's card requests are signed with its payment key (SHA256withRSA over the query as sent):
 * - card_init: signed with the key and its public_key, which the server keeps for the client;
 *   unsigned, the key is forgotten;
 * - card_add: the page that takes a card (message) and the domain where the page ends (complete):
 *   card_page, a plain form here, adds the card typed (its number must pass the Luhn check) and
 *   sends the browser on to that domain;
 * - card_refresh, card_del (id), and the login's reply: the methods that the client may pay with
 *   (rows), its cards among them;
 * - card_security_check: success when the signature is the kept key's;
 * - set_payment_method (id, provider, merchant): the order's payment, with the client's orders;
 * - sbp_data: the bank apps that take a fast payment; pay_start (id, amount): the page that pays;
 *   pay_result (order_id, amount, the card's cvv in the body): a paid amount; pay_end: an ended
 *   payment. Payments made are kept in paid (order id to amount).
 */
public final class Payments implements Area {
    /** One saved card: id, card type (name, style) and masked number (comment). */
    public static final class Card {
        public final String id;
        public final String name;
        public final String comment;
        public final String style;

        Card(String id, String number) {
            this.id = id;
            char first = number.charAt(0);
            this.name = first == '4' ? "Visa" : first == '5' ? "Mastercard" : first == '2' ? "Mir" : "Card";
            this.style = name.toLowerCase();
            this.comment = "•••• " + number.substring(number.length() - 4);
        }
    }

    private final Sessions sessions;
    private final Orders orders;
    private final SharedAccounts sharedAccounts;
    private final Map<Sessions.Account, PublicKey> keys = new HashMap<>();
    public final Map<Sessions.Account, List<Card>> cards = new HashMap<>();
    /** The card pages handed out by card_add, by id, with the client that asked. */
    private final Map<String, Sessions.Account> cardPages = new HashMap<>();
    public final Map<String, Long> paid = new HashMap<>();
    private int lastId;

    public Payments(Sessions sessions, Orders orders, SharedAccounts sharedAccounts) {
        this.sessions = sessions;
        this.orders = orders;
        this.sharedAccounts = sharedAccounts;
    }

    @Override
    public void register(Map<String, Handler> paths) {
        paths.put("card_init", this::init);
        paths.put("card_add", call -> signed(call, account -> {
            String page = String.valueOf(++lastId);
            cardPages.put(page, account);
            JsonObject reply = success(1);
            reply.addProperty("message", call.baseUrl + "card_page?id=" + page);
            reply.addProperty("complete", finishDomain(call));
            return reply;
        }));
        paths.put("card_page", this::cardPage);
        paths.put("card_refresh", call -> signed(call, this::methods));
        paths.put("card_del", call -> signed(call, account -> {
            boolean removed = cards(account).removeIf(card -> card.id.equals(call.first("id")));
            JsonObject reply = methods(account);
            reply.addProperty("success", removed ? 1 : 0);
            return reply;
        }));
        paths.put("card_security_check", call -> signed(call, account -> success(1)));
        paths.put("set_payment_method", this::setPaymentMethod);
        paths.put("sbp_data", call -> {
            sessions.account(call);
            JsonArray banks = new JsonArray();
            banks.add(bank("sbp1", "First Bank", "bank.first.app"));
            banks.add(bank("sbp2", "Second Bank", "bank.second.app"));
            JsonObject reply = new JsonObject();
            reply.add("banks", banks);
            reply.addProperty("rev", "1");
            return reply;
        });
        paths.put("pay_start", call -> {
            JsonObject order = order(sessions.account(call), call.first("id"));
            JsonObject reply = success(order == null ? 0 : 1);
            if (order != null) {
                reply.addProperty("url", call.baseUrl + "pay_page?id=" + order.get("id").getAsString()
                        + "&amount=" + call.number("amount", 0));
            }
            return reply;
        });
        paths.put("pay_page", call -> {
            if (call.first("pay").isEmpty()) {
                return new Call.Html("<!DOCTYPE html><html><body><form action=\"pay_page\"><input type=\"hidden\" name=\"id\" value=\""
                        + call.first("id") + "\"><input type=\"hidden\" name=\"amount\" value=\"" + call.number("amount", 0)
                        + "\"><button name=\"pay\" value=\"1\">Pay " + call.number("amount", 0) + "</button></form></body></html>");
            }
            paid.merge(call.first("id"), call.number("amount", 0), Long::sum);
            throw new Call.Redirect("http://" + finishDomain(call) + "/paid");
        });
        paths.put("pay_result", this::payResult);
        paths.put("pay_end", call -> {
            sessions.account(call);
            return "";
        });
    }

    /** Where the pages of this server send the browser when done: this server under another name. */
    private static String finishDomain(Call call) {
        return call.baseUrl.replace("http://127.0.0.1", "localhost").replaceAll("/$", "");
    }

    private static JsonObject success(int success) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        return reply;
    }

    private static JsonObject bank(String id, String name, String packageName) {
        JsonObject bank = new JsonObject();
        bank.addProperty("id", id);
        bank.addProperty("name", name);
        bank.addProperty("package_name", packageName);
        bank.addProperty("url", "https://" + packageName + "/pay");
        return bank;
    }

    private List<Card> cards(Sessions.Account account) {
        return cards.computeIfAbsent(account, key -> new ArrayList<>());
    }

    /** The signature of the body ({"sig": base64}) over the query as sent, checked with key. */
    private static boolean verifies(Call call, JsonObject body, PublicKey key) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(call.rawQuery.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(body.get("sig").getAsString()));
        } catch (Exception e) {
            return false;
        }
    }

    private static JsonObject body(Call call) {
        try {
            return JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonObject init(Call call) {
        Sessions.Account account = sessions.account(call);
        JsonObject body = body(call);
        if (body == null || !body.has("public_key")) {
            keys.remove(account);
            return success(1);
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(body.get("public_key").getAsString())));
            if (verifies(call, body, key)) {
                keys.put(account, key);
                return success(1);
            }
        } catch (Exception e) {
            // Not a key: refused below.
        }
        JsonObject reply = success(0);
        reply.addProperty("message", "The payment key could not be checked.");
        return reply;
    }

    /** A request signed with the client's kept key; -4 (check the card's security) otherwise. */
    private JsonObject signed(Call call, java.util.function.Function<Sessions.Account, JsonObject> answer) {
        Sessions.Account account = sessions.account(call);
        JsonObject body = body(call);
        PublicKey key = keys.get(account);
        if (body == null || key == null || !verifies(call, body, key)) {
            return success(-4);
        }
        return answer.apply(account);
    }

    /**
     * The methods that the client may pay with, each a row of the app's payment screen: its cards
     * (id, masked number, type), card without an id (adding one), sbp, and shared with its shared
     * account's id and name.
     */
    private JsonArray rows(Sessions.Account account) {
        JsonArray rows = new JsonArray();
        for (Card card : cards(account)) {
            JsonObject method = method("card");
            method.addProperty("id", card.id);
            method.addProperty("name", card.name);
            method.addProperty("comment", card.comment);
            method.addProperty("style", card.style);
            rows.add(method);
        }
        rows.add(method("card"));
        rows.add(method("sbp"));
        JsonObject shared = method("shared");
        SharedAccounts.Shared sharedAccount = sharedAccounts.of(account);
        if (sharedAccount != null) {
            shared.addProperty("id", sharedAccount.id);
        }
        shared.addProperty("comment", sharedAccount != null ? sharedAccount.name : "No shared account");
        rows.add(shared);
        return rows;
    }

    @Override
    public void addConfig(JsonObject config, Sessions.Account account) {
        config.add("payment_methods", rows(account));
    }

    /** The client's methods, under each name that the answers' parsers read. */
    private JsonObject methods(Sessions.Account account) {
        JsonObject reply = success(1);
        reply.add("payment_methods", rows(account));
        // card_refresh's answer names the list all_payment_method, card_del's all_payment_methods.
        reply.add("all_payment_method", rows(account));
        reply.add("all_payment_methods", rows(account));
        return reply;
    }

    private static JsonObject method(String name) {
        JsonObject method = new JsonObject();
        method.addProperty("method", name);
        return method;
    }

    /**
     * The add-card page: a form for the card's number; sent back with a number that passes the
     * Luhn check, the card is the client's and the browser goes on to the finishing domain.
     */
    private Object cardPage(Call call) {
        Sessions.Account account = cardPages.get(call.first("id"));
        if (account == null) {
            return null;
        }
        String number = call.first("number").replaceAll("[^0-9]", "");
        if (number.length() >= 12 && luhn(number)) {
            cardPages.remove(call.first("id"));
            String id = String.valueOf(++lastId);
            cards(account).add(new Card(id, number));
            throw new Call.Redirect("http://" + finishDomain(call) + "/card_added?id=" + id);
        }
        return new Call.Html("<!DOCTYPE html><html><body><form action=\"card_page\"><input type=\"hidden\" name=\"id\" value=\""
                + call.first("id") + "\">" + (number.isEmpty() ? "" : "<p>Not a card number.</p>")
                + "<input name=\"number\" inputmode=\"numeric\"><button>Add card</button></form></body></html>");
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 - (digit > 4 ? 9 : 0);
        }
        return sum % 10 == 0;
    }

    private JsonObject order(Sessions.Account account, String id) {
        for (JsonObject order : orders.placedBy(account)) {
            if (order.get("id").getAsString().equals(id)) {
                return order;
            }
        }
        return null;
    }

    /** The reply of a change of an order: success and the client's orders. */
    private JsonObject ordersReply(Sessions.Account account, int success) {
        JsonArray status = new JsonArray();
        for (JsonObject order : orders.placedBy(account)) {
            status.add(order);
        }
        JsonObject reply = success(success);
        reply.add("status", status);
        return reply;
    }

    /** The order's payment: a card must be one of the client's. */
    private JsonObject setPaymentMethod(Call call) {
        Sessions.Account account = sessions.account(call);
        JsonObject body = body(call);
        if (body != null && (keys.get(account) == null || !verifies(call, body, keys.get(account)))) {
            return success(-4);
        }
        JsonObject order = order(account, call.first("id"));
        String provider = call.first("provider");
        String merchant = call.first("merchant");
        boolean known = !provider.equals("card") || cards(account).stream().anyMatch(card -> card.id.equals(merchant));
        if (order == null || !known) {
            return ordersReply(account, 0);
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("type", provider);
        payment.addProperty("value", merchant);
        order.add("payment", payment);
        order.addProperty("ver", order.get("ver").getAsLong() + 1);
        return ordersReply(account, 1);
    }

    /** A card payment with the card's security code (three or four digits) in the body. */
    private JsonObject payResult(Call call) {
        Sessions.Account account = sessions.account(call);
        JsonObject body = body(call);
        String cvv = body != null && body.has("cvv") ? body.get("cvv").getAsString() : "";
        if (order(account, call.first("order_id")) == null || !cvv.matches("[0-9]{3,4}")) {
            JsonObject reply = ordersReply(account, -1);
            reply.addProperty("message", "The payment was declined.");
            return reply;
        }
        paid.merge(call.first("order_id"), call.number("amount", 0), Long::sum);
        return ordersReply(account, 1);
    }
}
