package util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.flow.DeviceConstants

// Custom RelativeLayout that places the title below the value or below the spinner,
// depending on the measured sizes of its parts.
class AddPriceListLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

  /**
   * Top margin of the title when it is placed below the spinner
   */
  var spacing: Int = 0

  /**
   * When headerView is null, the value's BELOW rule is never changed and its top margin is left as
   * set.
   */
  var headerView: View? = null
  var titleView: TextView? = null
  var valueView: TextView? = null
  var spinner: XSpinner? = null

  /**
   * Measures once, moves the value and title rules based on those sizes, and measures a second
   * time only if a rule or margin changed.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    // Until the title, value and spinner are all set, the first measure pass stands unchanged.
    val title = titleView ?: return
    val value = valueView ?: return
    val spinner = this.spinner ?: return

    val valueParams = value.layoutParams as RelativeLayout.LayoutParams
    val headerView = headerView
    val oldTopMargin = valueParams.topMargin

    // Anchor for the value: -1 keeps the current rule, 0 removes it
    val valueBelowId: Int
    val targetID: Int
    val newTopMargin: Int
    // If the header and value together are at least as tall as the spinner, the title goes under
    // the value. Otherwise it may go under the spinner.
    if ((headerView?.measuredHeight ?: 0) + value.measuredHeight >= spinner.measuredHeight) {
      // Drop the value's rule below the header and use a top margin instead
      if (headerView == null) {
        valueBelowId = -1
      } else {
        // For example, a bottom margin of 8 gives a top margin of 24 when the title is visible,
        // and 32 when it is not.
        valueParams.topMargin = valueParams.bottomMargin * if (title.visibility == VISIBLE) 3 else 4
        valueBelowId = 0
      }
      targetID = value.id
      newTopMargin = 0
    } else {
      if (headerView == null) {
        valueBelowId = -1
      } else {
        valueBelowId = headerView.id
        valueParams.topMargin = 0
      }
      if (title.measuredWidth > value.measuredWidth) {
        // Title extends beyond value. Position it below the spinner.
        targetID = spinner.id
        newTopMargin = spacing
      } else {
        targetID = value.id
        newTopMargin = 0
      }
    }

    var needsLayout = valueParams.topMargin != oldTopMargin
    // -1 leaves the value's rule alone. getRule needs API 23, so older devices read the rules
    // array directly.
    if (valueBelowId != -1 && valueBelowId != (if (DeviceConstants.isMarshmallowOrLater) valueParams.getRule(RelativeLayout.BELOW) else valueParams.rules[RelativeLayout.BELOW])) {
      if (valueBelowId == 0) {
        valueParams.removeRule(RelativeLayout.BELOW)
      } else {
        valueParams.addRule(RelativeLayout.BELOW, valueBelowId)
      }
      needsLayout = true
    }

    val titleParams = title.layoutParams as RelativeLayout.LayoutParams
    // If the title already has this anchor and margin, the second measure pass runs only when the
    // value's rule or top margin changed.
    if ((if (DeviceConstants.isMarshmallowOrLater) titleParams.getRule(RelativeLayout.BELOW) else titleParams.rules[RelativeLayout.BELOW]) == targetID && titleParams.topMargin == newTopMargin) {
      if (!needsLayout) return
    } else {
      titleParams.addRule(RelativeLayout.BELOW, targetID)
      titleParams.topMargin = newTopMargin
    }

    // A second pass is needed so RelativeLayout positions the children with the changed rules.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }

}
