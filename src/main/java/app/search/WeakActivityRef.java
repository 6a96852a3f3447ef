/*
 * Keeps a page number with a weak reference to an ActivityHost, so a later job can check both
 * without keeping the activity alive.
 */
package app.search;

import java.lang.ref.WeakReference;

public final class WeakActivityRef {
    public final int pageNumber;
    public final WeakReference activityRef;

    public WeakActivityRef(ActivityHost activityHost, int pageNumber) {
        this.pageNumber = pageNumber;
        this.activityRef = new WeakReference(activityHost);
    }
}
