/*
 * Builds or reuses one view with a comment title and a rating row for a single RatingInfo, outside
 * any adapter. The inflater comes from InflaterHolder. A DriverInfoHolder stored as the view tag
 * lets a passed-in view be refilled without new lookups. A null place still yields a filled view,
 * so callers can always show the result.
 */
package app.ui5;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.RatingInfo;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui2.TypefaceUtils;

public final class DriverInfoRenderer extends InflaterHolder {
    public DriverInfoRenderer(LayoutInflater inflater, String kilometersSuffix) {
        super(inflater, kilometersSuffix);
    }

    public final View getView(RatingInfo place, View convertView) {
        View view_;
        TextView title_;
        ViewGroup ratingContainer_;
        if (!(convertView instanceof ViewGroup)) {
            // Inflated with no parent, so the caller decides where the returned view is attached
            // and how it is laid out.
            view_ = inflater.inflate(LayoutIds.driver_info, null, false);
            title_ = view_.findViewById(ViewIds.Car);
            ratingContainer_ = view_.findViewById(ViewIds.Rating);
            view_.setTag(new DriverInfoHolder(title_, ratingContainer_));
            Typeface typeface_ = TypefaceUtils.light;
            // The title keeps its default font when the shared light typeface has not been loaded.
            if (typeface_ != null) {
                if (title_ != null) {
                    title_.setTypeface(typeface_);
                }
            }
        } else {
            view_ = convertView;
            Object tag_ = view_.getTag();
            DriverInfoHolder holder_ = tag_ instanceof DriverInfoHolder ? (DriverInfoHolder)tag_ : null;
            // A ViewGroup that was not built here has no holder tag; its views are looked up once
            // and tagged for next time.
            if (holder_ == null) {
                title_ = view_.findViewById(ViewIds.Car);
                ratingContainer_ = view_.findViewById(ViewIds.Rating);
                view_.setTag(new DriverInfoHolder(title_, ratingContainer_));
            } else {
                title_ = holder_.title;
                ratingContainer_ = holder_.ratingContainer;
            }
        }
        if (place == null) {
            // A single space, not an empty string, is shown for a missing place.
            title_.setText(" ");
            // The rating row is set to a count of 1 when there is no place.
            ViewHelpers.setCheckedCount(ratingContainer_, 1);
        } else {
            int rating_ = place.rating;
            title_.setText(place.comment);
            ViewHelpers.setCheckedCount(ratingContainer_, rating_);
        }
        return view_;
    }
}
