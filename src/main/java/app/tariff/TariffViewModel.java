/*
 * Turns an order type and an optional route request into the tariff screen's first TariffUiState,
 * then updates that state as images finish loading. The constructor works out price display, the
 * order button and the surge banner from the route's matching price option. It falls back to an
 * all-off state when the route, its pricing or the option is missing. Features are cut down to
 * their non-null entries and wrapped without bitmaps. onImageLoaded matches a loaded URL against
 * the large image first, then the features, and publishes a new snapshot so Compose sees the
 * change.
 */
package app.tariff;

import app.App;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.SystemClock;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

import app.flow.AppState;

import java.util.Arrays;

import app.model.Feature;
import app.model.NamedItem;
import app.model.OrderType;
import app.model.PriceInfo;
import app.model.PriceOption;
import app.model.RouteRequest;
import app.model.Address;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TariffViewModel extends ViewModel implements ImageLoadCallback {
    public final Application application;
    /**
     * Holds TariffUiState under structural equality, so setting a value equal to the current one
     * causes no recomposition.
     */
    public final ParcelableSnapshotMutableState uiState;

    public TariffViewModel(Application application, OrderType requestParams, RouteRequest routeRequest) {
        this.application = application;
        // Stays -1 except on the exact-match price path.
        long showAmount = -1L;
        boolean isMakeOrderShow;
        String makeOrderText;
        boolean priceShow;
        long oldAmount;
        int amountColor;
        boolean isSurgeShow;
        String surgeTitle;
        String surgeMessage;
        int surgeColor;
        // Every path that finds a price option leaves through break resolved, which skips the
        // all-off defaults at the end of the block.
        resolved: {
            if (routeRequest != null) {
                PriceInfo priceInfo = routeRequest.pricing;
                // The option is looked up by the order type's itemId; with no pricing or no match,
                // control drops to the defaults.
                PriceOption priceOption = priceInfo != null ? priceInfo.findPriceById(requestParams.itemId) : null;
                if (priceOption != null) {
                    long amount = priceOption.amount;
                    // A negative amount turns off price and button, but the surge banner is still
                    // evaluated.
                    if (amount >= 0L) {
                        boolean showPrice;
                        // Flag bit 64 forces the threshold to 0; otherwise the smaller of the two
                        // app-wide thresholds applies.
                        long threshold = (requestParams.flags & 64) == 0
                                ? Math.min(AppState.primaryThreshold, AppState.secondaryThreshold) : 0L;
                        // With a positive threshold the price shows whenever it does not exceed
                        // the route amount, and showAmount stays -1. With no threshold the price
                        // shows only on an exact positive match. Example: amount 500 against route
                        // 500 with option showAmount 450 shows 450, while a showAmount below -1
                        // hides the price.
                        if (threshold > 0L) {
                            showPrice = amount <= routeRequest.amount;
                        } else if (amount <= 0L || amount != routeRequest.amount) {
                            showPrice = false;
                        } else {
                            showAmount = priceOption.showAmount;
                            showPrice = showAmount >= -1L;
                        }
                        if (showPrice) {
                            amountColor = priceOption.amountColor;
                            // Colors given without alpha become opaque.
                            if (1 <= amountColor && amountColor < 16777216) {
                                // Example: 0x00FF00 becomes 0xFF00FF00. Values of 0, of 0x1000000
                                // and above, or negative as int pass through unchanged.
                                amountColor |= 0xff000000;
                            }
                            oldAmount = priceOption.showOldAmount;
                            makeOrderText = priceOption.orderButton;
                            // The button text falls back from the option to the order type and
                            // then to the app's localized text, skipping null or empty values.
                            if (makeOrderText == null || makeOrderText.length() <= 0) {
                                makeOrderText = requestParams.orderButton;
                                if (makeOrderText == null || makeOrderText.length() <= 0) {
                                    makeOrderText = App.localizedText;
                                }
                            }
                            priceShow = true;
                        } else {
                            oldAmount = 0L;
                            amountColor = 0;
                            makeOrderText = null;
                            priceShow = false;
                        }
                        // The order button needs a positive amount, a named start point or a
                        // notepad address, and a named destination. points must hold at least two
                        // entries here.
                        if (amount > 0L) {
                            Address[] points = routeRequest.points;
                            NamedItem from = points[0];
                            String fromName = from != null ? from.name : null;
                            String notepadAddress = requestParams.notepadAddress;
                            if ((fromName == null || fromName.length() == 0)
                                    && (notepadAddress == null || notepadAddress.length() == 0)) {
                                isMakeOrderShow = false;
                            } else {
                                NamedItem to = points[1];
                                String toName = to != null ? to.name : null;
                                isMakeOrderShow = toName != null && toName.length() != 0;
                            }
                        } else {
                            isMakeOrderShow = false;
                        }
                    } else {
                        oldAmount = 0L;
                        isMakeOrderShow = false;
                        amountColor = 0;
                        priceShow = false;
                        makeOrderText = null;
                    }
                    // priceInfo is non-null here because the option was found in it.
                    long expires = priceInfo.expires;
                    // expires counts seconds after createdAtRealtime on the elapsedRealtime clock
                    // in milliseconds. Example: expires 60 with createdAtRealtime 100000 hides the
                    // surge from 160000 onward.
                    if (expires > 0L && SystemClock.elapsedRealtime() >= expires * 1000 + priceInfo.createdAtRealtime) {
                        isSurgeShow = false;
                        surgeTitle = null;
                        surgeMessage = null;
                        surgeColor = 0;
                        break resolved;
                    }
                    surgeColor = priceOption.surgeColor;
                    // A surge colour of 0 means no banner; any other colour shows it with the
                    // option's title and message.
                    if (surgeColor != 0) {
                        if (1 <= surgeColor && surgeColor < 16777216) {
                            surgeColor |= 0xff000000;
                        }
                        surgeTitle = priceOption.surgeTitle;
                        surgeMessage = priceOption.surgeMessage;
                        isSurgeShow = true;
                        break resolved;
                    }
                    isSurgeShow = false;
                    surgeTitle = null;
                    surgeMessage = null;
                    break resolved;
                }
            }
            // Reached only when there is no route, no pricing or no matching option.
            showAmount = -1L;
            oldAmount = 0L;
            makeOrderText = null;
            isMakeOrderShow = false;
            isSurgeShow = false;
            surgeTitle = null;
            surgeMessage = null;
            surgeColor = 0;
            amountColor = 0;
            priceShow = false;
        }
        // The loop below reorders requestParams.features in place.
        Feature[] features = requestParams.features;
        TariffFeature[] tariffFeatures;
        if (features != null) {
            // Moves the non-null features to the front and keeps only those.
            int length = features.length;
            int count = 0;
            // Example: [A, null, B] becomes [A, B, null] with count 2, and copyOf then keeps [A,
            // B].
            for (int index = 0; index < length; index++) {
                Feature feature = features[index];
                if (feature != null) {
                    if (count < index) {
                        features[index] = features[count];
                        features[count] = feature;
                    }
                    count++;
                }
            }
            Feature[] present;
            // No non-null features gives null, not an empty array; when none were null the input
            // array is used as is.
            if (count == 0) {
                present = null;
            } else if (count != length) {
                present = Arrays.copyOf(features, count);
            } else {
                present = features;
            }
            if (present != null) {
                int presentLength = present.length;
                tariffFeatures = new TariffFeature[presentLength];
                for (int index = 0; index < presentLength; index++) {
                    Feature element = present[index];
                    String imageUrl = element.image;
                    String text = element.text;
                    // Each feature starts without a bitmap; onImageLoaded fills it in by matching
                    // imageUrl.
                    TariffFeature tariffFeature = new TariffFeature();
                    tariffFeature.imageUrl = imageUrl;
                    tariffFeature.text = text;
                    tariffFeature.image = null;
                    tariffFeatures[index] = tariffFeature;
                }
            } else {
                tariffFeatures = null;
            }
        } else {
            tariffFeatures = null;
        }
        // The large image starts as its URL paired with no bitmap.
        this.uiState = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(new TariffUiState(requestParams.name, requestParams.description, makeOrderText,
                isMakeOrderShow, new Pair(requestParams.largeImage, null), isSurgeShow, surgeTitle, tariffFeatures,
                surgeMessage, surgeColor, showAmount, amountColor, oldAmount, priceShow), SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final void onImageLoaded(int i, Bitmap bitmap, String str) {
        // A first argument of zero or less is ignored.
        if (i <= 0) {
            return;
        }
        ParcelableSnapshotMutableState parcelableSnapshotMutableState = this.uiState;
        TariffUiState value = (TariffUiState) parcelableSnapshotMutableState.getValue();
        Pair largeImage = value.largeImage;
        // The large image is checked first. A null URL also matches a large image whose URL is
        // null.
        if (Intrinsics.areEqual(str, largeImage != null ? (String) largeImage.getFirst() : null)) {
            // Mask 16367 keeps every field but largeImage, which becomes the URL paired with the
            // bitmap.
            parcelableSnapshotMutableState.setValue(TariffUiState.copy(value, new Pair(str, bitmap), null, 16367));
            return;
        }
        TariffFeature[] features = value.features;
        if (features != null) {
            // Only the first feature with a matching URL is updated; a URL that matches nothing
            // changes no state.
            for (TariffFeature tariffFeature : features) {
                if (Intrinsics.areEqual(str, tariffFeature != null ? tariffFeature.imageUrl : null)) {
                    // The bitmap is set on the shared feature object, so the old snapshot sees it
                    // too. The new array copy under mask 16255 is what makes the state compare
                    // unequal and recompose.
                    tariffFeature.image = bitmap;
                    parcelableSnapshotMutableState.setValue(TariffUiState.copy(value, null, Arrays.copyOf(features, features.length), 16255));
                    return;
                }
            }
        }
    }
}
