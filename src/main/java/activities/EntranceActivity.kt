/*
 * Collects a comment for an address and returns a copy of that address carrying the comment as the
 * activity result. The address comes from the "address" extra, the order from saved state or the
 * "order" extra. onPostCreate swaps the action bar title for an auto-fitting view, wires the
 * comment field, entrances list, address list and OK button to listeners, and restores a saved
 * comment. On resume, an address meeting the conditions starts an entrance lookup sent through
 * GeoService; otherwise the first resume focuses the comment field after a delay. Back collapses
 * an open popup before leaving, and finishWithAddress builds the result.
 */
package activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.ui.ClickActionListener
import app.ui.ClickWhenNotEmpty
import app.ui.DispatchLambda
import app.ui.EntranceAdapter
import app.ui.EntranceFocusRunnable
import app.ui.EntranceInputClickListener
import app.ui.ParcelableReader
import app.ui.SearchBoxWatcher
import app.ui.AppUtils
import app.model.Address
import app.model.RouteRequest
import app.resources2.ColorRes
import app.resources2.Dimens
import app.resources2.LayoutIds as Layouts
import app.resources2.ViewIds
import search.EntranceLookup
import search.GeoService
import app.search.ScreenHost
import app.flow.AppState
import app.ui2.AutoFitTextView
import app.ui2.ColoredSizeSpan
import app.ui2.LanguageResolver
import app.ui2.MainHandlerHolder
import app.ui2.TypefaceUtils
import java.util.regex.Pattern
import util.XListView
import util.XListView2

class EntranceActivity : BaseActivity(), ScreenHost, View.OnTouchListener {
    
    companion object {
        /**
         * Span for the " (title)" part of the action bar text; created on first use and then
         * reused by every instance.
         */
        @JvmField
        var sharedSpan: ColoredSizeSpan? = null
    }

    @JvmField
    var loading = false
    /**
     * Cleared after the first resume that reaches the focus step, so suggestions and delayed focus
     * happen once; a resume that starts a lookup leaves it set.
     */
    var firstRun2 = true

    /**
     * Not changed here: stored as a clone in saved state and added as a clone to the result
     * intent.
     */
    var order: RouteRequest? = null
    @JvmField
    var popupView: View? = null
    @JvmField
    var commentField: EditText? = null
    var entrancesContainer: ViewGroup? = null
    var okButton: Button? = null
    @JvmField
    var titleView: TextView? = null

    @JvmField
    var addressesContainer: ViewGroup? = null
    @JvmField
    var addressList: XListView? = null

    /**
     * Set in onPostCreate from the intent; onResumeFlow reads it to decide on an entrance lookup.
     */
    @JvmField
    var address: Address? = null
    /**
     * Number of the lookup started by the last onResumeFlow that took the lookup path, or 0 when
     * no zone or no match was found.
     */
    @JvmField
    var lookupRequestId = 0
    @JvmField
    var addressIndex = 0
    var commentWatcher: SearchBoxWatcher? = null

    /**
     * Built on first read with LazyThreadSafetyMode.NONE, so it takes no lock and must only be
     * read from one thread.
     */
    val addressSearchLazy = lazy(LazyThreadSafetyMode.NONE, DispatchLambda(this, 1))

    /** The comments that the entrance rows put on the address (res array entrances_comment). */
    fun getNames(): Array<String> = lazyHelpAction.value
    /**
     * Reading this property runs the DispatchLambda factory once; onPostCreate uses the result as
     * the entrances list's item click listener.
     */
    val addressSearchListener by addressSearchLazy
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(Layouts.entrance)

        // Saved state takes priority over the intent, so a recreated screen keeps the order it
        // saved rather than rereading the extra.
        order = if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= 34) {
                ParcelableReader.getOrder(savedInstanceState) as RouteRequest?
            } else {
                savedInstanceState.getParcelable<Parcelable>("order") as? RouteRequest
            }
        } else {
            intent?.let {
                // Any failure while reading the extra leaves order null instead of ending the
                // activity.
                try {
                    if (Build.VERSION.SDK_INT >= 34) {
                        ParcelableReader.getOrderExtra(it) as RouteRequest?
                    } else {
                        it.getParcelableExtra<Parcelable>("order") as? RouteRequest
                    }
                } catch (e: Throwable) {
                    null
                }
            }
        }
    }
    
    override fun onResumeFlow() {
        super.onResumeFlow()

        if (isFinishing) {
            return
        }

        // A lookup starts only when the intent has show_addresses above 0, the address list exists
        // and is still empty, and the address has a non-zero updatedAt plus non-empty text and
        // subtitle.
        var point: Address? = address
        var index = 0

        if (point != null) {
            val list = addressList

            if (intent == null || intent.getIntExtra("show_addresses", 0) <= 0 ||
                list == null ||
                list.count > 0) {
                point = null
            }

            if (point != null) {
                val updatedAt = point.updatedAt
                val text = point.text?.takeIf { it.isNotEmpty() }
                val subtitle = point.subtitle?.takeIf { it.isNotEmpty() }

                if (updatedAt != 0L && text != null && subtitle != null) {
                    val lat = point.lat
                    val lon = point.lon

                    // With no zone for the coordinates the lookup is skipped, but the method still
                    // returns below with lookupRequestId 0.
                    GeoService.findZone(lat, lon)?.let { zone ->
                        val matcher = GeoService.entranceMatcher?.reset(text)
                            ?: Pattern.compile("h=>\"([^\"]++)\"", Pattern.CASE_INSENSITIVE).matcher(text).also {
                                // The matcher is cached in GeoService and reset for each new text,
                                // so the pattern is compiled only once.
                                GeoService.entranceMatcher = it
                            }

                        // find() takes the first h=>"…" occurrence in the text; group 1 is the
                        // text between its quotes.
                        if (matcher.find()) {
                            // Takes the next shared request number, e.g. 7 becomes 8, and stores
                            // it back so later lookups continue from it.
                            index = GeoService.requestCounter + 1
                            GeoService.requestCounter = index

                            val message = Message()
                            message.what = 405

                            val locale = AppState.locale
                            // Group 1 needs at least one character for find() to succeed, so it is
                            // non-null here.
                            val entrance = matcher.group(1)!!

                            message.obj = EntranceLookup(this, index, zone, locale, updatedAt, entrance, text, subtitle, lat, lon)

                            GeoService.send(this, message)
                        }
                    }

                    // Returning skips the first-run block, so the comment field is not focused
                    // while a lookup is under way.
                    lookupRequestId = index
                    return
                }
            }
        }
            
        if (firstRun2) {
            commentWatcher?.showSuggestions()
            
            // Focus is taken and the keyboard hidden now; EntranceFocusRunnable follows 333 ms
            // later on the main looper.
            commentField?.let { commentField ->
                commentField.requestFocus()
                hideKeyboardFor(commentField)

                val task = EntranceFocusRunnable(this, commentField, 0)
                val mainLooper = Looper.getMainLooper()

                // Reuse the shared main-looper handler, creating it on first use
                val cached = MainHandlerHolder.handler
                val handler = if (cached != null && cached.looper == mainLooper) {
                    cached
                } else {
                    synchronized(MainHandlerHolder.lock) {
                        val current = MainHandlerHolder.handler
                        if (current != null && current.looper == mainLooper) {
                            current
                        } else {
                            Handler(mainLooper).also { MainHandlerHolder.handler = it }
                        }
                    }
                }

                handler.postDelayed(task, 333L)
            }
            
            firstRun2 = false
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        
        // Views and the address are dropped; order and the flags stay on the instance.
        address = null
        popupView = null
        commentField = null
        entrancesContainer = null
        okButton = null
        titleView = null
        addressesContainer = null
        addressList = null
    }
    
    /**
     * Back first collapses an open popup, recognised by its non-null background; the activity
     * finishes only when the popup is already collapsed or any needed view is missing.
     */
    override fun onBackPressed() {
        popupView?.let { popupView ->
            popupView.background?.let {
                entrancesContainer?.let { entrancesContainer ->
                    okButton?.let { okButton ->
                        titleView?.let { titleView ->
                            addressesContainer?.let { addressesContainer ->
                                addressList?.let { addressList ->
                                    popupView.background = null
                                    // Clearing the background is what the check above reads as
                                    // closed on the next back press.
                                    popupView.elevation = 0f
                                    
                                    AppUtils.setVisibilityIfChanged(View.GONE, entrancesContainer)
                                    AppUtils.setVisibilityIfChanged(View.VISIBLE, okButton)
        
                                    // The title and address list reappear only if the list has
                                    // entries; an empty list keeps both hidden.
                                    val visibility = if (addressList.count > 0) View.VISIBLE else View.GONE
                                    
                                    visibility.let {
                                        AppUtils.setVisibilityIfChanged(it, titleView)
                                        AppUtils.setVisibilityIfChanged(it, addressesContainer)
                                    }
        
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        
        finish()
    }
    
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        
        // lateinit lets point be set inside the try and used after it; each path that leaves it
        // unset returns first.
        lateinit var point: Address
        
        // A missing, mistyped or unreadable address extra closes the screen, since nothing below
        // works without an address.
        try {
            val found: Address? = if (intent != null) {
                if (Build.VERSION.SDK_INT >= 34) {
                    ParcelableReader.getAddressExtra(intent) as Address?
                } else {
                    intent.getParcelableExtra<Parcelable>("address") as? Address
                }
            } else {
                null
            }

            if (found == null) {
                finish()
                return
            }

            point = found
            
            // intent is non-null here, because found could only come from it.
            addressIndex = intent!!.getIntExtra("index_point", 0)
            
        } catch (t: Throwable) {
            finish()
            return
        }
        
        address = point
        
        actionBar?.let { bar ->
            val subtitle = point.subtitle
            val title = point.title
            
            // A language is resolved only when subtitle and title are both non-empty, AppState has
            // a locale and the address is normalized; otherwise the bar shows the plain subtitle.
            val language = when (subtitle?.length) {
                null, 0 -> null
                else -> when (title?.length) {
                    null, 0 -> null
                    else -> {
                        val locale = AppState.locale
                        when {
                            locale != null && point.normalized -> LanguageResolver.findByLocale(locale)
                            else -> null
                        }
                    }
                }
            }
            
            val sharedBuilder = AppUtils.sharedBuilder

            when {
                // When replaceTrailingMapped returns true, the builder's length, read before
                // anything is appended, marks where " (title)" begins.
                language != null && language.replaceTrailingMapped(subtitle, title, sharedBuilder) -> {
                    val end = sharedBuilder.length
                    val sb = sharedBuilder.append(" (").append(title).append(')')
                    val spanned = SpannableString(sb.toString())

                    var span = sharedSpan

                    if (span == null) {
                        val res = resources
                        span = ColoredSizeSpan(
                            res.getDimensionPixelSize(Dimens.actionbar_text2),
                            getThemeColorFor(res, ColorRes.subtle2_white)
                        )
                        sharedSpan = span
                    }

                    // The span covers only the appended suffix: if the builder held 7 characters
                    // and the title is "A", it runs from offset 7 to the end of the 11-character
                    // text.
                    spanned.setSpan(span, end, spanned.length, 0x21)

                    bar.setTitle(spanned)
                }
                else -> bar.setTitle(subtitle)
            }
            
            // Setup title view
            
            val titleView = bar.titleView
            val group = titleView.parent as ViewGroup
            val index = group.indexOfChild(titleView)
            
            val view = AutoFitTextView(this).apply {
                gravity = titleView.gravity
                setTextSize(TypedValue.COMPLEX_UNIT_PX, titleView.textSize)
                setTextColor(titleView.textColors)
                text = titleView.text
                maxLines = 3
                ellipsize = TextUtils.TruncateAt.START
                layoutParams = titleView.layoutParams
            }
            
            // Switch titles
    
            group.removeViewAt(index)
            // Inserting at the old index with the old view's layout params keeps the new title in
            // the same place within its parent.
            group.addView(view, index)
            
            bar.setTitleView(view)
        }
        
        val parentContainer = findViewById<View>(ViewIds.Container)
        
        val popupView = parentContainer.findViewById<View>(ViewIds.Popup)

        val entrancesContainer =
            popupView.findViewById<View>(ViewIds.EntrancesContainer) as ViewGroup

        val entrancesList =
            entrancesContainer.findViewById<View>(ViewIds.Entrances) as XListView2

        // Child 1 of the entrances container serves as the list's top indicator; indicators are
        // refreshed only when that child exists.
        val indicator = entrancesContainer.getChildAt(1)

        entrancesList.topIndicator = indicator
        entrancesList.bottomIndicator = null

        if (indicator != null) {
            entrancesList.updateIndicators()
        }

        // Touching the entrances list hides the keyboard through onTouch below.
        entrancesList.setOnTouchListener(this)

        val okButton = parentContainer.findViewById<View>(ViewIds.OK) as Button

        val titleView = parentContainer.findViewById<View>(ViewIds.Title) as TextView

        val container = parentContainer.findViewById<View>(ViewIds.AddressesContainer) as ViewGroup

        val addressList = container.findViewById<View>(ViewIds.Addresses) as XListView

        // Child 2 of the addresses container serves as the address list's indicator.
        addressList.setIndicator(container.getChildAt(2))

        val entryInput = popupView.findViewById<View>(ViewIds.Comment) as EditText

        this.popupView = popupView
        this.commentField = entryInput
        this.entrancesContainer = entrancesContainer
        this.okButton = okButton
        this.titleView = titleView
        this.addressesContainer = container
        this.addressList = addressList

        // Fonts
        TypefaceUtils.setRegularAll(entryInput, titleView)
        TypefaceUtils.setMedium(okButton)

        // Restores a comment saved by onSaveInstanceState and puts the cursor at its end; a null
        // or empty one leaves the field as inflated.
        val save = savedInstanceState?.getCharSequence("comment", null)

        when (save?.length) {
            null, 0 -> { }
            else -> {
                entryInput.setText(save)
                entryInput.setSelection(entryInput.length())
            }
        }

        // Clicks on the parent container go to a listener given the same popup, list and button
        // views as the watcher below.
        val listener2 = EntranceInputClickListener(this,
            popupView, entrancesContainer, okButton, titleView, container, addressList, entryInput)

        parentContainer.setOnClickListener(listener2)

        run SetupEntranceInput@ {
            // One SearchBoxWatcher handles touch, text changes and focus for the comment field; it
            // is kept in commentWatcher so onResumeFlow can show suggestions.
            val watcher2 = SearchBoxWatcher(this, parentContainer, popupView, entryInput, entrancesContainer, entrancesList, okButton, titleView, container, addressList)
            this@EntranceActivity.commentWatcher = watcher2

            entryInput.setOnTouchListener(watcher2)
            entryInput.addTextChangedListener(watcher2)

            okButton.let { okButton ->
                val listener2 = ClickWhenNotEmpty(entryInput, okButton)
                
                // Editor actions and key events on the field are handled together with the OK
                // button by ClickWhenNotEmpty.
                entryInput.setOnEditorActionListener(listener2)
                entryInput.setOnKeyListener(listener2)
                entryInput.onFocusChangeListener = watcher2
                
                entrancesList.adapter = EntranceAdapter(this)
                entrancesList.onItemClickListener = addressSearchListener as AdapterView.OnItemClickListener
                
                okButton.setOnClickListener(ClickActionListener(0, this, entryInput))
                
                entryInput.setEnabled(true)
            }
        }
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        
        // An empty comment is not saved, matching the restore step, which ignores empty text.
        commentField?.let { comment ->
            if (comment.length() > 0) {
                outState.putCharSequence("comment", comment.text)
            }
        }
        
        // Stored under "order", the key onCreate reads back on recreation.
        order?.let { order ->
            outState.putParcelable("order", order.clone())
        }
    }
    
    fun finishWithAddress(address: Address?, comment: String?, index: Int) {
        // A null address finishes without setting a result; otherwise the result carries the
        // commented copy, the index and a clone of the order.
        when (address) {
            null -> { }
            else -> {
                // orderComment is set on the new Address object, not on the one passed in.
                val copy = Address(address).apply {
                    orderComment = comment
                }
                
                val result = Intent().apply {
                    putExtra("address", copy)
                    putExtra("index_point", index)
                    order?.let {
                        putExtra("order", it.clone())
                    }
                }

                val screen = AppState.mainScreen()

                // If the main screen's map controller has an order with mode 0 or above, the panel
                // mode is set to -1 with that order before this screen closes.
                if (screen != null) {
                    val controller = (screen as MainActivity).mapController

                    if (controller != null) {
                        val order1 = controller.currentOrder

                        if (order1 != null && order1.mode >= 0) {
                            (controller.activity as MainActivity).setPanelMode(-1, order1)
                        }
                    }
                }

                // The result is set before finish() so it is delivered to the caller.
                setResult(Activity.RESULT_OK, result)
            }
        }
        
        finish()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Keyboard hiding happens only on the initial press; returning false leaves the touch to
        // the list for scrolling and clicks.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val field = commentField

            if (field != null) {
                hideSoftInput(field)
            } else {
                hideKeyboard()
            }
        }

        return false
    }
}
