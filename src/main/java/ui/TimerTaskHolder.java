package ui;

import activities.ChatActivity;

import java.util.TimerTask;

import app.ui.ChatRunnable;
import common.CharMapper;

/**
 * The chat's poll: each tick of the shared timer hands the chat's refresh to the main thread.
 */
public final class TimerTaskHolder extends TimerTask {
    public final ChatActivity activity;
    public final long period;
    public final ChatRunnable refresh;

    public TimerTaskHolder(ChatActivity activity, long period) {
        this.activity = activity;
        this.period = period;
        this.refresh = new ChatRunnable(activity);
    }

    @Override
    public final void run() {
        CharMapper.postToMain(this.refresh);
    }
}
