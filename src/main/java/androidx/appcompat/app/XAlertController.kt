/*
 * Keeps an alert dialog's state: layout ids read from the theme, plus the title, message, icon and
 * list, and each of the three buttons' text, icon and click Message. setButton wraps a listener in
 * a Message aimed at ButtonHandler on the main looper. onClick sends a copy of the clicked
 * button's Message, then queues a dismiss on the same handler, so the queue runs the listener
 * before the dialog closes. AlertParams holds what a builder collects. The three Button fields are
 * lateinit and must be set before any click reaches onClick.
 */
package androidx.appcompat.app

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.R
import androidx.core.widget.NestedScrollView

import java.lang.ref.WeakReference

internal class XAlertController(
    val context: Context,
    val dialog: XAlertDialog,
    val window: Window
) : View.OnClickListener {

    val dialogLayout: Int
    val listLayout: Int
    val singleChoiceLayout: Int
    val listItemLayout: Int
    val showTitle: Boolean
    var icon: Drawable? = null
    var iconResId = 0
    var iconView: ImageView? = null
    var titleView: TextView? = null
    var messageView: TextView? = null
    var scrollView: NestedScrollView? = null
    lateinit var positiveButton: Button
    var positiveText: CharSequence? = null
    var positiveIcon: Drawable? = null
    var positiveMessage: Message? = null
    lateinit var negativeButton: Button
    var negativeText: CharSequence? = null
    var negativeIcon: Drawable? = null
    var negativeMessage: Message? = null
    lateinit var neutralButton: Button
    var neutralText: CharSequence? = null
    var neutralIcon: Drawable? = null
    var neutralMessage: Message? = null
    var title: CharSequence? = null
    var message: CharSequence? = null
    var listView: ListView? = null
    var customView: View? = null
    val buttonIconSize: Int
    var forceInverseBackground = false
    var adapter: ListAdapter? = null
    var checkedItem = -1
    var iconId: Int = 0
    /**
     * ButtonHandler keeps the dialog only through a weak reference, which it passes to button
     * listeners.
     */
    val handler: Handler = XAlertController.ButtonHandler(dialog)
    /** The dialog under the shrunk name that DialogItemClickListener reads. */
    @JvmField val b: XAlertDialog = dialog

    init {
        // Reads the AlertDialog styleable with alertDialogStyle as the default style attribute and
        // no AttributeSet; a missing layout id reads as 0.
        val a = context
            .obtainStyledAttributes(
                null, R.styleable.AlertDialog, R.attr.alertDialogStyle, 0
            )
        dialogLayout = a.getResourceId(R.styleable.AlertDialog_android_layout, 0)
        a.getResourceId(R.styleable.AlertDialog_buttonPanelSideLayout, 0)
        listLayout = a.getResourceId(R.styleable.AlertDialog_listLayout, 0)
        a.getResourceId(R.styleable.AlertDialog_multiChoiceItemLayout, 0)
        singleChoiceLayout = a.getResourceId(R.styleable.AlertDialog_singleChoiceItemLayout, 0)
        listItemLayout = a.getResourceId(R.styleable.AlertDialog_listItemLayout, 0)
        showTitle = a.getBoolean(R.styleable.AlertDialog_showTitle, true)
        buttonIconSize = a.getDimensionPixelSize(R.styleable.AlertDialog_buttonIconDimen, 0)
        // Recycled once every value has been read; the TypedArray must not be touched afterwards.
        a.recycle()

        // The no-title feature has to be requested before the dialog's content is set, so it is
        // requested here at construction.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * Stores one button's text and click Message and clears its icon. A null listener leaves a
     * null Message, so a click on that button only dismisses. Any which other than the three
     * button constants throws IllegalArgumentException.
     */
    fun setButton(
        which: Int,
        text: CharSequence?,
        listener: DialogInterface.OnClickListener?
    ) {
        // The Message carries the button constant as what and the listener as obj, e.g. what = -1
        // for BUTTON_POSITIVE.
        val msg = listener?.let { handler.obtainMessage(which, it) }
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                positiveText = text
                positiveMessage = msg
                positiveIcon = null
            }

            DialogInterface.BUTTON_NEGATIVE -> {
                negativeText = text
                negativeMessage = msg
                negativeIcon = null
            }

            DialogInterface.BUTTON_NEUTRAL -> {
                neutralText = text
                neutralMessage = msg
                neutralIcon = null
            }

            else -> throw IllegalArgumentException("Button does not exist")
        }
    }

    override fun onClick(v: View) {
        // A view matching none of the buttons gives null, so only the dismiss below is sent.
        val m: Message? = when (v) {
            positiveButton -> positiveMessage
            negativeButton -> negativeMessage
            neutralButton -> neutralMessage
            else -> null
        }
        m?.let {
            // A copy is sent so the stored Message stays reusable, since the looper recycles each
            // Message after handling it.
            Message.obtain(it).sendToTarget()
        }

        // Post a message so we dismiss after the above handlers are executed
        handler
            .obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, dialog)
            .sendToTarget()
    }

    /**
     * What XAlertDialog.Builder collects. The fields that the first-commit callers set directly
     * carry AppCompat's shrunk names: a the themed context, d title, e message, f and g the
     * positive button's text and listener, l cancelable, m cancel listener, o list adapter, p item
     * click listener, q custom view, r single choice (a click keeps the dialog open), s checked item.
     */
    internal class AlertParams(context: ContextThemeWrapper) {
        @JvmField val a: Context = context
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var iconId = 0
        @JvmField var d: CharSequence? = null
        @JvmField var e: CharSequence? = null
        @JvmField var f: CharSequence? = null
        @JvmField var g: DialogInterface.OnClickListener? = null
        var negativeText: CharSequence? = null
        var negativeListener: DialogInterface.OnClickListener? = null
        var neutralText: CharSequence? = null
        var neutralListener: DialogInterface.OnClickListener? = null
        @JvmField var l = true
        @JvmField var m: DialogInterface.OnCancelListener? = null
        var items: Array<CharSequence>? = null
        @JvmField var o: ListAdapter? = null
        @JvmField var p: DialogInterface.OnClickListener? = null
        @JvmField var q: View? = null
        @JvmField var r = false
        /**
         * -1 equals no list position, so CheckedItemAdapter leaves every row unchecked.
         */
        @JvmField var s = -1
    }

    /**
     * Delivers on the main looper whatever thread sends. Because the dialog is held weakly, a
     * listener may receive null as the dialog once it has been collected.
     */
    internal class ButtonHandler(dialog: DialogInterface) : Handler(Looper.getMainLooper()) {
        private val dialogRef: WeakReference<DialogInterface> = WeakReference(dialog)

        override fun handleMessage(m: Message) {
            when (m.what) {
                // The dismiss message carries the dialog in obj directly rather than going through
                // the weak reference.
                MSG_DISMISS_DIALOG -> (m.obj as DialogInterface).dismiss()
                // obj must be the listener placed there by setButton; anything else fails the cast
                // with ClassCastException.
                DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL -> (m.obj as DialogInterface.OnClickListener).onClick(
                    dialogRef.get(), m.what
                )
            }
        }

        companion object {
            /**
             * Positive, so it never equals the button constants -1, -2 and -3.
             */
            const val MSG_DISMISS_DIALOG = 1
        }
    }

    /**
     * Abstract, so only subclasses are instantiated; the paddings come from the attributes passed
     * to the constructor.
     */
    internal abstract class RecycleListView(
        context: Context, attrs: AttributeSet?
    ) : ListView(context, attrs) {
        val paddingBottomNoButtons: Int
        val paddingTopNoTitle: Int

        init {
            val a =
                context.obtainStyledAttributes(attrs, R.styleable.RecycleListView)
            // Both paddings read as -1 when the attribute is absent.
            paddingBottomNoButtons =
                a.getDimensionPixelOffset(R.styleable.RecycleListView_paddingBottomNoButtons, -1)
            paddingTopNoTitle =
                a.getDimensionPixelOffset(R.styleable.RecycleListView_paddingTopNoTitle, -1)
            a.recycle()
        }
    }
}
