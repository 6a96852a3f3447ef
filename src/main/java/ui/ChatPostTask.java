package ui;

import activities.ChatActivity;

/**
 * Posted once the chat list has its new adapter: shows its messages and the footer.
 */
public final class ChatPostTask implements Runnable {
    public final ChatActivity activity;
    public final int kind;

    public ChatPostTask(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ChatActivity activity = this.activity;
        if (!activity.destroyed) {
            activity.updateFooter(true);
        }
    }
}
