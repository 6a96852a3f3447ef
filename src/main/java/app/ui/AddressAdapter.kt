/*
 * Shows each Address of an array as a single TextView row in a list, reusing recycled TextViews
 * and writing text only when it actually changes.
 */
package app.ui

import activities.EntranceActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.model.Address
import app.model.NamedItem
import app.resources2.LayoutIds
import app.ui2.TypefaceUtils

class AddressAdapter(activity: EntranceActivity, addresses: Array<Address>) : ArrayAdapter<Address>(activity, 0, addresses) {
    val inflater: LayoutInflater = activity.layoutInflater

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        val tv: TextView
        // A recycled row is reused as it is; only freshly inflated rows get the regular typeface,
        // so it is applied once per view.
        if (view is TextView) {
            tv = view
        } else {
            tv = inflater.inflate(LayoutIds.addresses_item, viewGroup, false) as TextView
            TypefaceUtils.setRegular(tv)
        }

        val item = getItem(i) as NamedItem?
        if (item == null) {
            if (tv.length() > 0) {
                tv.text = ""
            }
        } else {
            val text = item.name
            if (text.isNullOrEmpty()) {
                if (tv.length() > 0) {
                    tv.text = ""
                }
            } else {
                // Skipping equal text avoids needless relayout of recycled rows.
                if (!text.contentEquals(tv.text)) {
                    tv.text = text
                }
            }
        }
        return tv
    }
}
