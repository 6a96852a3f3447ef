/*
 * A Parcelable holder for a list of locations whose equality, hash and text all follow that list.
 * Because writeTypedList writes it, the elements must be Parcelable.
 */
package location.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui3.ParcelCreator;

import java.util.ArrayList;
import java.util.Objects;

public final class LocationResultList implements Parcelable {
    public ArrayList locations;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof LocationResultList) {
            LocationResultList obj = (LocationResultList) other;
            // Objects.equals treats two null lists as equal; otherwise the lists are compared
            // element by element.
            return Objects.equals(this.locations, obj.locations);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.locations);
    }

    @Override
    public final String toString() {
        return "LocationResult{locations=" + this.locations + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // For a null list, writeTypedList writes a length of -1 and no elements.
        parcel.writeTypedList(this.locations);
    }

    public static final Creator<LocationResultList> CREATOR = new ParcelCreator(11);

}
