/*
 * Holds a full snapshot of what the tariff screen shows. TariffViewModel builds it and replaces it
 * as a whole when an image arrives. The view model keeps it under structural equality, so equals
 * decides whether a new snapshot triggers recomposition. copy rebuilds a snapshot with only the
 * large image or the feature list swapped.
 */
package app.tariff;

import java.util.Arrays;

import app.ui.GeneralHelpers;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TariffUiState {
    public final String titleText;
    public final String descriptionText;
    public final String makeOrderText;
    public final boolean isMakeOrderShow;
    /**
     * The only non-final field. It holds the image URL first and, once loaded, the bitmap second.
     */
    public Pair largeImage;
    public final boolean isSurgeShow;
    public final String surgeTitle;
    /**
     * Null when the order type listed no non-null features; each entry's bitmap is filled in
     * later.
     */
    public final TariffFeature[] features;
    public final String surgeMessage;
    public final int surgeColor;
    /**
     * -1 when no amount is given; TariffViewModel sets it from the price option only on its
     * exact-match path.
     */
    public final long showAmount;
    public final int amountColor;
    public final long showOldAmount;
    public final boolean priceShow;

    public TariffUiState(String titleText, String descriptionText, String makeOrderText, boolean isMakeOrderShow,
                  Pair largeImage, boolean isSurgeShow, String surgeTitle, TariffFeature[] features,
                  String surgeMessage, int surgeColor, long showAmount, int amountColor, long showOldAmount,
                  boolean priceShow) {
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.makeOrderText = makeOrderText;
        this.isMakeOrderShow = isMakeOrderShow;
        this.largeImage = largeImage;
        this.isSurgeShow = isSurgeShow;
        this.surgeTitle = surgeTitle;
        this.features = features;
        this.surgeMessage = surgeMessage;
        this.surgeColor = surgeColor;
        this.showAmount = showAmount;
        this.amountColor = amountColor;
        this.showOldAmount = showOldAmount;
        this.priceShow = priceShow;
    }

    // A set bit in changedMask keeps the old field; a clear bit takes the argument or the default.
    public static TariffUiState copy(TariffUiState uiState, Pair largeImage, TariffFeature[] items,
                                     int changedMask) {
        // Only largeImage and features take the arguments; any other field whose bit is clear
        // becomes null, 0 or false. Example: 16367 (0x3FEF) sets every bit but 0x10, so it keeps
        // all fields and replaces only largeImage, while 16255 (0x3F7F) replaces only features.
        String str = (changedMask & 0x1) != 0 ? uiState.titleText : null;
        String str2 = (changedMask & 0x2) != 0 ? uiState.descriptionText : null;
        String str3 = (changedMask & 0x4) != 0 ? uiState.makeOrderText : null;
        boolean z = (changedMask & 0x8) != 0 && uiState.isMakeOrderShow;
        return new TariffUiState(str, str2, str3, z, (changedMask & 0x10) != 0 ? uiState.largeImage : largeImage, (changedMask & 0x20) != 0 && uiState.isSurgeShow,
                (changedMask & 0x40) != 0 ? uiState.surgeTitle : null,
                (changedMask & 0x80) != 0 ? uiState.features : items,
                (changedMask & 0x100) != 0 ? uiState.surgeMessage : null, (changedMask & 0x200) != 0 ? uiState.surgeColor : 0,
                (changedMask & 0x400) != 0 ? uiState.showAmount : 0L, (changedMask & 0x800) != 0 ? uiState.amountColor : 0,
                (changedMask & 0x1000) != 0 ? uiState.showOldAmount : 0L,
                (changedMask & 0x2000) != 0 && uiState.priceShow);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TariffUiState)) {
            return false;
        }
        TariffUiState that = (TariffUiState) other;
        // Intrinsics.areEqual is a null-aware equals.
        if (!Intrinsics.areEqual(titleText, that.titleText)) return false;
        if (!Intrinsics.areEqual(descriptionText, that.descriptionText)) return false;
        if (!Intrinsics.areEqual(makeOrderText, that.makeOrderText)) return false;
        if (isMakeOrderShow != that.isMakeOrderShow) return false;
        if (!Intrinsics.areEqual(largeImage, that.largeImage)) return false;
        if (isSurgeShow != that.isSurgeShow) return false;
        if (!Intrinsics.areEqual(surgeTitle, that.surgeTitle)) return false;
        // Arrays compare by identity here, so a copied features array with the same elements
        // counts as different. This lets the view model's fresh copy register as a new state.
        if (!Intrinsics.areEqual(features, that.features)) return false;
        if (!Intrinsics.areEqual(surgeMessage, that.surgeMessage)) return false;
        if (surgeColor != that.surgeColor) return false;
        if (showAmount != that.showAmount) return false;
        if (amountColor != that.amountColor) return false;
        if (showOldAmount != that.showOldAmount) return false;
        return priceShow == that.priceShow;
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field to the running hash and multiplies by 31; null fields
        // count as 0.
        int hash = (titleText == null ? 0 : titleText.hashCode()) * 31;
        hash = (hash + (descriptionText == null ? 0 : descriptionText.hashCode())) * 31;
        hash = (hash + (makeOrderText == null ? 0 : makeOrderText.hashCode())) * 31;
        hash = GeneralHelpers.hashBoolean(isMakeOrderShow, hash, 31);
        hash = (hash + (largeImage == null ? 0 : largeImage.hashCode())) * 31;
        hash = GeneralHelpers.hashBoolean(isSurgeShow, hash, 31);
        hash = (hash + (surgeTitle == null ? 0 : surgeTitle.hashCode())) * 31;
        // The features hash is taken from the array's contents.
        hash = (hash + (features == null ? 0 : Arrays.hashCode(features))) * 31;
        hash = (hash + (surgeMessage == null ? 0 : surgeMessage.hashCode())) * 31;
        hash = GeneralHelpers.hashInt(surgeColor, hash, 31);
        hash = GeneralHelpers.hashLong(showAmount, hash, 31);
        hash = GeneralHelpers.hashInt(amountColor, hash, 31);
        hash = GeneralHelpers.hashLong(showOldAmount, hash, 31);
        // The last field is added without a further multiply.
        return Boolean.hashCode(priceShow) + hash;
    }

    @Override
    public final String toString() {
        // Features are printed element by element. The labels use m-prefixed names, which differ
        // from the field names.
        String arrays = Arrays.toString(features);
        StringBuilder sb = new StringBuilder("TariffUiState(mTitleText=");
        sb.append(titleText);
        sb.append(", mDescriptionText=");
        sb.append(descriptionText);
        sb.append(", mMakeOrderText=");
        sb.append(makeOrderText);
        sb.append(", mIsMakeOrderShow=");
        sb.append(isMakeOrderShow);
        sb.append(", mLargeImage=");
        sb.append(largeImage);
        sb.append(", mIsSurgeShow=");
        sb.append(isSurgeShow);
        sb.append(", mSurgeTitle=");
        GeneralHelpers.appendAll(sb, surgeTitle, ", mFeatures=", arrays, ", mSurgeMessage=");
        sb.append(surgeMessage);
        sb.append(", mSurgeColor=");
        sb.append(surgeColor);
        sb.append(", mShowAmount=");
        sb.append(showAmount);
        sb.append(", mAmountColor=");
        sb.append(amountColor);
        sb.append(", mShowOldAmount=");
        sb.append(showOldAmount);
        sb.append(", mPriceShow=");
        sb.append(priceShow);
        sb.append(")");
        return sb.toString();
    }
}
