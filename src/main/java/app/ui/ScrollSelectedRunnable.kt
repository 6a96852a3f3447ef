/*
 * Styles a horizontal strip of TextView options and scrolls it so the selected one is shown. A
 * divider drawable is set only when the strip fits in the viewport and its children plus spacing
 * fit its width. Then the first selected child sets the scroll position, stepping back to earlier
 * children while that position would pass the end of the content.
 */
package app.ui

import android.content.res.Resources
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.resources2.Dimens
import app.resources2.DrawableIds

class ScrollSelectedRunnable(
    val layout: LinearLayout,
    val scrollView: HorizontalScrollView,
    val resources: Resources,
    val margin: Int,
    val gap: Int
) : Runnable {
    override fun run() {
        val count = layout.childCount
        val last = count - 1
        val viewport = scrollView.width
        var contentWidth = layout.width
        val count2 = layout.childCount
        if (contentWidth <= viewport) {
            var estimatedContent = (count2 - 1) * resources.getDimensionPixelOffset(Dimens.spacing_medium)
            for (i in 0 until count2) {
                estimatedContent += layout.getChildAt(i).width
            }
            if (estimatedContent <= contentWidth) {
                // Items and spacing fit – add dividers between items
                layout.setDividerDrawable(
                    resources.getDrawable(DrawableIds.payment_options_divider, layout.context.theme)
                )
            }
        }
        // A selection at index 0, or stepping back down to index 0, ends the loop without
        // scrolling, and a child with a negative left stops at once.
        if (last >= 0) {
            var i = 0
            while (true) {
                val child = layout.getChildAt(i) as TextView
                if (child.isSelected) {
                    val lastSelected = i == last
                    var prev = child
                    while (i > 0) {
                        val left = prev.left
                        if (left < 0) return
                        val padding = scrollView.paddingLeft
                        val width = scrollView.width
                        var scrollX = left + padding - margin
                        if (scrollX > layout.width - width + padding * 2) {
                            i--
                            prev = layout.getChildAt(i) as TextView
                        } else {
                            // When the selected item is the last one and is cut off on the right,
                            // the scroll moves on by the overflow plus gap and margin. With left
                            // 500, padding 16, margin 8, width 400, right 950 and gap 12, scrollX
                            // goes from 508 to 586.
                            if (lastSelected && child.right > scrollX + width - padding) {
                                scrollX += (child.right - scrollX) - width + padding + gap + margin
                            }
                            scrollView.scrollTo(scrollX, 0)
                            return
                        }
                    }
                    return
                }
                if (i == last) return
                i++
            }
        }
    }
}
