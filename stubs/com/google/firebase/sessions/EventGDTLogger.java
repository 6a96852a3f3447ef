package com.google.firebase.sessions;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Firebase Sessions' event logger (firebase-sessions is not served): an event is
 * encoded as its text for the transport.
 */
public class EventGDTLogger {
    public static Object a(EventGDTLogger logger, SessionEvent event) {
        return String.valueOf(event).getBytes(StandardCharsets.UTF_8);
    }
}
