package app.ui;

import kotlinx.coroutines.Job;

/**
 * What the delayed refresh of the new order panel (DelayedRefresh, RefreshCoroutine) works on:
 * the route drawn again, marked dirty first, and the pending refresh cleared after.
 */
public abstract class BaseListViewHolder {
    /** Set while the drawn route may differ from the route being edited. */
    public boolean dirty;
    /** The delayed refresh in flight, null when none. */
    public Job pendingUpdate;

    /** Draws the route being edited. */
    public abstract void renderOrder(boolean animate);
}
