/*
 * Parcelable value holding a display name, a letter string and the City it belongs to, compared
 * and hashed by all three fields.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import app.credential.ObjectUtils;
import app.model.City;
import app.ui.GeneralHelpers;

public final class UiCity implements Parcelable {
    /**
     * Reads must consume the parcel in the order writeToParcel writes it: name, letter, then the
     * City's own fields.
     */
    public static final Parcelable.Creator<UiCity> CREATOR = new ParcelCreator(1);
    public final String name;
    public final String letter;
    public final City city;

    public UiCity(String str, String str2, City sh) {
        this.name = str;
        this.letter = str2;
        this.city = sh;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiCity)) {
            return false;
        }
        UiCity uiCity = (UiCity) obj;
        if (!ObjectUtils.equals(this.name, uiCity.name) || !ObjectUtils.equals(this.letter, uiCity.letter) || !ObjectUtils.equals(this.city, uiCity.city)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // name and city are dereferenced directly, so hashCode throws NullPointerException if
        // either is null. letter is handed to GeneralHelpers.hashString instead.
        int hashCode = this.name.hashCode() * 31;
        String str = this.letter;
        return this.city.hashCode() + GeneralHelpers.hashString(str, hashCode, 31);
    }

    @Override
    public final String toString() {
        return "UiCity(name=" + this.name + ", letter=" + this.letter + ", city=" + this.city + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.letter);
        // The City writes itself into the same parcel after both strings, with the same flags.
        this.city.writeToParcel(parcel, i);
    }
}
