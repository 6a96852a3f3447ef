/*
 * Groups the views of one list row under named fields. The seven views set by the constructor are
 * final. subtitleView is the only mutable field and stays null until some code assigns it.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class RowViews {
    public final View headerView;
    public final View dividerView;
    public final TextView primaryText;
    public final View badgeView;
    public final TextView secondaryText;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public TextView subtitleView;

    public RowViews(View headerView,
                    View dividerView,
                    TextView primaryText,
                    View badgeView,
                    TextView secondaryText,
                    ImageView startIcon,
                    ImageView endIcon) {
        this.headerView = headerView;
        this.dividerView = dividerView;
        this.primaryText = primaryText;
        this.badgeView = badgeView;
        this.secondaryText = secondaryText;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
    }
}
