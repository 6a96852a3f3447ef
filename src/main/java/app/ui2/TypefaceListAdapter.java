/*
 * List adapter wrapper that forwards every call unchanged to the wrapped adapter, except that
 * getView runs the returned row through TypefaceUtils.applyFontToTree before handing it back.
 * Data-set observers are registered on the wrapped adapter itself, so its change notifications
 * reach the list directly.
 */
package app.ui2;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public final class TypefaceListAdapter implements ListAdapter {

	public TypefaceListAdapter(final ListAdapter wrapped) {
		this.wrapped = wrapped;
	}

	public final ListAdapter wrapped;

	@Override  //  ListAdapter
	public boolean areAllItemsEnabled() {
		return wrapped.areAllItemsEnabled();
	}

	@Override  //  ListAdapter
	public int getCount() {
		return wrapped.getCount();
	}

	@Override  //  ListAdapter
	public Object getItem(final int position) {
		return wrapped.getItem(position);
	}

	@Override  //  ListAdapter
	public long getItemId(final int position) {
		return wrapped.getItemId(position);
	}

	@Override  //  ListAdapter
	public int getItemViewType(final int position) {
		return wrapped.getItemViewType(position);
	}

	@Override  //  ListAdapter
	public View getView(
		final int position, final View convertView, final ViewGroup parent
	) {
		final View view = wrapped.getView(position, convertView, parent);
		// The typeface tag set on each visited view makes a row that comes back through
		// convertView skip restyling, so the walk styles each view at most once; a null row is
		// ignored.
		TypefaceUtils.applyFontToTree(view);
		return view;
	}

	@Override  //  ListAdapter
	public int getViewTypeCount() {
		return wrapped.getViewTypeCount();
	}

	@Override  //  ListAdapter
	public boolean hasStableIds() {
		return wrapped.hasStableIds();
	}

	@Override  //  ListAdapter
	public boolean isEmpty() {
		// This reports whatever the wrapped adapter reports.
		return wrapped.isEmpty();
	}

	@Override  //  ListAdapter
	public boolean isEnabled(final int position) {
		return wrapped.isEnabled(position);
	}

	@Override  //  ListAdapter
	public void registerDataSetObserver(final DataSetObserver observer) {
		wrapped.registerDataSetObserver(observer);
	}

	@Override  //  ListAdapter
	public void unregisterDataSetObserver(final DataSetObserver observer) {
		wrapped.unregisterDataSetObserver(observer);
	}
}
