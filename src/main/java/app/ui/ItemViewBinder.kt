/*
 * Walks an inflated item layout once, at construction, and caches references to known child views
 * by their ids from ViewIds, giving text views a medium or regular typeface as they are found. The
 * main walk visits each group's children from last to first and recurses into groups it does not
 * recognise. Groups with a known id are handed to a dedicated sub-binder that searches only inside
 * that subtree. Address rows, a row index and a selected index are written into the shared holder
 * rather than kept here.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.resources2.ViewIds
import app.ui2.TypefaceUtils

/**
 * Every field starts null and stays null if the layout has no view with the matching id, so
 * callers must null-check before use.
 */
internal class ItemViewBinder(@JvmField val holder: ItemViewHolder, group: ViewGroup) {

    @JvmField var content: ViewGroup? = null
    @JvmField var title: TextView? = null
    @JvmField var deleteIcon: ImageView? = null
    @JvmField var address0: View? = null
    @JvmField var addressName: TextView? = null
    @JvmField var addressComment: TextView? = null
    @JvmField var address1: View? = null
    @JvmField var address1Name: TextView? = null
    @JvmField var address1Comment: TextView? = null
    @JvmField var toPay: TextView? = null
    /**
     * Groups a payment row's inner views, plus a pay comment attached as its subtitle when one
     * sits just after it in the layout.
     */
    @JvmField var pay: PayViews? = null
    @JvmField var driverCommSpace: View? = null
    @JvmField var driverComm: View? = null
    @JvmField var driverCommIcon: ImageView? = null
    @JvmField var driverCommText: TextView? = null
    @JvmField var helpSpace: View? = null
    @JvmField var help: View? = null
    @JvmField var helpIcon: ImageView? = null
    @JvmField var repeatSpace: View? = null
    @JvmField var repeat: View? = null
    @JvmField var repeatIcon: ImageView? = null

    /**
     * This block must stay below the field declarations: Kotlin runs initializers in source order,
     * so fields declared after it would reset the bound views to null.
     */
    init {
        bindViews(group)
    }

    fun bindViews(group: ViewGroup) {
        // A pay comment met before its payment row is attached to that row; one left over is removed.
        var payComment: TextView? = null
        // Children are visited last to first, so a pay comment placed after its payment row is met
        // first. For example, with Payment at index 0 and PayComment at index 1, i=1 stores the
        // comment and i=0 attaches it.
        for (i in group.childCount.dec() downTo 0) {
            val view: View = group.getChildAt(i)
            when (view.getId()) {
                ViewIds.Content -> {
                    content = view as ViewGroup
                    // The recursive call keeps its own pending pay comment, so a comment inside
                    // Content only pairs with a payment row inside Content.
                    bindViews(view)
                }

                ViewIds.Title -> {
                    TypefaceUtils.setMedium(view as TextView)
                    title = view
                }

                ViewIds.Delete -> {
                    deleteIcon = view as ImageView
                }

                ViewIds.Address0 -> {
                    address0 = view
                    bindAddress0Views(address0 as ViewGroup)
                }

                ViewIds.Address -> {
                    var items = holder.items
                    if (items == null) {
                        items = ArrayList<Item>()
                        holder.items = items
                    }
                    // Inserting at the front undoes the reverse walk. Addresses at indices 2, 3
                    // and 4 are met as 4, 3, 2 and end up in layout order [2, 3, 4].
                    items.add(0,
                        Item(view)
                    )
                }

                ViewIds.Address1 -> {
                    // This stores the child index, not a measured height, and only while the value
                    // is still 0. The first Address1 met, which is the last one in layout order,
                    // wins. An Address1 at index 0 leaves it at 0.
                    if (holder.rowHeight == 0) {
                        holder.rowHeight = i
                    }
                    if (holder.selectedIndex == 0) {
                        // Stores the index plus one, so an Address1 at index 5 gives 6. Because
                        // the result is at least 1, later Address1 rows cannot overwrite it.
                        holder.selectedIndex = i.inc()
                    }
                    address1 = view
                    bindAddress1Views(address1 as ViewGroup)
                }

                ViewIds.ToPay -> {
                    toPay = view as TextView
                    TypefaceUtils.setRegular(view)
                }

                ViewIds.Payment -> {
                    // Each lookup here must find a view of the cast type. A missing Label, Pay,
                    // Text, Image or Select makes the cast or the nested lookup throw.
                    val label = view.findViewById<View>(ViewIds.Label) as TextView
                    val space = view.findViewById<View>(ViewIds.Space)
                    val payValue = view.findViewById<View>(ViewIds.Pay)
                    val payText = payValue.findViewById<View>(ViewIds.Text) as TextView
                    val payImage = payValue.findViewById<View>(ViewIds.Image) as ImageView
                    val select = view.findViewById<View>(ViewIds.Select) as ImageView
                    val payViews = PayViews(view, space, label, payValue, payText, payImage, select)
                    if (payComment != null) {
                        payViews.subtitle = payComment
                        payComment = null
                    }
                    TypefaceUtils.setMedium(payText)
                    // Each Payment row replaces the previous one. After the reverse walk, pay
                    // holds the row that comes first in layout order.
                    pay = payViews
                }

                ViewIds.PayComment -> {
                    payComment = view as TextView
                    TypefaceUtils.setRegular(payComment)
                }

                ViewIds.DriverCommSpace -> {
                    driverCommSpace = view
                }

                ViewIds.DriverComm -> {
                    driverComm = view
                    bindDriverCommViews(driverComm as ViewGroup)
                }

                ViewIds.HelpSpace -> {
                    helpSpace = view
                }

                ViewIds.Help -> {
                    help = view
                    bindHelpViews(help as ViewGroup)
                }

                ViewIds.RepeatSpace -> {
                    repeatSpace = view
                }

                ViewIds.Repeat -> {
                    repeat = view
                    bindRepeatViews(repeat as ViewGroup)
                }

                else -> {
                    // Unrecognised groups are searched so known ids nested in plain wrappers are
                    // still bound. Groups matched by id are not searched by this method.
                    if (view is ViewGroup) bindViews(view)
                }
            }
        }
        if (payComment != null) {
            // Only direct children of group are matched, so this parent is group itself.
            val parent: ViewGroup = payComment.getParent() as ViewGroup
            parent.removeView(payComment)
        }
    }

    /**
     * Address0 and Address1 share the Name and Comment ids, so separate binders keep their views
     * in separate fields. Only this subtree is searched.
     */
    fun bindAddress0Views(group: ViewGroup) {
        for (i in group.childCount.dec() downTo 0) {
            val view: View = group.getChildAt(i)
            when (view.getId()) {
                ViewIds.Name -> {
                    TypefaceUtils.setRegular(view as TextView)
                    addressName = view
                }

                ViewIds.Comment -> {
                    TypefaceUtils.setRegular(view as TextView)
                    addressComment = view
                }

                else -> {
                    if (view is ViewGroup) bindAddress0Views(view)
                }
            }
        }
    }

    /**
     * Same search as bindAddress0Views, but it fills the Address1 fields.
     */
    fun bindAddress1Views(group: ViewGroup) {
        for (i in group.childCount.dec() downTo 0) {
            val view: View = group.getChildAt(i)
            when (view.getId()) {
                ViewIds.Name -> {
                    TypefaceUtils.setRegular(view as TextView)
                    address1Name = view
                }

                ViewIds.Comment -> {
                    TypefaceUtils.setRegular(view as TextView)
                    address1Comment = view
                }

                else -> {
                    if (view is ViewGroup) bindAddress1Views(view)
                }
            }
        }
    }

    /**
     * Binds the icon and text inside the DriverComm group, recursing through any nested groups.
     */
    fun bindDriverCommViews(group: ViewGroup) {
        for (i in group.childCount.dec() downTo 0) {
            val view: View = group.getChildAt(i)
            when (view.getId()) {
                ViewIds.DriverCommIcon -> {
                    driverCommIcon = view as ImageView
                }

                ViewIds.DriverCommText -> {
                    driverCommText = view as TextView
                    TypefaceUtils.setMedium(view)
                }

                else -> {
                    if (view is ViewGroup) bindDriverCommViews(view)
                }
            }
        }
    }

    fun bindHelpViews(group: ViewGroup) {
        for (i in group.childCount.dec() downTo 0) {
            val view: View = group.getChildAt(i)
            when (view.getId()) {
                ViewIds.HelpIcon -> {
                    helpIcon = view as ImageView
                }

                // The text only gets its typeface; no reference to it is kept.
                ViewIds.HelpText -> {
                    TypefaceUtils.setMedium(view as TextView)
                }

                else -> {
                    if (view is ViewGroup) bindHelpViews(view)
                }
            }
        }
    }

    fun bindRepeatViews(group: ViewGroup) {
        for (i in group.childCount.dec() downTo 0) {
            val view: View = group.getChildAt(i)
            when (view.getId()) {
                ViewIds.RepeatIcon -> {
                    repeatIcon = view as ImageView
                }

                // Like HelpText, the repeat text is styled but not stored.
                ViewIds.RepeatText -> {
                    TypefaceUtils.setMedium(view as TextView)
                }

                else -> {
                    if (view is ViewGroup) bindRepeatViews(view)
                }
            }
        }
    }
}
