/*
 * Shrinks the text view to the width of its widest wrapped line. onMeasure measures once with any
 * exact width relaxed to AT_MOST. It then adds the compound paddings and a small gap to the width
 * CharMapper.getTextWidth reports for the layout, floored at the minimum width. If the view came
 * out wider, it measures a second time with that exact, even width.
 */
package util;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import common.CharMapper;

public final class MultilineTextView extends TextView {

	public int gapPx;

	public MultilineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Narrows the view to its widest text line so wrapped text does not leave empty space
	@Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int savedWidthMeasureSpec = widthMeasureSpec;
		// An exact width would leave the first measurement at full size, with nothing to trim.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
			savedWidthMeasureSpec =
				MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
		}
		super.onMeasure(savedWidthMeasureSpec, heightMeasureSpec);
		Layout textLayout;
		if ((textLayout = getLayout()) == null) return;
		int width = getMeasuredWidth();
		float contentWidth =
			CharMapper.getTextWidth(textLayout) + getCompoundPaddingLeft() + getCompoundPaddingRight();
		int gapPx;
		// The 3 dp gap is computed once from the display density and cached; a positive gapPx set
		// beforehand is used instead.
		if ((gapPx = this.gapPx) <= 0) {
			gapPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, getResources().getDisplayMetrics());
			this.gapPx = gapPx;
		}
		int rowExceedWidth;
		// Example: measured 400, minimum width 320, content 250 and gap 6 give max(320, 256) =
		// 320, so 80 is trimmed and 320 stays even.
		if ((rowExceedWidth = width - Math.max(getMinimumWidth(), (int)(contentWidth + gapPx))) <= 0) return;
		int textWidth = width - rowExceedWidth;
		super.onMeasure(
			MeasureSpec.makeMeasureSpec(textWidth % 2 != 0 ? (textWidth + 1) : textWidth, MeasureSpec.EXACTLY),
			heightMeasureSpec
		);
	}

}
