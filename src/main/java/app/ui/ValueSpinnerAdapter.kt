/*
 * Supplies spinner rows for one ServiceOption, showing each allowed integer value as its label or,
 * lacking one, as the number itself. An unlabeled 0 is shown as the activity's shared no-value
 * text. The option's data and theme colors are fixed once in init; getTextView then maps a
 * position to a value and label and updates a recycled TextView only where its content differs.
 * With fewer than two values, the spinner and its rows are disabled.
 */
package app.ui

import activities.AddPricesActivity
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.flow.DeviceConstants
import app.model.ServiceOption
import app.ui2.TypefaceUtils
import kotlin.math.max

class ValueSpinnerAdapter(
    val activity: AddPricesActivity,
    option: ServiceOption
) : InflatingArrayAdapter (
    activity,
    DeviceConstants.emptyStrings
) {
    val label: String?
    val hint: String?
    val values: IntArray?
    val selectable: Boolean

    val labels: Array<String>?
    val rawLabels: Array<String>?

    val textColor: ColorStateList
    val mutedTextColor: ColorStateList

    init {
        label = option.name
        hint = option.comment
        val old = option.values
        values = old
        var len = old?.size ?: 0
        selectable = len > 1
        // Names become labels only when there are at least as many as values (at least one if
        // there are none); e.g. 3 values with 2 names leave labels null, though rawLabels keeps
        // the names.
        val mylbl = option.names.let { val m = it
            if (m == null || m.size >= max(len, 1)) if (m == null) null else it else null }

        labels = mylbl
        rawLabels = option.names

        val r = activity.isDarkTheme
        textColor = activity.getColorStateList2(
            if (r) R.color.primary_white else R.color.primary)
        mutedTextColor = activity.getColorStateList2(
            if (r) R.color.subtle_white else R.color.subtle)
    }

    override fun getTextView(
        position: Int, convertView: View?, parent: ViewGroup,
        isDropDown: Boolean): TextView {
        val txt = if (convertView is TextView)
            convertView
        else {
            val id = if (isDropDown) R.layout.list_item_single_line_pad_dropdown
            else R.layout.list_item_single_line_pad_spinner
            val t = inflater.inflate(id, parent, false) as TextView
            TypefaceUtils.setRegular(t)
            if (! selectable) {
                t.isEnabled = false
            }
            t
        }

        var v = 0
        var l: String?
        val v1 = values
        if (v1 != null && position >= 0 && position < v1.size) {
            v = v1[position]
            val l1 = labels
            if (l1 != null) {
                if (position >= l1.size) {
                    l = ""
                } else {
                    l = l1[position]
                    // An empty label counts as missing, so the number is shown.
                    if (l != null && l.isEmpty()) {
                        l = null
                    }
                }
            } else {
                l = null
            }
        } else {
            l = null
        }

        var col: ColorStateList
        // A 0 value, which any out-of-range position also yields, is muted in the closed spinner
        // but not in the drop-down list.
        if (v == 0) {
            col = if (isDropDown) textColor else mutedTextColor
            if (l == null) {
                // The fallback text is read once from resources and cached on the activity.
                l = activity.noText
                if (l == null) {
                    l = activity.getString(R.string.No)
                    activity.noText = l
                }
            }
        } else {
            col = textColor
        }
        if (txt.textColors != col) {
            txt.setTextColor(col)
        }
        // Numeric text is tagged with its value so the same number isn't set again; label text
        // clears the tag so a later numeric bind always sets its text.
        if (l == null) {
            val tag = txt.tag
            if (tag !is Int || tag != v) {
                txt.text = v.toString()
                txt.tag = v
            }
        } else if (!l.contentEquals(txt.text)) {
            txt.text = l
            txt.tag = null
        }
        return txt
    }

    /**
     * At least 1, so with no values the spinner still shows one no-value row.
     */
    override fun getCount() = values?.size.let { v -> if (v == null || v <= 0) 1 else v }

    override fun getItem(position: Int) = null

    override fun getItemId(position: Int) = position.toLong()

    override fun areAllItemsEnabled() = selectable

    override fun isEnabled(position: Int) = selectable
}
