package app.ui;

import android.graphics.drawable.Drawable;

/**
 * One share target group as found on the device: the package names it was looked up with, and
 * the installed apps of the group, each with its icon, label and package name at the same index.
 */
public final class DisabledItems {
    public static final DisabledItems[] EMPTY = new DisabledItems[0];
    public final String[] items;
    public final Drawable[] icons;
    public final String[] labels;
    public final String[] packages;

    public DisabledItems(String[] items, Drawable[] icons, String[] labels, String[] packages) {
        this.items = items;
        this.icons = icons;
        this.labels = labels;
        this.packages = packages;
    }
}
