/*
 * Adapts Android's view configuration to Compose's ViewConfiguration, so gesture detectors use the
 * platform's double-tap and long-press timeouts and a touch slop scaled for the context.
 * ThemeLocals builds one from the current context and provides it to the whole themed tree.
 */
package app.theme;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.DpSize;
import app.jvm.DpSizeCompanionJvm;

public final class AndroidViewConfiguration implements ViewConfiguration {
    public final android.view.ViewConfiguration viewConfiguration;

    public AndroidViewConfiguration(android.view.ViewConfiguration viewConfiguration) {
        this.viewConfiguration = viewConfiguration;
    }

    @Override
    public final long getDoubleTapTimeoutMillis() {
        // The platform's static defaults, so the wrapped instance affects only the touch slop.
        return android.view.ViewConfiguration.getDoubleTapTimeout();
    }

    @Override
    public final long getLongPressTimeoutMillis() {
        return android.view.ViewConfiguration.getLongPressTimeout();
    }

    @Override
    public final float getTouchSlop() {
        return this.viewConfiguration.getScaledTouchSlop();
    }

    // Java can't override getMinimumTouchTargetSize (its JVM name is mangled), so Compose keeps its
    // default; ThemeLocals turns the minimum-size enforcement off instead.
    public final long f() {
        return DpSizeCompanionJvm.getZero_MYxV2XQ();
    }

    @Override
    public final long getDoubleTapMinTimeMillis() {
        // A fixed 40 ms; no platform value is consulted.
        return 40;
    }
}
