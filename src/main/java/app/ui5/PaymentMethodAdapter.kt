/*
 * Builds rows for a payment method list or spinner with four row kinds: a plain method, a method
 * with an action button and status line, a saved card, and an add-card row. ArrayUtils.itemType
 * picks the kind from the item and viewMode. getView then inflates or reuses a layout and keeps
 * the found children in a holder in the row's tag. Each child's own tag keeps what was last shown,
 * so text, images and drawables are set again only when the value changes. With viewMode 0 and
 * hasHeader, an extra first row stands for cash.
 */
package app.ui5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import app.flow.AppState
import app.model.ListOptions
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.search.PaymentMethod
import app.search.PaymentMethodUtils
import app.ui.AppUtils
import app.ui2.StringPair
import app.ui2.TypefaceUtils
import app.market.ArrayUtils
import app.ui.label
import app.ui.noteRes

/** Adapter for payment methods. */
internal class PaymentMethodAdapter(
    context: Context,
    items: List<PaymentMethod>,
    private val viewMode: Int,
    private val selectedText: String?,
    private val hasHeader: Boolean,
) : ArrayAdapter<PaymentMethod>(context, 0, items) {
    private val inflater = LayoutInflater.from(context)

    /**
     * Every row counts as enabled, the cash header row included, so all of them can be clicked.
     */
    override fun areAllItemsEnabled(): Boolean = true

    override fun isEnabled(position: Int) = true

    /**
     * With viewMode 0 and a header, position 0 is the cash header and returns null, and later
     * positions shift down by one: with three methods, position 2 gives the method at index 1.
     * Otherwise the position is used as is.
     */
    override fun getItem(position: Int): PaymentMethod? {
        val index = if (viewMode == 0 && hasHeader) {
            if (position <= 0) return null
            position - 1
        } else {
            position
        }
        return super.getItem(index)
    }

    /**
     * Adds one row for the cash header under the same condition getItem uses, so three methods
     * give a count of four.
     */
    override fun getCount(): Int {
        var count = super.getCount()
        if (viewMode == 0 && hasHeader) count += 1
        return count
    }

    /**
     * Drop-down rows reuse the same row layouts and binding as the closed view.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?) = getView(position, convertView, parent)

    /**
     * Four layouts are recycled separately: types 0 to 2 and the add-card row, which getView takes
     * for any other type.
     */
    override fun getViewTypeCount() = 4

    /**
     * Uses the same item lookup as getView, so the header row is typed from a null item.
     */
    override fun getItemViewType(position: Int): Int = ArrayUtils.itemType(getItem(position), viewMode)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        val item = getItem(position)
        // A null item, which is the header row, always takes the plain row layout, whatever
        // itemType would return.
        val type = if (item == null) 0 else ArrayUtils.itemType(item, viewMode)
        if (item == null || type == 0) {
            // plain payment method row
            val check: CompoundButton
            val checkedView: TextView
            val noteImageContainer: View?
            val noteImage: ImageView?
            val comment: TextView
            // A recycled row either carries its holder in the tag, or its children are looked up
            // once and a holder is stored for next time; only a freshly inflated row gets its
            // typeface set.
            if (view is ViewGroup) {
                val holder = view.tag as? PaymentMethodViewHolder
                if (holder != null) {
                    check = holder.check
                    checkedView = holder.textView
                    noteImageContainer = holder.noteImageContainer
                    noteImage = holder.noteImageView
                    comment = holder.commentText
                } else {
                    check = view.findViewById(ViewIds.Check)
                    checkedView = view.findViewById(ViewIds.Title)
                    noteImageContainer = view.findViewById(ViewIds.LogoContainer)
                    // The logo image is the first child of its container; with no container there
                    // is no image to update.
                    noteImage = if (noteImageContainer == null) null else (noteImageContainer as ViewGroup).getChildAt(0) as ImageView
                    comment = view.findViewById(ViewIds.Comment)
                    view.tag = PaymentMethodViewHolder(check, checkedView, noteImageContainer, noteImage, comment)
                }
            } else {
                // The row is inflated without attaching it, and the list view adds it itself.
                view = inflater.inflate(LayoutIds.payment_method_dialog, parent, false)
                check = view.findViewById(ViewIds.Check)
                checkedView = view.findViewById(ViewIds.Title)
                noteImageContainer = view.findViewById(ViewIds.LogoContainer)
                noteImage = if (noteImageContainer == null) null else (noteImageContainer as ViewGroup).getChildAt(0) as ImageView
                comment = view.findViewById(ViewIds.Comment)
                view.tag = PaymentMethodViewHolder(check, checkedView, noteImageContainer, noteImage, comment)
                TypefaceUtils.setRegular(checkedView)
            }

            val checked: Boolean
            var titleRes: Int
            val noteRes: Int
            // The header row is always checked and shows the cash title with no logo.
            if (item == null) {
                checked = true
                titleRes = StringResources.PaymentMethodCash
                noteRes = 0
            } else {
                // A method counts as the chosen one when its id equals viewMode.
                checked = item.id == viewMode
                titleRes = item.subtitleRes
                // The subtitle wins, and the title is used only when the subtitle resource is 0.
                if (titleRes == 0) titleRes = item.titleRes
                noteRes = item.noteRes
            }
            AppUtils.setCheckedIfChanged(check, checked)
            // The title's tag holds the string resource last applied, so setText runs only when it
            // changes; resource 0 clears the text and tag once.
            val checkedViewTag = checkedView.tag
            if (titleRes == 0) {
                if (checkedViewTag != null || checkedView.length() > 0) {
                    checkedView.text = ""
                    checkedView.tag = null
                }
            } else if (checkedViewTag !is Int || checkedViewTag != titleRes) {
                checkedView.setText(titleRes)
                checkedView.tag = titleRes
            }

            // The logo container is shown only when there is a note resource; the image tag
            // likewise keeps the last drawable resource so it is not reloaded.
            noteImageContainer?.let { AppUtils.setVisibilityIfChanged(if (noteRes == 0) View.GONE else View.VISIBLE, it) }
            noteImage?.let { ni ->
                val oldTag = ni.tag
                if (noteRes == 0) {
                    if (oldTag != null) {
                        ni.setImageDrawable(null)
                        ni.tag = null
                    }
                } else if (oldTag !is Int || oldTag != noteRes) {
                    ni.setImageResource(noteRes)
                    ni.tag = noteRes
                }
            }

            // only method 5 shows a card comment
            val details = if (item != null && item.id == 5) item.details else null
            val cc = details?.comment
            if (details == null || cc.isNullOrEmpty()) {
                AppUtils.setVisibilityIfChanged(View.GONE, comment)
            } else {
                AppUtils.setVisibilityIfChanged(View.VISIBLE, comment)
                val style = details.style
                // The comment's tag is a StringPair of card style and comment; the drawable and
                // text are redone only when either differs, and an existing pair is updated in
                // place rather than replaced.
                val oldPair = comment.tag as? StringPair
                if (oldPair == null || style != oldPair.key || cc != oldPair.value) {
                    val cardResId = PaymentMethodUtils.getCardDrawableId(context, style)
                    comment.setCompoundDrawablesWithIntrinsicBounds(cardResId, 0, 0, 0)
                    comment.text = cc
                    if (oldPair == null) {
                        comment.tag = StringPair(style, cc)
                    } else {
                        oldPair.key = style
                        oldPair.value = cc
                    }
                }
            }
        } else if (type == 1) {
            // Row with button
            val check: CompoundButton
            val title: TextView
            val button: Button
            val statusView: TextView
            if (view is ViewGroup) {
                val holder = view.tag as? ButtonRowHolder
                if (holder != null) {
                    check = holder.check
                    title = holder.title
                    button = holder.button
                    statusView = holder.status
                } else {
                    check = view.findViewById(ViewIds.Check)
                    title = view.findViewById(ViewIds.Title)
                    button = view.findViewById(ViewIds.Button)
                    statusView = view.findViewById(ViewIds.Status)
                    view.tag = ButtonRowHolder(check, title, button, statusView)
                }
            } else {
                view = inflater.inflate(LayoutIds.payment_method_dialog_fix, parent, false)
                check = view.findViewById(ViewIds.Check)
                title = view.findViewById(ViewIds.Title)
                button = view.findViewById(ViewIds.Button)
                statusView = view.findViewById(ViewIds.Status)
                view.tag = ButtonRowHolder(check, title, button, statusView)
                TypefaceUtils.setRegularAll(title, statusView)
                TypefaceUtils.setMedium(button)
            }

            // item is not null here, since a null item always takes the first branch.
            AppUtils.setCheckedIfChanged(check, item.id == viewMode)
            var titleRes = item.titleRes
            var statusRes = item.subtitleRes
            // The status line falls back to the title when there is no subtitle, while titleRes
            // keeps the plain title for the status message below.
            if (statusRes == 0) statusRes = titleRes
            val titleTag = title.tag
            if (statusRes == 0) {
                if (titleTag != null || title.length() > 0) {
                    title.text = ""
                    title.tag = null
                }
            } else if (titleTag !is Int || titleTag != statusRes) {
                title.setText(statusRes)
                title.tag = statusRes
            }

            // The status code picks the button label; codes 3, 9 and 11, and any code not listed,
            // hide the button.
            val buttonRes = when (item.statusCode) {
                3, 9, 11 -> {
                    AppState.application
                    null
                }
                4, 5 -> configureIcon
                6 -> installIcon
                7 -> doUpdateIcon
                8, 16 -> fixIcon
                10, 12, 13, 14, 15 -> retryIcon
                else -> null
            }
            if (buttonRes == null) {
                AppUtils.setVisibilityIfChanged(View.GONE, button)
            } else {
                AppUtils.setVisibilityIfChanged(View.VISIBLE, button)
                // the label constants are compared by identity
                if (button.tag !== buttonRes) {
                    button.setText(buttonRes)
                    button.tag = buttonRes
                }
            }

            val r = context.resources

            val state = item.buildDisplayState()
            // With no display state the status line is hidden.
            if (state == null) {
                AppUtils.setVisibilityIfChanged(View.GONE, statusView)
            } else {
                AppUtils.setVisibilityIfChanged(View.VISIBLE, statusView)
                val statusCode = state.type
                // When the state is not flagged, the title resource is passed as 0, so the message
                // is built without it.
                if (!state.flagged) titleRes = 0
                val tags = state.tags
                // The status view's tag keeps the ListOptions shown last; the message is rebuilt
                // only when its type, limit (the title resource) or tags differ.
                val previous = statusView.tag as? ListOptions
                if (previous == null || previous.type != statusCode || previous.limit != titleRes || !previous.tags.contentEquals(tags)) {
                    PaymentMethodUtils.setMessageText(item, previous, r, statusView, statusCode, null, titleRes, tags, true)
                }
            }
        } else if (type == 2) {
            // Row with card
            val check: CompoundButton
            val title: TextView
            val text: TextView
            if (view is ViewGroup) {
                val holder = view.tag as? CheckableRowHolder
                if (holder != null) {
                    check = holder.check
                    title = holder.title
                    text = holder.comment
                } else {
                    check = view.findViewById(ViewIds.Check)
                    title = view.findViewById(ViewIds.Title)
                    text = view.findViewById(ViewIds.Comment)
                    view.tag = CheckableRowHolder(check, title, text)
                }
            } else {
                view = inflater.inflate(LayoutIds.payment_method_dialog_card, parent, false)
                check = view.findViewById(ViewIds.Check)
                title = view.findViewById(ViewIds.Title)
                text = view.findViewById(ViewIds.Comment)
                view.tag = CheckableRowHolder(check, title, text)
                TypefaceUtils.setRegularAll(title, text)
            }

            val details = item.details!!
            // A card is checked only when its method is the chosen one and its non-empty key
            // equals selectedText.
            val key = if (item.id == viewMode) details.key else null
            AppUtils.setCheckedIfChanged(check, !key.isNullOrEmpty() && key == selectedText)
            val label = details.label
            val comment = details.comment
            val titleTag = title.tag
            // A card label is shown as is and kept in the tag. With no label, the generic card
            // title is set when the tag still holds an earlier label or the title is empty, and
            // the tag is cleared.
            if (!label.isNullOrEmpty()) {
                if (label != titleTag) {
                    title.text = label
                    title.tag = label
                }
            } else if (titleTag != null || title.length() <= 0) {
                title.setText(StringResources.PaymentMethodCard)
                title.tag = null
            }
            // The comment line is hidden when the card has no comment.
            if (comment.isNullOrEmpty()) {
                AppUtils.setVisibilityIfChanged(View.GONE, text)
            } else {
                AppUtils.setVisibilityIfChanged(View.VISIBLE, text)
                val cardType = details.style
                val oldPair = text.tag as? StringPair
                // Besides a changed style or comment, the row is redrawn when its text does not
                // match its mode. With a label it must show the comment, so it redraws when the
                // text differs from it; without a label it shows the subtitle, so it redraws when
                // the text equals the comment.
                if (oldPair == null || cardType != oldPair.key || comment != oldPair.value ||
                    label.isNullOrEmpty() == (text.text.toString() == comment)
                ) {
                    val cardResId = PaymentMethodUtils.getCardDrawableId(context, cardType)
                    text.setCompoundDrawablesWithIntrinsicBounds(cardResId, 0, 0, 0)
                    if (!label.isNullOrEmpty()) {
                        text.text = comment
                    } else {
                        text.setText(item.subtitleRes)
                    }
                    if (oldPair == null) {
                        text.tag = StringPair(cardType, comment)
                    } else {
                        oldPair.key = cardType
                        oldPair.value = comment
                    }
                }
            }
        } else {
            // Row with add card
            val icon: View
            val text: TextView
            if (view is ViewGroup) {
                // Add-card rows keep their icon and text in a ViewPair.
                val pair = view.tag as? ViewPair
                if (pair != null) {
                    icon = pair.view
                    text = pair.text
                } else {
                    icon = view.findViewById(ViewIds.Icon)
                    text = view.findViewById(ViewIds.Text)
                    view.tag = ViewPair(icon, text)
                }
            } else {
                view = inflater.inflate(LayoutIds.payment_method_dialog_add_card, parent, false)
                icon = view.findViewById(ViewIds.Icon)
                text = view.findViewById(ViewIds.Text)
                view.tag = ViewPair(icon, text)
                TypefaceUtils.setRegular(text)
            }
            val details = item.details
            // Icon and text take the selected state when bit 0x40 of the details flags is set.
            val isSelected = details != null && (details.flags and 0x40) != 0
            icon.isSelected = isSelected
            text.isSelected = isSelected
        }
        return view
    }

    /**
     * Labels are held as boxed Int? objects, and the button tag stores the same object, so the
     * identity check in getView matches only after that same label was applied.
     */
    companion object {
        val configureIcon: Int? = StringResources.Configure
        val fixIcon: Int? = StringResources.Fix
        val installIcon: Int? = StringResources.Install
        val doUpdateIcon: Int? = StringResources.DoUpdate
        val retryIcon: Int? = StringResources.Retry
    }
}

// This adapter's names for the row holders and card members that stand in the tree under others.
private typealias PaymentMethodViewHolder = RowHolder
/**
 * Plain rows use the holder's title as the method title and its status view as the card comment.
 */
private val RowHolder.textView: TextView get() = title
private val RowHolder.commentText: TextView get() = status
/**
 * Card rows use the holder's checkBox as the check and its subtitle as the comment.
 */
private val CheckableRowHolder.check: CompoundButton get() = checkBox
private val CheckableRowHolder.comment: TextView get() = subtitle
/** A saved card's id, which the selected card's key (selectedText) names. */
private val app.model.PaymentMethod.key: String? get() = itemId
