/*
 * Caches a driver info view's title and rating container so a reused view skips findViewById.
 */
package app.ui5;

import android.view.ViewGroup;
import android.widget.TextView;

public final class DriverInfoHolder {
    public final TextView title;
    public final ViewGroup ratingContainer;

    public DriverInfoHolder(TextView title, ViewGroup ratingContainer) {
        this.title = title;
        this.ratingContainer = ratingContainer;
    }
}
