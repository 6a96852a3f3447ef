/*
 * Shows ad categories in a list, each row holding the category name and, when positive, its item
 * count, with a single placeholder row when there are no categories. getCount, getItemViewType and
 * isEnabled all key off the real item count, so the placeholder is a separate, disabled view type
 * that is never recycled as a normal row.
 */
package app.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.model.AdItem
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.ui.AppUtils.setVisibilityIfChanged
import app.ui2.TypefaceUtils
import kotlin.math.max

/**
 * Adapter for listing ad categories.
 *
 * @param activity       the parent activity
 * @param categoriesData array of AdItem (category info and count)
 */
class CategoryAdapter(activity: Activity, categoriesData: Array<AdItem>) : ArrayAdapter<AdItem>(activity, 0, categoriesData) {

    private val layoutInflater: LayoutInflater = activity.layoutInflater

    override fun areAllItemsEnabled(): Boolean = false

    /**
     * Reports at least one row so the list draws the placeholder when the array is empty.
     */
    override fun getCount(): Int = max(1, super.getCount())

    /**
     * Type 1 marks the placeholder at every position when empty, matching the two types from
     * getViewTypeCount.
     */
    override fun getItemViewType(position: Int): Int =
        if (super.getCount() <= 0) 1 else 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val count = super.getCount()

        // No items: show "no_ads" placeholder
        if (count <= 0) {
            // A recycled TextView is reused as the placeholder; anything else causes a fresh
            // inflate.
            return when (convertView) {
                is TextView -> convertView
                else -> (layoutInflater.inflate(LayoutIds.no_ads, parent, false) as TextView).apply {
                    TypefaceUtils.setRegular(this)
                }
            }
        }

        // Inflate or reuse view holder
        var nameView: TextView
        var countView: TextView
        val row: View = when (convertView) {
            is ViewGroup -> {
                // The tag caches the two text views so later binds of this row skip findViewById.
                val pair = convertView.tag as? TextViewPair
                if (pair == null) {
                    nameView = convertView.findViewById<TextView>(ViewIds.Name)
                    countView = convertView.findViewById<TextView>(ViewIds.Count)
                    convertView.tag = TextViewPair(nameView, countView)
                } else {
                    nameView = pair.title
                    countView = pair.subtitle
                }
                convertView
            }
            else -> {
                val inflated = layoutInflater.inflate(LayoutIds.ad_category, parent, false)
                nameView = inflated.findViewById<TextView>(ViewIds.Name)
                countView = inflated.findViewById<TextView>(ViewIds.Count)
                inflated.tag = TextViewPair(nameView, countView)
                TypefaceUtils.setRegular(nameView)
                TypefaceUtils.setBold(countView)
                inflated
            }
        }

        // Bind data to view
        val adItem = getItem(position)
        // A single space is shown for a null item or a null or empty name.
        var label = " "
        if (adItem == null) {
            setVisibilityIfChanged(View.GONE, countView)
        } else {
            // Set category label
            label = adItem.name?.takeIf { it.isNotEmpty() } ?: label
            // Set item count if any
            val c = adItem.count
            if (c > 0) {
                // The count view's tag holds the last count written, so an unchanged count skips
                // setText.
                val tag = countView.tag
                if (tag !is Int || tag != c) {
                    countView.text = c.toString()
                    countView.tag = c
                }
                setVisibilityIfChanged(View.VISIBLE, countView)
            } else {
                setVisibilityIfChanged(View.GONE, countView)
            }
        }

        // Only update if text has changed
        if (!label.contentEquals(nameView.text)) {
            nameView.text = label
            nameView.requestLayout()
        }

        return row
    }

    override fun getViewTypeCount(): Int = 2

    /**
     * Rows are selectable only when real items exist, so the placeholder is never enabled.
     */
    override fun isEnabled(position: Int): Boolean = super.getCount() > 0
}
