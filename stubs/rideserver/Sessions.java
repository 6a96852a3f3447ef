package rideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the ride server's stand-in (see RideServer): the start and the session.
 * - hello: this server as the app's only base, and as its check address, whose check path (check)
 *   answers that it is up;
 * - init: {} (the app reads nothing of it);
 * - login without phone and code: a new anonymous account under a token made here; auth: the
 *   account of the token sent, 403 for a token it doesn't know, a new account without a token. Both answer the app's
 *   ConfigResponse: token and phone, with what the other areas add (Area.addConfig).
 * - sign-in: get_password_methods: the ways it offers to send a code to the phone (a text
 *   message), none to a phone that isn't a number; get_password2 (with a session): makes a code of
 *   CODE_LENGTH random digits for the phone and "sends" it: prints it on this server's console
 *   (System.out) as the text message would bring it, answering result 1, the code's length and the
 *   delay before another may be asked for; login with phone and password: the code last sent to that
 *   phone signs in, once (to the account of that phone, a new one under a new token the first
 *   time); another code answers
 *   success -1, the app's invalid code;
 * - account_delete (with a session): the session's account is forgotten, its token refused after.
 * Every other area finds the account of a request here (account), which refuses an unknown token.
 */
public final class Sessions implements Area {
    /** One client of the server, known by its token. */
    public static final class Account {
        public final String token;
        /** The signed-in phone, 0 for an anonymous account. */
        public long phone;

        Account(String token) {
            this.token = token;
        }
    }

    /** The length of the codes sent to sign in. */
    public static final int CODE_LENGTH = 4;
    /** The seconds before another code may be asked for. */
    public static final int RETRY_DELAY = 60;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    /** The code last sent to each phone, until it signs in. */
    private final Map<Long, String> codes = new HashMap<>();
    private final List<Area> areas;

    /** areas: every area of the server, each adding its part to the login reply. */
    public Sessions(List<Area> areas) {
        this.areas = areas;
    }

    @Override
    public void register(Map<String, Handler> paths) {
        paths.put("hello", this::hello);
        paths.put("check", call -> "");
        paths.put("init", call -> new JsonObject());
        paths.put("login", this::login);
        // A refused token is dropped and the same request sent again without one: a new account.
        paths.put("auth", call -> config(call.first("token").isEmpty() ? newAccount() : account(call)));
        paths.put("get_password_methods", this::passwordMethods);
        paths.put("get_password2", this::sendCode);
        paths.put("account_delete", call -> {
            accounts.remove(account(call).token);
            return new JsonObject();
        });
    }

    /** An anonymous login, or a sign-in with the phone and the code sent to it. */
    private JsonObject login(Call call) {
        if (call.query.get("phone") == null) {
            return config(newAccount());
        }
        long phone = call.number("phone", 0);
        String code = codes.get(phone);
        if (code == null || !code.equals(call.first("password"))) {
            JsonObject refused = new JsonObject();
            refused.addProperty("success", -1);
            return refused;
        }
        codes.remove(phone);
        Account account = accounts.values().stream().filter(known -> known.phone == phone).findFirst().orElse(null);
        if (account == null) {
            account = newAccount();
            account.phone = phone;
        }
        return config(account);
    }

    private JsonArray passwordMethods(Call call) {
        JsonArray methods = new JsonArray();
        if (call.number("phone", 0) > 0) {
            JsonObject sms = new JsonObject();
            sms.addProperty("id", "sms");
            sms.addProperty("name", "SMS");
            sms.addProperty("comment", "A text message to +" + call.first("phone"));
            methods.add(sms);
        }
        return methods;
    }

    /** Sends a code to the phone by the way asked for (the app names it by its id or its name). */
    private JsonObject sendCode(Call call) {
        account(call);
        long phone = call.number("phone", 0);
        String method = call.first("method");
        JsonObject reply = new JsonObject();
        if (phone <= 0 || !(method.equals("sms") || method.equals("SMS"))) {
            reply.addProperty("result", 0);
            reply.addProperty("error", "No code can be sent that way to that number.");
            return reply;
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            code.append(random.nextInt(10));
        }
        codes.put(phone, code.toString());
        System.out.println("SMS to +" + phone + ": your code is " + code);
        reply.addProperty("result", 1);
        reply.addProperty("code_length", CODE_LENGTH);
        reply.addProperty("retry_delay", RETRY_DELAY);
        return reply;
    }

    /**
     * The account of the token that the request carries; 403 for a missing or unknown one. The app
     * appends the session's token last, after any token of the request's own (safety_net_result).
     */
    public Account account(Call call) {
        List<String> tokens = call.all("token");
        Account account = tokens.isEmpty() ? null : accounts.get(tokens.get(tokens.size() - 1));
        if (account == null) {
            throw new Call.Refused("unknown token");
        }
        return account;
    }

    /** A new account under a token of 32 hex digits. */
    public Account newAccount() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        Account account = new Account(token.toString());
        accounts.put(account.token, account);
        return account;
    }

    private JsonObject hello(Call call) {
        JsonArray bases = new JsonArray();
        bases.add(call.baseUrl);
        JsonObject reply = new JsonObject();
        reply.add("bases", bases);
        reply.addProperty("hash_version", 1);
        reply.addProperty("check", call.baseUrl);
        reply.addProperty("check_path", "check");
        return reply;
    }

    /** The login reply for account: its token and phone, and each area's part. */
    public JsonObject config(Account account) {
        JsonObject config = new JsonObject();
        config.addProperty("success", 1);
        config.addProperty("token", account.token);
        config.addProperty("phone", account.phone);
        for (Area area : areas) {
            area.addConfig(config, account);
        }
        return config;
    }
}
