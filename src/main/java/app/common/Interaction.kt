package app.common

import android.view.View
import common.CharMapper

/** Click handling and the drawable states of the order panel's buttons. */
object Interaction {
    /** The drawable state of a selected button, and of one that is not. */
    @JvmField
    val selectedState: IntArray = CharMapper.selectedStates

    @JvmField
    val defaultState: IntArray = CharMapper.normalStates

    /** Runs action with the view on each click. */
    @JvmStatic
    fun setOnClick(view: View, action: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val run = action as Function1<View, Any?>
        view.setOnClickListener { run(it) }
    }
}
