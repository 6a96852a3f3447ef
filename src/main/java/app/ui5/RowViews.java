/*
 * Immutable holder that pairs a row's container view with its title and subtitle text views.
 */
package app.ui5;

import android.view.ViewGroup;
import android.widget.TextView;

public final class RowViews {

	public final ViewGroup container;

	public final TextView titleView;

	public final TextView subtitleView;

	public RowViews(ViewGroup container, TextView titleView, TextView subtitleView) {
		this.container = container;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
	}
}
