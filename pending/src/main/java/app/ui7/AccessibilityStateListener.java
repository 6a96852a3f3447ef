package app.ui7;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import q8.com1;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat delegate;

    public AccessibilityStateListener(AndroidComposeViewAccessibilityDelegateCompat delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        AndroidComposeViewAccessibilityDelegateCompat delegate = this.delegate;
        delegate.g = enabled ? delegate.d.getEnabledAccessibilityServiceList(-1) : com1.a_4;
    }
}
