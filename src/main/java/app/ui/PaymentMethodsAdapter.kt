/*
 * Feeds a list of payment methods from the activity, filtered by an optional array of allowed
 * codes and optionally preceded by a header row whose title is the cash string. setItems copies
 * the allowed methods into items and works out whether any of them matches the current selection,
 * which comes from activity.selectedPayment or, when that is null, from AppState.paymentStatus and
 * AppState.paymentMerchant. getView picks one of three row layouts from the type that
 * PaymentMethodListUtil.getPaymentStatus returns and reuses holders kept in view tags. It rewrites
 * a child view only when the value cached in that view's tag differs. Row clicks go to
 * PaymentMethodClickListener objects built with this adapter, and handleItemClick passes a tapped
 * row's method to the activity.
 */
package app.ui

import activities.PaymentMethodsActivity
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.model.ListOptions
import app.flow.AppState
import app.flow.Marker
import app.search.PaymentMethod
import app.search.PaymentMethodUtils
import app.ui2.StringPair
import app.ui2.TypefaceUtils
import text2.StringUtils
import java.util.ArrayList
import java.util.Arrays

/**
 * A null allowedCodes keeps every method; otherwise only methods whose code is in the array reach
 * items. showHeader can change after construction and shifts every position by one, so callers
 * must notify the adapter after changing it.
 */
class PaymentMethodsAdapter(@JvmField val activity: PaymentMethodsActivity,
                            list: List<PaymentMethod>,
                            private val allowedCodes: Array<String>?,
                            @JvmField val viewTypeCount: Int,
                            @JvmField val cardLayout: Int,
                            @JvmField var showHeader: Boolean) : BaseAdapter(), Marker {
    /**
     * Filtered copy of the last list given to setItems; getItem indexes into it, and setItems
     * clears and refills this same instance rather than replacing it.
     */
    private val items: ArrayList<PaymentMethod> = ArrayList()
    /**
     * Points at the title of the most recently inflated my-cards row, so it is shared by all rows
     * and not tied to one position.
     */
    private var cardTitleView: TextView? = null
    /**
     * Created on first use by the first auto-pay row; one instance serves the button of every
     * auto-pay row. NONE skips locking, so it must only be touched from the thread that builds
     * views.
     */
    private val clickListener: View.OnClickListener by lazy(LazyThreadSafetyMode.NONE) { PaymentMethodClickListener(this, 2) }
    private val inflater = activity.layoutInflater
    /**
     * Set to true whenever setItems rebuilds items and cleared as soon as one allowed item matches
     * the current selection, so true means no listed method is selected; the header row's checkbox
     * shows checked while it holds.
     */
    private var hasUnavailableItems = false

    override fun areAllItemsEnabled() = true

    override fun isEnabled(position: Int) = true

    /**
     * Clears hasUnavailableItems before the lookup, so the header stops showing checked on its
     * next bind even if the lookup fails. A view that is not a direct child of
     * activity.listContainer, or a container that is null, ends the call with no effect.
     */
    fun handleItemClick(item: View?) {
        if (item == null)
            return
        hasUnavailableItems = false
        val listContainer = activity.listContainer ?: return
        var index = listContainer.indexOfChild(item)
        if(index < 0)
            return
        // The child index is halved before getItem, so child 6 maps to adapter position 3; getItem
        // then applies the header offset, and a position it cannot resolve passes null to the
        // activity.
        val paymentMethod = getItem(index shr 1)
        activity.handleOrderStatus(paymentMethod)
    }

    init {
        setItems(list, false)
    }

    /**
     * Rebuilds items only when the allowed subset of list differs from the current items, so
     * calling it again with equal content keeps hasUnavailableItems and skips the rebuild; notify
     * is the only trigger for notifyDataSetChanged.
     */
    fun setItems(list: List<PaymentMethod>, notify: Boolean) {
        val oldItems = items
        val oldCount = oldItems.size
        val newCount = list.size
        var sameItems: Boolean
        // With a filter, the allowed elements of the new list are walked in order against items.
        // Example: allowed ["a","b"], items [A(a)], list [X(c), A(a)]: X is skipped, A equals
        // items[0], oldIndex ends at 1 == oldCount, so nothing is rebuilt.
        if (allowedCodes != null) {
            // Only the items with an allowed code are compared with the current list.
            var oldIndex = 0
            sameItems = true
            for (i in 0 until newCount) {
                val newItem = list[i]
                if (newItem.code in allowedCodes) {
                    if (oldIndex < oldCount && oldItems[oldIndex] == newItem)
                        ++oldIndex
                    else {
                        sameItems = false
                        break
                    }
                }
            }
            // Catches the case where the new list holds fewer allowed items than items, which the
            // loop alone would accept as a prefix match.
            if (oldIndex != oldCount)
                sameItems = false
        } else
            sameItems = oldCount == newCount && (0 until oldCount).none { j -> oldItems[j] != list[j] }
        if (!sameItems) {
            oldItems.clear()
            hasUnavailableItems = true
            for(i in 0 until newCount) {
                val item = list[i]
                if (allowedCodes == null || item.code in allowedCodes) {
                    oldItems.add(item)
                    val itemKind = item.kind
                    // Read again for every allowed item. A non-null selection matches an item only
                    // when its code is non-empty and its method code equals the item's kind.
                    val order = activity.selectedPayment
                    if (order != null) {
                        val orderData = order.code
                        if (orderData.isNullOrEmpty()
                                || itemKind != PaymentMethodUtils.getMethodCode(orderData))
                            continue
                        // For kind 4 the kind alone is not enough: the item's details itemId must
                        // also be non-empty and equal to the selection's merchantId.
                        if (itemKind == 4) {
                            val itemMerchant = item.details?.itemId
                            if (itemMerchant.isNullOrEmpty()
                                    || itemMerchant != order.merchantId)
                                continue
                        }
                    } else {
                        // With no selected payment the global AppState status and, for kind 4,
                        // AppState.paymentMerchant act as the selection.
                        if (itemKind != AppState.paymentStatus)
                            continue
                        if (itemKind == 4) {
                            val itemMerchant = item.details?.itemId
                            if (itemMerchant.isNullOrEmpty() || itemMerchant != AppState.paymentMerchant)
                                continue
                        }
                    }
                    // Reached only when the item passed every check that applies to it, so a
                    // single matching item is enough to clear the flag.
                    hasUnavailableItems = false
                }
            }
        }
        if (notify)
            notifyDataSetChanged()
    }

    /**
     * Example: three items with showHeader true give a count of 4, with position 0 as the header.
     */
    override fun getCount() = if(showHeader) items.size + 1 else items.size

    /**
     * Position 0 under a header and any position beyond items both give null, and getView treats
     * null as the header row.
     */
    override fun getItem(position: Int): PaymentMethod? {
        var index = position
        if(showHeader) {
            if(index <= 0)
                return null
            --index
        }
        return items.getOrNull(index)
    }

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Fixed at 3 regardless of the viewTypeCount field; Android requires getItemViewType to return
     * a value from 0 to 2 here.
     */
    override fun getViewTypeCount() = 3

    override fun getItemViewType(position: Int) = PaymentMethodListUtil.getPaymentStatus(getItem(position))

    /**
     * Type 2 builds an add-card row, type 1 a merchant card row, and every other type, including
     * the header, uses the general payment_method row.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup?): View? {
        var convertView = view
        val itemRef = getItem(position)
        val itemType = PaymentMethodListUtil.getPaymentStatus(itemRef)
        val context = activity
        // General row: the header and payment methods whose type is neither 1 nor 2.
        if (itemType != 1 && itemType != 2) {
            val itemView: View
            val checkBox: CheckBox
            val titleView: TextView
            val progressView: View
            val actionButton: Button
            val statusView: TextView
            val logoContainer: View?
            val logoView: ImageView?
            var myCardsView: View?
            val myCardsAllowed: Boolean
            val holder: PaymentMethodViewHolder
            // A recycled row whose tag is not a holder gets a new holder, but its click listener
            // and typeface are set only when a row is inflated below.
            if (convertView is ViewGroup) {
                itemView = convertView
                val existing = convertView.tag as? PaymentMethodViewHolder
                if (existing == null) {
                    checkBox = itemView.findViewById(R.id.Check)
                    titleView = itemView.findViewById(R.id.Title)
                    progressView = itemView.findViewById(R.id.Progress)
                    actionButton = itemView.findViewById(R.id.Button)
                    statusView = itemView.findViewById(R.id.Status)
                    logoContainer = itemView.findViewById(R.id.LogoContainer)
                    logoView = (logoContainer as ViewGroup?)?.getChildAt(0) as ImageView?
                    holder = PaymentMethodViewHolder(checkBox, titleView, statusView, progressView, actionButton, logoContainer, logoView)
                    itemView.tag = holder
                    myCardsView = null
                    myCardsAllowed = true
                } else {
                    holder = existing
                    checkBox = existing.check as CheckBox
                    titleView = existing.title as TextView
                    statusView = existing.status as TextView
                    myCardsView = existing.highlightView
                    // holder.checked records whether the my-cards row was last shown; this value
                    // later lets that row stay visible while the item waits.
                    myCardsAllowed = existing.checked
                    progressView = existing.progress
                    actionButton = existing.button
                    logoContainer = existing.logoContainer
                    logoView = existing.logo
                }
            } else {
                itemView = inflater.inflate(R.layout.payment_method, parent, false)
                convertView = itemView
                checkBox = itemView.findViewById(R.id.Check)
                titleView = itemView.findViewById(R.id.Title)
                progressView = itemView.findViewById(R.id.Progress)
                actionButton = itemView.findViewById(R.id.Button)
                statusView = itemView.findViewById(R.id.Status)
                logoContainer = itemView.findViewById(R.id.LogoContainer)
                logoView = (logoContainer as ViewGroup?)?.getChildAt(0) as ImageView?
                holder = PaymentMethodViewHolder(checkBox, titleView, statusView, progressView, actionButton, logoContainer, logoView)
                itemView.tag = holder
                itemView.setOnClickListener(PaymentMethodClickListener(this, 3))
                TypefaceUtils.setRegular(titleView)
                myCardsAllowed = true
                myCardsView = null
            }
            val order = context.selectedPayment
            val title: String?
            if (itemRef == null) {
                // Header row: the checkbox is checked when no listed method matched the selection,
                // when the selection's code is empty or maps to method code 0, or, without a
                // selection, when AppState.paymentStatus is 0.
                ViewUtils.setEnabledIfChanged(itemView, true)
                ViewUtils.setCheckedIfChanged(checkBox, if (hasUnavailableItems) true else
                    if (order != null) {
                        val orderCode = order.code
                        orderCode.isNullOrEmpty() || PaymentMethodUtils.getMethodCode(orderCode) == 0
                    } else AppState.paymentStatus == 0)
                ViewUtils.setVisibilityIfChanged(View.GONE, progressView)
                ViewUtils.setVisibilityIfChanged(View.GONE, actionButton)
                ViewUtils.setVisibilityIfChanged(View.GONE, statusView)
                if (logoContainer != null)
                    ViewUtils.setVisibilityIfChanged(View.GONE, logoContainer)
                if (myCardsView != null)
                    ViewUtils.setVisibilityIfChanged(View.GONE, myCardsView)
                // The empty string becomes the title tag, so the header title is set once and then
                // reused until a method row takes this view.
                title = ""
            } else {
                val statusCode = itemRef.statusCode
                val needWait: Boolean
                val clickable: Boolean
                val buttonId: Int?
                // Status -2 shows the progress indicator.
                if (statusCode != -2) {
                    needWait = false
                    // Picks whether the row is enabled and which boxed label, if any, the action
                    // button shows; any status not listed leaves the row disabled and the button
                    // hidden.
                    when (statusCode) {
                        0, 1 -> {
                            clickable = true
                            buttonId = null
                        }
                        3, 9, 11 -> {
                            // Example: a pendingCount of 1 keeps a status 9 row enabled, while 2
                            // disables it.
                            clickable = AppState.pendingCount <= 1L
                            buttonId = null
                        }
                        4, 5 -> {
                            clickable = true
                            buttonId = configureLabel
                        }
                        6 -> {
                            clickable = true
                            buttonId = installLabel
                        }
                        7 -> {
                            clickable = true
                            buttonId = doUpdateLabel
                        }
                        8, 16 -> {
                            clickable = true
                            buttonId = fixLabel
                        }
                        10, 12, 13, 14, 15 -> {
                            clickable = true
                            buttonId = retryLabel
                        }
                        else -> {
                            clickable = false
                            buttonId = null
                        }
                    }
                } else {
                    needWait = true
                    clickable = true
                    buttonId = null
                }
                ViewUtils.setEnabledIfChanged(itemView, clickable)
                title = itemRef.code
                val checkedOption = itemRef.kind
                // With a selection, a method is checked when its code equals the selection's code;
                // without one, its kind must equal AppState.paymentStatus.
                val checked = if (order == null) checkedOption == AppState.paymentStatus else title == order.code
                ViewUtils.setCheckedIfChanged(checkBox, checked)
                ViewUtils.setVisibilityIfChanged(if (needWait) View.VISIBLE else View.GONE, progressView)
                val extras = itemRef.details
                var showMyCards: Boolean
                // The my-cards row applies only to a checked method of kind 2 or 3, of kind 5 with
                // a non-empty comment, or of kind 6 whose details are null or lack flag 0x20.
                // While the item waits it also requires that the row was already shown or that the
                // holder is new.
                if (checked) {
                    showMyCards = (checkedOption == 2
                            || checkedOption == 5 && !extras?.comment.isNullOrEmpty()
                            || checkedOption == 3
                            || checkedOption == 6 && (extras == null || (extras.flags and 0x20) == 0))
                            && (myCardsAllowed || !needWait)
                } else
                    showMyCards = false
                // The tag keeps the boxed label so it can be compared by identity.
                val buttonTag: Any? = buttonId
                if (buttonId == null)
                    ViewUtils.setVisibilityIfChanged(View.GONE, actionButton)
                else {
                    ViewUtils.setVisibilityIfChanged(View.VISIBLE, actionButton)
                    if (actionButton.tag !== buttonTag) {
                        actionButton.setText(buttonId)
                        actionButton.tag = buttonTag
                    }
                    // A visible action button always hides the my-cards row.
                    showMyCards = false
                }
                val resources = context.resources
                val state = itemRef.buildDisplayState()
                // With no display state, only kind 5 rows show a status line, built from the
                // details comment and its icon.
                if (state == null) {
                    val comment = if (checkedOption == 5) extras else null
                    val stateLabel = comment?.comment
                    if (comment == null || stateLabel.isNullOrEmpty())
                        ViewUtils.setVisibilityIfChanged(View.GONE, statusView)
                    else {
                        ViewUtils.setVisibilityIfChanged(View.VISIBLE, statusView)
                        val state2 = comment.commentIcon
                        // The StringPair tag caches the icon and label last drawn; both are
                        // compared by identity and the pair is updated in place, so a new drawable
                        // is resolved only when either reference changes.
                        val icon: StringPair? = statusView.tag as? StringPair
                        if (icon == null || state2 !== icon.key || stateLabel !== icon.value) {
                            statusView.setCompoundDrawablesWithIntrinsicBounds(PaymentMethodUtils.getCardDrawableId(context, state2), 0, 0, 0)
                            statusView.text = stateLabel
                            if (icon == null)
                                statusView.tag = StringPair(state2, stateLabel)
                            else {
                                icon.key = state2
                                icon.value = stateLabel
                            }
                        }
                    }
                } else {
                    // An empty label hides the status line, but a null label still shows it and
                    // leaves the text to setMessageText.
                    val stateLabel = state.label
                    if (stateLabel != null && stateLabel.isEmpty())
                        ViewUtils.setVisibilityIfChanged(View.GONE, statusView)
                    else {
                        ViewUtils.setVisibilityIfChanged(View.VISIBLE, statusView)
                        val type = state.type
                        // The item's nameRes is passed as the limit only when the state is
                        // flagged; otherwise 0.
                        val limit = if (state.flagged) itemRef.nameRes else 0
                        val tab = state.tags
                        val icon2: ListOptions? = statusView.tag as? ListOptions
                        // setMessageText runs only when type, label, limit or tags differ from the
                        // ListOptions cached in the tag, and it receives that cached object, which
                        // may be null.
                        if (icon2 == null || icon2.type != type || icon2.label != stateLabel || icon2.limit != limit || !Arrays.equals(icon2.tags, tab))
                            PaymentMethodUtils.setMessageText(itemRef, icon2, resources, statusView, type, stateLabel, limit, tab, false)
                    }
                    // Any display state hides the my-cards row.
                    showMyCards = false
                }
                val logoFlag = itemRef.noteRes
                if (logoContainer != null)
                    // The logo appears only for a non-zero noteRes on an enabled, non-waiting row
                    // with no action button, and the same rule gates the image load below.
                    ViewUtils.setVisibilityIfChanged(if (logoFlag != 0 && !needWait && clickable && buttonId == null) View.VISIBLE else View.GONE, logoContainer)
                // The logo view's tag holds the title of the item whose image it shows, so the
                // image resource is set again only when the row shows a different method.
                if (logoView != null && logoFlag != 0 && !needWait && clickable && buttonId == null && title != logoView.tag) {
                    logoView.setImageResource(logoFlag)
                    logoView.tag = title
                }
                if (showMyCards) {
                    if (myCardsView == null) {
                        // holder.position is used here as a count of failed inflations, raised by
                        // one in the catch block.
                        val pos = holder.position
                        // Inflating the row is given up after five failures.
                        if (pos < 5)
                            try {
                                val container = itemView as ViewGroup
                                val inflated = inflater.inflate(R.layout._payment_method_my_cards, container, false)
                                myCardsView = inflated
                                cardTitleView = inflated.findViewById(R.id.Title)
                                inflated.findViewById<View>(R.id.Button).setOnClickListener(PaymentMethodClickListener(this, 4))
                                TypefaceUtils.setRegular(cardTitleView)
                                // The my-cards row is added to this row's own container and kept
                                // in the holder, so later binds of this view show or hide it
                                // instead of inflating it again.
                                container.addView(inflated)
                                holder.highlightView = inflated
                            } catch (error: Throwable) {
                                AppState.logError(error)
                                holder.position = pos + 1
                            }
                    }
                    if (myCardsView != null) {
                        holder.checked = true
                        ViewUtils.setVisibilityIfChanged(View.VISIBLE, myCardsView)
                    }
                    val cardTitle = myCardsView?.findViewById<TextView>(R.id.Title)
                    if (cardTitle != null) {
                        // Kind 5 rows show the shared-account title and all others the
                        // check-my-cards title; the tag holds the boxed label so the text is set
                        // only on change.
                        val title2 = if (checkedOption == 5) sharedAccountLabel else paymentCheckLabel
                        if (cardTitle.tag != title2) {
                            cardTitle.setText(title2!!)
                            cardTitle.tag = title2
                        }
                    }
                } else if (myCardsView != null) {
                    holder.checked = false
                    ViewUtils.setVisibilityIfChanged(View.GONE, myCardsView)
                }
            }
            // Title strings are compared by identity with the tag, so even an equal string from
            // another item object sets the text again.
            if (title !== titleView.tag) {
                if (itemRef == null)
                    titleView.setText(R.string.PaymentMethodCash)
                else {
                    val statusValue = itemRef.titleRes
                    // titleRes wins when non-zero; otherwise nameRes supplies the title.
                    titleView.setText(if (statusValue == 0) itemRef.nameRes else statusValue)
                }
                titleView.tag = title
            }
        } else if (itemType == 2) {
            val cardAddButton: View
            val cardAddTitle: TextView
            if (convertView is ViewGroup) {
                val tag = convertView.tag as? ViewPair
                if (tag == null) {
                    cardAddButton = convertView.findViewById(R.id.Add)
                    cardAddTitle = convertView.findViewById(R.id.Title)
                    convertView.tag = ViewPair(cardAddButton, cardAddTitle)
                } else {
                    cardAddButton = tag.root
                    cardAddTitle = tag.label
                }
            } else {
                val itemView = inflater.inflate(R.layout.payment_method_add_card, parent, false)
                convertView = itemView
                cardAddButton = itemView.findViewById(R.id.Add)
                cardAddTitle = itemView.findViewById(R.id.Title)
                itemView.tag = ViewPair(cardAddButton, cardAddTitle)
                TypefaceUtils.setRegular(cardAddTitle)
                itemView.setOnClickListener(PaymentMethodClickListener(this, 0))
            }
            val settings = itemRef?.details
            val highlighted = settings != null && (settings.flags and 0x40) != 0
            cardAddButton.isSelected = highlighted
            cardAddTitle.isSelected = highlighted
        } else {
            val itemView: View
            val checkIcon: CheckBox
            val cardTitle: TextView
            val cardSubTitle: TextView
            var autoPayCheck: CompoundButton?
            val autoPayView: View?
            val viewHolder: PairRowHolder
            // As in the general row, a recycled view without a PairRowHolder gets a new holder,
            // but only a newly inflated view receives the row and delete click listeners.
            if (convertView is ViewGroup) {
                itemView = convertView
                val existing = convertView.tag as? PairRowHolder
                if (existing == null) {
                    checkIcon = itemView.findViewById(R.id.Check)
                    cardTitle = itemView.findViewById(R.id.Title)
                    cardSubTitle = itemView.findViewById(R.id.Comment)
                    autoPayView = itemView.findViewById(R.id.AutoPay)
                    val pair: Pair<View, CompoundButton>?
                    if (autoPayView == null) {
                        autoPayCheck = null
                        pair = null
                    } else {
                        val check: CompoundButton = autoPayView.findViewById(R.id.Check)
                        autoPayCheck = check
                        pair = Pair(autoPayView, check)
                    }
                    viewHolder = PairRowHolder(checkIcon, cardTitle, cardSubTitle, pair)
                    itemView.tag = viewHolder
                } else {
                    viewHolder = existing
                    checkIcon = existing.check as CheckBox
                    cardTitle = existing.title as TextView
                    cardSubTitle = existing.comment as TextView
                    val viewPair = existing.autoPay
                    if (viewPair == null) {
                        autoPayCheck = null
                        autoPayView = null
                    } else {
                        autoPayView = viewPair.first as View
                        autoPayCheck = viewPair.second as CompoundButton
                    }
                }
            } else {
                itemView = inflater.inflate(R.layout.payment_method_card, parent, false)
                convertView = itemView
                checkIcon = itemView.findViewById(R.id.Check)
                cardTitle = itemView.findViewById(R.id.Title)
                cardSubTitle = itemView.findViewById(R.id.Comment)
                viewHolder = PairRowHolder(checkIcon, cardTitle, cardSubTitle, null)
                itemView.tag = viewHolder
                itemView.setOnClickListener(PaymentMethodClickListener(this, 1))
                itemView.findViewById<View>(R.id.Delete).setOnClickListener(PaymentMethodClickListener(this, 2))
                TypefaceUtils.setBoldAll(cardTitle, cardSubTitle)
                autoPayCheck = null
                autoPayView = null
            }
            val merchant = itemRef!!.details!!
            val merchantId = merchant.itemId!!
            val enabled: Boolean
            val order = activity.selectedPayment
            // With a selection, the row is checked when the codes are equal and
            // StringUtils.matches accepts the merchant ids; without one, AppState.paymentStatus
            // must be 4 and AppState.paymentMerchant must equal this merchant's id.
            if (if (order != null) itemRef.code == order.code && StringUtils.matches(merchantId, order.merchantId) else AppState.paymentStatus == 4
                            && merchantId == AppState.paymentMerchant) {
                ViewUtils.setCheckedIfChanged(checkIcon, true)
                // The auto-pay row needs bit 0x8 set and bit 0x4 clear: flags 0x9 give 8 and show
                // it, while 0xC gives 0xC and hides it; an accountMode of 2 also hides it.
                if ((merchant.flags and 0xc) == 8 && activity.accountMode != 2) {
                    if (autoPayView == null) {
                        // The auto-pay row is inflated once into this card row and stored in the
                        // holder; later binds only change its visibility.
                        val container = itemView as ViewGroup
                        val autoPay = inflater.inflate(R.layout._payment_method_auto_pay, container, false)
                        val check: CompoundButton = autoPay.findViewById(R.id.Check)
                        autoPayCheck = check
                        viewHolder.autoPay = Pair(autoPay, check)
                        container.addView(autoPay)
                        autoPay.findViewById<View>(R.id.Button).setOnClickListener(clickListener)
                        TypefaceUtils.setRegular(autoPay.findViewById<TextView>(R.id.Title))
                    } else
                        ViewUtils.setVisibilityIfChanged(View.VISIBLE, autoPayView)
                    val autoPayMode = AppState.autoPayment
                    // An AppState.autoPayment of 0 defers to the merchant's own setting; any
                    // positive value checks the box and any negative value clears it.
                    ViewUtils.setCheckedIfChanged(autoPayCheck!!, if (autoPayMode == 0) merchant.isAutoPayEnabled() else autoPayMode > 0)
                } else if (autoPayView != null)
                    ViewUtils.setVisibilityIfChanged(View.GONE, autoPayView)
                enabled = true
            } else {
                ViewUtils.setCheckedIfChanged(checkIcon, false)
                // An unchecked card is enabled only while bit 0x1 of its flags is clear, so flags
                // 0x3 disable the row.
                enabled = (merchant.flags and 1) == 0
                if (autoPayView != null) {
                    ViewUtils.setVisibilityIfChanged(View.GONE, autoPayView)
                }
            }
            ViewUtils.setEnabledIfChanged(itemView, enabled)
            val label = merchant.label
            val oldTag = cardTitle.tag
            // A non-empty label is compared with the tag by identity. Without a label, the default
            // card title is written when the tag still holds an old label or the text is empty,
            // and the tag is then cleared.
            if (!label.isNullOrEmpty()) {
                if (label !== cardTitle.tag) {
                    cardTitle.text = label
                    cardTitle.tag = label
                }
            } else if (oldTag != null || cardTitle.length() <= 0) {
                cardTitle.setText(R.string.PaymentMethodCard)
                cardTitle.tag = null
            }
            val labels = merchant.comment
            // A non-empty comment shows the subtitle with its icon, and the StringPair tag skips
            // the redraw when both icon and text are the same references as before. Each path
            // returns itemView, which is the same view as convertView.
            if (!labels.isNullOrEmpty()) {
                ViewUtils.setVisibilityIfChanged(View.VISIBLE, cardSubTitle)
                val detailsTag = merchant.commentIcon
                val icon: StringPair? = cardSubTitle.tag as? StringPair
                if (icon != null && detailsTag === icon.key && labels === icon.value)
                    return itemView
                cardSubTitle.setCompoundDrawablesWithIntrinsicBounds(PaymentMethodUtils.getCardDrawableId(context, detailsTag), 0, 0, 0)
                if (!labels.isNullOrEmpty())
                    cardSubTitle.text = labels
                else
                    cardSubTitle.setText(itemRef.titleRes)
                if (icon == null) {
                    cardSubTitle.tag = StringPair(detailsTag, labels)
                    return itemView
                }
                icon.key = detailsTag
                icon.value = labels
                return itemView
            }
            // With no comment the subtitle is hidden and control falls through to the shared
            // return.
            ViewUtils.setVisibilityIfChanged(View.GONE, cardSubTitle)
        }
        return convertView
    }

    /**
     * Each label is boxed once and serves both as the resource passed to setText and as the tag
     * value checked on the next bind.
     */
    companion object {
        // Boxed once so that view tags can be compared by identity.
        @JvmField val configureLabel: Int? = R.string.Configure
        @JvmField val fixLabel: Int? = R.string.Fix
        @JvmField val installLabel: Int? = R.string.Install
        @JvmField val doUpdateLabel: Int? = R.string.DoUpdate
        @JvmField val retryLabel: Int? = R.string.Retry
        @JvmField val sharedAccountLabel: Int? = R.string.SharedAccountManagement
        @JvmField val paymentCheckLabel: Int? = R.string.PaymentCheckMyCards
    }
}
