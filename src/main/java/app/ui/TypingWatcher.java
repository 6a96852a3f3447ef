/*
 * Updates the chat input's surroundings after each edit. It shows a length tip near the limit,
 * enables send for non-empty text, clears text that fully matches a device pattern, and sends on a
 * trailing newline. It also notifies other members that the user is typing, at most once every 5
 * seconds, and restarts a 2-second typing timeout. The static ignoreChanges flag guards against
 * the re-entrant callback caused by the code's own setText.
 */
package app.ui;

import common.CharMapper;
import activities.ChatActivity;

import android.os.SystemClock;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.flow.DeviceConstants;
import app.resources2.StringResources;
import app.search.ApiRequest;
import ui.TypingTimeoutTask;
import app.search.TokenAwareClient;
import app.ui2.BaseTextWatcher;

import java.util.regex.Matcher;

final public class TypingWatcher extends BaseTextWatcher {

    /**
     * Changes are processed only while this is true. It is set false just around the programmatic
     * clear, so the nested callback returns at once.
     */
    public static boolean ignoreChanges = true;
    public final ChatActivity activity;
    public final View sendButton;
    public final EditText input;

    public TypingWatcher(ChatActivity activity, EditText input, View sendButton) {
        this.activity = activity;
        this.input = input;
        this.sendButton = sendButton;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!TypingWatcher.ignoreChanges) return;
        int textLen = editable.length();

        ChatActivity a = this.activity;
        TextView maxlenTip = a.maxLengthTip;

        // show message length notification
        if ((textLen < 150 + 75) || (maxlenTip == null)) {
            // Below 225 characters the tip is hidden.
            if (maxlenTip != null) AppUtils.setVisibilityIfChanged(View.GONE, maxlenTip);
        } else {
            // From 225 characters the tip shows the current length against 300 and becomes enabled
            // at 300 or more, so 230 shows as disabled and 300 as enabled.
            maxlenTip.setText(a.getString(StringResources.current_of_max_fmt, textLen, 150 + 150));
            AppUtils.setVisibilityIfChanged(View.VISIBLE, maxlenTip);
            maxlenTip.setEnabled(textLen >= 150 + 150);
        }

        View sendButton = this.sendButton;

        // enable or disable send button
        if (textLen > 0) {
            Matcher m = DeviceConstants.getDateMatcher();
            m.reset(editable);
            // Text that fully matches the date pattern is wiped and send is disabled, with
            // handling paused so the clear does not run this method again.
            if (m.matches()) {
                TypingWatcher.ignoreChanges = false;

                input.setText("");
                ViewUtils.setViewEnabled(sendButton, false);

                TypingWatcher.ignoreChanges = true;
            } else {
                if (sendButton.isEnabled() && !sendButton.isSelected()) {
                    // A trailing newline presses send, but only when the button is enabled and not
                    // selected.
                    if (editable.charAt(textLen - 1) == '\n') {
                        sendButton.performClick();
                    }
                }
                ViewUtils.setViewEnabled(sendButton, true);
            }
        } else {
            ViewUtils.setViewEnabled(sendButton, false);
        }

        // send typing notification to other members
        String chatId = a.chatId;

        // Without a chat, or while the activity suppresses the watcher, no typing notification is
        // sent.
        if ((chatId == null) || (a.suppressTextWatcher)) return;

        long now = SystemClock.elapsedRealtime();

        // do not fire too often
        if ((now > a.lastTypingTime) || !a.isTyping) {
            // The next notification is blocked for 5000 ms: typing at t=1000 sends one and blocks
            // further ones until t is past 6000, unless isTyping has been cleared in the meantime.
            a.isTyping = true;
            a.lastTypingTime = now + 5000L;
            new ApiRequest(new TokenAwareClient(a), 4, chatId, "typing").execute();
        }

        TypingTimeoutTask typingRunnable = (TypingTimeoutTask) a.typingRunnable.getValue();

        // stop typing after this
        CharMapper.cancelMainCallbacks(typingRunnable);

        // The timeout is reposted on every edit, so it runs only 2 seconds after the last
        // keystroke.
        CharMapper.postToMainDelayed(typingRunnable, 2000L);
    }

}
