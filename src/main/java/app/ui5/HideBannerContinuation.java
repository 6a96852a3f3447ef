/*
 * Coroutine body that hides a banner row and a top bar unless the activity's keepBanner flag is
 * set, and marks the banner state as -1. invoke builds a fresh copy bound to the given completion
 * and runs the body at once, so it finishes without suspending.
 */
package app.ui5;

import activities.MainActivity;

import android.view.View;
import android.view.ViewGroup;

import app.flow.AppState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class HideBannerContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

	public final MainActivity activity;
	public final View rowView;
	public final View topBar;

	public HideBannerContinuation(MainActivity activity, View rowView, View topBar, Continuation completion) {
		super(2, completion);
		this.activity = activity;
		this.rowView = rowView;
		this.topBar = topBar;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new HideBannerContinuation(this.activity, this.rowView, this.topBar, completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		HideBannerContinuation continuation = (HideBannerContinuation) create(p1, (Continuation) p2);
		Unit unit = Unit.INSTANCE;
		continuation.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// Rethrows if the resumed result carries a failure, which a Kotlin suspend body must check
		// before going on.
		ResultKt.throwOnFailure(result);

		// hide both views unless the activity keeps the banner
		if (activity.keepBanner == false) {
			AppState.bannerState = -1;

			// 8 is View.GONE, so both views stop taking up layout space.
			rowView.setVisibility(8);
			View topBar = this.topBar;
			topBar.setVisibility(8);
			{
				ViewGroup.LayoutParams decor = topBar.getLayoutParams();

				if (decor instanceof ViewGroup.MarginLayoutParams) {
					// drop the top margin once the view is hidden
					ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) decor;
					// The layout params are set again only when the margin actually changes, which
					// avoids an extra layout pass.
					if (margin.topMargin != 0) {
						margin.topMargin = 0;
						topBar.setLayoutParams(decor);
					}
				}
			}
		}

		return Unit.INSTANCE;
	}
}
