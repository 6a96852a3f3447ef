/*
 * Supplies hour labels 0 to 23 for a grid of rows. updateRange sets the row count, the lead and
 * trail padding rows and an hour offset. createItemView turns a row position into an hour,
 * wrapping modulo 24. Padding rows show either wrapped hours or a blank, depending on those counts
 * and the cyclic flag. updateAndNotify recomputes the range and tells each registered observer to
 * redraw.
 */
package app.ui

import app.wheel.BaseGridAdapter
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui2.TypefaceUtils
import app.resources2.LayoutIds

class HourAdapter(
	val inflater: LayoutInflater,
	dayOfWeek: Int,
	val currentDay: Int,
	val day: Int,
	val withOffset: Boolean,
) : BaseGridAdapter() {
	/**
	 * Reused buffer for padded single-digit labels.
	 */
	val sb = StringBuilder()
	/**
	 * Reassigned only by the offset branch of updateRange; in the other mode it keeps its initial
	 * true.
	 */
	var cyclic = !withOffset
	@JvmField
	var itemCount = 0
	var leadCount = 0
	var offset = 0
	var trailCount = 0

	init {
		// dayOfWeek is used once, as the position for the initial range.
		this.updateRange(dayOfWeek)
	}

	override fun getItemsCount(): Int {
		return itemCount
	}

	override fun createItemView(position: Int, convertView: View?, parent: LinearLayout?): View {
		val tv = convertView as? TextView ?: (inflater.inflate(LayoutIds.calendar_item, parent, false) as TextView).also {
			TypefaceUtils.setRegular(it)
		}

		val lead = leadCount
		val trail = trailCount
		// A row is drawn when it lies between the lead and trail padding, or is a lead row while
		// lead > 0 and cyclic, or is a trail row while trail > 0. Any other row gets a blank label
		// tagged -1.
		if (!(!(position < lead) && position < itemCount - trail || (if (position < lead) lead > 0 && cyclic else trail > 0))) {
			if (tv.getTag() != -1) {
				tv.text = " "
				tv.tag = -1
			}
			return tv
		}

		// Example: offset 5, lead 1 and itemCount 23 give hour 5 at position 1, and 22 + 5 - 1 =
		// 26, wrapped to 2, at position 22. With offset 0 and lead 3, position 0 gives -3, which
		// is lifted to 21.
		var hour = position + offset - lead
		if (hour < 0) {
			hour += 24
			while (hour < 0) {
				hour += 24
			}
		}
		hour %= 24

		// The tag caches the shown hour, so a recycled view with the same value keeps its text.
		// Single digits get a leading figure space to match the two-digit width.
		if (tv.getTag() != hour) {
			if (hour < 10) {
				sb.setLength(0)
				tv.text = sb.append('\u2007').append(hour).toString()
			} else {
				tv.text = hour.toString()
			}
			tv.tag = hour
		}

		return tv
	}

	fun updateAndNotify(position: Int) {
		updateRange(position)
		val observers = this.observers
		if (observers != null) {
			val size = observers.size
			for (index in 0 until size) {
				(observers[index] as DataSetObserver).onChanged()
			}
		}
	}

	fun updateRange(position: Int) {
		if (withOffset) {
			when {
				// First position: hours start at day after one blank lead row, with 28 - day rows
				// in total, e.g. day 5 gives 23 rows.
				position <= 1 -> {
					itemCount = 28 - day
					offset = day
					leadCount = 1
					cyclic = false
					trailCount = 3
				}
				// Middle positions show all 24 hours with three wrapped rows at each end.
				position < currentDay -> {
					itemCount = 30
					offset = 0
					leadCount = 3
					cyclic = true
					trailCount = 3
				}
				else -> {
					itemCount = 27
					offset = 0
					leadCount = 3
					cyclic = true
					trailCount = 0
				}
			}
		} else {
			// Without offset, the hour offset stays 0 and cyclic stays true, so only the row
			// counts change.
			when {
				position <= 0 -> {
					itemCount = 27
					leadCount = 0
					trailCount = 3
				}
				position < currentDay -> {
					itemCount = 30
					leadCount = 3
					trailCount = 3
				}
				else -> {
					itemCount = 27
					leadCount = 3
					trailCount = 0
				}
			}
		}
	}
}
