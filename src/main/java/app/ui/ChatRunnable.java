/*
 * Wraps a ChatActivity so its refreshChat call can be handed around and run as a Runnable.
 */
package app.ui;

import activities.ChatActivity;

public final class ChatRunnable implements Runnable {
    public final ChatActivity chat;

    public ChatRunnable(ChatActivity chatActivity) {
        this.chat = chatActivity;
    }

    @Override
    public final void run() {
        this.chat.refreshChat();
    }
}
