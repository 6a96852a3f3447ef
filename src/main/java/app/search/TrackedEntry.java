/*
 * A base entry with an id, title, subtitle, url and tags, plus sparse caches of tag word splits
 * and suffixes described on the fields. Equality is decided by title alone.
 */
package app.search;

import android.util.SparseArray;
import kotlin.jvm.internal.Intrinsics;

public abstract class TrackedEntry {
    public final long id;
    public final String title;
    public final String subtitle;
    public final String url;
    public final String[] tags;
    public String[] names;

    /** Word splits of tags, by tag index. */
    public SparseArray<String[]> cache;
    /** Suffixes of subtitle, by start offset. */
    public SparseArray<String> byIdIndex;
    /** Suffixes of tags: tag index, then start offset. */
    public SparseArray<SparseArray<String>> byKeyIndex;

    public TrackedEntry(long id, String title, String subtitle, String url, String[] tags) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.tags = tags;
    }

    /**
     * Two entries with the same title are equal whatever their id, url or tags.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof TrackedEntry) {
                CharSequence otherTitle = ((TrackedEntry) obj).title;
                int length = otherTitle.length();
                CharSequence ownTitle = this.title;
                // An empty other title matches only an empty own title; otherwise
                // Intrinsics.areEqual compares them with equals. A null title in the other entry
                // throws on length().
                if (length == 0 ? ownTitle.length() == 0 : Intrinsics.areEqual(otherTitle, ownTitle)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
