/*
 * Lists entrance names for EntranceActivity, with an extra first row for the not-specified text.
 * Because of that row, every position is shifted by one against the names list. The names,
 * inflater and label are all read once, when the adapter is built.
 */
package app.ui

import activities.EntranceActivity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.ui2.TypefaceUtils

class EntranceAdapter(
    activity: EntranceActivity
) : BaseAdapter() {
    val notSpecifiedText = activity.getString(StringResources.EntranceNotSpecified)
    val items = activity.entranceNames.value
    val inflater = activity.layoutInflater

    override fun getCount(): Int {
        // This is one more than the number of names; for example, 3 names give 4 rows, with
        // position 0 holding the not-specified text.
        return items.size + 1
    }

    override fun getItem(position: Int): Any? {
        // Position 0 returns the not-specified text, and negative positions or positions past the
        // last name return null. Otherwise position n maps to items[n - 1], so position 2 gives
        // items[1].
        if (position <= 0 || position > items.size) {
            return if (position == 0) notSpecifiedText else null
        }
        return items[position - 1]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = if (convertView is TextView) {
            convertView
        } else {
            (inflater.inflate(LayoutIds.entrance_item, parent, false) as TextView).apply {
                TypefaceUtils.setRegular(this)
            }
        }

        val text = if (position <= 0 || position > items.size) {
            if (position == 0) notSpecifiedText else null
        } else {
            items[position - 1]
        }

        // A null or empty name clears the view, so a recycled row does not keep old text.
        if (text.isNullOrEmpty()) {
            if (textView.length() > 0) {
                textView.text = ""
            }
        } else {
            val currentText = textView.text
            if (!text.contentEquals(currentText)) {
                textView.text = text
            }
        }

        return textView
    }

    companion object {
        /** Set while the order panel selects an entrance itself, so the choice is not the user's. */
        @JvmField
        var programmaticSelection = false
    }
}
