/*
 * Forwards accessibility on/off changes from the AccessibilityManager to a Compose view's
 * accessibility delegate, passing the delegate and the new state to
 * LibraryLambdasJvm.accessibilityStateChanged. The listener holds only the delegate it was built
 * with.
 */
package app.ui7;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;
import kotlin.collections.EmptyList;


public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat delegate;

    public AccessibilityStateListener(AndroidComposeViewAccessibilityDelegateCompat delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        AndroidComposeViewAccessibilityDelegateCompat delegate = this.delegate;
        app.jvm.LibraryLambdasJvm.accessibilityStateChanged(delegate, enabled);
    }
}
