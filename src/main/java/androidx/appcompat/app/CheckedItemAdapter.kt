/*
 * An ArrayAdapter over the dialog's item texts that sets each row's checked state on the owning
 * list as the row view is built: checked when its position equals the params' s, unchecked
 * otherwise.
 */
package androidx.appcompat.app

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.XAlertController.AlertParams
import androidx.appcompat.app.XAlertController.RecycleListView

internal class CheckedItemAdapter(
    resource: Int,
    context: Context,
    private val params: AlertParams,
    private val list: RecycleListView,
    objects: Array<CharSequence>
) : ArrayAdapter<CharSequence>(
    context, resource, android.R.id.text1, objects
) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // Enable or disable the list item check based on the
        // params checkedItem parameter
        list.setItemChecked(position, params.s == position)
        return view
    }
}
