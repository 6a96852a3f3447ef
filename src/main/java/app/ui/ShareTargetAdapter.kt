/*
 * Lists share targets as icon-and-text rows, optionally preceded by a non-clickable header row
 * built from headerText. When a header is present, every adapter position is one past its index in
 * the backing array, which getItem and getPosition translate. getCount adds the header to at most
 * limit item rows. Header and item rows are separate view types, so each only receives its own
 * kind of recycled view.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.flow.DrawableItem
import app.ui2.TypefaceUtils

class ShareTargetAdapter(
    context: Context, items: Array<DrawableItem>,
    val headerText: CharSequence?,
    val limit: Int
) : ArrayAdapter<DrawableItem>(context, 0, items) {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItem(position: Int): DrawableItem? {
        val hx = this.headerText
        return super.getItem(if (hx != null) position - 1 else position)
    }

    override fun getPosition(item: DrawableItem?): Int {
        val hx = this.headerText
        return super.getPosition(item).let { p -> if (hx != null) p + 1 else p }
    }

    override fun areAllItemsEnabled() = headerText == null

    /**
     * Position 0 is disabled only when it is the header.
     */
    override fun isEnabled(position: Int) = position > 0 || headerText == null

    override fun getViewTypeCount() = 2

    override fun getItemViewType(position: Int) = if (position <= 0 && headerText != null) 1 else 0

    /**
     * Example: with a header, limit 3 and 5 items, the count is 1+3 = 4; a limit of 0, or one not
     * below the item count, shows all items.
     */
    override fun getCount(): Int = super.getCount().let { total ->
        (if (headerText != null) 1 else 0) +
        if (1<=limit && limit < total) limit else total }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        getView(position, convertView, parent)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val pval = headerText
        val header = if (position == 0) pval else null
        val itemView: View
        val text: TextView
        val image: ImageView
        val inflater = this.inflater
        if (header != null) {
            // headerText never changes, so a recycled header view already holds the right text and
            // is returned as is.
            if (convertView is TextView) {
                return convertView
            }
            val headerView = inflater.inflate(R.layout.share_activity_message, parent, false) as TextView
            TypefaceUtils.setRegular(headerView)
            headerView.text = header
            return headerView
        }
        // Item rows expect the icon at child 0 and the label at child 1.
        if (convertView is ViewGroup) {
            itemView = convertView
            image = itemView.getChildAt(0) as ImageView
            text = itemView.getChildAt(1) as TextView
        } else {
            val vg = inflater.inflate(R.layout.share_activity_item, parent, false) as ViewGroup
            itemView = vg
            image = vg.getChildAt(0) as ImageView
            text = vg.getChildAt(1) as TextView
            TypefaceUtils.setRegular(text)
        }
        val item = getItem(position)
        if (item == null) {
            if (image.drawable != null) {
                image.setImageDrawable(null)
            }
            if (text.length() > 0) {
                text.text = ""
            }
        } else {
            val drawable = item.drawable
            // The drawable is compared by identity and the label by content, so unchanged rows
            // skip redundant view updates.
            if (drawable !== image.drawable) {
                image.setImageDrawable(drawable)
            }
            val txt = item.text
            if (txt.length == 0) {
                if (text.length() > 0) {
                    text.text = ""
                }
            } else if (!txt.contentEquals(text.text)) {
                text.text = txt
            }
        }

        return itemView
    }
}
