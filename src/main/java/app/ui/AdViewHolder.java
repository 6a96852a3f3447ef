/*
 * A plain holder of eight view references, all final and set only by its constructor, so a row's
 * views are found once and then reused; it has no behaviour of its own.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one ad row; it is stored as the row view's tag.
 */
public final class AdViewHolder {
    public final TextView titleView;
    public final TextView dateView;
    public final TextView priceView;
    public final TextView commentView;
    public final TextView statusView;
    public final TextView statusRedView;
    /**
     * The only field typed as a plain View rather than a text or image view.
     */
    public final View containerView;
    public final ImageView imageView;
    /**
     * The arguments go to the fields in declaration order and are stored as passed, with no null
     * check.
     */
    public AdViewHolder(TextView titleView, TextView dateView, TextView priceView, TextView commentView, TextView statusView, TextView statusRedView, View containerView, ImageView imageView) {
        this.titleView = titleView;
        this.dateView = dateView;
        this.priceView = priceView;
        this.commentView = commentView;
        this.statusView = statusView;
        this.statusRedView = statusRedView;
        this.containerView = containerView;
        this.imageView = imageView;
    }
}
