/*
 * Named point that Gson reads and Android passes as a Parcelable, layered on NamedItem. The Parcel
 * constructor lets NamedItem read its part first, then takes comment, lat and lon in the order
 * writeToParcel writes them. equals tests itemId first, then names for a point at exactly 0,0,
 * then position.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui3.ParcelCreator;
import com.google.gson.annotations.SerializedName;
import app.credential.ObjectUtils;

public class Coordinates extends NamedItem
{
    public static final Parcelable.Creator<Coordinates> CREATOR;
    @SerializedName("comment")
    public String comment;
    @SerializedName("lat")
    public double lat;
    @SerializedName("lon")
    public double lon;
    
    static {
        new CoordinatesCompanion(null);
        CREATOR = new ParcelCreator(20);
    }
    
    public Coordinates() {
    }
    
    public Coordinates(final Parcel parcel) {
        super(parcel);
        this.comment = parcel.readString();
        this.lat = parcel.readDouble();
        this.lon = parcel.readDouble();
    }
    
    /**
     * NamedItem's own copy constructor copies the inherited part.
     */
    public Coordinates(final Coordinates coordinates) {
        super(coordinates);
        this.comment = coordinates.comment;
        this.lat = coordinates.lat;
        this.lon = coordinates.lon;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Coordinates)) {
            return false;
        }
        // Equal non-null itemIds settle the match before any coordinates are compared.
        if (this.itemId == null || !ObjectUtils.textEquals(this.itemId, ((Coordinates)o).itemId)) {
            // When this point sits at exactly 0,0, position is ignored and names decide; two null
            // or empty names match.
            if (this.lat == 0.0 && this.lon == 0.0) {
                return (this.name == null || this.name.length() == 0) ? (((Coordinates)o).name == null || ((Coordinates)o).name.length() == 0) : ObjectUtils.textEquals(this.name, ((Coordinates)o).name);
            }
            // Each axis must differ by less than 1e-5: 55.750000 against 55.750004 matches, but a
            // gap of 2e-5 does not.
            if (!(Math.abs(this.lat - ((Coordinates)o).lat) < 1.0E-5) || !(Math.abs(this.lon - ((Coordinates)o).lon) < 1.0E-5)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final String toString() {
        String s;
        // Falls back from name to comment to an empty string, so the result is never null.
        if ((s = this.name) == null) {
            if ((s = this.comment) == null) {
                s = "";
            }
        }
        return s;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        super.writeToParcel(parcel, n);
        parcel.writeString(this.comment);
        parcel.writeDouble(this.lat);
        parcel.writeDouble(this.lon);
    }
}
