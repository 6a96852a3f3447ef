/*
 * Forwards touch-exploration on/off changes from the AccessibilityManager to a Compose view's
 * accessibility delegate, passing the delegate and the new state to
 * LibraryLambdasJvm.touchExplorationChanged. It keeps no state besides that delegate.
 */
package app.ui7;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat delegate;

    public TouchExplorationListener(AndroidComposeViewAccessibilityDelegateCompat delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        AndroidComposeViewAccessibilityDelegateCompat delegate = this.delegate;
        app.jvm.LibraryLambdasJvm.touchExplorationChanged(delegate, enabled);
    }
}
