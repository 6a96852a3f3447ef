package app.search;

import android.content.Context;

public class Tracker {
    public Tracker(Context context) {
    }

    public void onEvent(long time, String message) {
    }
}
