/*
 * City record that Gson fills from JSON and Android passes between components as a Parcelable. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, ending with
 * extras as a string plus a string array behind a null marker. tag and extras are transient, so
 * Gson neither reads nor writes them and only parcels carry them. equals matches on a nonzero id
 * and falls back to names when both ids are 0; hashCode returns id, so equal cities hash alike.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.credential.ObjectUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.ui3.ParcelCreator;
import app.util.FieldValue;
import com.google.gson.annotations.SerializedName;

public final class City implements Parcelable
{
    public static final CityCompanion COMPANION;
    public static final Parcelable.Creator<City> CREATOR;
    @SerializedName("id_country")
    public int countryId;
    public transient FieldValue extras;
    /**
     * JSON may supply this under either id or _id.
     */
    @SerializedName(alternate = { "_id" }, value = "id")
    public int id;
    @SerializedName("lat")
    public double lat;
    @SerializedName("lon")
    public double lon;
    @SerializedName("name")
    public String name;
    @SerializedName("region")
    public final String region;
    public final transient String tag;
    
    static {
        COMPANION = new CityCompanion(null);
        CREATOR = new ParcelCreator(25);
    }
    
    public City() {
        // Mask 255 sets all eight default bits, so every field starts at 0, 0.0 or null.
        this(0, null, 0.0, 0.0, null, 0, null, null, 255, null);
    }
    
    public City(final int id, final String name, final double lat, final double lon, final String region, final int countryId, final String tag, final FieldValue extras) {
        this.id = id;
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.region = region;
        this.countryId = countryId;
        this.tag = tag;
        this.extras = extras;
    }
    
    public City(final int id, final String name, final double lat, final double lon, final String region, final int countryId) {
        this(id, name, lat, lon, region, countryId, null, null);
    }

    // Each bit set in mask replaces the matching argument with its default
    public City(final int id, final String name, final double lat, final double lon, final String region, final int countryId, final String tag, final FieldValue extras, final int mask, final DefaultConstructorMarker marker) {
        // For example, mask 0x81 resets only id to 0 and extras to null; the other six arguments
        // pass through.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? 0.0 : lat, (mask & 8) == 0 ? lon : 0.0,
                (mask & 0x10) != 0 ? null : region, (mask & 0x20) == 0 ? countryId : 0, (mask & 0x40) != 0 ? null : tag,
                (mask & 0x80) == 0 ? extras : null);
    }
    
    public City(final Parcel parcel) {
        this.id = parcel.readInt();
        this.name = parcel.readString();
        this.lat = parcel.readDouble();
        this.lon = parcel.readDouble();
        this.region = parcel.readString();
        this.countryId = parcel.readInt();
        this.tag = parcel.readString();
        // A null first string is the marker that writeToParcel leaves for missing extras;
        // otherwise the string array follows it.
        final String first = parcel.readString();
        if (first != null) {
            final String[] stringArray = parcel.createStringArray();
            this.extras = new FieldValue(first, stringArray);
        }
        else {
            this.extras = null;
        }
    }
    
    @Override
    public final int describeContents() {
        // No file descriptors are flattened, so no content flags apply.
        return 0;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof City)) {
            return false;
        }
        final boolean equal = true;
        // An other city with id 0 can only match a city that also has id 0, and then the names
        // decide.
        if (((City)o).id == 0) {
            if (this.id == 0) {
                CharSequence name = ((City)o).name;
                while (true) {
                    // An empty other name counts as missing, so the result turns on this name
                    // being null or empty too: null and an empty name match.
                    if (name != null) {
                        CharSequence charSequence = name;
                        if (name.length() <= 0) {
                            charSequence = null;
                        }
                        if (charSequence != null) {
                            return ObjectUtils.textEquals(charSequence, this.name);
                        }
                    }
                    CharSequence charSequence = this.name;
                    boolean b = equal;
                    if (charSequence != null) {
                        b = (charSequence.length() == 0 && equal);
                    }
                    return b;
                }
            }
            return false;
        }
        // Nonzero ids ignore names: ids 5 and 5 match whatever the names are.
        return ((City)o).id == this.id;
    }
    
    @Override
    public final int hashCode() {
        int hashCode = 0;
        int n;
        // Combines every field with multiplier 31, but only id is returned so that the result agrees with equals.
        final int n2 = n = (this.id * 31 + ((this.name != null) ? this.name.hashCode() : 0)) * 31 + Double.hashCode(this.lat);
        int n3 = n * 31 + Double.hashCode(this.lon);
        int hashCode2;
        if (this.region != null) {
            hashCode2 = this.region.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        n = (n3 * 31 + hashCode2) * 31 + this.countryId;
        if (this.tag != null) {
            n3 = this.tag.hashCode();
        }
        else {
            n3 = 0;
        }
        final int n4 = n * 31 + n3;
        n = n4 * 31;
        if (this.extras != null) {
            hashCode = this.extras.hashCode();
        }
        // All id-0 cities share hash 0, which stays consistent because equality among them rests
        // on names.
        return this.id;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeDouble(this.lat);
        parcel.writeDouble(this.lon);
        parcel.writeString(this.region);
        parcel.writeInt(this.countryId);
        parcel.writeString(this.tag);
        final FieldValue extras = this.extras;
        if (extras != null) {
            // The pair's two members are cast to String and String[], the types the Parcel
            // constructor reads back.
            parcel.writeString((String)extras.first);
            parcel.writeStringArray((String[])extras.second);
        }
        else {
            // The reader expects a null marker when there are no extras
            parcel.writeString(null);
        }
    }
}
