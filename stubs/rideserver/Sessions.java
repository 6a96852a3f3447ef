package rideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the ride server's stand-in (see RideServer): the start and the session.
 * - hello: this server as the app's only base;
 * - init: {} (the app reads nothing of it);
 * - login without phone and code: a new anonymous account under a token made here; auth: the
 *   account of the token sent, 403 for a token it doesn't know, a new account without a token. Both answer the app's
 *   ConfigResponse: token and phone, with what the other areas add (Area.addConfig).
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

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Area> areas;

    /** areas: every area of the server, each adding its part to the login reply. */
    public Sessions(List<Area> areas) {
        this.areas = areas;
    }

    @Override
    public void register(Map<String, Handler> paths) {
        paths.put("hello", this::hello);
        paths.put("init", call -> new JsonObject());
        paths.put("login", call -> config(newAccount()));
        // A refused token is dropped and the same request sent again without one: a new account.
        paths.put("auth", call -> config(call.first("token").isEmpty() ? newAccount() : account(call)));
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
