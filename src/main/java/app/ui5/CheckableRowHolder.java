/*
 * Keeps one row's toggle, title and subtitle views together after a single lookup. Callers then
 * reach them without calling findViewById again.
 */
package app.ui5;

import android.widget.CompoundButton;
import android.widget.TextView;

public final class CheckableRowHolder {
    public final TextView subtitle;
    public final CompoundButton checkBox;
    public final TextView title;

    public CheckableRowHolder(CompoundButton checkBox_, TextView title_, TextView subtitle_) {
        this.checkBox = checkBox_;
        this.title = title_;
        this.subtitle = subtitle_;
    }
}
