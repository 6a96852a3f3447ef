/*
 * Holds an immutable snapshot of the city screen's UI state, which can be written to an Android
 * Parcel. Changes are made by building a new instance through copy, which takes each field either
 * from its argument or from the original, as a bit mask decides. equals compares all 28 fields one
 * by one, and hashCode folds the same fields in the same order with a multiplier of 31. Equal
 * states therefore hash alike as long as StableArray equality follows its items. writeToParcel
 * writes every field in a fixed order, and the CREATOR must read them back in that same order.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.AuthInfoResponse;
import app.ui.GeneralHelpers;
import app.common.StableArray;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.collections.immutable.PersistentMap;

public final class CitiesState implements Parcelable {

    /**
     * Keys are letter Strings and values must be Parcelable, because writeToParcel casts both.
     * hashCode dereferences the map, so it must not be null.
     */
    public final PersistentMap cityGroups;
    public final float firstLetterLabelShadowHeight;
    public final boolean locationPermissionsGranted;
    /**
     * hashCode reads .items on this array and on countries, so neither may be null.
     */
    public final StableArray selectedLetters;
    public final StableArray countries;
    public final int position;
    public final int itemCountToScroll;
    public final String searchText;
    public final int checkedCityId;
    public final int checkedCountryId;
    /**
     * This may be null. hashCode maps null to 0, and the parcel stores a 0 or 1 presence flag
     * before the body.
     */
    public final UiCity detectedCity;
    public final boolean notDetectLocation;
    public final boolean isSpeechRecognizeAvailable;
    public final boolean backClickAvailability;
    public final boolean isLoading;
    public final boolean isSaving;
    public final boolean isDetectedInFilter;
    public final boolean connectionError;
    public final boolean launchUrlError;
    public final boolean somethingWentWrong;
    public final boolean isFiltered;
    public final boolean canShowBottomSheet;
    public final boolean showBottomSheet;
    /**
     * This may be null. hashString and Parcel.writeString are given the value as it stands.
     */
    public final String addCityText;
    public final boolean addCitySearch;
    public final boolean addCitySend;
    public final boolean addCityFound;
    /**
     * This may be null. hashCode treats null as 0.
     */
    public final AuthInfoResponse notWorkHereInfo;

    public CitiesState(final PersistentMap cityGroups, final float firstLetterLabelShadowHeight,
            final boolean locationPermissionsGranted, final StableArray selectedLetters,
            final StableArray countries,
            final int position, final int itemCountToScroll, final String searchText,
            final int checkedCityId, final int checkedCountryId, final UiCity detectedCity,
            final boolean notDetectLocation, final boolean isSpeechRecognizeAvailable,
            final boolean backClickAvailability, final boolean isLoading, final boolean isSaving,
            final boolean isDetectedInFilter, final boolean connectionError, final boolean launchUrlError,
            final boolean somethingWentWrong, final boolean isFiltered, final boolean canShowBottomSheet,
            final boolean showBottomSheet, final String addCityText, final boolean addCitySearch,
            final boolean addCitySend, final boolean addCityFound, final AuthInfoResponse notWorkHereInfo) {
        this.cityGroups = cityGroups;
        this.firstLetterLabelShadowHeight = firstLetterLabelShadowHeight;
        this.locationPermissionsGranted = locationPermissionsGranted;
        this.selectedLetters = selectedLetters;
        this.countries = countries;
        this.position = position;
        this.itemCountToScroll = itemCountToScroll;
        this.searchText = searchText;
        this.checkedCityId = checkedCityId;
        this.checkedCountryId = checkedCountryId;
        this.detectedCity = detectedCity;
        this.notDetectLocation = notDetectLocation;
        this.isSpeechRecognizeAvailable = isSpeechRecognizeAvailable;
        this.backClickAvailability = backClickAvailability;
        this.isLoading = isLoading;
        this.isSaving = isSaving;
        this.isDetectedInFilter = isDetectedInFilter;
        this.connectionError = connectionError;
        this.launchUrlError = launchUrlError;
        this.somethingWentWrong = somethingWentWrong;
        this.isFiltered = isFiltered;
        this.canShowBottomSheet = canShowBottomSheet;
        this.showBottomSheet = showBottomSheet;
        this.addCityText = addCityText;
        this.addCitySearch = addCitySearch;
        this.addCitySend = addCitySend;
        this.addCityFound = addCityFound;
        this.notWorkHereInfo = notWorkHereInfo;
    }

    /**
     * The last parameter is a bit mask in which bit i stands for the i-th field in declaration
     * order. A set bit makes copy ignore that argument and take the original's value. For example,
     * mask 129 (1 + 128) keeps cityGroups and searchText from original and uses the arguments for
     * everything else. A mask of 268435455, with all 28 bits set, yields a state equal to original
     * field for field.
     */
    public static CitiesState copy(CitiesState original, PersistentMap cityGroups,
            float firstLetterLabelShadowHeight, boolean locationPermissionsGranted, StableArray selectedLetters,
            StableArray countries, int position, int itemCountToScroll, String searchText,
            int checkedCityId, int checkedCountryId, UiCity detectedCity,
            boolean notDetectLocation, boolean isSpeechRecognizeAvailable, boolean isLoading,
            boolean isSaving, boolean isDetectedInFilter, boolean connectionError,
            boolean launchUrlError, boolean somethingWentWrong, boolean isFiltered,
            boolean canShowBottomSheet, boolean showBottomSheet, String addCityText,
            boolean addCitySearch, boolean addCitySend, boolean addCityFound, AuthInfoResponse notWorkHereInfo,
            int minimum) {
        // Bits are tested independently, so a caller can keep any combination of fields. Bits
        // above 134217728 are ignored.
        if ((minimum & 1) != 0) {
            cityGroups = original.cityGroups;
        }
        if ((minimum & 2) != 0) {
            firstLetterLabelShadowHeight = original.firstLetterLabelShadowHeight;
        }
        if ((minimum & 4) != 0) {
            locationPermissionsGranted = original.locationPermissionsGranted;
        }
        if ((minimum & 8) != 0) {
            selectedLetters = original.selectedLetters;
        }
        if ((minimum & 16) != 0) {
            countries = original.countries;
        }
        if ((minimum & 32) != 0) {
            position = original.position;
        }
        if ((minimum & 64) != 0) {
            itemCountToScroll = original.itemCountToScroll;
        }
        if ((minimum & 128) != 0) {
            searchText = original.searchText;
        }
        if ((minimum & 256) != 0) {
            checkedCityId = original.checkedCityId;
        }
        if ((minimum & 512) != 0) {
            checkedCountryId = original.checkedCountryId;
        }
        if ((minimum & 1024) != 0) {
            detectedCity = original.detectedCity;
        }
        if ((minimum & 2048) != 0) {
            notDetectLocation = original.notDetectLocation;
        }
        if ((minimum & 4096) != 0) {
            isSpeechRecognizeAvailable = original.isSpeechRecognizeAvailable;
        }
        // backClickAvailability has no parameter: it is kept only through the mask, otherwise false.
        boolean backClickAvailability = (minimum & 8192) != 0 ? original.backClickAvailability : false;
        if ((minimum & 16384) != 0) {
            isLoading = original.isLoading;
        }
        if ((minimum & 32768) != 0) {
            isSaving = original.isSaving;
        }
        if ((minimum & 65536) != 0) {
            isDetectedInFilter = original.isDetectedInFilter;
        }
        if ((minimum & 131072) != 0) {
            connectionError = original.connectionError;
        }
        if ((minimum & 262144) != 0) {
            launchUrlError = original.launchUrlError;
        }
        if ((minimum & 524288) != 0) {
            somethingWentWrong = original.somethingWentWrong;
        }
        if ((minimum & 1048576) != 0) {
            isFiltered = original.isFiltered;
        }
        if ((minimum & 2097152) != 0) {
            canShowBottomSheet = original.canShowBottomSheet;
        }
        if ((minimum & 4194304) != 0) {
            showBottomSheet = original.showBottomSheet;
        }
        if ((minimum & 8388608) != 0) {
            addCityText = original.addCityText;
        }
        if ((minimum & 16777216) != 0) {
            addCitySearch = original.addCitySearch;
        }
        if ((minimum & 33554432) != 0) {
            addCitySend = original.addCitySend;
        }
        if ((minimum & 67108864) != 0) {
            addCityFound = original.addCityFound;
        }
        if ((minimum & 134217728) != 0) {
            notWorkHereInfo = original.notWorkHereInfo;
        }
        // backClickAvailability goes to the constructor in its declared position, between
        // isSpeechRecognizeAvailable and isLoading, even though copy has no parameter for it.
        return new CitiesState(cityGroups, firstLetterLabelShadowHeight, locationPermissionsGranted,
                selectedLetters, countries, position, itemCountToScroll, searchText,
                checkedCityId, checkedCountryId, detectedCity, notDetectLocation,
                isSpeechRecognizeAvailable, backClickAvailability, isLoading, isSaving,
                isDetectedInFilter, connectionError, launchUrlError, somethingWentWrong,
                isFiltered, canShowBottomSheet, showBottomSheet, addCityText, addCitySearch,
                addCitySend, addCityFound, notWorkHereInfo);
    }

    /**
     * 0 means the parcel contents carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Comparison stops at the first differing field. The order follows declaration order and has
     * no effect on the result.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CitiesState)) return false;
        CitiesState that = (CitiesState) other;
        if (!Intrinsics.areEqual(this.cityGroups, that.cityGroups)) return false;
        // Float.compare, not ==, so two NaN heights count as equal while 0.0f and -0.0f count as
        // different. This matches the way a float's bits are hashed.
        if (Float.compare(this.firstLetterLabelShadowHeight, that.firstLetterLabelShadowHeight) != 0) return false;
        if (this.locationPermissionsGranted != that.locationPermissionsGranted) return false;
        if (!Intrinsics.areEqual(this.selectedLetters, that.selectedLetters)) return false;
        if (!Intrinsics.areEqual(this.countries, that.countries)) return false;
        if (this.position != that.position) return false;
        if (this.itemCountToScroll != that.itemCountToScroll) return false;
        if (!Intrinsics.areEqual(this.searchText, that.searchText)) return false;
        if (this.checkedCityId != that.checkedCityId) return false;
        if (this.checkedCountryId != that.checkedCountryId) return false;
        if (!Intrinsics.areEqual(this.detectedCity, that.detectedCity)) return false;
        if (this.notDetectLocation != that.notDetectLocation) return false;
        if (this.isSpeechRecognizeAvailable != that.isSpeechRecognizeAvailable) return false;
        if (this.backClickAvailability != that.backClickAvailability) return false;
        if (this.isLoading != that.isLoading) return false;
        if (this.isSaving != that.isSaving) return false;
        if (this.isDetectedInFilter != that.isDetectedInFilter) return false;
        if (this.connectionError != that.connectionError) return false;
        if (this.launchUrlError != that.launchUrlError) return false;
        if (this.somethingWentWrong != that.somethingWentWrong) return false;
        if (this.isFiltered != that.isFiltered) return false;
        if (this.canShowBottomSheet != that.canShowBottomSheet) return false;
        if (this.showBottomSheet != that.showBottomSheet) return false;
        if (!Intrinsics.areEqual(this.addCityText, that.addCityText)) return false;
        if (this.addCitySearch != that.addCitySearch) return false;
        if (this.addCitySend != that.addCitySend) return false;
        if (this.addCityFound != that.addCityFound) return false;
        if (!Intrinsics.areEqual(this.notWorkHereInfo, that.notWorkHereInfo)) return false;
        return true;
    }

    /**
     * Each step folds one field into the running hash and multiplies by 31, following declaration
     * order. The last field is added without a final multiply. Changing this order changes every
     * hash value, but not equality.
     */
    @Override
    public int hashCode() {
        // The two arrays below are hashed with Arrays.hashCode on their items, so arrays with
        // equal contents give the same value.
        int hash = this.cityGroups.hashCode() * 31;
        hash = GeneralHelpers.hashFloat(this.firstLetterLabelShadowHeight, hash, 31);
        hash = GeneralHelpers.hashBoolean(this.locationPermissionsGranted, hash, 31);
        hash = (hash + Arrays.hashCode(this.selectedLetters.items)) * 31;
        hash = (hash + Arrays.hashCode(this.countries.items)) * 31;
        hash = GeneralHelpers.hashInt(this.position, hash, 31);
        hash = GeneralHelpers.hashInt(this.itemCountToScroll, hash, 31);
        hash = GeneralHelpers.hashString(this.searchText, hash, 31);
        hash = GeneralHelpers.hashInt(this.checkedCityId, hash, 31);
        hash = GeneralHelpers.hashInt(this.checkedCountryId, hash, 31);
        // A null detectedCity adds 0, which mirrors the null-safe areEqual check in equals.
        int detectedHash = (this.detectedCity == null) ? 0 : this.detectedCity.hashCode();
        hash = (hash + detectedHash) * 31;
        hash = GeneralHelpers.hashBoolean(this.notDetectLocation, hash, 31);
        hash = GeneralHelpers.hashBoolean(this.isSpeechRecognizeAvailable, hash, 31);
        hash = GeneralHelpers.hashBoolean(this.backClickAvailability, hash, 31);
        hash = GeneralHelpers.hashBoolean(this.isLoading, hash, 31);
        hash = GeneralHelpers.hashBoolean(this.isSaving, hash, 31);
        hash = GeneralHelpers.hashBoolean(this.isDetectedInFilter, hash, 31);
        hash = GeneralHelpers.hashBoolean(this.connectionError, hash, 31);
        hash = GeneralHelpers.hashBoolean(this.launchUrlError, hash, 31);
        hash = GeneralHelpers.hashBoolean(this.somethingWentWrong, hash, 31);
        hash = GeneralHelpers.hashBoolean(this.isFiltered, hash, 31);
        hash = GeneralHelpers.hashBoolean(this.canShowBottomSheet, hash, 31);
        hash = GeneralHelpers.hashBoolean(this.showBottomSheet, hash, 31);
        hash = GeneralHelpers.hashString(this.addCityText, hash, 31);
        hash = GeneralHelpers.hashBoolean(this.addCitySearch, hash, 31);
        hash = GeneralHelpers.hashBoolean(this.addCitySend, hash, 31);
        hash = GeneralHelpers.hashBoolean(this.addCityFound, hash, 31);
        int notWorkHash = (this.notWorkHereInfo == null) ? 0 : this.notWorkHereInfo.hashCode();
        return hash + notWorkHash;
    }

    /**
     * Lists every field by name in declaration order, including nested objects through their own
     * toString.
     */
    @Override
    public String toString() {
        return "CitiesState(cityGroups=" + this.cityGroups
                + ", firstLetterLabelShadowHeight=" + this.firstLetterLabelShadowHeight
                + ", locationPermissionsGranted=" + this.locationPermissionsGranted
                + ", selectedLetters=" + this.selectedLetters
                + ", countries=" + this.countries
                + ", position=" + this.position
                + ", itemCountToScroll=" + this.itemCountToScroll
                + ", searchText=" + this.searchText
                + ", checkedCityId=" + this.checkedCityId
                + ", checkedCountryId=" + this.checkedCountryId
                + ", detectedCity=" + this.detectedCity
                + ", notDetectLocation=" + this.notDetectLocation
                + ", isSpeechRecognizeAvailable=" + this.isSpeechRecognizeAvailable
                + ", backClickAvailability=" + this.backClickAvailability
                + ", isLoading=" + this.isLoading
                + ", isSaving=" + this.isSaving
                + ", isDetectedInFilter=" + this.isDetectedInFilter
                + ", connectionError=" + this.connectionError
                + ", launchUrlError=" + this.launchUrlError
                + ", somethingWentWrong=" + this.somethingWentWrong
                + ", isFiltered=" + this.isFiltered
                + ", canShowBottomSheet=" + this.canShowBottomSheet
                + ", showBottomSheet=" + this.showBottomSheet
                + ", addCityText=" + this.addCityText
                + ", addCitySearch=" + this.addCitySearch
                + ", addCitySend=" + this.addCitySend
                + ", addCityFound=" + this.addCityFound
                + ", notWorkHereInfo=" + this.notWorkHereInfo
                + ")";
    }

    /**
     * The write order here is the parcel format. Adding, removing or reordering a write needs the
     * same change in the CREATOR's reading code, or every field after the change is read wrongly.
     * Booleans are written as the ints 1 and 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Map groups = this.cityGroups;
        // The map is written as its size, then one key and parcelable value per entry, so the
        // reader knows how many pairs follow.
        dest.writeInt(groups.size());
        for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
            dest.writeString((String) entry.getKey());
            dest.writeParcelable((Parcelable) entry.getValue(), flags);
        }
        dest.writeFloat(this.firstLetterLabelShadowHeight);
        dest.writeInt(this.locationPermissionsGranted ? 1 : 0);
        this.selectedLetters.writeToParcel(dest, flags);
        this.countries.writeToParcel(dest, flags);
        dest.writeInt(this.position);
        dest.writeInt(this.itemCountToScroll);
        dest.writeString(this.searchText);
        dest.writeInt(this.checkedCityId);
        dest.writeInt(this.checkedCountryId);
        // A 0 flag alone stands for null. A 1 flag is followed by the city's own parcel data.
        if (this.detectedCity == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            this.detectedCity.writeToParcel(dest, flags);
        }
        dest.writeInt(this.notDetectLocation ? 1 : 0);
        dest.writeInt(this.isSpeechRecognizeAvailable ? 1 : 0);
        // backClickAvailability is written here, between isSpeechRecognizeAvailable and isLoading,
        // matching its place in the constructor.
        dest.writeInt(this.backClickAvailability ? 1 : 0);
        dest.writeInt(this.isLoading ? 1 : 0);
        dest.writeInt(this.isSaving ? 1 : 0);
        dest.writeInt(this.isDetectedInFilter ? 1 : 0);
        dest.writeInt(this.connectionError ? 1 : 0);
        dest.writeInt(this.launchUrlError ? 1 : 0);
        dest.writeInt(this.somethingWentWrong ? 1 : 0);
        dest.writeInt(this.isFiltered ? 1 : 0);
        dest.writeInt(this.canShowBottomSheet ? 1 : 0);
        dest.writeInt(this.showBottomSheet ? 1 : 0);
        dest.writeString(this.addCityText);
        dest.writeInt(this.addCitySearch ? 1 : 0);
        dest.writeInt(this.addCitySend ? 1 : 0);
        dest.writeInt(this.addCityFound ? 1 : 0);
        // writeParcelable records the class of notWorkHereInfo together with its data.
        dest.writeParcelable(this.notWorkHereInfo, flags);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds a CitiesState from a
     * Parcel. Its reading code must mirror writeToParcel step for step.
     */
    public static final Creator<CitiesState> CREATOR = new ParcelCreator(0);
}
