/*
 * Builds the new-order part of the main page and keeps references to its views. The constructor
 * inflates each layout without attaching it, picks out its parts by child index or id, and then
 * adds it to one of the containers passed in. The order page goes to mainPage and the search bar
 * to the header's first child. The autocomplete, drivers and tabs panels go to
 * mainPageAutocomplete, the done button to mainPageDoneButton, and the address plate, pointer and
 * notepad overlay to mainPagePointer. bindNewOrderViews then walks the order page and passes the
 * address, details, payment and button sections to their own walkers. Only after that is
 * newOrderContentHelper built from newOrderContent.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.ui5.AddressPaneHolder
import app.ui5.ItemViewHolder
import app.ui5.ModeButton
import com.google.android.material.tabs.XTabLayout
import util.CondensedTextViewNoExact
import util.InterceptLinearLayout
import util.MediumCondensedTextView
import util.MinHeightDrawFrameLayout
import util.MultilineTextView
import util.NewOrderScrollView
import util.ResolvedAddressView
import util.XFlowLayout
import util.XListView

/**
 * All containers must already exist, and the header's first child must be a ViewGroup because the
 * search bar is inflated against it and added to it.
 */
class NewOrderHolder(inflater: LayoutInflater, mainPage: ViewGroup, mainPageAutocomplete: ViewGroup, mainPagePointer: MinHeightDrawFrameLayout, mainPageDoneButton: ViewGroup, header: ViewGroup) {

    /**
     * These val fields are assigned once in init, mostly by fixed child index, so they depend on
     * the inflated layouts keeping that child order.
     */
    val newOrderRoot: ViewGroup
    val searchBar: ViewGroup
    val searchInput: EditText
    val searchRight: ViewGroup
    val searchRightStart: ViewGroup
    val searchIcon: View
    val searchRightEnd: ViewGroup
    val searchClearButton: View
    val searchVoiceButton: View

    val autocomplete: ViewGroup
    val autocompleteList: XListView
    val doneButtonContainer: ViewGroup
    val doneButton: Button

    val driversList: ViewGroup
    val driversListView: ListView
    val driversFirstText: TextView
    val driversSecondText: TextView

    val addressContainer: ViewGroup
    val addressView: ResolvedAddressView
    val addressHead: TextView
    val addressPlate: ViewGroup
    val addressNewName: EditText
    val addressNames: ViewGroup
    val addressFirstName: TextView
    val addressSecondName: TextView
    val addressCityName: TextView
    val addressOkButton: TextView

    val addressPlateDivider: View

    val centerPointer: ImageView

    val addressesTabsContainer: ViewGroup
    val addressesTabs: XTabLayout

    val notepadOverlay: ViewGroup
    val notepadTitle: TextView
    val notepadButton: Button


    /**
     * The lateinit fields are filled by the id walks below, and reading one whose id was never
     * found throws UninitializedPropertyAccessException.
     */
    lateinit var newOrderContent: ViewGroup

    lateinit var newOrderScroll: NewOrderScrollView

    lateinit var addressesContainer: InterceptLinearLayout
    /**
     * These are fixed-size arrays indexed by address slot, and a slot whose view is absent stays
     * null.
     */
    lateinit var addressEntries: Array<ModeButton?>
    lateinit var addressPanes: Array<AddressPaneHolder?>
    lateinit var detailsContainer: ViewGroup
    lateinit var addAddressLabel: TextView

    lateinit var commentLabel: TextView
    lateinit var commentIcon: ImageView
    lateinit var commentText: TextView

    lateinit var addPrices: XFlowLayout

    lateinit var timeContainer: ViewGroup
    lateinit var timeButton: ViewGroup
    lateinit var timeText: MediumCondensedTextView

    lateinit var addPricesContainer: ViewGroup
    lateinit var addPricesButton: ViewGroup
    lateinit var addPricesText: MediumCondensedTextView

    lateinit var paymentContainer: ViewGroup
    lateinit var tariffsContainer: ViewGroup
    lateinit var tariffs: XTabLayout
    lateinit var tariffShadowLeft: View
    lateinit var tariffShadowRight: View
    lateinit var paymentMethodPaneContainer: ViewGroup
    lateinit var paymentMethodLabel: MultilineTextView
    lateinit var paymentMethod: TextView
    lateinit var paymentMethodNote: TextView
    lateinit var priceBar: ViewGroup
    lateinit var priceLabel: MultilineTextView
    lateinit var priceDown: ImageButton
    lateinit var price: TextView
    lateinit var priceUp: ImageButton
    lateinit var tariffPriceHint: CondensedTextViewNoExact

    lateinit var bonusContainer: ViewGroup
    lateinit var bonusLabel: TextView
    lateinit var bonusText: TextView
    lateinit var surgeContainer: ViewGroup
    lateinit var surgeIcon: ImageView
    lateinit var surgeText: MultilineTextView

    lateinit var driversButton: ViewGroup
    lateinit var driversDescription: MultilineTextView
    lateinit var driversCount: TextView

    lateinit var createButton: ViewGroup
    lateinit var createText: TextView

    lateinit var createProgress: ProgressBar

    lateinit var newOrderShadow: View

    val newOrderContentHelper: ItemViewHolder

    init {
        // Inflating against mainPage with attachToRoot false gives the view layout params from
        // that parent, and the view is then added by hand.
        newOrderRoot = inflater.inflate(LayoutIds.main_3_new_order, mainPage, false) as ViewGroup
        mainPage.addView(newOrderRoot)

        // The bar's children are taken by index. Child 0 is the input and child 1 is a group: its
        // first child holds the search icon, and its second holds the clear and voice buttons.
        searchBar =
                (inflater.inflate(LayoutIds.actionbar_search, header.getChildAt(0) as ViewGroup, false) as ViewGroup)
                        .also { bar ->
                            searchInput = bar.getChildAt(0) as EditText
                            searchRight = bar.getChildAt(1) as ViewGroup
                            searchRightStart = searchRight.getChildAt(0) as ViewGroup
                            searchIcon = searchRightStart.getChildAt(0)
                            searchRightEnd = searchRight.getChildAt(1) as ViewGroup
                            searchClearButton = searchRightEnd.getChildAt(0)
                            searchVoiceButton = searchRightEnd.getChildAt(1)
                        }
                        .also { (header.getChildAt(0) as ViewGroup).addView(it) }

        // The list is child 0 of the panel, and child 1 serves as its scroll indicator.
        autocomplete = (inflater.inflate(LayoutIds.main_autocomplete, mainPageAutocomplete, false) as ViewGroup)
                .also { content ->
                    autocompleteList = (content.getChildAt(0) as XListView).also { list ->
                        list.setIndicator(content.getChildAt(1))
                    }
                }
                .also(
                        mainPageAutocomplete::addView
                )

        // The done button is the container's first child.
        doneButtonContainer = (inflater.inflate(LayoutIds._map_done_button_container, mainPageDoneButton, false) as ViewGroup)
                .also { doneButton = it.getChildAt(0) as Button }
                .also { mainPageDoneButton.addView(it) }

        // The drivers list and then the drivers button row are added to mainPageAutocomplete. The
        // row itself is not kept, only its two text views at child 0 and 1.
        driversList = (inflater.inflate(LayoutIds.main_drivers_list, mainPageAutocomplete, false) as ViewGroup)
                .also { driversListView = it.getChildAt(0) as ListView }
                .also { mainPageAutocomplete.addView(it) }

        (inflater.inflate(LayoutIds.main_drivers_buttons, mainPageAutocomplete, false) as ViewGroup)
                .also { driversFirstText = it.getChildAt(0) as TextView }
                .also { driversSecondText = it.getChildAt(1) as TextView }
                .also { mainPageAutocomplete.addView(it) }

        addressContainer = inflater.inflate(LayoutIds.resolved_address, mainPagePointer, false) as ViewGroup
        addressView = addressContainer.findViewById<ResolvedAddressView>(ViewIds.ResolvedAddressView)
        // Head and plate are searched inside addressView, and the name views are searched inside
        // the plate's texts group.
        addressHead = addressView.findViewById(ViewIds.ResolvedAddressHead)
        addressPlate = addressView.findViewById(ViewIds.ResolvedAddressPlate)

        val texts = addressPlate.findViewById<ViewGroup>(ViewIds.ResolvedAddressTexts)
        addressNewName = texts.findViewById(ViewIds.ResolvedAddressNewName)
        addressNames = texts.findViewById(ViewIds.ResolvedAddressNames)
        // The first and second name lines are children 0 and 1 of the names group.
        addressFirstName = addressNames.getChildAt(0) as TextView
        addressSecondName = addressNames.getChildAt(1) as TextView
        addressCityName = texts.findViewById(ViewIds.ResolvedAddressCityName)
        addressOkButton = texts.findViewById(ViewIds.ResolvedAddressOK)

        // The divider is found by position, as the plate's second child, not by id.
        addressPlateDivider = addressPlate.getChildAt(1)

        mainPagePointer.addView(addressContainer)

        // The pointer is added after the address container, so it comes later in mainPagePointer's
        // child order.
        centerPointer = inflater.inflate(LayoutIds.center_pointer, mainPagePointer, false) as ImageView
        mainPagePointer.addView(centerPointer)

        // The tabs panel is inserted at index 0, ahead of the autocomplete panel, drivers list and
        // drivers buttons already added to mainPageAutocomplete.
        addressesTabsContainer = (inflater.inflate(LayoutIds.main_addresses_tabs, mainPageAutocomplete, false) as ViewGroup)
                .also { addressesTabs = it.getChildAt(0) as XTabLayout }
                .also { mainPageAutocomplete.addView(it, 0) }

        // The title is the first child of the overlay's first group, and the button is the first
        // child of its second group. The overlay is added after the pointer.
        notepadOverlay = (inflater.inflate(LayoutIds.notepad_overlay, mainPagePointer, false) as ViewGroup)
                .also { notepadTitle = ((it.getChildAt(0) as ViewGroup).getChildAt(0) as TextView) }
                .also { notepadButton = ((it.getChildAt(1) as ViewGroup).getChildAt(0) as Button) }
                .also { mainPagePointer.addView(it) }

        // This must run before the next statement, because ItemViewHolder is given the lateinit
        // newOrderContent, which is set during this walk.
        bindNewOrderViews(newOrderRoot)

        newOrderContentHelper = ItemViewHolder(newOrderContent)
    }

    fun bindNewOrderViews(viewGroup: ViewGroup) {
        // Children are visited from last to first. Matched sections are stored and, if they are
        // groups, walked further, and unmatched groups are searched recursively.
        for (i in (viewGroup.childCount - 1).downTo(0)) {
            val child = viewGroup.getChildAt(i)
            when (child.id) {
                ViewIds.NewOrderScroll -> {
                    newOrderScroll = (child as NewOrderScrollView).apply {
                        // Scrollbar fading is turned off, so the scrollbar stays visible instead
                        // of fading out when idle.
                        isScrollbarFadingEnabled = false
                    }
                    // This reads the lateinit newOrderShadow, so the shadow view must already have
                    // been visited. In this reverse walk it has to come after the scroll view in
                    // the layout, or the read throws.
                    newOrderScroll.setIndicator(newOrderShadow)
                    bindNewOrderViews(child)
                }
                ViewIds.NewOrderContent -> {
                    newOrderContent = child as ViewGroup
                    // newOrderContent is walked so that the address, details, payment and button
                    // sections inside it get bound.
                    bindNewOrderViews(newOrderContent)
                }
                ViewIds.NewOrderAddressesContainer -> {
                    addressesContainer = child as InterceptLinearLayout
                    // each address row keeps its fixed slot, whatever the child order
                    val addresses = arrayOfNulls<ModeButton>(2)
                    val addressFields = arrayOfNulls<AddressPaneHolder>(3)
                    (child as ViewGroup).apply {
                        for (j in (childCount - 1).downTo(0)) {
                            val address = getChildAt(j)
                            when (address.id) {
                                ViewIds.OrderAddress0 -> addresses[0] = ModeButton(address as ViewGroup)
                                ViewIds.OrderAddress1 -> addresses[1] = ModeButton(address as ViewGroup)
                                ViewIds.OrderAddress2 -> addressFields[0] = AddressPaneHolder(address as ViewGroup)
                                ViewIds.OrderAddress3 -> addressFields[1] = AddressPaneHolder(address as ViewGroup)
                                ViewIds.OrderAddress4 -> addressFields[2] = AddressPaneHolder(address as ViewGroup)
                            }
                        }
                    }
                    // The arrays are assigned to the fields only after the scan has filled them.
                    addressEntries = addresses
                    addressPanes = addressFields
                }
                ViewIds.NewOrderDetailsContainer -> {
                    detailsContainer = child as ViewGroup
                    bindDetailsViews(detailsContainer)
                }
                ViewIds.NewOrderPaymentContainer -> {
                    paymentContainer = child as ViewGroup
                    bindPaymentViews(paymentContainer)
                }
                // The buttons group itself is not stored; only the views inside it are bound.
                ViewIds.NewOrderButtons -> bindBonusAndButtons(child as ViewGroup)
                ViewIds.NewOrderShadow -> newOrderShadow = child
                else -> if (child is ViewGroup) bindNewOrderViews(child)
            }
        }
    }

    /**
     * Unlike the other walkers, this one has no fallback branch. It descends only into the bonus,
     * surge, drivers and create containers, so its leaf views must be direct children of those or
     * of the group passed in.
     */
    fun bindBonusAndButtons(viewGroup: ViewGroup) {
        for (i in (viewGroup.childCount - 1).downTo(0)) {
            val child = viewGroup.getChildAt(i)
            when (child.id) {
                ViewIds.NewOrderBonus -> {
                    bonusContainer = (child as ViewGroup).apply {
                        bindBonusAndButtons(this)
                    }
                }
                ViewIds.NewOrderBonusLabel -> bonusLabel = child as TextView
                ViewIds.NewOrderBonusText -> bonusText = child as TextView
                ViewIds.NewOrderSurge -> {
                    surgeContainer = (child as ViewGroup).apply {
                        bindBonusAndButtons(this)
                    }
                }
                ViewIds.NewOrderSurgeIcon -> surgeIcon = child as ImageView
                ViewIds.NewOrderSurgeText -> surgeText = child as MultilineTextView
                ViewIds.NewOrderDriversBtn -> {
                    driversButton = (child as ViewGroup).apply {
                        bindBonusAndButtons(this)
                    }
                }
                ViewIds.NewOrderDrivers -> driversDescription = child as MultilineTextView
                ViewIds.NewOrderDriversCount -> driversCount = child as TextView
                ViewIds.NewOrderCreateBtn -> {
                    createButton = (child as ViewGroup).apply {
                        bindBonusAndButtons(this)
                    }
                }
                ViewIds.NewOrderCreate -> createText = child as TextView
                ViewIds.NewOrderCreateProgress -> createProgress = child as ProgressBar
            }
        }
    }

    /**
     * Walks the details section. The comment container is walked without being stored, while the
     * time and extra-price containers and buttons are both stored and walked, so their text views
     * can be nested at any depth below them.
     */
    fun bindDetailsViews(viewGroup: ViewGroup) {
        for (i in (viewGroup.childCount - 1).downTo(0)) {
            val child = viewGroup.getChildAt(i)
            when (child.id) {
                ViewIds.NewOrderAddAddress -> addAddressLabel = child as TextView
                ViewIds.NewOrderCommentContainer -> bindDetailsViews(child as ViewGroup)
                ViewIds.NewOrderCommentLabel -> commentLabel = child as TextView
                ViewIds.NewOrderCommentIcon -> commentIcon = child as ImageView
                ViewIds.NewOrderComment -> commentText = child as TextView
                ViewIds.NewOrderAddPrices -> addPrices = child as XFlowLayout
                ViewIds.NewOrderTimeContainer -> {
                    timeContainer = (child as ViewGroup).apply {
                        bindDetailsViews(this)
                    }
                }
                ViewIds.NewOrderTimeButton -> {
                    timeButton = (child as ViewGroup).apply {
                        bindDetailsViews(this)
                    }
                }
                ViewIds.NewOrderTimeText -> timeText = child as MediumCondensedTextView
                ViewIds.NewOrderAddPricesContainer -> {
                    addPricesContainer = (child as ViewGroup).apply {
                        bindDetailsViews(this)
                    }
                }
                ViewIds.NewOrderAddPricesButton -> {
                    addPricesButton = (child as ViewGroup).apply {
                        bindDetailsViews(this)
                    }
                }
                ViewIds.NewOrderAddPricesText -> addPricesText = child as MediumCondensedTextView
                else -> if (child is ViewGroup) bindDetailsViews(child)
            }
        }
    }

    /**
     * Walks the payment section in the same way. The payment method pane content is searched but
     * not stored, while the tariffs container, pane container and price bar are both stored and
     * searched.
     */
    fun bindPaymentViews(viewGroup: ViewGroup) {
        for (i in (viewGroup.childCount - 1).downTo(0)) {
            val child = viewGroup.getChildAt(i)
            when (child.id) {
                ViewIds.NewOrderTariffsContainer -> {
                    tariffsContainer = (child as ViewGroup).apply {
                        bindPaymentViews(this)
                    }
                }
                ViewIds.NewOrderTariffs -> tariffs = child as XTabLayout
                ViewIds.NewOrderTariffShadowLeft -> tariffShadowLeft = child
                ViewIds.NewOrderTariffShadowRight -> tariffShadowRight = child
                ViewIds.NewOrderPaymentMethodPaneContainer -> {
                    paymentMethodPaneContainer = (child as ViewGroup).apply {
                        bindPaymentViews(this)
                    }
                }
                ViewIds.NewOrderPaymentMethodPaneContent -> bindPaymentViews(child as ViewGroup)
                ViewIds.NewOrderPaymentMethodLabel -> paymentMethodLabel = child as MultilineTextView
                ViewIds.NewOrderPaymentMethod -> paymentMethod = child as TextView
                ViewIds.NewOrderPaymentMethodNote -> paymentMethodNote = child as TextView
                ViewIds.NewOrderPriceBar -> {
                    priceBar = (child as ViewGroup).apply {
                        bindPaymentViews(this)
                    }
                }
                ViewIds.NewOrderPriceLabel -> priceLabel = child as MultilineTextView
                ViewIds.NewOrderPriceDown -> priceDown = child as ImageButton
                ViewIds.NewOrderPrice -> price = child as TextView
                ViewIds.NewOrderPriceUp -> priceUp = child as ImageButton
                // The price hint is found by id anywhere in the section, because unmatched groups
                // fall through to the recursive else branch.
                ViewIds.NewOrderTariffPriceHint -> tariffPriceHint = child as CondensedTextViewNoExact
                else -> if (child is ViewGroup) bindPaymentViews(child)
            }
        }
    }

}
