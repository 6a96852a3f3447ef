/*
 * Parcelable value type with a type, a name, an optional comment and a selected flag; equality and
 * hashing use all four. writeToParcel writes type, name, comment, then selected as 1 or 0.
 * Rebuilding instances is left to the ParcelCreator made with argument 3, so it must read the
 * fields in this same order.
 */
package register;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui3.ParcelCreator;
import app.ui.GeneralHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordMethod implements Parcelable {
    public static final Parcelable.Creator<PasswordMethod> CREATOR = new ParcelCreator(3);

    public final String type;

    public final String name;

    public final String comment;
    public final boolean selected;

    public PasswordMethod(String str, String str2, String str3, boolean z) {
        this.type = str;
        this.name = str2;
        this.comment = str3;
        this.selected = z;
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
        if (!(obj instanceof PasswordMethod)) {
            return false;
        }
        PasswordMethod passwordMethod = (PasswordMethod) obj;
        // Intrinsics.areEqual accepts nulls, so equals also compares null strings without
        // throwing.
        return Intrinsics.areEqual(this.type, passwordMethod.type) && Intrinsics.areEqual(this.name, passwordMethod.name) && Intrinsics.areEqual(this.comment, passwordMethod.comment) && this.selected == passwordMethod.selected;
    }

    @Override
    public final int hashCode() {
        // type must not be null here, or hashCode throws. comment may be null and then contributes
        // 0.
        int i = this.type.hashCode() * 31;
        int hash = GeneralHelpers.hashString(this.name, i, 31);
        String comment = this.comment;
        int i1 = (hash + (comment == null ? 0 : comment.hashCode())) * 31;
        return Boolean.hashCode(this.selected) + i1;
    }

    @Override
    public final String toString() {
        return "PasswordMethod(type=" + this.type + ", name=" + this.name + ", comment=" + this.comment + ", selected=" + this.selected + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.type);
        parcel.writeString(this.name);
        parcel.writeString(this.comment);
        // The boolean travels as an int, 1 for true and 0 for false.
        parcel.writeInt(this.selected ? 1 : 0);
    }
}
