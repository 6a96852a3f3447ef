package ui;

import activities.ChatActivity;

/**
 * Runs when no key has been typed for a while: the chat tells the other side that typing stopped.
 */
public final class TypingTimeoutTask implements Runnable {
    public final ChatActivity activity;

    public TypingTimeoutTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ChatActivity activity = this.activity;
        if (activity.isTyping) {
            activity.stopTyping();
        }
    }
}
