/*
 * Caches a driver list row's rating container, title and distance views for reuse by
 * DriverAdapter.
 */
package app.ui5;

import android.view.ViewGroup;
import android.widget.TextView;

public final class DriverItemHolder {
    public final ViewGroup ratingContainer;
    public final TextView title;
    public final TextView distance;

    public DriverItemHolder(ViewGroup ratingContainer_, TextView title_, TextView distance_) {
        this.title = title_;
        this.ratingContainer = ratingContainer_;
        this.distance = distance_;
    }
}
