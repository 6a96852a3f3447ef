/*
 * List adapter wrapper that forwards every call to the wrapped adapter and, in getView, applies
 * the basic font to each row tree and widens the horizontal padding of text rows to a dialog
 * padding. That padding is a static shared by all instances, resolved by the first constructor
 * that runs while DeviceConstants.isEnabledA holds and finds it still negative.
 */
package app.ui2;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.flow.AppState;
import app.flow.DeviceConstants;
import app.resources2.Dimens;

public final class PaddedListAdapter implements ListAdapter {

	public PaddedListAdapter(
		final Context context, final ListAdapter wrapped
	) {
		// A failed lookup stores 0, which both stops later lookups and disables the padding change
		// in getView.
		if (DeviceConstants.isEnabledA && dialogPadding < 0) {
			try {
				dialogPadding = context.getResources().getDimensionPixelOffset(
					Dimens.dialog_padding_material
				);
			}
			catch (final Throwable error) {
				AppState.logError(error);
				dialogPadding = 0;
			}
		}
		this.wrapped = wrapped;
	}

	public final ListAdapter wrapped;
	/**
	 * -1 means not resolved yet, 0 means no adjustment, any positive value is the left padding in
	 * pixels.
	 */
	public static int dialogPadding = -1;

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
		TypefaceUtils.applyBasicFont(view);
		// Only text rows that already have a positive left padding differing from it are changed:
		// e.g. with 24, padding left 16 and right 8 becomes left 24 and right 24, while a right of
		// 32 stays 32; rows with zero left padding keep theirs.
		if (dialogPadding > 0 && view instanceof TextView) {
			final int leftPad = view.getPaddingLeft();
			if (leftPad > 0 && leftPad != dialogPadding) {
				view.setPadding(
					dialogPadding, view.getPaddingTop(),
					Math.max(dialogPadding, view.getPaddingRight()),
					view.getPaddingBottom()
				);
			}
		}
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
		// This reports whether the wrapped adapter has no items.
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
