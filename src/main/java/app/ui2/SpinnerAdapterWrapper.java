/*
 * Presents a SpinnerAdapter as a ListAdapter, delegating items, ids, counts, stable-id flag and
 * observers to it. Per-item enabling and view types come from the wrapped adapter only when it
 * also implements ListAdapter; otherwise every item counts as enabled and all rows share type 0.
 * Rows are rendered with the wrapped adapter's drop-down views.
 */
package app.ui2;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public final class SpinnerAdapterWrapper implements ListAdapter, SpinnerAdapter {
    public final SpinnerAdapter spinnerAdapter;
    /**
     * Same object as spinnerAdapter when it implements ListAdapter, else null; the methods below
     * answer with defaults when it is null.
     */
    public ListAdapter listAdapter;

    public SpinnerAdapterWrapper(SpinnerAdapter spinnerAdapter) {
        this.spinnerAdapter = spinnerAdapter;
        if (spinnerAdapter instanceof ListAdapter) {
            listAdapter = (ListAdapter) spinnerAdapter;
        }
    }

    @Override
    public final boolean areAllItemsEnabled() {
        ListAdapter listAdapter = this.listAdapter;
        return listAdapter == null || listAdapter.areAllItemsEnabled();
    }

    @Override
    public final int getCount() {
        return spinnerAdapter.getCount();
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return spinnerAdapter.getDropDownView(i, view, viewGroup);
    }

    @Override
    public final Object getItem(int i) {
        return spinnerAdapter.getItem(i);
    }

    @Override
    public final long getItemId(int i) {
        return spinnerAdapter.getItemId(i);
    }

    @Override
    public final int getItemViewType(int i) {
        Adapter listAdapter = this.listAdapter;
        // Type 0 with a count of 1 in getViewTypeCount keeps every returned type inside the
        // declared range.
        return listAdapter != null ? listAdapter.getItemViewType(i) : 0;
    }

    // The wrapped list always shows drop-down views.
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        return spinnerAdapter.getDropDownView(i, view, viewGroup);
    }

    @Override
    public final int getViewTypeCount() {
        Adapter listAdapter = this.listAdapter;
        // Must agree with getItemViewType: each type it returns has to be below this count.
        return listAdapter != null ? listAdapter.getViewTypeCount() : 1;
    }

    @Override
    public final boolean hasStableIds() {
        return spinnerAdapter.hasStableIds();
    }

    @Override
    public final boolean isEmpty() {
        return spinnerAdapter.isEmpty();
    }

    @Override
    public final boolean isEnabled(int i) {
        ListAdapter listAdapter = this.listAdapter;
        return listAdapter == null || listAdapter.isEnabled(i);
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
        // Observers go straight to the wrapped adapter, so its change notifications reach whoever
        // watches this wrapper.
        spinnerAdapter.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        spinnerAdapter.unregisterDataSetObserver(dataSetObserver);
    }
}
