package com.google.android.material.tabs;

import android.content.res.ColorStateList;

import androidx.core.util.Pools;

public abstract class XTabLayoutKt {
    /**
     * Shared by every tab layout and holds at most 16 tabs. Being synchronized, it allows acquire
     * and release from any thread.
     */
    private static final Pools.Pool<XTabLayout.Tab> tabPool;

    static {
        tabPool = new Pools.SynchronizedPool<>(16);
    }

    /**
     * Creates a colour state list for a selected/default set of colours
     *
     * @param i the default colour
     * @param i2 the colour to use when selected
     * @return the created list
     */
    public static final ColorStateList createColorStateList(
            int i,
            int i2) {
        // Colours pair by index with the state sets: i2 with the first set and i with the second.
        // The first matching set wins, so this order decides which colour applies.
        return new ColorStateList(XTabLayout.STATE_SETS_SELECTED_EMPTY, new int[] { i2, i });
    }

    /**
     * Creates a tab either from the shared pool or anew
     *
     * @return the created tab
     */
    public static final XTabLayout.Tab createTabFromPool() {
        XTabLayout.Tab tab = (XTabLayout.Tab) tabPool.acquire();
        // An empty pool returns null, so a fresh tab is built.
        if (tab == null) {
            tab = new XTabLayout.Tab();
        }
        return tab;
    }

    /**
     * Releases a tab back to the pool for future reuse
     *
     * @param tab the tab to release
     * @return true if the pool was not full and the tab was added
     */
    public static final boolean releaseFromTabPool(
            XTabLayout.Tab tab) {
        // A full pool returns false and drops the tab. Releasing a tab already in the pool throws
        // IllegalStateException.
        return tabPool.release(tab);
    }
}
