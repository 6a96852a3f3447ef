package util

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * After the normal LinearLayout measure, it may reduce its measured width to the width of its
 * children plus padding. It never increases the width.
 */
open class ShrinkLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

  /**
   * When 'true', the width is shrunk to fit the children unless it is unspecified;
   * otherwise it is only shrunk when it is not exact
   */
  @get:JvmName("getMShrinkAlways")
  @set:JvmName("setMShrinkAlways")
  var shrinkAlways = false

  final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Children must be measured first, because the shrink width is built from their measured
    // widths.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    // Check whether the width needs to be corrected
    val horizontalCorrectionNeeded = MeasureSpec.getMode(widthMeasureSpec) != if (shrinkAlways) MeasureSpec.UNSPECIFIED else MeasureSpec.EXACTLY

    // Shrink the width to the space the children need
    if (horizontalCorrectionNeeded) {
      // With shrinkAlways false, AT_MOST and UNSPECIFIED widths are shrunk. With it true, every
      // mode except UNSPECIFIED is shrunk, including EXACTLY.
      var horizontalExtraSpace = 0
      // Vertical uses the widest child plus its margins. Horizontal uses the sum of all visible
      // children plus their margins.
      if (orientation == VERTICAL) {
        for (i in childCount.minus(1) downTo 0) {
          getChildAt(i).let { child ->
            if (child.visibility != GONE) {
              val layoutParams = child.layoutParams as LinearLayout.LayoutParams
              val childWidth = layoutParams.leftMargin + child.measuredWidth + layoutParams.rightMargin
              if (childWidth > horizontalExtraSpace) horizontalExtraSpace = childWidth
            }
          }
        }
      } else {
        for (i in childCount.minus(1) downTo 0) {
          getChildAt(i).let { child ->
            if (child.visibility != GONE) {
              val layoutParams = child.layoutParams as LinearLayout.LayoutParams
              val childWidth = layoutParams.leftMargin + child.measuredWidth + layoutParams.rightMargin
              horizontalExtraSpace += childWidth
            }
          }
        }
      }

      // Set the correct size for the main measurements
      val dirtyWidth = horizontalExtraSpace + paddingLeft + paddingRight
      // For example, horizontal children of 40 and 60 with padding 8 and 8 give 116. That width is
      // applied only if it is below the width already measured.
      if (dirtyWidth < measuredWidth)
        setMeasuredDimension(dirtyWidth, measuredHeight)

    }
  }

  /**
   * Sets [shrinkAlways] and requests a new layout
   */
  fun setShrinkAlways(shouldShrink: Boolean) {
    // This assigns through the accessor renamed to setMShrinkAlways, so it does not clash with
    // this method on the JVM.
    shrinkAlways = shouldShrink
    requestLayout()
  }
}
