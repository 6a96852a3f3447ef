/*
 * Static helpers wrap Android calls that take a target Class or newer parameters. They cover typed
 * reads of parcelables from Bundles, Intents and Parcels under fixed keys, BoringLayout
 * measurement and construction, StaticLayout line-break settings and back-callback registration.
 * The Bundle and Intent reads return Object, or null when nothing is stored under the key, so
 * callers cast the result.
 */
package app.ad.ui;

import app.model.AdItem;
import app.model.CategoryGroup;
import app.model.FeedbackResponse;
import app.model.OrderType;
import app.model.ParcelEntry;
import app.common.StableArray;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Abstract with only static members, so it is used without an instance.
 */
public abstract class IntentBundleHelpers {
    public static Object getAdCategories(Bundle bundle) {
        return bundle.getParcelable("ad_categories", CategoryGroup.class);
    }

    public static Object readIntent(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, Intent.class);
    }

    public static Object getUri(Bundle bundle) {
        return bundle.getParcelable("uri", Uri.class);
    }

    /**
     * The key "item" is also read as FeedbackResponse by getFeedbackItem, so which helper fits
     * depends on what the sender stored.
     */
    public static Object getItem(Bundle bundle) {
        return bundle.getParcelable("item", OrderType.class);
    }

    /**
     * Returns null when the text cannot be drawn as a single boring line; the null metrics
     * argument makes a new Metrics object, and true turns on fallback line spacing.
     */
    public static BoringLayout.Metrics isBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    /**
     * Arguments are passed through in order; metrics is expected to be the non-null result of
     * isBoring for the same text and paint.
     */
    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int width, Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt truncateAt, int ellipsizedWidth, boolean useFallbackLineSpacing) {
        return new BoringLayout(charSequence, textPaint, width, alignment, spacingMult, spacingAdd, metrics, includePad, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
    }

    /**
     * Throws ClassCastException when obj is not an OnBackInvokedCallback.
     */
    public static OnBackInvokedCallback toBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static Object getFeedbackItemExtra(Intent intent) {
        return intent.getParcelableExtra("item", FeedbackResponse.class);
    }

    public static Object getFeedbackItem(Bundle bundle) {
        return bundle.getParcelable("item", FeedbackResponse.class);
    }

    /** getFeedbackItemExtra, under the ad screen's name. */
    public static Object getConItemExtra(Intent intent) {
        return getFeedbackItemExtra(intent);
    }

    /** getFeedbackItem, under the ad screen's name. */
    public static Object getConItem(Bundle bundle) {
        return getFeedbackItem(bundle);
    }

    public static Object readParcelEntry(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, ParcelEntry.class);
    }

    public static void applyLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        // Priority 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback is
        // invoked ahead of callbacks registered at the default priority 0.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, onBackInvokedCallback);
    }

    /**
     * Reads the "from" extra as an AdItem; getFrom reads the same key from a Bundle.
     */
    public static Object getFromExtra(Intent intent) {
        return intent.getParcelableExtra("from", AdItem.class);
    }

    public static Object getFrom(Bundle bundle) {
        return bundle.getParcelable("from", AdItem.class);
    }

    public static Object readUiParcelState(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, StableArray.class);
    }

    /**
     * Same "item" key as getItem, read from Intent extras instead of a Bundle.
     */
    public static Object getItemExtra(Intent intent) {
        return intent.getParcelableExtra("item", OrderType.class);
    }
}
