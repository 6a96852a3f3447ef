/*
 * Static wrappers around the platform WindowInsets.Builder. emptyBuilder or newBuilder creates a
 * builder, and each setter changes one inset type on it in place without returning anything.
 * WindowInsets.Builder needs Android API 29 or later, so callers must check the version first.
 */
package app.ui;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class InsetsBuilderHelper {

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static WindowInsets.Builder emptyBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * Starts from a copy of the given insets, so only the types set afterwards differ from them.
     */
    public static WindowInsets.Builder newBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
