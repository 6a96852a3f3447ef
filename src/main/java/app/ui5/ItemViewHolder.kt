/*
 * Holds the text view, progress bar and button found by position inside a row's first child, so
 * row layouts must keep that child order.
 */
package app.ui5

import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import util.MultilineTextView

/** Simple view holder for list items. */
class ItemViewHolder(group: ViewGroup) {
    @JvmField
    val container: ViewGroup = group.getChildAt(0) as ViewGroup
    @JvmField
    val textView: MultilineTextView = container.getChildAt(0) as MultilineTextView
    @JvmField
    val progressBar: ProgressBar = container.getChildAt(1) as ProgressBar
    @JvmField
    val actionButton: Button = container.getChildAt(2) as Button
}
