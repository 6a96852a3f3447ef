/*
 * Binds CodeName entries into recycled wheel-grid cells, giving each name a minimum width looked
 * up by its code and a weekday or weekend text color. The first bind of a real position measures
 * the names into a lazily built SparseIntArray, and later binds only read from it. Each cell's tag
 * holds the position it last showed, so rebinding that position does nothing.
 */
package app.ui

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import app.wheel.BaseGridAdapter
import app.ui2.TypefaceUtils

class ColumnWidthAdapter(
    val inflater: LayoutInflater,
    items: ArrayList<CodeName>,
    val firstDayOffset: Int,
    val weekdayColor: ColorStateList,
    val weekendColor: ColorStateList,
    val sundayFirst: Boolean
) : BaseGridAdapter() {
    val items: List<CodeName> = items

    /**
     * Created on first use without locking; a code with no entry reads as 0.
     */
    val widthCache: Lazy<SparseIntArray> = lazy(LazyThreadSafetyMode.NONE) { SparseIntArray(1) }

    override fun getItemsCount(): Int = items.size

    override fun createItemView(pos1: Int, view: View?, parent: LinearLayout): View {
        val v: ViewGroup
        var t: TextView
        if (view is ViewGroup) {
            v = view
            t = v.getChildAt(0) as TextView
        } else {
            v = inflater.inflate(R.layout.date_item, parent, false) as ViewGroup
            t = v.getChildAt(0) as TextView
            TypefaceUtils.setRegular(t)
        }
        // Out-of-range positions become -1 and render as a single space.
        val pos = if (pos1 < -1 || pos1 >= items.size) -1 else pos1
        val tag = v.tag
        // The tag is written after either branch, so an unchanged position skips all work.
        if (tag !is Int || tag != pos) {
            if (pos == -1) {
                t.text = " "
            } else {
                val s = items
                val c = widthCache.value
                // Measuring runs only while the cache is empty, walking items last to first with
                // minWidth cleared so each measure gives the text's own width.
                if (c.size() <= 0) {
                    // measure the widest name per code once and cache it
                    t.minWidth = 0
                    var ll = -1
                    var len = 0
                    for (i in s.indices.reversed()) {
                        val codeName = s[i]
                        val code = codeName.code
                        val name = codeName.name
                        val namelen = name.length
                        val prev = c.get(code)
                        // A code is measured if it has no cached width, or if it matches the code
                        // measured just before and its name is no shorter; the width is stored
                        // only when larger than the cached one.
                        var create = prev <= 0
                        if (!create) {
                            if (ll == code && namelen >= len) {
                                create = true
                            }
                        }
                        if (create) {
                            t.text = name
                            t.measure(0, 0)
                            val w = t.measuredWidth
                            if (w > prev) {
                                c.put(code, w)
                            }
                            ll = code
                            len = namelen
                        }
                    }
                }
                val codeName2 = s[pos]
                t.text = codeName2.name
                val ll = codeName2.code
                if (ll < 0) {
                    t.minWidth = 0
                } else {
                    t.minWidth = c.get(ll)
                }
                // Example: firstDayOffset 2, sundayFirst false, pos 3 gives (3+2)%7 = 5, the
                // weekend color; with sundayFirst true it gives 4, the weekday color.
                var i = pos + firstDayOffset
                if (sundayFirst) {
                    i--
                }
                i %= 7
                val weekend = i == 5 || i == 6
                val color = if (weekend) weekendColor else weekdayColor
                if (t.textColors != color) {
                    t.setTextColor(color)
                }
            }
            v.tag = pos
        }
        return v
    }
}
