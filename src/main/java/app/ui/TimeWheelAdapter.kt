/*
 * Supplies minute labels for a wheel picker in five-minute steps and blanks cells outside the
 * active range. configure sets itemCount, startOffset, padding, shift and wrapEnabled from the
 * hour, minute, endHour and extraDays, and createItemView derives each cell's label from those
 * fields. reconfigure reapplies them and notifies each registered DataSetObserver.
 */
package app.ui

import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.resources2.LayoutIds
import app.ui2.TypefaceUtils
import app.wheel.BaseGridAdapter

class TimeWheelAdapter(
    val inflater: LayoutInflater,
    hour: Int,
    minute: Int,
    val endHour: Int,
    val extraDays: Int,
    val cyclic: Boolean
) : BaseGridAdapter() {

    /**
     * Lets cells before startOffset show wrapped minutes. It is set at init for non-cyclic wheels
     * and otherwise decided by configure.
     */
    var wrapEnabled = false
    var startOffset = 0
    var padding = 0
    var shift = 0
    @JvmField
    var itemCount = 0

    init {
        if (!cyclic) wrapEnabled = true
        configure(hour, minute)
    }

    override fun getItemsCount(): Int = itemCount

    override fun createItemView(index: Int, convertView: View?, parent: LinearLayout): View {
        val textView = if (convertView is TextView) {
            convertView
        } else {
            (inflater.inflate(LayoutIds.calendar_item, parent, false) as TextView)
                .also { TypefaceUtils.setRegular(it) }
        }

        val offset = startOffset
        val pad = padding
        val beforeStart = index < offset
        // At or after startOffset a cell renders whenever padding is positive, and otherwise only
        // below itemCount; before startOffset it renders only when wrapEnabled is set.
        val shouldRender = if (!beforeStart) {
            index < itemCount - pad || pad > 0
        } else {
            offset > 0 && wrapEnabled
        }

        if (shouldRender) {
            // The value is cell index minus startOffset plus shift, wrapped into 0..11 and
            // multiplied by five: index 1 with offset 3 and shift 0 gives -2, then 10, shown as
            // "50".
            var value = index + shift - offset
            while (value < 0) value += 12
            val minuteValue = (value % 12) * 5
            // The tag holds the minute last written, or -1 for a blank, so a reused view is only
            // rewritten when its value changes.
            if (textView.tag !is Int || (textView.tag as? Int) != minuteValue) {
                if (minuteValue < 10) {
                    val sb = ViewUtils.sharedBuilder
                    sb.setLength(0)
                    textView.text = sb.append('0').append(minuteValue).toString()
                } else {
                    textView.text = minuteValue.toString()
                }
                textView.tag = minuteValue
            }
        } else if (textView.tag !is Int || (textView.tag as? Int) != -1) {
            textView.text = " "
            textView.tag = -1
        }

        return textView
    }

    fun configure(hour: Int, minute: Int) {
        if (cyclic) {
            if (hour > 0 && (hour != 1 || minute > 0)) {
                if (hour >= endHour && minute >= 23) {
                    itemCount = 15
                    shift = 0
                    startOffset = 3
                    wrapEnabled = true
                    padding = 0
                } else {
                    itemCount = 18
                    shift = 0
                    startOffset = 3
                    wrapEnabled = true
                    padding = 3
                }
            } else {
                // When hour is at most 0, or 1 with no minutes, there is one leading cell and
                // labels shift by extraDays: with extraDays 2 there are 14 items and index 1 shows
                // "10".
                itemCount = 16 - extraDays
                shift = extraDays
                startOffset = 1
                wrapEnabled = false
                padding = 3
            }
        } else if (hour <= 0 && minute <= 0) {
            itemCount = 15
            startOffset = 0
            padding = 3
        } else if (hour >= endHour && minute >= 23) {
            itemCount = 15
            startOffset = 3
            padding = 0
        } else {
            itemCount = 18
            startOffset = 3
            padding = 3
        }
    }

    fun reconfigure(hour: Int, minute: Int) {
        configure(hour, minute)
        val observers = observers
        if (observers != null) {
            for (i in 0 until observers.size) {
                (observers[i] as DataSetObserver).onChanged()
            }
        }
    }
}
