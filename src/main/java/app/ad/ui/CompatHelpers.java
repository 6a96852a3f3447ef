/*
 * Static pass-throughs, each making a single Android framework call: key-generation builder flags,
 * a tracing-config builder, the window display-cutout mode, precomputed-text parameter builders
 * and a notification action's semantic action. Callers pass the builder or params object and keep
 * ownership of it.
 */
package app.ad.ui;

import android.app.Notification;
import android.security.keystore.KeyGenParameterSpec;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;
import android.webkit.TracingConfig;

public abstract class CompatHelpers {
    public static void disableUserConfirmation(KeyGenParameterSpec.Builder builder) {
        builder.setUserConfirmationRequired(false);
    }

    public static void createTracingConfig() {
        // The builder is created and not kept or returned.
        new TracingConfig.Builder();
    }

    public static void disableUserPresence(KeyGenParameterSpec.Builder builder) {
        builder.setUserPresenceRequired(false);
    }

    public static void setDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        // Writes the field directly, so the caller must still apply the params to a window for the
        // change to show.
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        // The built Params is not returned to the caller.
        builder.build();
    }

    public static void applySemanticAction(Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }
}
