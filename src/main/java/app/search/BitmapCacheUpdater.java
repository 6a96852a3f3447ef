/*
 * A Runnable that reports the outcome of one image load for a url and picks what to load next. It
 * gathers up to three tariff arrays: the shared AppState copy, the main activity's route pricing
 * and the tariff view's route pricing. It then removes the url from the pending slot map that the
 * mask selects. A bitmap resets the counters, is cached and is delivered; a null bitmap bumps the
 * counters. Finally it asks the Tracker to load the same url again or the next pending one.
 */
package app.search;

import activities.MainActivity;

import android.graphics.Bitmap;
import android.util.SparseArray;

import app.flow.AppState;
import app.flow.ImageLruCache;
import app.model.OrderType;
import app.model.PriceInfo;
import app.model.RouteRequest;
import app.tariff.TariffViewContract;

import java.lang.ref.Reference;
import java.util.HashSet;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapCacheUpdater implements Runnable {
    public final Tracker val$originCoordinatesWrapper;
    public final String val$url;
    public final Bitmap val$bitmap;
    public final int val$needThumbMask;

    public BitmapCacheUpdater(int needThumbMask, Bitmap bitmap, Tracker tracker, String url) {
        this.val$originCoordinatesWrapper = tracker;
        this.val$url = url;
        this.val$bitmap = bitmap;
        this.val$needThumbMask = needThumbMask;
    }

    @Override
    public final void run() {
        ActivityHost activityHost = AppState.getMainActivity();
        Reference reference = AppState.tariffViewRef;
        TariffViewContract settingsmButton;
        if (reference != null) {
            settingsmButton = (TariffViewContract) reference.get();
        } else {
            settingsmButton = null;
        }
        OrderType[] cachedTariffs = AppState.tariffs;
        RouteRequest route;
        PriceInfo pricing;
        OrderType[] mainTariffs;
        // Any null along the activity, route and pricing chain leaves mainTariffs null; the same
        // holds for viewTariffs below.
        if (activityHost != null && (route = ((MainActivity) activityHost).getRouteRequest()) != null && (pricing = route.pricing) != null) {
            mainTariffs = pricing.tariffs;
        } else {
            mainTariffs = null;
        }
        RouteRequest viewRoute;
        PriceInfo viewPricing;
        OrderType[] viewTariffs;
        if (settingsmButton != null && (viewRoute = settingsmButton.getRouteRequest()) != null && (viewPricing = viewRoute.pricing) != null) {
            viewTariffs = viewPricing.tariffs;
        } else {
            viewTariffs = null;
        }
        int thumbMask = this.val$needThumbMask;
        SparseArray sparseArray;
        // A positive mask selects largeImageSlots; zero or negative selects imageSlots.
        if (thumbMask > 0) {
            sparseArray = Tracker.largeImageSlots;
        } else {
            sparseArray = Tracker.imageSlots;
        }
        // true when the url should be requested again
        boolean retry = true;
        String url = this.val$url;
        if (sparseArray != null) {
            // Walks backwards so removeAt does not shift entries not yet visited, and every slot
            // holding this url is dropped, not just the first.
            for (int i = sparseArray.size() - 1; -1 < i; i--) {
                if (Intrinsics.areEqual(url, sparseArray.valueAt(i))) {
                    sparseArray.removeAt(i);
                }
            }
        }
        int index = 0;
        Bitmap bitmap = this.val$bitmap;
        if (bitmap != null) {
            // A loaded bitmap resets the url's counters in all three tariff arrays, even those
            // that are null.
            PaymentUtils.resetCounters(cachedTariffs, url, thumbMask);
            PaymentUtils.resetCounters(mainTariffs, url, thumbMask);
            PaymentUtils.resetCounters(viewTariffs, url, thumbMask);
            // Only mask 0 stores into the shared bitmap cache, which is created with
            // ImageLruCache(1) on first use.
            if (thumbMask == 0) {
                ImageLruCache imageLruCache = PaymentUtils.bitmapCache;
                if (imageLruCache == null) {
                    imageLruCache = new ImageLruCache(1);
                    PaymentUtils.bitmapCache = imageLruCache;
                }
                imageLruCache.put(url, bitmap);
            }
            if (activityHost != null) {
                ((MainActivity) activityHost).onBitmapReady(thumbMask, bitmap, url);
            }
            if (settingsmButton != null) {
                settingsmButton.onBitmapReady(thumbMask, bitmap, url);
            }
            retry = false;
        } else {
            // On failure all three incrementCounter calls run. retry ends true if any of them
            // returns true; for example false, true, false gives retry = true, and all false gives
            // false.
            boolean counted = PaymentUtils.incrementCounter(cachedTariffs, url, thumbMask);
            if (PaymentUtils.incrementCounter(mainTariffs, url, thumbMask)) {
                counted = true;
            }
            if (!PaymentUtils.incrementCounter(viewTariffs, url, thumbMask)) {
                retry = counted;
            }
        }
        Tracker tracker = this.val$originCoordinatesWrapper;
        if (thumbMask > 0) {
            String lastError = Tracker.largeImageLoading;
            // Acts only when no large load is recorded or the recorded one is this url; another
            // url in flight leaves the marker and the queue untouched.
            if (lastError == null || Intrinsics.areEqual(url, lastError)) {
                Tracker.largeImageLoading = null;
                if (activityHost != null || settingsmButton != null) {
                    if (retry) {
                        tracker.loadImage(thumbMask, url);
                    } else if (sparseArray != null && sparseArray.size() != 0) {
                        tracker.loadImage(thumbMask, (String) sparseArray.valueAt(0));
                    }
                }
            }
        } else {
            // The url leaves the failed set; if 4 or more failures are still recorded after that,
            // nothing further is loaded.
            HashSet hashSet = PaymentUtils.failedImages;
            if (hashSet != null) {
                hashSet.remove(url);
                if (hashSet.size() >= 4) {
                    return;
                }
            }
            // Further loads start only while a main activity or tariff view exists.
            if (activityHost != null || settingsmButton != null) {
                if (retry) {
                    tracker.loadImage(thumbMask, url);
                } else if (sparseArray != null) {
                    int size = sparseArray.size();
                    // Starts only the first slot, in index order, whose url is not in the failed
                    // set, then returns.
                    for (; index < size; index++) {
                        String next = (String) sparseArray.valueAt(index);
                        if (hashSet == null || !hashSet.contains(next)) {
                            tracker.loadImage(thumbMask, next);
                            return;
                        }
                    }
                }
            }
        }
    }
}
