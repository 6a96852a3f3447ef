/*
 * Collects the main screen's views by walking the view tree, matching child ids and storing each
 * hit in a lateinit property. Four recursive binders each cover one region: bindMainViews walks
 * the main content and hands the action bar and map container to bindActionBarViews and
 * bindMapViews, while bindMenuViews covers the drawer menu. Each binder scans children from last
 * to first and recurses into containers it recognises or whose id matches nothing. A few views are
 * reached by child position or findViewById instead. Any property left unassigned throws when
 * read, and MainScreenInitializer relies on this to detect missing views.
 */
package app.ui5

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.get
import app.resources2.ViewIds
import util.MinHeightDrawFrameLayout
import util.ShrinkRefreshLayout
import util.XScrollView2

class MainScreenViews {
    /**
     * Both shadows must already be assigned when the MenuScroll branch runs, because that branch
     * passes them to setIndicators.
     */
    lateinit var menuShadowTop: View
    lateinit var menuShadowBottom: View
    lateinit var menuList: ViewGroup
    lateinit var menuHeader: ViewGroup
    lateinit var menuHeaderText: TextView
    lateinit var menuHeaderTextLogo: TextView
    lateinit var menuFooter: ViewGroup
    lateinit var menuSaved: ViewGroup
    lateinit var menuSavedLabel: TextView
    lateinit var menuSavedValue: TextView
    lateinit var pricePopup: ViewGroup
    lateinit var pricePopupText: TextView
    lateinit var pricePopupMascot: ImageView
    lateinit var refresh: ShrinkRefreshLayout
    lateinit var main: ViewGroup
    lateinit var actionBar: ViewGroup
    lateinit var barIconContainer: View
    lateinit var barIcon: ImageView
    lateinit var barTitleContainer: LinearLayout
    lateinit var barTitle: TextView
    lateinit var actionBarActions: ViewGroup
    lateinit var tabOrder: View
    lateinit var tabOrderText: TextView
    lateinit var tabMap: View
    lateinit var tabMapText: TextView
    lateinit var mainContent: ViewGroup
    lateinit var mainContainer: ViewGroup
    lateinit var mainOrderContainer: ViewGroup
    lateinit var actionbarShadow: View
    lateinit var mapContainer: MinHeightDrawFrameLayout
    lateinit var mapBottomContainer: ViewGroup
    lateinit var mapShadowBottom: View
    lateinit var preparingMap: TextView
    lateinit var trackLocation: View
    lateinit var barMessages: View
    lateinit var barMessagesCount: TextView
    lateinit var barDetails: View
    lateinit var barDetailsButton: Button
    lateinit var menu: View
    lateinit var menuScroll: ScrollView

    /**
     * Children are visited from last to first, so the shadow views must sit after MenuScroll at
     * the same level, or inside a later sibling group, to be bound first. Otherwise reading them
     * in setIndicators throws UninitializedPropertyAccessException. If an id appears twice, the
     * view visited last wins.
     */
    fun bindMenuViews(layout: ViewGroup) {
        for (i in (layout.childCount - 1) downTo 0) {
            val child = layout.getChildAt(i)
            val viewId = child.id
            when {
                viewId == ViewIds.MenuScroll -> {
                    // The cast requires this child to be an XScrollView2; any other view type with
                    // this id throws ClassCastException.
                    val menuScroll = child as XScrollView2
                    menuScroll.setIndicators(menuShadowTop, menuShadowBottom)
                    this.menuScroll = menuScroll
                    bindMenuViews(menuScroll)
                }
                viewId == ViewIds.MenuList -> {
                    menuList = child as ViewGroup
                    bindMenuViews(menuList)
                }
                viewId == ViewIds.MenuHeader -> {
                    menuHeader = child as ViewGroup
                    // Header texts are taken by position, child 1 as the text and child 0 as the
                    // logo, so reordering the header's children swaps them or breaks the casts.
                    menuHeaderText = menuHeader.getChildAt(1) as TextView
                    menuHeaderTextLogo = menuHeader.getChildAt(0) as TextView
                }
                viewId == ViewIds.MenuFooter -> {
                    menuFooter = child as ViewGroup
                    // The saved block is the footer's first child; its label and value are then
                    // looked up by id anywhere below it, and the !! throws NullPointerException if
                    // either is absent.
                    menuSaved = menuFooter.getChildAt(0) as ViewGroup
                    menuSavedLabel = menuSaved.findViewById(ViewIds.SavedLabel)!!
                    menuSavedValue = menuSaved.findViewById(ViewIds.SavedValue)!!
                }
                viewId == ViewIds.MenuShadowTop -> menuShadowTop = child
                viewId == ViewIds.MenuShadowBottom -> menuShadowBottom = child
                // Any other container is searched too, so these ids may sit at any depth; leaf
                // views with unknown ids are skipped.
                child is ViewGroup -> bindMenuViews(child)
            }
        }
    }

    /**
     * The map region is walked the same way; MapBottomContainer is recursed explicitly because a
     * matched id would otherwise stop the search at that view.
     */
    fun bindMapViews(layout: ViewGroup) {
        for (i in (layout.childCount - 1) downTo 0) {
            val child = layout.getChildAt(i)
            val viewId = child.id
            when {
                viewId == ViewIds.PreparingMap -> preparingMap = child as TextView
                viewId == ViewIds.MapBottomContainer -> {
                    mapBottomContainer = child as ViewGroup
                    bindMapViews(mapBottomContainer)
                }
                viewId == ViewIds.TrackLocation -> trackLocation = child
                viewId == ViewIds.MapShadowBottom -> mapShadowBottom = child
                child is ViewGroup -> bindMapViews(child)
            }
        }
    }

    fun bindActionBarViews(layout: ViewGroup) {
        for (j in (layout.childCount - 1) downTo 0) {
            val child = layout.getChildAt(j)
            val viewId = child.id
            when {
                viewId == ViewIds.BarIcon -> {
                    barIconContainer = child
                    // The BarIcon id sits on a container whose first child is the image; the
                    // container itself is read by the initializer only to confirm it was bound.
                    barIcon = (child as ViewGroup).getChildAt(0) as ImageView
                }
                viewId == ViewIds.BarTitleContainer -> {
                    barTitleContainer = child as LinearLayout
                    // The index operator is androidx's ViewGroup.get, giving the child at position
                    // 0.
                    barTitle = barTitleContainer[0] as TextView
                }
                viewId == ViewIds.BarActions -> {
                    actionBarActions = child as ViewGroup
                    bindActionBarViews(actionBarActions)
                }
                viewId == ViewIds.Messages -> {
                    val messages = child as ViewGroup
                    barMessages = child
                    // The messages view's first child must be the count text, or the cast throws
                    // ClassCastException.
                    barMessagesCount = messages.getChildAt(0) as TextView
                }
                viewId == ViewIds.Details -> {
                    val details = child as ViewGroup
                    barDetails = details
                    barDetailsButton = details.getChildAt(0) as Button
                }
                viewId == ViewIds.TabOrder -> {
                    tabOrder = child
                    // The tab's label is found by id anywhere inside the tab; the !! throws
                    // NullPointerException if it is missing, and the same holds for the map tab
                    // below.
                    tabOrderText = tabOrder.findViewById(ViewIds.TabOrderText)!!
                }
                viewId == ViewIds.TabMap -> {
                    tabMap = child
                    tabMapText = tabMap.findViewById(ViewIds.TabMapText)!!
                }
                // Unrecognised containers inside the action bar are searched with this same
                // binder, so bar ids may be nested at any depth.
                child is ViewGroup -> bindActionBarViews(child)
            }
        }
    }

    /**
     * Entry point for the Main subtree. Refresh, MainContent, MainContainer and MainOrderContainer
     * are searched as main content, while ActionBar and MapContainer switch to their own binders.
     * A matched PricePopup or ActionbarShadow is not searched further.
     */
    fun bindMainViews(layout: ViewGroup) {
        for (i in (layout.childCount - 1) downTo 0) {
            val child = layout.getChildAt(i)
            val viewId = child.id
            when {
                viewId == ViewIds.Refresh -> {
                    refresh = child as ShrinkRefreshLayout
                    bindMainViews(refresh)
                }
                viewId == ViewIds.ActionBar -> {
                    actionBar = child as ViewGroup
                    // This default holds when the bar has no BarActions child; bindActionBarViews
                    // replaces it if that child is found.
                    actionBarActions = actionBar
                    bindActionBarViews(actionBar)
                }
                viewId == ViewIds.MainContent -> {
                    mainContent = child as ViewGroup
                    bindMainViews(mainContent)
                }
                viewId == ViewIds.MainContainer -> {
                    mainContainer = child as ViewGroup
                    bindMainViews(mainContainer)
                }
                viewId == ViewIds.MainOrderContainer -> {
                    mainOrderContainer = child as ViewGroup
                    bindMainViews(mainOrderContainer)
                }
                viewId == ViewIds.MapContainer -> {
                    mapContainer = child as MinHeightDrawFrameLayout
                    bindMapViews(mapContainer)
                }
                viewId == ViewIds.ActionbarShadow -> actionbarShadow = child
                viewId == ViewIds.PricePopup -> {
                    pricePopup = child as ViewGroup
                    // The popup's first child must be a group holding the mascot image at position
                    // 0 and the text at position 1.
                    val child0 = pricePopup.getChildAt(0) as ViewGroup
                    pricePopupMascot = child0.getChildAt(0) as ImageView
                    pricePopupText = child0.getChildAt(1) as TextView
                }
                child is ViewGroup -> bindMainViews(child)
            }
        }
    }
}
