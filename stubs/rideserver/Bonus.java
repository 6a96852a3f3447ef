package rideserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the ride server's stand-in (see RideServer): the bonus program and the device check
 * that its codes need.
 * - get_safety_net_nonce: a nonce for the device's integrity provider;
 * - safety_net_result: the device's check: a token for a nonce handed out here, or a failed check
 *   with each provider's code. A token, or a device without the providers' services (codes 1, 3
 *   and 4), gets a proof (message; success 1 with a token, else 0), that the code requests carry as
 *   nonce; a provider's error (code 6) gets success -1 and none;
 * - login: the program is on (bonus_program 1);
 * - get_bonus_program: the client's program (the app's BonusInfo): a code to give (panel flag
 *   4), a code to enter (8) of letters and digits (0x20), a new code on request (0x200), with the client's code if it has one;
 * - start_bonus_program (old_code, nonce): a new code for the client, in place of its old one;
 * - activate_promo_code (code, nonce): a code that this server gave another client, once a client
 *   (success 1); its own code, a code used before or an unknown one is refused (success 0);
 * - bonus_program_share (code, app): the client shared its code through app (kept in shares).
 */
public final class Bonus implements Area {
    /**
     * Panel flags of the program: on (1), code to give (4), code to enter (8), codes of letters and
     * digits (0x20), new code (0x200).
     */
    static final int FLAGS = 0x1 | 0x4 | 0x8 | 0x20 | 0x200;

    private final Sessions sessions;
    private final SecureRandom random = new SecureRandom();
    /** Each code handed out, with the client that gives it. */
    public final Map<String, Sessions.Account> codes = new HashMap<>();
    /** The codes that each client entered. */
    public final Map<Sessions.Account, Set<String>> entered = new HashMap<>();
    /** Each share: the code and the app it was shared through. */
    public final List<String[]> shares = new ArrayList<>();
    /** The nonces and proofs handed out, with the client. */
    private final Map<String, Sessions.Account> nonces = new HashMap<>();
    private final Map<String, Sessions.Account> proofs = new HashMap<>();

    public Bonus(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void addConfig(JsonObject config, Sessions.Account account) {
        config.addProperty("bonus_program", 1);
    }

    @Override
    public void register(Map<String, Handler> paths) {
        paths.put("get_safety_net_nonce", call -> {
            JsonObject reply = proof(1, nonces, sessions.account(call));
            reply.addProperty("timeout", 60);
            return reply;
        });
        paths.put("safety_net_result", this::checkResult);
        paths.put("get_bonus_program", call -> program(sessions.account(call)));
        paths.put("start_bonus_program", call -> {
            Sessions.Account account = sessions.account(call);
            if (proofs.get(call.first("nonce")) != account) {
                JsonObject program = program(account);
                program.addProperty("message", "The device check failed.");
                return program;
            }
            codes.values().removeIf(owner -> owner == account);
            codes.put(newCode(), account);
            return program(account);
        });
        paths.put("activate_promo_code", this::activate);
        paths.put("bonus_program_share", call -> {
            Sessions.Account account = sessions.account(call);
            if (codes.get(call.first("code")) == account) {
                shares.add(new String[]{call.first("code"), call.first("app")});
            }
            return program(account);
        });
    }

    /** A new random value kept for account in kept, as a reply's message with the success given. */
    private JsonObject proof(int success, Map<String, Sessions.Account> kept, Sessions.Account account) {
        String value = Long.toHexString(random.nextLong());
        kept.put(value, account);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", value);
        return reply;
    }

    /** Six letters and digits, none of them look-alikes, that no other code has. */
    private String newCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        while (code.length() < 6 || codes.containsKey(code.toString())) {
            code.setLength(code.length() % 6);
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        return code.toString();
    }

    private JsonObject checkResult(Call call) {
        Sessions.Account account = sessions.account(call);
        // The request's own token comes before the session's, which the app appends last.
        List<String> tokens = call.all("token");
        String token = tokens.size() > 1 ? tokens.get(0) : "";
        JsonObject reply;
        if (call.first("failed").equals("0")) {
            boolean checked = !token.isEmpty() && nonces.remove(call.first("nonce")) == account;
            reply = checked ? proof(1, proofs, account) : failed();
        } else {
            boolean error = false;
            for (int i = 0; call.query.containsKey("code" + i); i++) {
                error |= call.first("code" + i).equals("6");
            }
            reply = error ? failed() : proof(0, proofs, account);
        }
        reply.addProperty("timeout", 600);
        return reply;
    }

    private static JsonObject failed() {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", -1);
        return reply;
    }

    private JsonObject activate(Call call) {
        Sessions.Account account = sessions.account(call);
        String code = call.first("code").trim().toUpperCase();
        Sessions.Account giver = codes.get(code);
        Set<String> used = entered.computeIfAbsent(account, key -> new HashSet<>());
        JsonObject reply = new JsonObject();
        if (proofs.get(call.first("nonce")) != account) {
            reply.addProperty("success", 0);
            reply.addProperty("message", "The device check failed.");
        } else if (giver == account) {
            reply.addProperty("success", 0);
            reply.addProperty("message", "This is your own code.");
        } else {
            reply.addProperty("success", giver != null && used.add(code) ? 1 : 0);
        }
        reply.add("status", program(account));
        return reply;
    }

    /** The client's program, with its code when it has one. */
    private JsonObject program(Sessions.Account account) {
        JsonObject program = new JsonObject();
        program.addProperty("flags", FLAGS);
        for (Map.Entry<String, Sessions.Account> code : codes.entrySet()) {
            if (code.getValue() == account) {
                program.addProperty("code", code.getKey());
                program.addProperty("share_text", code.getKey());
            }
        }
        return program;
    }
}
