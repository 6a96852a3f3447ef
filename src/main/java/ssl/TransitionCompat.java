package ssl;

import android.app.Activity;

/**
 * Android 14's per-activity transition override, with no animation either way.
 */
public final class TransitionCompat {
    /** overrideType is Activity.OVERRIDE_TRANSITION_OPEN (0) or OVERRIDE_TRANSITION_CLOSE (1). */
    public static void overrideActivityTransition(Activity activity, int overrideType) {
        activity.overrideActivityTransition(overrideType, 0, 0);
    }
}
