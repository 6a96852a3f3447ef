/*
 * Parcelable and Gson model for a named group of AdItem categories. writeToParcel writes the id,
 * then the name, then the category array, and the Parcel constructor must read them back in that
 * same order. Reading the array takes one route on API 34 and later and another on older
 * platforms, but both must end with an AdItem array or null.
 */
package app.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.ui.ParcelableReader;

public final class CategoryGroup implements Parcelable {
    /**
     * Gson fills this from either the "id" or the "_id" key.
     */
    @SerializedName(value="id", alternate="_id")
    public int groupId;
    @SerializedName("name")
    public String groupName;
    @SerializedName("categories")
    public AdItem[] categories;

    public static final Parcelable.Creator<CategoryGroup> CREATOR = new Parcelable.Creator<CategoryGroup>() {
        public CategoryGroup createFromParcel(Parcel in) {
            return new CategoryGroup(in);
        }
        public CategoryGroup[] newArray(int size) {
            return new CategoryGroup[size];
        }
    };

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupId);
        dest.writeString(groupName);
        // writeParcelableArray stores each element's class name, which is why reading needs the
        // class loader below.
        dest.writeParcelableArray(categories, flags);
    }

    public CategoryGroup() { }
    public CategoryGroup(Parcel in) {
        groupId   = in.readInt();
        groupName = in.readString();
        // Used to resolve the concrete class of each array element while unparceling.
        ClassLoader loader = CategoryGroup.class.getClassLoader();
        Parcelable[] items;
        if(Build.VERSION.SDK_INT >= 34) {
            // The result is cast to AdItem[] at the end, so anything other than an AdItem array or
            // null throws ClassCastException there.
            items = (Parcelable[])ParcelableReader.readAdItems(in, loader);
        } else {
            // older platforms: copy the untyped array, an empty one counts as missing
            Parcelable[] raw = in.readParcelableArray(loader);
            if(raw != null && raw.length > 0) {
                // A new AdItem[] gives the field the element type it needs; each element is cast
                // on its own, so an element of another type throws ClassCastException.
                AdItem[] typed = new AdItem[raw.length];
                for(int i = 0; i < raw.length; i++) {
                    typed[i] = (AdItem)raw[i];
                }
                items = typed;
            } else {
                items = null;
            }
        }
		categories = (AdItem[])items;
    }
}
