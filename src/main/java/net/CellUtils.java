package net;

import activities.ChatActivity;

/**
 * What the chat screen does once a message has gone out.
 */
public final class CellUtils {
    private CellUtils() {
    }

    /**
     * The message ends the typing state, and the message poll starts over so that the sent
     * message and a reply show soon.
     */
    public static void onMessageSent(ChatActivity activity) {
        activity.isTyping = false;
        activity.lastTypingTime = 0L;
        activity.cancelRefresh();
        activity.scheduleRefresh(false);
    }
}
