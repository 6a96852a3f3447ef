/*
 * Draws its children only while it is taller than minHeight. At or below that height it skips them
 * and fills its bounds with backgroundColor. It also makes the views in the lazily created set
 * visible, and hides them again once the children draw. Both lazies use LazyThreadSafetyMode.NONE,
 * so they are meant to be read from the drawing thread only.
 */
package util;

import app.ui.ViewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.ui2.LazyFieldIds;

import kotlin.LazyKt;

import java.util.Set;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

public final class MinHeightDrawFrameLayout extends FrameLayout {

	public int minHeight, backgroundColor;

	public final Lazy
		shownWhenNotDrawing =
			LazyKt.lazy(LazyThreadSafetyMode.NONE, LazyFieldIds.newViewSet),
		paint =
			LazyKt.lazy(LazyThreadSafetyMode.NONE, LazyFieldIds.newPaint);

	public MinHeightDrawFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Paint getPaint() {
		return ((Paint)paint.getValue());
	}

	@Override public final void dispatchDraw(Canvas canvas) {
		int visibility, height;
		if ((height = getHeight()) > minHeight) {
			super.dispatchDraw(canvas);
			visibility = View.GONE;
		} else {
			visibility = View.VISIBLE;
			int fillColor = backgroundColor;
			// A zero color means no fill, and the shared paint's color is only changed when it
			// differs.
			if (height > 0 && fillColor != 0) {
				Paint paint;
				if ((paint = getPaint()).getColor() != fillColor) paint.setColor(fillColor);
				canvas.drawRect(0f, 0f, getWidth(), height, paint);
			}
		}
		Set<View> list;
		// Each view in the set gets the opposite state of the children: GONE while the children
		// are drawn, VISIBLE otherwise.
		for (View view : (list = getMShowWhenNotDrawing$Second_ClientAndroid_5_5_366__cs0_globalRelease())) {
			ViewUtils.setVisibilityIfChanged(visibility, view);
		}
	}

	public final Set<View> getMShowWhenNotDrawing$Second_ClientAndroid_5_5_366__cs0_globalRelease() {
		return ((Set<View>)shownWhenNotDrawing.getValue());
	}

}
