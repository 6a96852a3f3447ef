package app.ui2;

import android.text.style.ForegroundColorSpan;

/**
 * Compares by color only, so any foreground span with the same color counts as equal.
 */
public final class SameColorSpan extends ForegroundColorSpan {

	public SameColorSpan(final int color) {
		super(color);
	}

	//	Equal to any foreground color span with the same color.
	@Override  //  ForegroundColorSpan
	public boolean equals(final Object value) {
		return
			value instanceof ForegroundColorSpan &&
			((ForegroundColorSpan)value).getForegroundColor() == getForegroundColor()
		;
	}
}
