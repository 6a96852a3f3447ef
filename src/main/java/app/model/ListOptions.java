/*
 * Mutable options holder with a type, label, flag, limit and tag array.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListOptions {
    public int type;
    public String label;
    public boolean flagged;
    public int limit;
    public String[] tags;

    public ListOptions(int type, String label, boolean flagged, int limit, String[] tags) {
        this.type = type;
        this.label = label;
        this.flagged = flagged;
        this.limit = limit;
        this.tags = tags;
    }

    /**
     * Each set mask bit replaces one argument with its default: 1 sets type to -1, 2 sets label to
     * null, 4 sets flagged to false, 8 sets limit to -1, and 16 sets tags to null.
     */
    public ListOptions(int type, String label, boolean flagged, int limit, String[] tags, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? -1 : type, (mask & 2) != 0 ? null : label, (mask & 4) == 0 ? flagged : false, (mask & 8) == 0 ? limit : -1, (mask & 0x10) != 0 ? null : tags);
    }

    public ListOptions() {
        // Mask 31 sets all five bits, so the result has type -1 and limit -1, not the zeros passed
        // here.
        this(0, null, false, 0, null, 31, null);
    }
}
