/*
 * Adds state_focused to the drawable state while the view has focus and the inherited state lacks
 * it, so focused-state drawables apply.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.collections.ArraysKt;

import java.util.Arrays;

public final class OrderAddressEditText extends XEditText {

	public OrderAddressEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Reports the focused state while the view has focus
	@Override public final int[] onCreateDrawableState(int plus) {
		int[] result = super.onCreateDrawableState(plus);
		// The flag is added only when it is missing, so the state never lists it twice.
		if (hasFocus() && (result == null || !ArraysKt.contains(result, android.R.attr.state_focused))) {
			if (result != null) {
				int lastIndex;
				// The copy is one slot longer, so the inherited array is not written to.
				result = Arrays.copyOf(result, (lastIndex = result.length) + 1);
				result[lastIndex] = android.R.attr.state_focused;
			} else {
				result = new int[plus + 1];
				result[0] = android.R.attr.state_focused;
			}
		}
		return result;
	}

}
