/*
 * Keeps a row's two TextViews, read from an SdmWrapper over the root; a non-ViewGroup root or a
 * missing view throws at construction.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import sdm.SdmWrapper

class ItemViewHolder3(
    val root: View
) {
    val titleView: TextView
    val subtitleView: TextView

    init {
        val wrapper = SdmWrapper(root as ViewGroup)
        titleView = (wrapper.primary as TextView?)!!
        subtitleView = (wrapper.secondary as TextView?)!!
    }
}
