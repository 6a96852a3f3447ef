/*
 * Parcelable.Creator for Result: createFromParcel reads the id string through Result's Parcel
 * constructor, and newArray returns a null-filled Result array of length n.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResultCreator implements Parcelable.Creator
{
    public ResultCreator(final DefaultConstructorMarker marker) {
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new Result(parcel);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new Result[n];
    }
}
