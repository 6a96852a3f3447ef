package app.ui2;

import common.CharMapper;

/** common.CharMapper's main-thread posting, under the name that DispatchTask imports it by. */
public final class AppHelpers {
    private AppHelpers() {
    }

    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        CharMapper.postToMainDelayed(runnable, delayMillis);
    }
}
