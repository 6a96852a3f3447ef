package graphics;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import activities.BaseActivity;
import app.resources2.DrawableIds;
import app.ui2.LazyConfig;

/**
 * The map pins of route points: the white pin, tinted with the point's colour (LazyConfig.top).
 */
public final class MarkerFactory {
    private MarkerFactory() {
    }

    /** A new drawable each call, so each marker keeps its own tint and alpha. */
    public static Drawable createMarker(BaseActivity activity, Resources resources, LazyConfig config) {
        Drawable base = activity.getDrawableCompat(resources, DrawableIds.map_pin_white);
        Drawable.ConstantState state = base.getConstantState();
        Drawable pin = (state != null ? state.newDrawable(resources) : base).mutate();
        int color = resources.getColor(config.top, activity.getTheme());
        pin.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        return pin;
    }
}
