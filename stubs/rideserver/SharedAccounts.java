package rideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the ride server's stand-in (see RideServer): shared accounts, which one client (the
 * owner) pays from and invites others to by phone. Every answer carries the asking client's view
 * of its shared account (the app's OrderDialog): status 0 none (it may create one), 1 invited,
 * 2 member, 3 owner, with the account's id, name and members (phone, name, status).
 * - shared_account: that view alone;
 * - shared_account_create (name), _set_name (id, name), _delete (id): the owner's account, whose
 *   name (the owner's, "Your name (optional)") may be empty;
 * - shared_account_invite (id, phone, name), _rename_member (id, phone, name), _delete_member
 *   (id, phone): the owner's members; an invited phone sees the invitation once signed in;
 * - shared_account_accept_invite (id, accept 1 or 0), _quit (id): the invited client or member;
 * each with success (1, or 0 and a message saying why not) and the view as status.
 */
public final class SharedAccounts implements Area {
    /** One shared account: its owner and its members, by phone, each "Invited" or "Member". */
    public static final class Shared {
        public final String id;
        public String name;
        public final Sessions.Account owner;
        public final Map<String, String[]> members = new LinkedHashMap<>();

        Shared(String id, String name, Sessions.Account owner) {
            this.id = id;
            this.name = name;
            this.owner = owner;
        }
    }

    private final Sessions sessions;
    public final List<Shared> accounts = new ArrayList<>();
    private int lastId;

    public SharedAccounts(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Map<String, Handler> paths) {
        paths.put("shared_account", call -> view(sessions.account(call)));
        paths.put("shared_account_create", this::create);
        paths.put("shared_account_set_name", call -> change(call, true, (shared, account) -> {
            shared.name = call.first("name");
            return null;
        }));
        paths.put("shared_account_delete", call -> change(call, true, (shared, account) -> {
            accounts.remove(shared);
            return null;
        }));
        paths.put("shared_account_invite", call -> change(call, true, (shared, account) -> {
            String phone = digits(call.first("phone"));
            if (phone.isEmpty() || shared.members.containsKey(phone)) {
                return phone.isEmpty() ? "Give the phone to invite." : "This phone is already invited.";
            }
            shared.members.put(phone, new String[]{call.first("name"), "Invited"});
            return null;
        }));
        paths.put("shared_account_rename_member", call -> change(call, true, (shared, account) -> {
            String[] member = shared.members.get(digits(call.first("phone")));
            if (member == null) {
                return "No such member.";
            }
            member[0] = call.first("name");
            return null;
        }));
        paths.put("shared_account_delete_member", call -> change(call, true, (shared, account) ->
                shared.members.remove(digits(call.first("phone"))) == null ? "No such member." : null));
        paths.put("shared_account_accept_invite", call -> change(call, false, (shared, account) -> {
            String phone = String.valueOf(account.phone);
            if (call.first("accept").equals("1")) {
                shared.members.get(phone)[1] = "Member";
            } else {
                shared.members.remove(phone);
            }
            return null;
        }));
        paths.put("shared_account_quit", call -> change(call, false, (shared, account) -> {
            shared.members.remove(String.valueOf(account.phone));
            return null;
        }));
    }

    /** A change asked of the shared account with the request's id; the reason it is refused, else null. */
    private interface Change {
        String apply(Shared shared, Sessions.Account account);
    }

    private JsonObject change(Call call, boolean byOwner, Change change) {
        Sessions.Account account = sessions.account(call);
        Shared shared = of(account);
        String refused;
        if (shared == null || !shared.id.equals(call.first("id")) || (shared.owner == account) != byOwner) {
            refused = "No such shared account.";
        } else {
            refused = change.apply(shared, account);
        }
        return reply(account, refused);
    }

    private JsonObject create(Call call) {
        Sessions.Account account = sessions.account(call);
        String name = call.first("name");
        String refused = of(account) != null ? "You already have a shared account." : null;
        if (refused == null) {
            accounts.add(new Shared(String.valueOf(++lastId), name, account));
        }
        return reply(account, refused);
    }

    private JsonObject reply(Sessions.Account account, String refused) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", refused == null ? 1 : 0);
        if (refused != null) {
            reply.addProperty("message", refused);
        }
        reply.add("status", view(account));
        return reply;
    }

    /** The shared account that account owns, is a member of or is invited to; null without one. */
    public Shared of(Sessions.Account account) {
        for (Shared shared : accounts) {
            if (shared.owner == account || account.phone != 0 && shared.members.containsKey(String.valueOf(account.phone))) {
                return shared;
            }
        }
        return null;
    }

    /** The client's view of its shared account (the app's OrderDialog). */
    public JsonObject view(Sessions.Account account) {
        Shared shared = of(account);
        JsonObject view = new JsonObject();
        if (shared == null) {
            view.addProperty("status", 0);
            return view;
        }
        view.addProperty("id", shared.id);
        view.addProperty("name", shared.name);
        if (shared.owner != account) {
            boolean member = shared.members.get(String.valueOf(account.phone))[1].equals("Member");
            view.addProperty("status", member ? 2 : 1);
            return view;
        }
        view.addProperty("status", 3);
        JsonArray members = new JsonArray();
        for (Map.Entry<String, String[]> entry : shared.members.entrySet()) {
            JsonObject member = new JsonObject();
            member.addProperty("id", entry.getKey());
            member.addProperty("phone", entry.getKey());
            member.addProperty("name", entry.getValue()[0]);
            member.addProperty("status", entry.getValue()[1]);
            members.add(member);
        }
        view.add("members", members);
        return view;
    }

    private static String digits(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }
}
