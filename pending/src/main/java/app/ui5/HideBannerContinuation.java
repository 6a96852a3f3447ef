package app.ui5;

import activities.MainActivity;

import android.view.View;
import android.view.ViewGroup;

import app.flow.AppState;

/**
 * A coroutine step, created with arity 2, that hides the banner row and top bar.
 */
public final class HideBannerContinuation extends v8.nul implements a9.new_ {

	public final MainActivity activity;
	public final View rowView;
	public final View topBar;

	public HideBannerContinuation(MainActivity activity, View rowView, View topBar, t8.new_ completion) {
		super(2, completion);
		this.activity = activity;
		this.rowView = rowView;
		this.topBar = topBar;
	}

	@Override
	public final t8.new_ create(Object value, t8.new_ completion) {
		return new HideBannerContinuation(this.activity, this.rowView, this.topBar, completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// Each invocation runs on a fresh copy bound to the given completion.
		HideBannerContinuation continuation = (HideBannerContinuation) create(p1, (t8.new_) p2);
		p8.Byte unit = p8.Byte.a;
		continuation.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		b9.Byte.u(result);

		// hide both views unless the activity keeps the banner
		if (activity.keepBanner == false) {
			// -1 records the banner as hidden.
			AppState.bannerState = -1;

			// 8 is View.GONE, so neither view takes up layout space.
			rowView.setVisibility(8);
			View topBar = this.topBar;
			topBar.setVisibility(8);
			{
				ViewGroup.LayoutParams decor = topBar.getLayoutParams();

				if (decor instanceof ViewGroup.MarginLayoutParams) {
					// drop the top margin once the view is hidden
					ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) decor;
					// Params are set again only when the margin changes, which avoids an extra
					// layout pass.
					if (margin.topMargin != 0) {
						margin.topMargin = 0;
						topBar.setLayoutParams(decor);
					}
				}
			}
		}

		return p8.Byte.a;
	}
}
