package ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import java.util.regex.Matcher;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * View helpers of the bonus and chat screens that app.ui.AppUtils lacks.
 */
public final class ViewUtils {
    /** The time span of the pending dialog, cleared when the bonus screen closes. */
    public static long pendingSince;
    public static long pendingUntil;

    /** The matcher that the chat screen keeps for its whitespace runs. */
    public static Matcher whitespaceMatcher;

    /** Opens the system's location settings. */
    public static final Lazy locationSettingsIntent =
            LazyKt.lazy(() -> new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

    private ViewUtils() {
    }

    /** Enables the button or shows it disabled, dimmed. */
    public static void setupButton(View button, boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.5f);
    }
}
