/*
 * Adds a fixed showBadge flag to a DrawableItem built from an icon, a label and a package name.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import app.flow.DrawableItem;

public final class AppIconEntry extends DrawableItem {
    public final boolean showBadge;

    public AppIconEntry(Drawable icon, String label, String packageName, boolean showBadge) {
        super(icon, label, packageName);
        this.showBadge = showBadge;
    }
}
