package rideserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the ride server's stand-in (see RideServer): help and the program's licence.
 * - help_topics: the topics that it holds (success 1), the same for every help id;
 * - help_send_message: the message of a topic (id, help, uuid, question and answer pairs) kept
 *   once under its uuid; success 2, which the app shows as a request sent;
 * - about_program: the licence, as plain text.
 */
public final class Help implements Area {
    private final Sessions sessions;
    /** Every help message received: id, help, uuid, and questions and answers. */
    public final List<Call> messages = new ArrayList<>();

    public Help(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Map<String, Handler> paths) {
        paths.put("help_topics", call -> topics());
        paths.put("help_send_message", this::send);
        paths.put("about_program", call -> "This program is licensed to you, not sold. You may use it to order rides;"
                + " you may not copy, change or pass it on. It comes without warranty of any kind.");
    }

    private static JsonObject topic(String id, String name, String description, String question) {
        JsonObject topic = new JsonObject();
        topic.addProperty("id", id);
        topic.addProperty("name", name);
        topic.addProperty("description", description);
        if (question != null) {
            JsonObject field = new JsonObject();
            field.addProperty("id", id + "_text");
            field.addProperty("name", question);
            field.addProperty("flags", 1);
            JsonArray questions = new JsonArray();
            questions.add(field);
            topic.add("questions", questions);
        }
        return topic;
    }

    private JsonObject topics() {
        JsonArray topics = new JsonArray();
        topics.add(topic("lost", "I left something in the car", "Tell us what you left; we ask the driver.", "What did you leave?"));
        topics.add(topic("price", "The price was wrong", "We check the route and the price of the ride.", "What went wrong?"));
        topics.add(topic("other", "Something else", "Write to us and we answer in the support chat.", "Your message"));
        JsonObject reply = new JsonObject();
        reply.addProperty("success", 1);
        reply.addProperty("title", "Help");
        reply.add("topics", topics);
        return reply;
    }

    private JsonObject send(Call call) {
        sessions.account(call);
        boolean known = false;
        for (Call message : messages) {
            known |= message.first("uuid").equals(call.first("uuid"));
        }
        if (!known) {
            messages.add(call);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", 2);
        return reply;
    }
}
