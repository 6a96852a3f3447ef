package app.ui2;

import android.content.Context;

import common.CharMapper;

/** common.CharMapper's toast of a string resource, under the name that the list screens call it by. */
public final class Notices {
    private Notices() {
    }

    public static void show(Context context, int resId, boolean isLong) {
        CharMapper.launchIntTask(context, resId, isLong);
    }
}
