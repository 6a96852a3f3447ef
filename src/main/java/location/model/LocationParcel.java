/*
 * Wraps an android Location as a Parcelable. writeToParcel flattens the location's fields in a
 * fixed order, and any reader must consume them in that same order.
 */
package location.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import app.ui3.ParcelCreator;

public final class LocationParcel implements Parcelable {
    public Location location;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // With no location, nothing at all is written, so the parcel holds no entry for this
        // object.
        if (this.location != null) {
            String provider = this.location.getProvider();
            if (provider == null) {
                // A null provider is replaced before writing, so the provider slot always holds a
                // string.
                provider = "";
            }

            parcel.writeString(provider);
            parcel.writeLong(this.location.getTime());
            parcel.writeLong(this.location.getElapsedRealtimeNanos());
            // A zero marker byte sits between the timestamps and the coordinates, and readers must
            // consume it at exactly this position.
            byte marker = 0;
            parcel.writeByte((byte) marker);
            parcel.writeDouble(this.location.getLatitude());
            parcel.writeDouble(this.location.getLongitude());
            parcel.writeDouble(this.location.getAltitude());
            parcel.writeFloat(this.location.getSpeed());
            parcel.writeFloat(this.location.getBearing());
            parcel.writeFloat(this.location.getAccuracy());
            // This getter and the two after it need API level 26 or newer.
            parcel.writeFloat(this.location.getVerticalAccuracyMeters());
            parcel.writeFloat(this.location.getSpeedAccuracyMetersPerSecond());
            parcel.writeFloat(this.location.getBearingAccuracyDegrees());
            parcel.writeBundle(this.location.getExtras());
        }
    }

    public static final Creator<LocationParcel> CREATOR = new ParcelCreator(12);

}
