/*
 * Pairs a change callback with a snapshot-backed boolean. Equality and hashing read the current
 * checked value each time they are called, so both follow later writes to checked.
 */
package app.ui4;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleStateKey {
    public final Function0 onChange;
    public final ParcelableSnapshotMutableState checked;

    public ToggleStateKey(Function0 onChange, boolean checked) {
        this.onChange = onChange;
        // The state is created from the initial flag with structural equality and then cast to the
        // parcelable snapshot state type.
        this.checked = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(Boolean.valueOf(checked), SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToggleStateKey)) {
            return false;
        }
        ToggleStateKey otherKey = (ToggleStateKey) other;
        // Compares the current values of the two states, not the state objects, so two keys are
        // equal only while their flags match.
        if (((Boolean) this.checked.getValue()).booleanValue() != ((Boolean) otherKey.checked.getValue()).booleanValue()) {
            return false;
        }
        return Intrinsics.areEqual(this.onChange, otherKey.onChange);
    }

    @Override
    public final int hashCode() {
        // The flag hash is multiplied by 31 and onChange's hash is added; a null onChange throws
        // here.
        return (Boolean.hashCode(((Boolean) this.checked.getValue()).booleanValue()) * 31) + this.onChange.hashCode();
    }
}
