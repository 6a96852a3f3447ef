/*
 * Static helpers for payment contact data, phone text and row layout. buildInfo makes a new
 * ContactRef from the method's name and item id and copies the note from pref; a null details or
 * pref leaves that field at ContactRef's default. normalizePhone keeps one Matcher in
 * phoneMatcher, compiled on first use and rebound with reset on each later call.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import app.model.ContactRef
import app.search.PaymentMethod
import app.search.PaymentMethodUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

object PhoneLayoutUtils {
    @JvmField
    var sharedState: DisabledItems? = null
    var pendingItems: Array<StringArrayHolder?>? = null

    var counter = 0
    var lastIndex = -1
    var phoneMatcher: Matcher? = null

    @JvmStatic
    fun buildInfo(method: PaymentMethod, pref: ContactRef?): ContactRef {
        val info = ContactRef()
        info.type = PaymentMethodUtils.getMethodName(method.id)
        method.details?.let { details ->
            info.value = details.itemId
        }
        pref?.let {
            info.note = it.note
        }
        return info
    }

    // Extracts the ten digits that follow a leading +7 country code
    fun normalizePhone(input: String): String {
        val matcher = phoneMatcher?.reset(input) ?: run {
            val created = Pattern.compile("^\\+?+7[\\s\\-()]*?(\\(*+(?:\\d[\\s\\-()]*){9}\\d\\)?+)[\\s\\-()]*+$")
                .matcher(input)
            phoneMatcher = created
            created
        }
        // Group 1 keeps the separators inside the number: "+7 (912) 345-67-89" returns "(912)
        // 345-67-89"; input that does not match comes back unchanged.
        return if (matcher.find()) matcher.group(1) else input
    }

    /**
     * Each value is written, and requestLayout called, only for a view whose current value
     * differs.
     */
    fun setMarginsAndWidths(marginView: View, primaryView: View, secondaryView: View, result: Int, addressWidth: Int, margin: Int) {
        val params = marginView.layoutParams as ViewGroup.MarginLayoutParams
        if (params.topMargin != result) {
            params.topMargin = result
            marginView.requestLayout()
        }

        val addressLayout = primaryView.layoutParams
        if (addressLayout.width != addressWidth) {
            addressLayout.width = addressWidth
            primaryView.requestLayout()
        }

        val marginLayout = secondaryView.layoutParams
        if (marginLayout.width != margin) {
            marginLayout.width = margin
            secondaryView.requestLayout()
        }
    }

}
