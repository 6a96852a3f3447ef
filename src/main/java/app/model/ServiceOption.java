/*
 * A selectable service option that Gson maps from JSON and that can cross a Parcel or be copied
 * field by field. removeIncompatible prunes a caller's list of IndexedItem entries using the ids
 * in incompatible. toString returns the name, or an empty string when there is none.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui3.ParcelCreator;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServiceOption implements Parcelable {
    public static final Parcelable.Creator<ServiceOption> CREATOR;
    @SerializedName(value = "id", alternate = "_id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("order_name")
    public String orderName;
    @SerializedName("comment")
    public String comment;
    @SerializedName("values")
    public int[] values;
    @SerializedName("names")
    public String[] names;
    @SerializedName("suggest")
    public int suggest;
    @SerializedName("suggest_message")
    public String suggestMessage;
    @SerializedName("incompatible")
    public int[] incompatible;
    @SerializedName("hide_for_tariffs")
    public String[] hideForTariffs;

    // Removes every item of the list whose id is listed as incompatible.
    public final boolean removeIncompatible(ArrayList list) {
        boolean result = false;
        int[] incompatible = this.incompatible;
        // A null or empty incompatible array leaves the list untouched and returns false.
        if (incompatible != null && incompatible.length > 0) {
            for (int id : incompatible) {
                // Walks the list backwards so that removing index i does not shift items still to
                // be checked. Every match is removed, duplicates included.
                for (int i = list.size() - 1; -1 < i; --i) {
                    // Each item is cast to IndexedItem, so a list holding any other type throws
                    // ClassCastException.
                    if (((IndexedItem) list.get(i)).id == id) {
                        list.remove(i);
                        result = true;
                        // Stops as soon as the list is empty, returning true because a removal has
                        // just happened.
                        if (list.size() <= 0)
                            return true;
                    }
                }
            }
        }
        // Returns true when anything was removed. For example, incompatible {3, 5} with item ids
        // [5, 7, 5] removes both 5s, returns true and leaves [7].
        return result;
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return this.name == null ? "" : this.name;
    }

    /**
     * The order here must match the Parcel constructor read for read. writeIntArray and
     * writeStringArray also carry null arrays, which come back null.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.orderName);
        parcel.writeString(this.comment);
        parcel.writeIntArray(this.values);
        parcel.writeStringArray(this.names);
        parcel.writeInt(this.suggest);
        parcel.writeString(this.suggestMessage);
        parcel.writeStringArray(this.hideForTariffs);
    }

    static {
        new RatingInit(null);
        CREATOR = new ParcelCreator(19);
    }

    public ServiceOption(ServiceOption source) {
        this();
        this.id = source.id;
        this.name = source.name;
        this.orderName = source.orderName;
        this.comment = source.comment;
        // Arrays are shared, not copied, so changing an element through one instance shows in the
        // other.
        this.values = source.values;
        this.names = source.names;
        this.suggest = source.suggest;
        this.suggestMessage = source.suggestMessage;
        this.incompatible = source.incompatible;
        this.hideForTariffs = source.hideForTariffs;
    }

    public ServiceOption(Parcel parcel) {
        this();
        this.id = parcel.readInt();
        this.name = parcel.readString();
        this.orderName = parcel.readString();
        this.comment = parcel.readString();
        this.values = parcel.createIntArray();
        this.names = parcel.createStringArray();
        this.suggest = parcel.readInt();
        this.suggestMessage = parcel.readString();
        this.hideForTariffs = parcel.createStringArray();
    }

    public ServiceOption() {
    }
}
