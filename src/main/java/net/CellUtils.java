package net;

import activities.ChatActivity;
import app.search.TokenAwareClient;

/**
 * What the chat screen does once a message has gone out.
 */
public final class CellUtils {
    private CellUtils() {
    }

    /**
     * The message ends the typing state and goes out with the other typed ones (send_message3,
     * unless a batch is on its way, whose answer sends the rest), and the message poll starts
     * over so that the sent message and a reply show soon.
     */
    public static void onMessageSent(ChatActivity activity) {
        new TokenAwareClient(activity).flushPending(false);
        activity.isTyping = false;
        activity.lastTypingTime = 0L;
        activity.cancelRefresh();
        activity.scheduleRefresh(false);
    }
}
