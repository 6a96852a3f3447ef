package app.ui2

import android.content.Context
import common.CharMapper

/** common.CharMapper's toasts, under the name that ReceiptRequest imports them by. */
object Toasts {
    fun show(context: Context, resId: Int, isLong: Boolean) = CharMapper.launchIntTask(context, resId, isLong)

    fun showText(context: Context, text: String, isLong: Boolean) = CharMapper.launchStringTask(context, text, isLong)
}
