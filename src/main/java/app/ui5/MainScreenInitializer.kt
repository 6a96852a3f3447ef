/*
 * Locates every view the main screen needs inside the drawer and exposes them as fixed references.
 * The constructor walks the drawer's direct children and hands the main and menu subtrees to a
 * MainScreenViews collector. It then copies each collected lateinit property into a val; a view
 * the collector never assigned makes that read throw, so a broken layout fails during construction
 * rather than at first use. It also inflates the share button into the menu footer. When run as a
 * Runnable, it passes itself to the activity's clearRefreshState.
 */
package app.ui5

import activities.MainActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.ui2.TypefaceUtils
import util.MinHeightDrawFrameLayout
import util.ShrinkRefreshLayout

/**
 * Construction must happen after the drawer's layout is inflated, since every field is taken from
 * the drawer's existing children.
 */
class MainScreenInitializer(val activity: MainActivity, @JvmField val drawer: DrawerLayout, inflater: LayoutInflater) : Runnable {

    val main: ViewGroup
    val actionBar: ViewGroup
    @JvmField
    val barIcon: ImageView
    @JvmField
    val barTitleContainer: LinearLayout
    @JvmField
    val barTitle: TextView
    val actionBarActions: ViewGroup
    val tabOrder: View
    val tabOrderText: TextView
    @JvmField
    val tabMap: View
    val tabMapText: TextView
    val mainContent: ViewGroup
    val mainContainer: ViewGroup
    val mainOrderContainer: ViewGroup
    val actionbarShadow: View
    val mapContainer: MinHeightDrawFrameLayout
    val mapBottomContainer: ViewGroup
    val mapShadowBottom: View
    val preparingMap: TextView
    val trackLocation: View
    val barMessages: View
    val barMessagesCount: TextView
    val barDetails: View
    val barDetailsButton: Button
    @JvmField
    val menu: View
    val menuScroll: ScrollView
    val menuList: ViewGroup
    val menuHeader: ViewGroup
    val menuHeaderText: TextView
    val menuHeaderTextLogo: TextView
    val menuSaved: ViewGroup
    val menuSavedLabel: TextView
    val menuSavedValue: TextView
    @JvmField
    val pricePopup: ViewGroup
    val pricePopupText: TextView
    @JvmField
    val pricePopupMascot: ImageView
    @JvmField
    val refresh: ShrinkRefreshLayout
    val shareButton: Button

    init {
        val v = MainScreenViews()
        // Lets the drawer itself take focus before any of its child views is offered it.
        drawer.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        // Children are scanned from last to first, and only those with the Main or Menu id are
        // bound; other children are ignored and not searched.
        for (i in (drawer.childCount - 1) downTo 0) {
            val child = drawer.getChildAt(i)
            val viewId = child.id
            when {
                viewId == ViewIds.Main -> {
                    v.main = child as ViewGroup
                    v.bindMainViews(v.main)
                }
                viewId == ViewIds.Menu -> {
                    val group = child as ViewGroup
                    v.menu = group
                    v.bindMenuViews(group)
                }
            }
        }
        this.main = v.main
        this.actionBar = v.actionBar
        // read only to fail early if the view was not found
        v.barIconContainer
        this.barIcon = v.barIcon
        this.barTitleContainer = v.barTitleContainer
        this.barTitle = v.barTitle
        this.actionBarActions = v.actionBarActions
        this.tabOrder = v.tabOrder
        this.tabOrderText = v.tabOrderText
        this.tabMap = v.tabMap
        this.tabMapText = v.tabMapText
        this.mainContent = v.mainContent
        this.mainContainer = v.mainContainer
        this.mainOrderContainer = v.mainOrderContainer
        this.actionbarShadow = v.actionbarShadow
        this.mapContainer = v.mapContainer
        this.mapBottomContainer = v.mapBottomContainer
        this.mapShadowBottom = v.mapShadowBottom
        this.preparingMap = v.preparingMap
        this.trackLocation = v.trackLocation
        this.barMessages = v.barMessages
        this.barMessagesCount = v.barMessagesCount
        this.barDetails = v.barDetails
        this.barDetailsButton = v.barDetailsButton
        this.menu = v.menu
        this.menuScroll = v.menuScroll
        // read only to fail early if the views were not found
        v.menuShadowTop
        v.menuShadowBottom
        this.menuList = v.menuList
        this.menuHeader = v.menuHeader
        this.menuHeaderText = v.menuHeaderText
        this.menuHeaderTextLogo = v.menuHeaderTextLogo
        // The footer is kept only in a local, to receive the share button at the end of
        // construction.
        val menuFooter = v.menuFooter
        this.menuSaved = v.menuSaved
        this.menuSavedLabel = v.menuSavedLabel
        this.menuSavedValue = v.menuSavedValue
        this.pricePopup = v.pricePopup
        this.pricePopupText = v.pricePopupText
        this.pricePopupMascot = v.pricePopupMascot
        this.refresh = v.refresh
        // menuList only supplies the layout parameters for the inflated button; with attachToRoot
        // false the button is not added to menuList, and the next lines style it and add it to the
        // footer instead.
        this.shareButton = inflater.inflate(LayoutIds.menu_share, menuList, false) as Button
        TypefaceUtils.setMedium(shareButton)
        menuFooter.addView(shareButton)
    }

    /**
     * Each run hands this holder to the activity's clearRefreshState; whatever that does lives in
     * the activity.
     */
    override fun run() {
        activity.clearRefreshState(this)
    }
}
