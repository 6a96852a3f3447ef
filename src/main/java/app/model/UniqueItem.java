/*
 * RecordEntry that gets a random UUID at construction, with flags set to 1 and text set to the
 * given string.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class UniqueItem extends RecordEntry {
    public final UUID uuid;
    public int position;

    public UniqueItem(String str) {
        this.uuid = UUID.randomUUID();
        this.flags = 1;
        this.text = str;
    }

    /**
     * Equality goes by uuid only, and each instance draws its own random uuid. Two separately
     * built items with the same text therefore do not compare equal.
     */
    public boolean equals(Object other) {
        if (other != this) {
            if (other instanceof UniqueItem) {
                UUID otherUuid = ((UniqueItem) other).uuid;
                if (Intrinsics.areEqual(uuid, otherUuid)) {
                    return true;
                }
            }
            return false;
        } else return true;
    }
}
