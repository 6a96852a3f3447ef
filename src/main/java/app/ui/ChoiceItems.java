/*
 * Extends a plain string item list with per-item drawables, subtitles and descriptions for choice
 * lists. EMPTY is a shared zero-length array to reuse instead of allocating a new one.
 */
package app.ui;

import android.graphics.drawable.Drawable;

public final class ChoiceItems extends StringArrayHolder {
    public static final ChoiceItems[] EMPTY = new ChoiceItems[0];
    public final Drawable[] drawables;
    public final String[] subtitles;
    public final String[] descriptions;
    public ChoiceItems(String[] items, Drawable[] drawables, String[] subtitles, String[] descriptions) {
        super(items);
        this.drawables = drawables;
        this.subtitles = subtitles;
        this.descriptions = descriptions;
    }
}
