/*
 * Gson model of a string id, read from key id or _id, plus an int count.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CountedId {
    @SerializedName(value = "id", alternate = "_id")
    public String id;

    @SerializedName("count")
    public int count;

    static {
        new CountInit(null);
    }

    /**
     * Equality uses the id alone. An item with a null id equals nothing, not even itself.
     */
    public boolean equals(Object other) {
        CountedId otherItem = other instanceof CountedId ? (CountedId) other : null;
        String otherId = otherItem != null ? otherItem.id : null;
        return otherId != null && Intrinsics.areEqual(otherId, this.id);
    }
}
