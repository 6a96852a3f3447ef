package app.ui5;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one payment method row, kept in its tag. The note image and its container are
 * null in rows that have none.
 */
public class RowHolder {
    public final CompoundButton check;
    public final TextView title;
    public final View noteImageContainer;
    public final ImageView noteImageView;
    public final TextView status;

    public RowHolder(CompoundButton check, TextView title, View noteImageContainer, ImageView noteImageView, TextView status) {
        this.check = check;
        this.title = title;
        this.noteImageContainer = noteImageContainer;
        this.noteImageView = noteImageView;
        this.status = status;
    }
}
