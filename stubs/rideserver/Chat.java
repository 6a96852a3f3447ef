package rideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the ride server's stand-in (see RideServer): the chats of an account, one room for each
 * order that it placed (the chat with the order's driver, under the order's id, named by its
 * route) and one for each other id that it wrote to (MANAGER, the support chat).
 * - message_rooms: the account's rooms: id, name, the last message's id, text and time, and the
 *   last id read;
 * - last_messages: the same without the texts;
 * - messages2: a room's messages after last_id: id, time, text, flags 1 for the account's own;
 * - send_message3: each text sent (uuid, text) kept in the room once, flags 1; success 1 with the
 *   room's messages after last_id;
 * - mark_as_read: the room (room_id) read up to the message id; {};
 * - chat_action: the account typing or not in the room (typing, not_typing); {}.
 * write keeps a message of the room's other side (flags 0), as the support service answers; the
 * push that announces it goes through the push system, not this server. Message ids count up over
 * the whole server.
 */
public final class Chat implements Area {
    /** One conversation: its messages in order, the uuids already taken, the last id read. */
    public static final class Room {
        public final List<JsonObject> messages = new ArrayList<>();
        final List<String> uuids = new ArrayList<>();
        public long read;
        public String action = "";
    }

    private final Sessions sessions;
    private final Orders orders;
    private final Map<Sessions.Account, Map<String, Room>> rooms = new HashMap<>();
    private long lastId;

    public Chat(Sessions sessions, Orders orders) {
        this.sessions = sessions;
        this.orders = orders;
    }

    @Override
    public void register(Map<String, Handler> paths) {
        paths.put("message_rooms", call -> list(call, true));
        paths.put("last_messages", call -> list(call, false));
        paths.put("messages2", call -> status(call.first("id"), room(call, call.first("id")), call.number("last_id", 0)));
        paths.put("send_message3", this::send);
        paths.put("mark_as_read", call -> {
            room(call, call.first("room_id")).read = call.number("id", 0);
            return new JsonObject();
        });
        paths.put("chat_action", call -> {
            room(call, call.first("id")).action = call.first("action");
            return new JsonObject();
        });
    }

    /** The account's rooms: one for each order it placed, then the others it wrote to. */
    public Map<String, Room> rooms(Sessions.Account account) {
        Map<String, Room> own = rooms.computeIfAbsent(account, key -> new LinkedHashMap<>());
        for (JsonObject order : orders.placedBy(account)) {
            own.computeIfAbsent(order.get("id").getAsString(), key -> new Room());
        }
        return own;
    }

    private Room room(Call call, String id) {
        return rooms(sessions.account(call)).computeIfAbsent(id, key -> new Room());
    }

    /** The room's name: its order's route, else its id. */
    private String name(Sessions.Account account, String id) {
        for (JsonObject order : orders.placedBy(account)) {
            if (order.get("id").getAsString().equals(id)) {
                List<String> names = new ArrayList<>();
                order.getAsJsonArray("addresses").forEach(name -> names.add(name.getAsString()));
                return String.join(" – ", names);
            }
        }
        return id;
    }

    private JsonArray list(Call call, boolean withTexts) {
        Sessions.Account account = sessions.account(call);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Room> entry : rooms(account).entrySet()) {
            List<JsonObject> messages = entry.getValue().messages;
            JsonObject last = messages.isEmpty() ? new JsonObject() : messages.get(messages.size() - 1);
            JsonObject room = new JsonObject();
            room.addProperty("id", entry.getKey());
            room.addProperty("read", entry.getValue().read);
            room.add("last", last.get("id"));
            if (withTexts) {
                room.addProperty("name", name(account, entry.getKey()));
                room.add("message", last.get("text"));
                room.add("timestamp", last.get("timestamp"));
            }
            list.add(room);
        }
        return list;
    }

    /** The room as the app's MessagesStatus: its id, last id read and its messages after after. */
    private static JsonObject status(String id, Room room, long after) {
        JsonArray messages = new JsonArray();
        for (JsonObject message : room.messages) {
            if (message.get("id").getAsLong() > after) {
                messages.add(message);
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("id", id);
        status.addProperty("read", room.read);
        status.add("messages", messages);
        return status;
    }

    /** A message that the room's other side (the support service, a driver) writes to the account; its id. */
    public long write(Sessions.Account account, String id, String text) {
        return add(rooms(account).computeIfAbsent(id, key -> new Room()), text, 0);
    }

    private long add(Room room, String text, int flags) {
        JsonObject message = new JsonObject();
        message.addProperty("id", ++lastId);
        message.addProperty("timestamp", System.currentTimeMillis());
        message.addProperty("flags", flags);
        message.addProperty("text", text);
        room.messages.add(message);
        return lastId;
    }

    private JsonObject send(Call call) {
        String id = call.first("id");
        Room room = room(call, id);
        List<String> uuids = call.all("uuid");
        List<String> texts = call.all("text");
        for (int i = 0; i < uuids.size() && i < texts.size(); i++) {
            if (!room.uuids.contains(uuids.get(i))) {
                room.uuids.add(uuids.get(i));
                add(room, texts.get(i), 1);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", 1);
        reply.add("messages_status", status(id, room, call.number("last_id", 0)));
        return reply;
    }
}
