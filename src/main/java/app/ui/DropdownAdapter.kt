/*
 * Supplies the TextViews for a spinner built on InflatingArrayAdapter, whose items are StringPair
 * objects, and shows each pair's value.
 */
package app.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources2.LayoutIds
import app.ui2.TypefaceUtils

class DropdownAdapter(
    activity: Activity,
    objects: Array<out Any>
) : InflatingArrayAdapter(activity, objects) {
    override fun getTextView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
        isDropdown: Boolean
    ): TextView {
        // A null item leaves a reused view empty and a new view without text.
        val item = getItem(position) as StringPair?

        val view = if (convertView is TextView) {
            if (item == null) {
                if (convertView.length() > 0) {
                    convertView.text = ""
                }
            } else {
                val currentText = convertView.text
                val newText = item.value

                // The text is set only when it differs, which saves needless setText calls on
                // recycled views.
                if (!newText.contentEquals(currentText)) {
                    convertView.text = newText
                }
            }

            convertView
        } else {
            // The dropdown rows and the closed spinner use different layouts. The layout is chosen
            // only when inflating, so a reused view keeps whichever layout it was built with.
            val layoutId = if (isDropdown) {
                LayoutIds.list_item_single_line_pad_dropdown
            } else {
                LayoutIds.list_item_single_line_pad_spinner
            }

            (inflater.inflate(layoutId, parent, false) as TextView).also {
                TypefaceUtils.setRegular(it)

                if (item != null) {
                    it.text = item.value
                }
            }
        }

        return view
    }
}
