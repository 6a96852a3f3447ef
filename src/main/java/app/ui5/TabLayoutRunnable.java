/*
 * When run, animates the tab layout to its currently selected tab and then calls endAnimators on
 * the same layout.
 */
package app.ui5;

import com.google.android.material.tabs.XTabLayout;

public final class TabLayoutRunnable implements Runnable {
    public final XTabLayout tabLayout;

    public TabLayoutRunnable(final XTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void run() {
        final XTabLayout tabLayout = this.tabLayout;
        tabLayout.animateToTab(tabLayout.getSelectedTabPosition());
        tabLayout.endAnimators();
    }
}
