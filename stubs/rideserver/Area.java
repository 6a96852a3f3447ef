package rideserver;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the ride server's stand-in (see RideServer): the requests of one area of the app
 * (session, orders, addresses ...), each answered by a handler under its path.
 */
public interface Area {
    /** One request's answer: a JsonElement (sent as JSON), a String (sent as text), bytes (an image) or null (404). */
    interface Handler {
        Object answer(Call call);
    }

    /** Puts the area's handlers under their paths ("status2", "calculate" ...). */
    void register(Map<String, Handler> paths);

    /** Adds the area's part of the reply to login and auth (the app's ConfigResponse). */
    default void addConfig(JsonObject config, Sessions.Account account) {
    }
}
