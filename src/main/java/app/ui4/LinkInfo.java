/*
 * Associates a URL with a start and end index, with equality, hashing and a text form over all
 * three fields.
 */
package app.ui4;

import kotlin.jvm.internal.Intrinsics;
import app.ui.GeneralHelpers;

public final class LinkInfo {
    public final String url;
    public final int start;
    public final int end;

    /**
     * start and end are stored unchecked, so an end before start or a negative index is kept as
     * given.
     */
    public LinkInfo(String url, int start, int end) {
        this.url = url;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkInfo)) {
            return false;
        }
        // url may be null for equals, because Intrinsics.areEqual handles null.
        if (!Intrinsics.areEqual(this.url, ((LinkInfo) other).url) || this.start != ((LinkInfo) other).start || this.end != ((LinkInfo) other).end) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode calls url.hashCode() directly, so a null url throws NullPointerException here.
        // The hash is url's hash times 31, folded with start through GeneralHelpers.hashInt, and
        // then end is added.
        return Integer.hashCode(this.end) + GeneralHelpers.hashInt(this.start, this.url.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return GeneralHelpers.appendIntString(new StringBuilder("LinkInfo(url=").append(this.url).append(", start=").append(this.start).append(", end="), this.end, ")");
    }
}
