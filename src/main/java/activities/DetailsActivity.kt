/*
 * Shows a receipt for the current order from AppState. When the loading view is visible on resume,
 * a ReceiptRequest is started for the order's id and update time. showReceipt fills the receipt
 * container with address rows, item lines, an optional bonus line and the amount to pay, then
 * posts a DeferredDetailsTask to the main looper. The shown receipt is kept in the receipt field,
 * saved under the "item" key and redrawn from saved state in onPostCreate. onOrdersUpdated reloads
 * when the order's update time differs from the shown receipt, and closes the screen when the
 * order no longer matches.
 */
package activities

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView
import app.ui.DeferredDetailsTask
import app.ui.ParcelableReader
import app.ui.AppUtils
import app.model.Receipt2
import app.resources2.LayoutIds as Layouts
import app.resources2.StringResources
import app.resources2.ViewIds
import app.search.Marker2
import app.search.ReceiptRequest
import app.search.TokenAwareClient
import app.flow.AppState
import app.ui2.MainHandlerHolder
import app.ui2.Listener
import app.ui2.TypefaceUtils
import util.XScrollView

class DetailsActivity : BaseActivity(), Marker2 {

    companion object {
        @JvmField
        var requestCounter = 1

        @JvmField
        var lastRequestTime = 0L
    }
    
    //region Receipt View State
    @JvmField
    var loading = false
    /**
     * Visible while a receipt is being fetched; onResumeFlow only starts a fetch while this view
     * is visible.
     */
    var loadingView: View? = null
    @JvmField
    var scrollView: XScrollView? = null
    /**
     * Receipt currently drawn; onOrdersUpdated compares its id and updatedAt with the order, and
     * onSaveInstanceState stores it.
     */
    var receipt: Receipt2? = null
    /**
     * Holds the receipt rows; showReceipt keeps its first two children and rebuilds everything
     * after them on each draw.
     */
    var receiptContainer: ViewGroup? = null
    //endregion
    
    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowFlags()
        setContentView(Layouts.receipt)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        
        // View references are dropped once the activity is destroyed, so nothing here keeps the
        // view tree alive.
        scrollView = null
        receiptContainer = null
        loadingView = null
    }

    override fun isMenuEnabled(): Boolean = false
    
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        
        setTitleRes(StringResources.Details)

        // Lookups run here, after the content view set in onCreate is in place; a failed cast
        // throws before any field is assigned below.
        val scrollView = findViewById<View>(ViewIds.Scroll) as XScrollView
        
        scrollView.setIndicator(findViewById<View>(ViewIds.BottomShadow))

        val receiptContainer = scrollView.findViewById<View>(ViewIds.Receipt) as ViewGroup
        
        val loadingView = findViewById<View>(ViewIds.Loading)
        
        TypefaceUtils.setRegular(loadingView.findViewById<View>(ViewIds.LoadingText) as TextView)
        
        this.scrollView = scrollView
        this.receiptContainer = receiptContainer
        this.loadingView = loadingView
        
        // A receipt restored from saved state is drawn at once; showReceipt then hides the loading
        // view, so onResumeFlow does not fetch again.
        savedInstanceState?.let { inState ->
            val item: Receipt2? = if (Build.VERSION.SDK_INT >= 34) {
                ParcelableReader.getReceipt(inState) as Receipt2?
            } else {
                inState.getParcelable<Parcelable>("item") as? Receipt2
            }

            item?.let {
                showReceipt(it)
            }
        }
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        
        // Nothing is saved before a receipt is shown, so recreating the screen then goes back to
        // loading.
        receipt?.let {
            outState.putParcelable("item", it)
        }
    }
    
    override fun onResumeFlow() {
        super.onResumeFlow()
    
        if (!isFinishing && loadingView?.visibility == View.VISIBLE) {
            val order = AppState.currentOrder(this)
            
            if (order != null) {
                val orderId = order.id
                
                // An order with a null or empty id cannot be fetched, so control falls through to
                // finish().
                if (orderId != null && orderId.isNotEmpty()) {
                    loadReceipt(order.updatedAt, orderId)
                    return
                }
            }
            
            // Reached when there is no current order or its id is null or empty.
            finish()
        }
    }
    //endregion

    //region Loading Details...
    fun loadReceipt(updatedAt: Long, id: String) {
        // Marks a fetch in flight; while set, onOrdersUpdated does not start another reload.
        loading = true
        
        loadingView?.let { AppUtils.setVisibilityIfChanged(View.VISIBLE, it) }
        // The old receipt is hidden while the new one loads, so stale rows are not shown beside
        // the spinner.
        receiptContainer?.let { AppUtils.setVisibilityIfChanged(View.GONE, it) }

        val searchJob =
            ReceiptRequest(TokenAwareClient(this), ++requestCounter, id, updatedAt)

        searchJob.start()
    }
    //endregion
    
    //region Receipt Page
    override fun onOrdersUpdated(flags: Int) {
        super.onOrdersUpdated(flags)
    
        // Closes the screen when the order is gone, has a null or empty id, or has a status other
        // than 1, 2, 3, 4 or 8.
        when (val order = AppState.currentOrder(this)) {
            null -> finish()
            
            else -> when (val id = order.id) {
                null, "" -> finish()
                
                else -> when (order.status) {
                    // For these statuses nothing happens until a receipt is shown; after that, an
                    // order with a different id closes the screen.
                    1, 2, 3, 4, 8 ->
                        receipt?.let { current ->
                            if (id == current.id) {
                                val updatedAt = order.updatedAt

                                // Reloads when the order's update time differs from the receipt's,
                                // e.g. 200 against 150, unless a fetch is already running.
                                if (updatedAt != current.updatedAt && !loading) {
                                    loadReceipt(updatedAt, id)
                                }
                            } else {
                                finish()
                            }
                        }
                    else -> finish()
                }
            }
        }
    }
    
    fun showReceipt(item: Receipt2) {
        // Address rows come from the current order, not from item, so without an order the screen
        // closes instead of drawing.
        val order = AppState.currentOrder(this)
        
        if (order == null) {
            finish()
            
        } else {
            this.receipt = item
            
            loadingView?.let { AppUtils.setVisibilityIfChanged(View.GONE, it) }
            receiptContainer?.let { container ->
                AppUtils.setVisibilityIfChanged(View.VISIBLE, container)

                run {
                    // Counts down from the last child to index 2 so each removal leaves lower
                    // indices valid; children 0 and 1 survive every redraw.
                    var i = container.childCount - 1
                    
                    while (i >= 2) {
                        container.removeViewAt(i--)
                    }
                }
                
                // Address rows are a fixed set of children reused on each draw; addresses fill
                // them in order.
                val retainedAddresses =
                    container.findViewById<View>(ViewIds.OrderAddresses) as ViewGroup
                
                // i counts filled rows and can lag the address index, because null or empty
                // addresses fill no row.
                var i = 0
                
                val retainedCount = retainedAddresses.childCount
                
                order.addresses.let { addresses ->
                    if (addresses != null) {
                        // Only the first retainedCount addresses are looked at: with 3 rows and
                        // addresses "a", "", "b", "c", rows 0 and 1 get "a" and "b", "c" is
                        // dropped and row 2 is hidden below.
                        val count = Math.min(addresses.size, retainedCount)

                        for (index in 0 until count) {
                            val address = addresses[index]

                            when (address?.length) {
                                null, 0 -> { }
                                else -> {
                                    // Each row must hold a label TextView at child 0 and the
                                    // address TextView at child 1, or the casts throw.
                                    val pointRow = retainedAddresses.getChildAt(i++) as ViewGroup
                                    AppUtils.setVisibilityIfChanged(View.VISIBLE, pointRow)

                                    ( pointRow.getChildAt(1) as TextView ).let { addressView ->
                                        ( pointRow.getChildAt(0) as TextView ).let { labelView ->
                                            // Set typeface
                                            TypefaceUtils.setRegularAll(labelView, addressView)
                                            addressView.text = address
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                
                // Hides the rows left unfilled, including any made visible by an earlier draw.
                while (i < retainedCount) {
                    AppUtils.setVisibilityIfChanged(View.GONE, retainedAddresses.getChildAt(i++))
                }
                
                // Inflate item lines
                
                val inflater = layoutInflater
                // The money formatting result is read from this shared builder below, right after
                // each formatMoneyCached call.
                val sb = AppUtils.sharedBuilder
                
                item.lines?.let { items ->
                    for (line in items) {
                        if (line != null) {
                            // Inflated with the container as parent for its layout params but not
                            // attached; it is added once its texts are set.
                            val view = inflater.inflate(Layouts.receipt_item, container, false)
                            val tableRow = view as TableRow
                            val nameTextView = tableRow.findViewById<View>(ViewIds.Name) as TextView
                            val valueTextView = tableRow.findViewById<View>(ViewIds.Value) as TextView
                            val priceTextView = tableRow.findViewById<View>(ViewIds.Price) as TextView
                            
                            // Set typefaces for all text views
                            TypefaceUtils.setRegularAll(nameTextView, valueTextView)
                            TypefaceUtils.setBold(priceTextView)
                            
                            val name = line.name

                            val hasName = when (name?.length) {
                                null, 0 -> {
                                    // A non-breaking space keeps the name cell non-empty when the
                                    // line has no name.
                                    nameTextView.text = "\u00A0"
                                    false
                                }
                                else -> {
                                    nameTextView.text = name
                                    true
                                }
                            }
                            
                            line.value.let { value ->
                                when (value?.length) {
                                    // An empty or null value hides the value cell instead of
                                    // leaving a blank.
                                    null, 0 -> valueTextView.setVisibility(View.GONE)
                                    else -> valueTextView.text = value
                                }
                            }
                            
                            line.price.let { price ->
                                if (price != 0L || hasName) {
                                    // The text is taken from sb immediately after this call, so no
                                    // other use of the shared builder may come in between.
                                    Listener.formatMoneyCached(price)
                                    priceTextView.text = sb.toString()
                                }
                            }
                            
                            container.addView(tableRow)
                            
                            // Attaching directly places a divider after every line.
                            inflater.inflate(Layouts.receipt_divider, container, true)
                        }
                    }
                }
                
                // Inflate total prices...
                
                var toPayPrice = item.total
                
                // Setup bonus line
                
                val bonus = item.bonus
                
                // A positive bonus adds a row with the negated amount and lowers the amount to
                // pay, floored at 0: total 500 with bonus 200 gives 300, with bonus 700 gives 0.
                if (bonus > 0L) {
                    val view = inflater.inflate(Layouts.receipt_item_bonus, container, false)
                    val nameTextView = view.findViewById<View>(ViewIds.Name) as TextView
                    val priceTextView = view.findViewById<View>(ViewIds.Price) as TextView
                    
                    Listener.formatMoneyCached(-bonus)
                    priceTextView.text = sb.toString()
                    
                    container.addView(view)
                    inflater.inflate(Layouts.receipt_divider, container, true)
                    
                    toPayPrice = Math.max(0L, toPayPrice - bonus)
                    
                    TypefaceUtils.setRegular(nameTextView)
                    TypefaceUtils.setBold(priceTextView)
                }
                
                // Setup final price line
                
                inflater.inflate(Layouts.receipt_item_to_pay, container, false).let { payForItem ->
                    val view = payForItem
                    val nameTextView = view.findViewById<View>(ViewIds.Name) as TextView
                    val priceTextView = view.findViewById<View>(ViewIds.Price) as TextView
                    
                    TypefaceUtils.setRegular(nameTextView)
                    TypefaceUtils.setBold(priceTextView)
    
                    // Shows the total after any bonus deduction.
                    Listener.formatMoneyCached(toPayPrice)
                    priceTextView.text = sb.toString()
                    
                    // Add to the parent view
                    container.addView(view)
                }
                
                // Posting queues the task on the main thread instead of running it inside
                // showReceipt.
                val task = DeferredDetailsTask(this, 1)
                val mainLooper = Looper.getMainLooper()

                // Reuse the shared main-looper handler, creating it on first use
                val cached = MainHandlerHolder.handler
                // The unlocked read serves the usual case; inside the lock the check repeats, so
                // racing callers end up storing a single Handler.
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

                handler.post(task)
            }
        }
    }
    //endregion
}
