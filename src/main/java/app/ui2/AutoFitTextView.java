/*
 * Text view that lays out its text in a medium face and, when that wraps or gets ellipsized, tries
 * a medium condensed face and then narrows itself to the text width. setText stores a full-length
 * span in span, onMeasure switches that span's typeface along with the view's and the layout's
 * paints between passes, and setEllipsize records which end is cut.
 */
package app.ui2;

import android.content.Context;
import common.CharMapper;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public final class AutoFitTextView extends TextView {

	public AutoFitTextView(final Context context) {
		super(context);
	}

	/**
	 * Makes onMeasure check the first line, not the last, for an ellipsis.
	 */
	public boolean ellipsizeAtStart;
	/**
	 * Null until setText spans some text; while null, onMeasure does a plain measure.
	 */
	public FontSpan2 span;

	@Override  //  View
	public void onMeasure(final int wSpec, final int hSpec) {
		final FontSpan2 span = this.span;
		if (span != null) {
			final Typeface medium = TypefaceUtils.medium;
			if (medium != null) {
				final Typeface mediumCondensed = TypefaceUtils.mediumCondensed;
				if (mediumCondensed != null) {
					span.typeface = medium;
					final TextPaint paint = getPaint();
					if (paint != null) {
						paint.setTypeface(medium);
					}
					final Layout layout = getLayout();
					if (layout != null) {
						// Widens the previous layout by one pixel, at least to one, and switches
						// its paint too, so the old layout also holds the medium face.
						layout.increaseWidthTo(Math.max(1, layout.getWidth() + 1));
						final TextPaint paint2 = layout.getPaint();
						if (paint2 != null) {
							paint2.setTypeface(medium);
						}
					}

					super.onMeasure(wSpec, hSpec);
					final Layout layout2 = getLayout();
					if (layout2 != null) {
						int count = layout2.getLineCount();
						final boolean ellipsizeStart = ellipsizeAtStart;
						final boolean ellipsized = layout2.getEllipsisCount(
							(ellipsizeStart ? 0 : count - 1)
						) > 0;
						//	The text wraps or is cut: try the condensed font.
						if (count > 1 || ellipsized) {
							span.typeface = mediumCondensed;
							final TextPaint paint3 = getPaint();
							if (paint3 != null) {
								paint3.setTypeface(mediumCondensed);
							}
							final TextPaint paint4 = layout2.getPaint();
							if (paint4 != null) {
								paint4.setTypeface(mediumCondensed);
							}
							layout2.increaseWidthTo(Math.max(1, layout2.getWidth() + 1));

							super.onMeasure(wSpec, hSpec);
							final Layout layout3 = getLayout();
							if (layout3 != null) {
								final int count2 = layout3.getLineCount();
								//	The condensed font did not help: go back to the regular width.
								if (
									count2 >= count ||
									(ellipsized && layout3.getEllipsisCount((ellipsizeStart ? 0 : (count2 - 1))) > 0)
								) {
									// The condensed face is kept only if it gives fewer lines and,
									// where the first pass was ellipsized, also removes that
									// ellipsis; otherwise span and paints go back to medium
									// without another measure.
									span.typeface = medium;
									final TextPaint paint5 = getPaint();
									if (paint5 != null) {
										paint5.setTypeface(medium);
									}
									layout3.increaseWidthTo(Math.max(1, layout3.getWidth() + 1));
									final TextPaint paint6 = layout3.getPaint();
									if (paint6 != null) {
										paint6.setTypeface(medium);
									}
								}
							}
							if (layout3 != null) {
								final int width = getMeasuredWidth();
								final int minWidth = getMinimumWidth();
								// E.g. measured width 301, text width 249.6 and compound paddings
								// 20 give 271 against the minimum width, a slack of 30, and an
								// exact remeasure at 271 rounded up to 272.
								final int w = width - Math.max(
									minWidth,
									(int)(
										CharMapper.Companion.getTextWidth(layout3) +
										getCompoundPaddingLeft() + getCompoundPaddingRight() + 2F
									)
								);
								if (w > 0) {
									final int w2 = width - w;
									super.onMeasure(
										View.MeasureSpec.makeMeasureSpec(
											(
												//	Round the shrunk width up to an even number:
												(w2 % 2 != 0) ? (w2 + 1) : w2
											),
											MeasureSpec.EXACTLY
										),
										hSpec
									);
								}
							}
						}
					}
					// Skips the plain measure below, which runs only when no span exists or either
					// face failed to load.
					return;
				}
			}
		}
		super.onMeasure(wSpec, hSpec);
	}

	@Override  //  TextView
	public void setEllipsize(final TextUtils.TruncateAt mode) {
		super.setEllipsize(mode);
		// Any other mode, including null, makes onMeasure check the last line.
		ellipsizeAtStart = (mode == TextUtils.TruncateAt.START);
	}

	@Override  //  TextView
	public void setText(final CharSequence text, final TextView.BufferType type) {
		CharSequence text2;
		if (
			text != null && text.length() != 0 &&
			TypefaceUtils.medium != null && TypefaceUtils.mediumCondensed != null
		) {
			// Only non-empty text with both faces loaded is spanned; otherwise the text passes
			// through and span keeps its earlier value.
			final SpannableString span2 = new SpannableString(text);
			final FontSpan2 span3 = new FontSpan2(3);
			span2.setSpan(span3, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			span = span3;
			text2 = span2;
		}
		else {
			text2 = text;
		}
		super.setText(text2, type);
	}
}
