package util

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.resources2.StyleableIds
import app.ui2.FrameLayoutParams as FlowLayoutParams
import kotlin.math.max
import kotlin.math.min

/**
 * Lays visible children left to right and wraps them onto new lines. Each line is as tall as its
 * tallest child including margins. Once a line is finished, children with vertical gravity are
 * moved down inside it.
 */
class XFlowLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

  /**
   * Configured vertical spacing
   */
  private var verticalSpacing = 0

  /**
   * Configured horizontal spacing
   */
  private var horizontalSpacing = 0

  /**
   * Run layout logic for child elements
   *
   * @param sizeChanged  True = view size changed
   * @param left         New left coordinate
   * @param top          New top coordinate
   * @param right        New right coordinate
   * @param bottom       New bottom coordinate
   */
  override fun onLayout(sizeChanged: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    // A child wraps when paddingLeft plus the line width reaches this value. This is the same as
    // the line width going over width minus both paddings, which matches the wrap test in
    // onMeasure. For example, width 300 with padding 10 on each side wraps lines wider than 280.
    val paramsWidth = max(0, right - left - paddingRight + 1)
    val paramsPaddingLeft = paddingLeft
    var paramsPaddingTop = paddingTop
    val childCount = childCount
    var isFirstChild = true
    // Index of the first child on the current line. Children from here up to the current index are
    // moved for gravity when the line closes.
    var flowBreakIndex = 0
    var lineHeight = 0
    var nextElementLeft = paramsPaddingLeft
    for (i in 0 until childCount) {
      val currChild = getChildAt(i)
      if (currChild.visibility != GONE) {
        val layoutParams = currChild.layoutParams as FlowLayoutParams
        val leftMargin = layoutParams.leftMargin
        val topMargin = layoutParams.topMargin
        // Negative measured sizes are counted as 0.
        val childWidth = max(0, currChild.measuredWidth)
        val fullChildWidth = childWidth + leftMargin + layoutParams.rightMargin
        val childHeight = max(0, currChild.measuredHeight)
        val fullChildHeight = childHeight + topMargin + layoutParams.bottomMargin
        val currentElementRight = nextElementLeft + fullChildWidth
        val currentElementLeft: Int
        val currentElementTop: Int
        // The first visible child is never wrapped, even when it is wider than the available
        // space.
        if (isFirstChild) {
          currentElementLeft = nextElementLeft + leftMargin
          currentElementTop = topMargin + paramsPaddingTop
          // Spacing is added after each child, so it only separates children on the same line. A
          // new line starts right at the left padding.
          nextElementLeft = currentElementRight + horizontalSpacing
          lineHeight = fullChildHeight
          isFirstChild = false
        } else if (currentElementRight >= paramsWidth) {
          // Line is full: apply gravity to the children of the finished line
          val flowHeight = paramsPaddingTop + lineHeight
          // Children of the finished line are already laid out at the line top, so gravity can
          // only move them down.
          while (flowBreakIndex < i) {
            getChildAt(flowBreakIndex).let { controlledChild ->
              if (controlledChild.visibility != GONE) {
                (controlledChild.layoutParams as FlowLayoutParams).let { controlledParams ->
                  val gravity = controlledParams.gravity
                  // The branches are tested in order and only the first match applies, so the
                  // CENTER_VERTICAL bit is checked first.
                  when {
                    // If the child is centred vertically
                    gravity.and(Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL -> {
                      val childOldBottom = controlledChild.bottom
                      // The new bottom is halfway between the old bottom and the line bottom minus
                      // the bottom margin, which moves the child by half the free space. For
                      // example, old bottom 40, line bottom 60 and margin 0 give 50, a move of 10.
                      val controlledChildBottom = (childOldBottom + flowHeight - controlledParams.bottomMargin) shr 1
                      val controlledDiff = controlledChildBottom - childOldBottom

                      // Shift this element just a little lower
                      if (controlledDiff != 0) {
                        controlledChild.layout(
                          controlledChild.left, controlledChild.top + controlledDiff,
                          controlledChild.right, controlledChildBottom
                        )
                      }
                    }
                    // If the child is aligned to the bottom
                    gravity.and(Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM -> {
                      val childOldBottom = controlledChild.bottom
                      val controlledChildBottom = flowHeight - controlledParams.bottomMargin
                      val controlledDiff = controlledChildBottom - childOldBottom

                      // Shift this element just a little lower
                      if (controlledDiff != 0) {
                        controlledChild.layout(
                          controlledChild.left, controlledChild.top + controlledDiff,
                          controlledChild.right, controlledChildBottom
                        )
                      }
                    }
                  }
                }
              }
            }
            flowBreakIndex++
          }

          // Shift current coordinates down to the next line
          paramsPaddingTop = flowHeight + verticalSpacing
          // A wrapping child always starts the new line, whatever its width.
          currentElementLeft = paramsPaddingLeft + leftMargin
          currentElementTop = topMargin + paramsPaddingTop
          nextElementLeft = paramsPaddingLeft + fullChildWidth + horizontalSpacing
          lineHeight = fullChildHeight
          flowBreakIndex = i
        } else {
          currentElementLeft = nextElementLeft + leftMargin
          currentElementTop = topMargin + paramsPaddingTop
          nextElementLeft = currentElementRight + horizontalSpacing
          if (fullChildHeight > lineHeight) lineHeight = fullChildHeight
        }

        // Do actual layout
        currChild.layout(
          currentElementLeft, currentElementTop,
          childWidth + currentElementLeft,
          childHeight + currentElementTop
        )
      }
    }

    // Apply gravity to the children of the last line
    if (flowBreakIndex < childCount - 1) {
      // The bottom of the last line, which the gravity moves below are measured against.
      val flowHeight2 = paramsPaddingTop + lineHeight
      var i2 = flowBreakIndex

      while (i2 < childCount) {
        getChildAt(i2).let { currentChild ->
          if (currentChild.visibility != GONE) {
            (currentChild.layoutParams as FlowLayoutParams).let { layoutParams ->
              val gravity = layoutParams.gravity
              if (gravity.and(Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                val oldBottom = currentChild.bottom
                val newBottom = (oldBottom + flowHeight2 - layoutParams.bottomMargin) shr 1
                val diff = newBottom - oldBottom
                // Shift this element just a little lower
                if (diff != 0) {
                  currentChild.layout(currentChild.left, currentChild.top + diff, currentChild.right, newBottom)
                }
              } else if (gravity.and(Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                val oldBottom2 = currentChild.bottom
                val newBottom = flowHeight2 - layoutParams.bottomMargin
                val diff2 = newBottom - oldBottom2
                if (diff2 != 0) {
                  currentChild.layout(currentChild.left, currentChild.top + diff2, currentChild.right, newBottom)
                }
              }
            }
          }
        }
        ++i2
      }
    }
  }

  init {
    // Setup supported attributes
    context.obtainStyledAttributes(attrs, StyleableIds.XFlowLayout).let { styleAttributes ->
      // Set horizontal spacing
      styleAttributes.getDimensionPixelOffset(StyleableIds.XFlowLayout_horizontalSpacing, 0).takeIf { it != 0 }?.let { horizontalSpacing = it }

      // Set vertical spacing
      styleAttributes.getDimensionPixelOffset(StyleableIds.XFlowLayout_verticalSpacing, 0).takeIf { it != 0 }?.let { verticalSpacing = it }

      // Finalize with recycle task
      styleAttributes.recycle()
    }
  }

  /**
   * An UNSPECIFIED width puts every child on one line. Any other width mode wraps lines to fit
   * that width.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val childCount = getChildCount()
    val horizontalMode = View.MeasureSpec.getMode(widthMeasureSpec)

    // Determine optimal child size
    if (horizontalMode == View.MeasureSpec.UNSPECIFIED) {
      var measuredWidth = 0
      var measuredHeight = 0
      val optimalWidthMeasureSpec: Int
      val optimalHeightMeasureSpec: Int
      var isFirstEntry = true
      var heightRemaining = Integer.MAX_VALUE
      // Both branches give children an UNSPECIFIED spec of size 0, so their width is not limited.
      when (View.MeasureSpec.getSize(widthMeasureSpec)) {
        0 -> optimalWidthMeasureSpec = widthMeasureSpec
        else -> optimalWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
      }
      when (View.MeasureSpec.getMode(heightMeasureSpec)) {
        View.MeasureSpec.UNSPECIFIED -> when (View.MeasureSpec.getSize(heightMeasureSpec)) {
          0 -> optimalHeightMeasureSpec = heightMeasureSpec
          else -> optimalHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        else -> {
          // A bounded height limits only this view's measured height. Children are still measured
          // without a height limit.
          heightRemaining = View.MeasureSpec.getSize(heightMeasureSpec)
          optimalHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
      }
      for (i in 0 until childCount) {
        getChildAt(i).let { child ->
          if (child.visibility != GONE) {
            // Measure child
            child.measure(optimalWidthMeasureSpec, optimalHeightMeasureSpec)

            // Increment parent view sizes with max child
            // size
            (child.layoutParams as FlowLayoutParams).let { currentChildLayoutParams ->
              val currentChildActualWidth =
                max(0, child.measuredWidth) + currentChildLayoutParams.leftMargin + currentChildLayoutParams.rightMargin
              val currentChildActualHeight =
                max(0, child.measuredHeight) + currentChildLayoutParams.topMargin + currentChildLayoutParams.bottomMargin
              if (isFirstEntry) {
                measuredHeight = currentChildActualHeight
                isFirstEntry = false
                measuredWidth = currentChildActualWidth
              } else {
                // For example, widths 50 and 30 with spacing 8 give 88.
                measuredWidth += currentChildActualWidth + horizontalSpacing
                if (currentChildActualHeight > measuredHeight) measuredHeight = currentChildActualHeight

              }
            }
          }
        }
      }

      // Set measured dimensions with paddings and min
      // values
      setMeasuredDimension(
        max(0, measuredWidth) + paddingLeft + paddingRight,
        min(heightRemaining, max(0, measuredHeight) + paddingTop + paddingBottom)
      )
    } else {
      val horizontalPadding = paddingLeft + paddingRight
      var widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
      val targetWidth = max(0, widthSize - horizontalPadding)
      val verticalMode = View.MeasureSpec.getMode(heightMeasureSpec)
      val optimalChildHeightSpec: Int
      val verticalMeasureSize: Int
      var isFirst = true
      var heightRemaining = Integer.MAX_VALUE
      var currentLineWidth = 0
      var maxChildWidth = 0
      var totalHeight = 0
      var y = 0
      when (verticalMode) {
        View.MeasureSpec.UNSPECIFIED -> {
          optimalChildHeightSpec = when (View.MeasureSpec.getSize(heightMeasureSpec)) {
            0 -> heightMeasureSpec
            else -> View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
          }
          // An unspecified height is treated like AT_MOST. Since heightRemaining stays at
          // MAX_VALUE, the height becomes the content height.
          verticalMeasureSize = View.MeasureSpec.AT_MOST
        }
        else -> {
          heightRemaining = View.MeasureSpec.getSize(heightMeasureSpec)
          optimalChildHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
          verticalMeasureSize = verticalMode
        }
      }
      // Each child may use at most the inner width, so a single child never needs more than one
      // line.
      val optimalChildWidthSpec = View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.AT_MOST)
      for (i in 0 until childCount) {
        getChildAt(i).let { child ->
          if (child.visibility != GONE) {
            // Measure child
            child.measure(optimalChildWidthSpec, optimalChildHeightSpec)

            // Increase measured parent size
            (child.layoutParams as FlowLayoutParams).let { childLayoutParams ->
              val flowParamsMeasuredWidth =
                max(0, child.measuredWidth) + childLayoutParams.leftMargin + childLayoutParams.rightMargin
              val flowParamsMeasuredHeight =
                max(0, child.measuredHeight) + childLayoutParams.topMargin + childLayoutParams.bottomMargin
              if (isFirst) {
                currentLineWidth = flowParamsMeasuredWidth
                y = flowParamsMeasuredHeight
                isFirst = false
              } else {
                val innerCurrentLineWidth = currentLineWidth + horizontalSpacing + flowParamsMeasuredWidth
                // The spacing is counted only between children already on this line.
                if (innerCurrentLineWidth > targetWidth) {
                  // totalHeight holds the finished lines plus one vertical spacing after each of
                  // them.
                  totalHeight = y + verticalSpacing + totalHeight
                  y = flowParamsMeasuredHeight
                  maxChildWidth = if (currentLineWidth > maxChildWidth) currentLineWidth else maxChildWidth
                  currentLineWidth = flowParamsMeasuredWidth
                } else {
                  currentLineWidth = innerCurrentLineWidth
                  if (flowParamsMeasuredHeight > y) y = flowParamsMeasuredHeight
                }
              }
            }
          }
        }
      }

      // Use last line's height if at least one was found
      if (!isFirst) {
        totalHeight += y
        maxChildWidth = if (currentLineWidth > maxChildWidth) currentLineWidth else maxChildWidth
      }

      // Shrink the width to the content in case of wrap_content
      // measure mode
      if (horizontalMode == View.MeasureSpec.AT_MOST) {
        widthSize = min(widthSize, min(targetWidth, maxChildWidth) + horizontalPadding)
      }

      // Check for height overflow
      if (verticalMeasureSize == View.MeasureSpec.AT_MOST) {
        // For AT_MOST, the content height plus padding is capped by the given size. EXACTLY keeps
        // the given size.
        var dirtyHeight = max(0, totalHeight)
        dirtyHeight += paddingTop + paddingBottom
        heightRemaining = min(heightRemaining, dirtyHeight)
      }

      // Set measured dimensions
      setMeasuredDimension(widthSize, heightRemaining)
    }
  }

  /**
   * Method creates default layout parameters, it constructs
   * new LayoutParams instance with wrap_content sizes for its dimensions
   *
   *
   * @return New LayoutParams for this view
   */
  override fun generateDefaultLayoutParams(): LayoutParams {
    // Used for children added without layout params.
    return FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }
  /**
   * Method creates new layout parameters from layout XML file
   *
   *
   * @param attrs    Attribute set for layout parameters
   * @return New LayoutParams instance from set
   */
  override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
    return FlowLayoutParams(getContext(), attrs)
  }
  /**
   * Method creates new layout parameters from the provided ones
   *
   *
   * @param p    Layout parameters copy source
   * @return New LayoutParams instance copied from the source
   */
  override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
    return FlowLayoutParams(p)
  }
  /**
   * Method provide verification for LayoutParams, it checks
   * if provided LayoutParams are instance of FlowLayoutParams
   *
   * @param p    Object to check type and validity
   * @return True if LayoutParams instance was type of
   * FlowLayoutParams
   */
  override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
    // When this returns false, ViewGroup converts the params through generateLayoutParams(p), so
    // the FlowLayoutParams casts in measure and layout hold.
    return p is FlowLayoutParams
  }
}
