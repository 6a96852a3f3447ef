package app.flow;

import android.graphics.drawable.Drawable;

/**
 * A row of a share or app list: an icon, the text shown beside it and the package it stands for
 * (null for a row that opens no app).
 */
public class DrawableItem {
    public final Drawable drawable;
    public final String text;
    public final String packageName;

    public DrawableItem(Drawable drawable, String text, String packageName) {
        this.drawable = drawable;
        this.text = text;
        this.packageName = packageName;
    }
}
