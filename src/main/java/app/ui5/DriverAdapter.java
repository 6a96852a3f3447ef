/*
 * Feeds a list or spinner of RatingInfo rows, each showing a comment, an optional distance and a
 * rating. Rows use the view-holder pattern: a DriverItemHolder is stored as the view tag, and
 * recycled views reuse it. Both drop-down and normal rows come from getView. Out-of-range
 * positions and a null array give blank rows with the rating hidden.
 */
package app.ui5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.RatingInfo;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.search.OrderActionListener;
import app.ui.AppUtils;
import app.ui2.TypefaceUtils;

import java.util.Arrays;

public final class DriverAdapter extends BaseAdapter {
    /**
     * The activity passed in must implement OrderActionListener, or this cast throws at
     * construction.
     */
    public final OrderActionListener activity;
    public final LayoutInflater inflater;
    /**
     * getItem tolerates null here, but getCount reads its length, so it must be non-null while the
     * list is shown.
     */
    public RatingInfo[] items;
    public final String kilometersSuffix;

    public DriverAdapter(AppCompatActivity activity_, RatingInfo[] initial_) {
        activity = (OrderActionListener)activity_;
        items = initial_;
        inflater = activity_.getLayoutInflater();
        kilometersSuffix = activity_.getString(StringResources.kilometers_suffix);
    }

    @Override
    public final RatingInfo getItem(int position) {
        RatingInfo[] items_ = this.items;
        RatingInfo result_ = null;
        if (position >= 0 && items_ != null && position < items_.length) {
            result_ = items_[position];
        }
        return result_;
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the array is replaced.
        return (long) position;
    }

    @Override
    public final int getCount() {
        RatingInfo[] items_ = this.items;
        return items_.length;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down shows the same row layout as the closed spinner.
        return this.getView(position, convertView, parent);
    }

    @Override
    public final View getView(int position, View view_, ViewGroup p2) {
        ViewGroup ratingContainer_;
        TextView title_;
        TextView distance_;
        // Only a ViewGroup counts as a reusable row; anything else, null included, is replaced by
        // a fresh inflated row.
        if (!(view_ instanceof ViewGroup)) {
            view_ = inflater.inflate(LayoutIds.driver_item, p2, false);
            title_ = view_.findViewById(ViewIds.Car);
            ratingContainer_ = view_.findViewById(ViewIds.Rating);
            distance_ = view_.findViewById(ViewIds.Distance);
            TextView[] priceViews_ = new TextView[]{title_, distance_};
            view_.setTag(new DriverItemHolder(ratingContainer_, title_, distance_));
            // The light typeface is applied only when a row is first inflated, because recycled
            // rows already have it.
            TypefaceUtils.setTypefaceAll(false, TypefaceUtils.light, Arrays.copyOf(priceViews_, priceViews_.length));
        } else {
            Object tag_ = view_.getTag();
            DriverItemHolder holder_ = tag_ instanceof DriverItemHolder ? (DriverItemHolder)tag_ : null;
            // A recycled ViewGroup without our holder tag is looked up once and then tagged, so
            // later reuse takes the fast path.
            if (holder_ == null) {
                title_ = view_.findViewById(ViewIds.Car);
                ratingContainer_ = view_.findViewById(ViewIds.Rating);
                distance_ = view_.findViewById(ViewIds.Distance);
                view_.setTag(new DriverItemHolder(ratingContainer_, title_, distance_));
            } else {
                title_ = holder_.title;
                ratingContainer_ = holder_.ratingContainer;
                distance_ = holder_.distance;
            }
        }
        View priceViews_ = view_;
        RatingInfo item_ = this.getItem(position);
        if (item_ == null) {
            // Text is cleared only when non-empty, which avoids needless setText calls on rows
            // that are already blank.
            if (title_.length() > 0) {
                title_.setText("");
            }
            if (distance_.length() > 0) {
                distance_.setText("");
            }
            // 8 is View.GONE, which hides the rating row for an empty position.
            AppUtils.setVisibilityIfChanged(8, ratingContainer_);
        } else {
            title_.setText(item_.comment);
            int distKm_ = item_.distance;
            // A zero or negative distance shows no distance text.
            if (distKm_ <= 0) {
                if (distance_.length() > 0) {
                    distance_.setText("");
                }
            } else {
                // Positive distances below 100 are raised to 100; for example 40 becomes 100,
                // while 250 stays 250.
                distKm_ = Math.max(100, distKm_);
                String string_ = this.kilometersSuffix;
                ViewHelpers.setPriceText(activity, distance_, distKm_, string_);
            }
            int rating_ = item_.rating;
            ViewHelpers.setCheckedCount(ratingContainer_, rating_);
        }
        return priceViews_;
    }
}
