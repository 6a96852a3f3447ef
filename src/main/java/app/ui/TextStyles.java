/*
 * Holds static text-style state: color spans, mode values, style entries, a lazily built typeface
 * span and a lazily created style holder. It also offers a helper that changes a drawer's lock
 * mode only when needed.
 */
package app.ui;

import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

import geo.GeoPoint;
import app.ui2.TypefaceSpans;
import app.ui2.TypefaceUtils;
import app.ui5.StyleEntry;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class TextStyles {
    public static final Lazy lazyStyle;
    public static int gravityMode;
    public static int alignMode;
    public static int fillMode;
    public static int spanIndex;
    public static StyleEntry[] styles;
    public static ForegroundColorSpan highlightSpan;
    public static ForegroundColorSpan dimSpan;
    public static ForegroundColorSpan accentSpan;
    public static ForegroundColorSpan warningSpan;
    public static ForegroundColorSpan errorSpan;
    public static ForegroundColorSpan successSpan;
    public static int sizeMode;
    public static ArrayList entries;
    public static TypefaceSpan typefaceSpan;

    /**
     * Built on first use once TypefaceUtils.medium is set. Until then it returns null and tries
     * again on the next call.
     */
    public static final TypefaceSpan getTypefaceSpan() {
        TypefaceSpan result = typefaceSpan;
        if (result == null) {
            Typeface medium = TypefaceUtils.medium;
            if (medium != null) {
                result = TypefaceSpans.createTypefaceSpan(medium);
                typefaceSpan = result;
            }
        }
        return result;
    }

    public static final GeoPoint getStyleHolder() {
        return (GeoPoint) lazyStyle.getValue();
    }

    public static final void setDrawerLockMode(DrawerLayout drawerLayout, int lockMode) {
        int gravity = 3;
        // The lock mode of the drawer at gravity 3 is set only when it differs from the current
        // one, which skips redundant calls.
        if (drawerLayout.getDrawerLockMode(gravity) != lockMode) {
            drawerLayout.setDrawerLockMode(lockMode, gravity);
        }
    }

    static {
        // Created by ScheduledTask.pairFactory on first access. Mode NONE adds no locking, so
        // concurrent first access is not guarded.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ScheduledTask.pairFactory);
        lazyStyle = lazy;
        gravityMode = 2;
        sizeMode = 1;
        fillMode = 1;
        alignMode = 1;
    }
}
