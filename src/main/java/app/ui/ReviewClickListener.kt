/*
 * Handles clicks in the order review panel, chosen by mode. Mode 0 forwards a cancel click to the
 * activity. Mode 1 flips a positive review item and swaps its icon. Any other mode toggles a
 * negative review reason. It first toggles every checked reason that conflicts with the clicked
 * one in either direction, and then recomputes the comment field's hint from the checked reasons.
 * That hint lookup goes through a key-to-hint map that is built on first use and kept in
 * OrderPanel.reviewCache.
 */
package app.ui

import activities.MainActivity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import app.resources2.ArrayIds
import app.resources2.DrawableIds
import app.resources2.StringResources
import app.search.OrderActionListener
import java.util.HashMap
import app.model.IncompatibleItem
import app.model.ImageItem as OrderReviewPositiveResponse

class ReviewClickListener(
    val panel: OrderPanel,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                if (view != null) {
                    (panel.activity as OrderActionListener).onOrderCancelClick(view)
                }
            }

            1 -> {
                if (view is ViewGroup) {
                    // The row and its label (child 1) are flipped together so both show the same
                    // selection state.
                    val selected = !view.isSelected
                    view.isSelected = selected

                    (view.getChildAt(1) as TextView).isSelected = selected

                    val item = view.tag as OrderReviewPositiveResponse
                    // The image key for the new state is stored on the icon's tag. The bitmap
                    // comes from the activity's stopNamesCache, with a bundled check drawable as
                    // the fallback when the key is not cached.
                    val imageKey = if (selected) item.imageSelect else item.image

                    val icon = view.getChildAt(0) as ImageView
                    icon.tag = imageKey

                    val activity = panel.activity as MainActivity
                    val cachedImage = activity.stopNamesCache.value[imageKey]

                    if (cachedImage != null) {
                        icon.setImageBitmap(cachedImage)
                    } else {
                        val iconRes =
                            if (selected) DrawableIds.ic_check_review_order_selected else DrawableIds.ic_check_review_order

                        icon.setImageDrawable(activity.resources.getDrawable(iconRes, activity.theme))
                    }
                }
            }

            else -> {
                val activity = panel.activity
                val resources = activity.resources
                // Clicks from anything other than a ViewGroup row are ignored.
                val row = view as? ViewGroup ?: return

                val defaultHint = resources.getString(StringResources.DialogReviewHint)
                // The hint starts as the negative-review hint and is replaced only if every
                // checked reason maps to a hint.
                var hint = resources.getString(StringResources.ReviewNegativeHint)

                val tag = row.tag
                val current = tag as? IncompatibleItem

                val details = panel.reviewNegativeDetails
                // A row without an IncompatibleItem tag skips the conflict pass and is just
                // toggled.
                if (current != null) {
                    val currentId = current.itemId
                    val incompatible = current.incompatible

                    val count = details.childCount
                    // Child 0 of the details container is skipped; the reason rows start at index
                    // 1.
                    for (i in 1 until count) {
                        val child = details.getChildAt(i)
                        val childRow = child as? ViewGroup ?: continue

                        val toggleView = childRow.getChildAt(1)
                        // A row counts as selected only when its child 1 is a checked
                        // CompoundButton.
                        if (toggleView !is CompoundButton || !toggleView.isChecked) {
                            continue
                        }

                        val childTag = childRow.tag
                        val childItem = childTag as? IncompatibleItem ?: continue

                        val childId = childItem.itemId
                        if (childId == currentId) {
                            continue
                        }

                        // Conflicts are checked both ways. For example, clicking id 2 whose
                        // incompatible list is [5] toggles a checked row 5, and a checked row 7
                        // whose list holds 2 is toggled as well.
                        if (incompatible != null && incompatible.contains(childId)) {
                            panel.toggleReviewReason(childRow)
                        } else {
                            val childIncompatible = childItem.incompatible
                            if (childIncompatible != null && childIncompatible.contains(currentId)) {
                                panel.toggleReviewReason(childRow)
                            }
                        }
                    }
                }

                // The clicked row is toggled after the conflict pass, so the hint pass below sees
                // the final checked set.
                panel.toggleReviewReason(row)

                // The hint follows the last checked reason; a reason without a mapped hint keeps the negative hint.
                var reasonHint = defaultHint
                var unmatched = false
                val count = details.childCount
                for (i in 1 until count) {
                    val child = details.getChildAt(i)
                    val childRow = child as? ViewGroup ?: continue

                    val toggleView = childRow.getChildAt(1)
                    if (toggleView !is CompoundButton || !toggleView.isChecked) {
                        continue
                    }

                    val labelView = childRow.getChildAt(0) as? TextView
                    val text = labelView?.text
                    // A checked reason with an empty label resets the candidate to the default
                    // review hint.
                    if (text == null || text.length <= 0) {
                        reasonHint = defaultHint
                        continue
                    }

                    val reasonText = text.toString()

                    val cache = OrderPanel.reviewCache
                    var hintValue: String?
                    if (cache == null) {
                        val map = HashMap<String, String>()
                        OrderPanel.reviewCache = map
                        val resources = panel.activity.resources
                        val reasonHash = reasonText.hashCode()
                        val keys = resources.getStringArray(ArrayIds.review_hint_keys)
                        val values = resources.getStringArray(ArrayIds.review_hint_values)
                        val pairCount = minOf(keys.size, values.size)

                        hintValue = null

                        // Scanning backwards means a duplicated key ends up holding its earliest
                        // value, both in the map and in hintValue.
                        for (pairIndex in pairCount - 1 downTo 0) {
                            val key = keys[pairIndex] ?: continue
                            if (key.length == 0) continue

                            val value = values[pairIndex] ?: continue
                            if (value.length == 0) continue

                            if (reasonHash == key.hashCode() && reasonText == key) {
                                hintValue = value
                            }

                            map[key] = value
                        }
                    } else {
                        hintValue = cache[reasonText]
                    }

                    // A checked reason with no hint stops the scan and keeps the negative hint.
                    // For example, with reason A mapped and reason B unmapped, both checked, the
                    // negative hint stays.
                    if (hintValue == null || hintValue.length <= 0) {
                        unmatched = true
                        break
                    }

                    // Otherwise the last checked reason's hint wins, and with no checked reasons
                    // the default review hint is used.
                    reasonHint = hintValue
                }

                if (!unmatched) {
                    hint = reasonHint
                }

                val comment = panel.reviewComment

                // The hint is reassigned only when its text actually changes.
                if (!hint.contentEquals(comment.hint)) {
                    comment.hint = hint
                }
            }
        }
    }
}
