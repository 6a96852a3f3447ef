package ui;

import activities.ChatActivity;

import app.ui2.EnterKeyTextWatcher;

/**
 * The chat's input field: Enter, the keyboard's send action or a typed line end sends the message,
 * except while the screen clears the field itself.
 */
public final class ChatInputListener extends EnterKeyTextWatcher {
    public final ChatActivity activity;
    public final int kind;

    public ChatInputListener(ChatActivity activity, int kind) {
        super(4);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAction() {
        ChatActivity activity = this.activity;
        if (!activity.suppressTextWatcher) {
            activity.sendMessage();
        }
    }
}
