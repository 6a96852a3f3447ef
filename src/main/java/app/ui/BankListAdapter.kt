/*
 * Renders a list of ExternalApp entries as rows that show an icon and a label, and reuses recycled
 * rows when Android passes one back. Each getView call either takes the icon and label from the
 * first two children of the recycled row or inflates a new row, then fills both from the item at
 * that position. Two constructor flags apply to every row: showIcons decides whether the icon is
 * shown or hidden, and dimmed lowers the opacity of icons that are shown.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.model.ExternalApp
import app.resources2.LayoutIds
import app.ui.AppUtils.setVisibilityIfChanged
import app.ui2.TypefaceUtils
import text2.StringUtils

/**
 * The resource id given to ArrayAdapter is 0 because rows are built by the overridden getView, not
 * from an adapter resource.
 */
class BankListAdapter(context: Context, list: List<ExternalApp>, val showIcons: Boolean, val dimmed: Boolean)
    : ArrayAdapter<ExternalApp>(context, 0, list) {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row must have the layout inflated below, with an ImageView as child 0 and a
        // TextView as child 1, or these casts throw ClassCastException.
        val (view, icon, name) = if (convertView is ViewGroup) {
            val icon = convertView.getChildAt(0) as ImageView
            val name = convertView.getChildAt(1) as TextView
            Triple(convertView, icon, name)
        } else {
            val view = inflater.inflate(LayoutIds.sbp_bank, parent, false) as ViewGroup
            val icon = view.getChildAt(0) as ImageView
            val name = view.getChildAt(1) as TextView
            // The typeface is set only when a row is first inflated, and a recycled row keeps it.
            TypefaceUtils.setRegular(name)
            Triple(view, icon, name)
        }
        getItem(position).let {
            // A null item gives a blank row: no image and an empty label, while icon visibility
            // still follows showIcons.
            if (it == null) {
                if (showIcons) {
                    setVisibilityIfChanged(View.VISIBLE, icon)

                    if (icon.drawable != null) icon.setImageDrawable(null)
                } else {
                    setVisibilityIfChanged(View.GONE, icon)
                }

                // The label is cleared only when it has text, so an already blank recycled row is
                // left as it is.
                if (name.length() > 0) name.text = ""
            } else {
                if (showIcons) {
                    setVisibilityIfChanged(View.VISIBLE, icon)

                    val bankIcon = it.icon
                    if (bankIcon != null) {
                        icon.setImageDrawable(bankIcon)

                        if (dimmed) {
                            // With dimmed true, rows that have an icon draw it at 80% opacity.
                            icon.alpha = 0.8f
                        }
                    } else {
                        // An item without an icon clears any drawable left over from the item this
                        // row showed before.
                        if (icon.drawable != null) icon.setImageDrawable(null)
                    }
                } else {
                    setVisibilityIfChanged(View.GONE, icon)
                }

                val label = it.name
                // The label is set again only when StringUtils.contentEquals reports that it
                // differs from the text already shown.
                if (!StringUtils.contentEquals(label, name.text)) name.text = label
            }
        }

        return view
    }
}
