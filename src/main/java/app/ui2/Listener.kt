/*
 * Turns raw values into display text and string resource ids for the UI. Amounts kept in
 * hundredths are formatted through a per-locale cached NumberFormat, phone numbers are masked
 * while typed or laid out for display, durations become h:mm:ss, and counts and grammatical cases
 * pick resource ids. Several methods write into shared buffers rather than returning fresh text:
 * formatMoneyCached fills AppUtils.sharedBuilder, formatDuration fills timeBuilder, and
 * formatPhoneInput may return phoneBuilder itself, so a caller must read or copy the result before
 * the next call that reuses that buffer. getFormattedString capitalizes one placeholder argument
 * before formatting, and appendUrlEncodedChar percent-encodes a character into a caller's builder.
 */
package app.ui2

import android.content.res.Resources
import android.text.TextUtils
import app.flow.AppState
import app.model.Order
import app.model.OrderType
import app.resources2.StringResources
import app.ui.AppUtils
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

object Listener {
    /**
     * Shared output buffer for formatPhoneInput and formatPhoneNumber; the masked phone is at most
     * 13 chars, which matches the initial capacity, and formatPhoneInput can hand this very object
     * back to its caller.
     */
    val phoneBuilder = StringBuilder(13)
    /**
     * Output buffer for formatDuration, which returns nothing, so callers read the text from here.
     */
    val timeBuilder = StringBuilder()
    /**
     * Uppercase hex digits indexed by a 4-bit value when percent-encoding bytes in
     * appendUrlEncodedChar.
     */
    val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    /**
     * Writes an amount given in hundredths into AppUtils.sharedBuilder and returns nothing, so the
     * caller reads that builder afterwards. For example, 105 gives "1", the locale's monetary
     * separator, then "05", while 100 gives just "1" because zero cents are left out.
     */
    @JvmStatic
    fun formatMoneyCached(value: Long) {
        val builder = AppUtils.sharedBuilder
        builder.setLength(0)

        var cents = value
        // Negative values get a U+2212 minus sign, and the rest of the method works on the
        // absolute value, so -12345 becomes "−123" followed by the separator and "45".
        if (cents < 0) {
            builder.append('\u2212')
            cents = -cents
        }

        val numberFormat = getNumberFormat()
        // Integer division keeps only whole units here, and the cached format adds the locale's
        // grouping separator, for example 1234567 hundredths gives "12 345" with a narrow space.
        builder.append(numberFormat.format(cents / 100))

        // Only the remainder below 100 is left for the fraction part.
        cents %= 100
        if (cents > 0) {
            // The monetary separator is read only when the cached format is a DecimalFormat, and
            // '.' is used otherwise; the next line pads single-digit cents so 5 shows as "05".
            builder.append((numberFormat as? DecimalFormat)?.decimalFormatSymbols?.monetaryDecimalSeparator ?: '.')
            if (cents < 10) builder.append('0')
            builder.append(cents)
        }
    }

    /**
     * Same amount layout as formatMoneyCached, but into the caller's builder and with an optional
     * sign string. Bit 1 of flags puts the sign before the number, otherwise after it, and bit 2
     * adds a no-break space between them. For example, 12345 with sign "₽" and flags 2 gives
     * "123.45 ₽" (separator per locale), and flags 3 gives "₽ 123.45".
     */
    @JvmStatic
    fun formatMoneyInto(builder: StringBuilder, value: Long, sign: String?, flags: Int) {
        builder.setLength(0)
        var signPlacedLater = false
        // A null sign ignores both flag bits and writes the number alone.
        if (sign != null) {
            if (flags and 1 == 0) signPlacedLater = true
            else {
                builder.append(sign)
                if (flags and 2 != 0) builder.append('\u00A0')
            }
        }
        val numberFormat = getNumberFormat()
        builder.append(numberFormat.format(value / 100))
        val cents = value % 100
        if (cents > 0) {
            builder.append((numberFormat as? DecimalFormat)?.decimalFormatSymbols?.monetaryDecimalSeparator ?: '.')
            if (cents < 10) builder.append('0')
            builder.append(cents)
        }
        // Set only when sign was non-null, which is what makes the sign!! below hold.
        if (signPlacedLater) {
            if (flags and 2 != 0) builder.append('\u00A0')
            builder.append(sign!!)
        }
    }

    /** formatMoneyInto under the name that the tariff rows (TariffItemContent) call. */
    @JvmStatic
    fun appendAmount(builder: StringBuilder, value: Long, sign: String?, flags: Int) = formatMoneyInto(builder, value, sign, flags)

    /** formatPhoneInput under the name that the phone rows (DialogClickListener, ParticipantsAdapter) call. */
    @JvmStatic
    fun formatPhone(input: CharSequence, currentCode: StringBuilder?): CharSequence = formatPhoneInput(input, currentCode)

    /**
     * Re-masks phone text while it is typed, into the shape "9XX", U+2007, "XXX", U+2012, "XX",
     * U+2012, "XX", 13 chars holding ten digits that begin with 9. currentCode is the previous
     * text of the field and is used only to detect a deletion of a separator. The input is walked
     * once; while it already fits the mask nothing is copied, and phoneBuilder is filled lazily
     * with the prefix read so far at the first char that must change. Returns the input itself
     * when unchanged, otherwise phoneBuilder.
     */
    @JvmStatic
    fun formatPhoneInput(input: CharSequence, currentCode: StringBuilder?): CharSequence {
        val inputLen = input.length
        if (inputLen <= 0) return input

        var backspace = false
        var insertSelected = false
        var state: StringBuilder?
        var inputIndex: Int
        // backspace means the user just deleted the figure space after the third digit;
        // insertSelected means a U+2012 at position 7 or 10 was just deleted. Both are cleared
        // below unless the new text is an exact prefix of the previous one, so the deleted
        // separator is not put straight back.
        if (currentCode != null) {
            val currentLen = currentCode.length
            backspace = currentLen >= 4 && inputLen == 3
            insertSelected = currentLen >= 8 && inputLen == 7 || currentLen >= 11 && inputLen == 10
            if (backspace || insertSelected) {
                var found = true
                for (i in 0 until inputLen) {
                    if (input[i] != currentCode[i]) {
                        found = false
                        break
                    }
                }
                // A prefix mismatch means the edit was not a plain trailing deletion, so both
                // flags are cleared and the separators are placed as usual.
                if (!found) {
                    insertSelected = false
                    backspace = insertSelected
                }
            }
        }
        // The first char decides where reading starts and whether a copy is needed from the
        // outset.
        val first = input[0]
        when {
            // Text starting with 9 may already fit the mask, so no copy is made yet.
            first == '9' -> {
                state = null
                inputIndex = 1
            }
            (first == '8' || first == '7') && input.length >= 11 && input[1] == '9' -> {
                inputIndex = 1
                state = phoneBuilder.apply {
                    setLength(0)
                }
            }
            // A 12+ char "+7..." drops both of its first chars, then is rebuilt from index 2.
            first == '+' && input.length >= 12 && input[1] == '7' -> {
                inputIndex = 2
                state = phoneBuilder.apply {
                    setLength(0)
                }
            }
            else -> {
                // Any other start is forced to begin with 9, and a digit 0 to 8 typed first is
                // kept after it, so typing "5" gives "95" and a non-digit first char gives just
                // "9".
                state = phoneBuilder.apply {
                    setLength(0)
                    append('9')
                    if ('0' <= first && first < '9') append(first)
                }
                inputIndex = 1
            }
        }
        // stateLength is the length of the output so far; while nothing was copied the output is
        // the input's own prefix, so its length is inputIndex.
        while (inputIndex < inputLen) {
            val stateLength = state?.length ?: inputIndex
            // The mask is full at 13 chars; with no copy yet, the first 13 input chars are copied
            // so the extra tail is cut off.
            if (stateLength >= 13) {
                if (state == null) state = phoneBuilder.apply {
                    setLength(0)
                    append(input, 0, 13)
                }
                break
            }
            with(input[inputIndex]) {
                // add true means this char is dropped: separators not at their mask position and
                // any other non-digit. A U+2007 at position 3 or a U+2012 at 7 or 10 falls through
                // and is kept. A digit read at output length 2, 6 or 9 is written with the
                // separator that follows it. Trace for "9123": at index 2 the copy "91" is made,
                // then "2" and U+2007 are added, and "3" is appended after them.
                var add = false
                var separator = 0
                if ('0' <= this && this < ':') {
                    when {
                        stateLength == 2 -> separator = if (backspace) 0 else '\u2007'.code
                        (stateLength == 6 || stateLength == 9) && !insertSelected -> separator = '\u2012'.code
                    }
                } else when (this) {
                    '\u2007' -> add = stateLength != 3
                    '\u2012' -> if (stateLength != 7 && stateLength != 10) add = true
                    else -> add = true
                }
                when {
                    // The char is skipped, but the copy must exist from here on so the output
                    // differs from the input.
                    add -> {
                        if (state == null) state = phoneBuilder.apply {
                            setLength(0)
                            append(input, 0, inputIndex)
                        }
                    }
                    // The separator is inserted after the digit, so the digits keep their order
                    // and the mask gains one char.
                    separator != 0 -> {
                        if (state == null) state = phoneBuilder.apply {
                            setLength(0)
                            append(input, 0, inputIndex)
                        }
                        state.append(this)
                        state.append(separator.toChar())
                    }
                    // Still identical to the input, so nothing is written.
                    state == null -> Unit
                    else -> state.append(this)
                }
                inputIndex++
            }
        }
        // Returning the input when untouched avoids building a new string on every keystroke.
        return state ?: input
    }

    /**
     * Formats a stored number of 11 or more chars as "+7 XXX XXX‒XX‒XX" and returns shorter input
     * unchanged. The text is built in phoneBuilder and returned as a new String.
     */
    @JvmStatic
    fun formatPhoneNumber(number: String): String {
        var result: String = number
        val builder = phoneBuilder
        builder.setLength(0)
        // Example: "89161234567" becomes "+89161234567", then "+79161234567", and after the
        // inserts below "+7 916 123‒45‒67".
        if (number.length >= 11) {
            if (number[0] != '+') builder.append('+')
            builder.append(number)
            // The digit after '+' is made a 7: an 8 is replaced, a 7 is kept, and any other digit
            // gets a 7 inserted before it.
            when (builder[1]) {
                '8' -> builder.replace(1, 2, "7")
                '7' -> Unit
                else -> builder.insert(1, '7')
            }
            // Inserts go from the highest index down so each lower index still points at the place
            // it was computed for.
            builder.insert(10, '\u2012')
            builder.insert(8, '\u2012')
            builder.insert(5, '\u00A0')
            builder.insert(2, '\u00A0')
            result = builder.toString()
        }
        return result
    }

    /**
     * Writes seconds as "m:ss" or "h:mm:ss" into timeBuilder and returns nothing. For example, 65
     * gives "1:05", 3725 gives "1:02:05", and 0 gives "0:00".
     */
    @JvmStatic
    fun formatDuration(seconds: Long) {
        val builder = timeBuilder
        // Clears the text left by the previous call.
        if (builder.isNotEmpty()) builder.setLength(0)

        var sec = seconds
        val hours = (sec / 3600).toInt()
        if (hours > 0) {
            builder.append(hours).append(':')
            sec -= hours.toLong() * 3600
        }
        val minutes = (sec / 60).toInt()
        // Minutes are zero-padded only after an hour part, so the leading field is never padded.
        if (minutes < 10 && builder.isNotEmpty()) builder.append('0')
        builder.append(minutes).append(':')
        val secLeft = sec - minutes.toLong() * 60
        if (secLeft < 10) builder.append('0')
        builder.append(secLeft)
    }

    /**
     * Picks the plural form for a bonus amount in hundredths. Any fractional amount takes the
     * 5_9_10_19 form. Whole amounts go by the last two digits: exactly 1 takes bonus_one, 5 to 20
     * take 5_9_10_19, and otherwise the last digit decides. For example, 2300 gives r 23 and
     * bonus_2_4, 2100 gives bonus_1, and 1100 gives r 11 and 5_9_10_19.
     */
    @JvmStatic
    fun getBonusPluralRes(value: Long): Int {
        if (value % 100 != 0L) return StringResources.bonus_5_9_10_19

        // Whole units modulo 100, so 101 units also has r 1 and gets bonus_one.
        val r = (value / 100) % 100
        return if (r == 1L) StringResources.bonus_one
        else if (5 <= r && r < 21) StringResources.bonus_5_9_10_19
        else when (r % 10) {
            1L -> StringResources.bonus_1
            0L, 5L, 6L, 7L, 8L, 9L -> StringResources.bonus_5_9_10_19
            else -> StringResources.bonus_2_4
        }
    }

    /**
     * Same selection as getBonusPluralRes over the NewOrderPriceBonusHintFmt set; for example, 400
     * gives the _2_4 form and 150 gives the _5_9_10_19 form because of its cents.
     */
    @JvmStatic
    fun getNewOrderBonusHintRes(value: Long): Int {
        if (value % 100 != 0L) return StringResources.NewOrderPriceBonusHintFmt_5_9_10_19

        val r = (value / 100) % 100
        return if (r == 1L) StringResources.NewOrderPriceBonusHintFmt_one
        else if (5 <= r && r < 21) StringResources.NewOrderPriceBonusHintFmt_5_9_10_19
        else when (r % 10) {
            1L -> StringResources.NewOrderPriceBonusHintFmt_1
            0L, 5L, 6L, 7L, 8L, 9L -> StringResources.NewOrderPriceBonusHintFmt_5_9_10_19
            else -> StringResources.NewOrderPriceBonusHintFmt_2_4
        }
    }

    /**
     * Maps case, order type and role to a resource id. orderType "service" takes the Driver
     * resources, and any other value, null included, takes the Companion resources for ordinal 0
     * and the DriverRide ones for ordinal 1. word picks the resource whose name starts with a
     * capital letter. plural only matters for ordinal 0.
     */
    @JvmStatic
    fun getDriverCompanionRes(case: GrammaticalCase, orderType: String?, role: CompanionType, word: Boolean, plural: Boolean): Int {
        // Branches on the enum's position, so reordering CompanionType's constants changes the
        // result, and a third constant reaches the throwing branch.
        return when (role.ordinal) {
            0 -> when (case) {
                GrammaticalCase.NOMINATIVE -> {
                    if (orderType == "service") if (plural) {
                        if (word) StringResources.DriverNominativePlural else StringResources.driverNominativePlural
                    } else {
                        if (word) StringResources.DriverNominative else StringResources.driverNominative
                    } else if (plural) {
                        if (word) StringResources.CompanionNominativePlural else StringResources.companionNominativePlural
                    } else {
                        if (word) StringResources.CompanionNominative else StringResources.companionNominative
                    }
                }
                GrammaticalCase.GENITIVE -> {
                    if (orderType == "service") if (plural) {
                        if (word) StringResources.DriverGenitivePlural else StringResources.driverGenitivePlural
                    } else {
                        if (word) StringResources.DriverGenitive else StringResources.driverGenitive
                    } else if (plural) {
                        if (word) StringResources.CompanionGenitivePlural else StringResources.companionGenitivePlural
                    } else {
                        if (word) StringResources.CompanionGenitive else StringResources.companionGenitive
                    }
                }
                GrammaticalCase.DATIVE -> {
                    if (orderType == "service") if (plural) {
                        if (word) StringResources.DriverDativePlural else StringResources.driverDativePlural
                    } else {
                        if (word) StringResources.DriverDative else StringResources.driverDative
                    } else if (plural) {
                        if (word) StringResources.CompanionDativePlural else StringResources.companionDativePlural
                    } else {
                        if (word) StringResources.CompanionDative else StringResources.companionDative
                    }
                }
                GrammaticalCase.ACCUSATIVE -> {
                    if (orderType == "service") if (plural) {
                        if (word) StringResources.DriverAccusativePlural else StringResources.driverAccusativePlural
                    } else {
                        if (word) StringResources.DriverAccusative else StringResources.driverAccusative
                    } else if (plural) {
                        if (word) StringResources.CompanionAccusativePlural else StringResources.companionAccusativePlural
                    } else {
                        if (word) StringResources.CompanionAccusative else StringResources.companionAccusative
                    }
                }
                GrammaticalCase.INSTRUMENTAL -> {
                    if (orderType == "service") if (plural) {
                        if (word) StringResources.DriverInstrumentalPlural else StringResources.driverInstrumentalPlural
                    } else {
                        if (word) StringResources.DriverInstrumental else StringResources.driverInstrumental
                    } else if (plural) {
                        if (word) StringResources.CompanionInstrumentalPlural else StringResources.companionInstrumentalPlural
                    } else {
                        if (word) StringResources.CompanionInstrumental else StringResources.companionInstrumental
                    }
                }
                GrammaticalCase.PREPOSITIONAL -> {
                    if (orderType == "service") if (plural) {
                        if (word) StringResources.DriverPrepositionalPlural else StringResources.driverPrepositionalPlural
                    } else {
                        if (word) StringResources.DriverPrepositional else StringResources.driverPrepositional
                    } else if (plural) {
                        if (word) StringResources.CompanionPrepositionalPlural else StringResources.companionPrepositionalPlural
                    } else {
                        if (word) StringResources.CompanionPrepositional else StringResources.companionPrepositional
                    }
                }
            }
            // This branch has no plural variants and ignores plural.
            1 -> when (case) {
                GrammaticalCase.NOMINATIVE -> {
                    if (orderType == "service") if (word) StringResources.DriverNominative else StringResources.driverNominative
                    else if (word) StringResources.DriverRideNominative else StringResources.driverRideNominative
                }
                GrammaticalCase.GENITIVE -> {
                    if (orderType == "service") if (word) StringResources.DriverGenitive else StringResources.driverGenitive
                    else if (word) StringResources.DriverRideGenitive else StringResources.driverRideGenitive
                }
                GrammaticalCase.DATIVE -> {
                    if (orderType == "service") if (word) StringResources.DriverDative else StringResources.driverDative
                    else if (word) StringResources.DriverRideDative else StringResources.driverRideDative
                }
                GrammaticalCase.ACCUSATIVE -> {
                    if (orderType == "service") if (word) StringResources.DriverAccusative else StringResources.driverAccusative
                    else if (word) StringResources.DriverRideAccusative else StringResources.driverRideAccusative
                }
                GrammaticalCase.INSTRUMENTAL -> {
                    if (orderType == "service") if (word) StringResources.DriverInstrumental else StringResources.driverInstrumental
                    else if (word) StringResources.DriverRideInstrumental else StringResources.driverRideInstrumental
                }
                GrammaticalCase.PREPOSITIONAL -> {
                    if (orderType == "service") if (word) StringResources.DriverPrepositional else StringResources.driverPrepositional
                    else if (word) StringResources.DriverRidePrepositional else StringResources.driverRidePrepositional
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * A null profile gives a null type, which takes the non-"service" resources.
     */
    @JvmStatic
    fun getDriverCompanionResByProfile(case: GrammaticalCase, driverProfile: Order?, role: CompanionType, plural: Boolean = false): Int {
        return getDriverCompanionRes(case, driverProfile?.type, role, plural, false)
    }

    /**
     * A null orderType falls back to AppState.defaultOrderType.
     */
    @JvmStatic
    fun getDriverCompanionResByOrder(case: GrammaticalCase, orderType: OrderType?, role: CompanionType, word: Boolean = false): Int {
        return getDriverCompanionRes(case, orderType?.type ?: AppState.defaultOrderType, role, false, word)
    }

    /**
     * Plural pick for a minute count in the accusative, with no special case for exactly 1: 21
     * gives the _1 form, 112 gives remHalf 12 and the _5_9_10_19 form, and 3 gives the _2_4 form.
     */
    @JvmStatic
    fun getMinutesAccusativeRes(value: Int): Int {
        val remHalf = value % 100
        // 5 to 20 in the last two digits, which covers 11 to 14, always take the many form.
        if (5 <= remHalf && remHalf < 21) return StringResources.minutes_accusative_5_9_10_19

        return when (remHalf % 10) {
            1 -> StringResources.minutes_accusative_1
            0, 5, 6, 7, 8, 9 -> StringResources.minutes_accusative_5_9_10_19
            else -> StringResources.minutes_accusative_2_4
        }
    }

    /**
     * One NumberFormat per locale; entries are never removed, and the cached instances are shared
     * by every caller.
     */
    val numberFormats: HashMap<Locale, NumberFormat> = HashMap<Locale, NumberFormat>()

    /**
     * Returns the cached format for AppState.locale, or the default locale when that is null, and
     * creates it on first use.
     */
    @JvmStatic
    fun getNumberFormat(): NumberFormat {
        val locale = AppState.locale ?: Locale.getDefault()
        var format = numberFormats[locale]
        if (format == null) {
            format = NumberFormat.getInstance(locale)

            if (format is DecimalFormat) {
                val formatSymbols = format.decimalFormatSymbols
                if (formatSymbols != null) {
                    val separator = formatSymbols.groupingSeparator
                    // Plain or no-break space grouping is swapped for a narrow no-break space, so
                    // "1 000" keeps its digits together.
                    if (separator == ' ' || separator == '\u00A0') {
                        // narrow no-break space
                        formatSymbols.groupingSeparator = '\u202F'
                        // decimalFormatSymbols returns a copy, so the changed symbols only take
                        // effect once they are set back.
                        format.decimalFormatSymbols = formatSymbols
                    }
                }
            }
            // Formats whose grouping was not changed are cached too, so the check runs once per
            // locale.
            numberFormats[locale] = format
        }
        return format
    }

    /**
     * Maps case, order type and ride kind to a resource id. orderType "service" takes the Order or
     * ActiveOrder resources, and anything else takes SharedRide, ActiveRide or Ride. word picks
     * the resource whose name starts with a capital letter.
     */
    @JvmStatic
    fun getOrderRideRes(case: GrammaticalCase, orderType: String?, rideType: RideType, word: Boolean): Int {
        // Branches on the enum's position, so reordering RideType's constants changes the result;
        // ordinals 0 and 2 share the same Order resources for "service".
        return when (rideType.ordinal) {
            2 -> when (case) {
                GrammaticalCase.NOMINATIVE -> {
                    if (orderType == "service") if (word) StringResources.OrderNominative else StringResources.orderNominative
                    else if (word) StringResources.SharedRideNominative else StringResources.sharedRideNominative
                }
                GrammaticalCase.GENITIVE -> {
                    if (orderType == "service") if (word) StringResources.OrderGenitive else StringResources.orderGenitive
                    else if (word) StringResources.SharedRideGenitive else StringResources.sharedRideGenitive
                }
                GrammaticalCase.DATIVE -> {
                    if (orderType == "service") if (word) StringResources.OrderDative else StringResources.orderDative
                    else if (word) StringResources.SharedRideDative else StringResources.sharedRideDative
                }
                GrammaticalCase.ACCUSATIVE -> {
                    if (orderType == "service") if (word) StringResources.OrderAccusative else StringResources.orderAccusative
                    else if (word) StringResources.SharedRideAccusative else StringResources.sharedRideAccusative
                }
                GrammaticalCase.INSTRUMENTAL -> {
                    if (orderType == "service") if (word) StringResources.OrderInstrumental else StringResources.orderInstrumental
                    else if (word) StringResources.SharedRideInstrumental else StringResources.sharedRideInstrumental
                }
                GrammaticalCase.PREPOSITIONAL -> {
                    if (orderType == "service") if (word) StringResources.OrderPrepositional else StringResources.orderPrepositional
                    else if (word) StringResources.SharedRidePrepositional else StringResources.sharedRidePrepositional
                }
            }
            1 -> when (case) {
                GrammaticalCase.NOMINATIVE -> {
                    if (orderType == "service") if (word) StringResources.ActiveOrderNominative else StringResources.activeOrderNominative
                    else if (word) StringResources.ActiveRideNominative else StringResources.activeRideNominative
                }
                GrammaticalCase.GENITIVE -> {
                    if (orderType == "service") if (word) StringResources.ActiveOrderGenitive else StringResources.activeOrderGenitive
                    else if (word) StringResources.ActiveRideGenitive else StringResources.activeRideGenitive
                }
                GrammaticalCase.DATIVE -> {
                    if (orderType == "service") if (word) StringResources.ActiveOrderDative else StringResources.activeOrderDative
                    else if (word) StringResources.ActiveRideDative else StringResources.activeRideDative
                }
                GrammaticalCase.ACCUSATIVE -> {
                    if (orderType == "service") if (word) StringResources.ActiveOrderAccusative else StringResources.activeOrderAccusative
                    else if (word) StringResources.ActiveRideAccusative else StringResources.activeRideAccusative
                }
                GrammaticalCase.INSTRUMENTAL -> {
                    if (orderType == "service") if (word) StringResources.ActiveOrderInstrumental else StringResources.activeOrderInstrumental
                    else if (word) StringResources.ActiveRideInstrumental else StringResources.activeRideInstrumental
                }
                GrammaticalCase.PREPOSITIONAL -> {
                    if (orderType == "service") if (word) StringResources.ActiveOrderPrepositional else StringResources.activeOrderPrepositional
                    else if (word) StringResources.ActiveRidePrepositional else StringResources.activeRidePrepositional
                }
            }
            0 -> when (case) {
                GrammaticalCase.NOMINATIVE -> {
                    if (orderType == "service") if (word) StringResources.OrderNominative else StringResources.orderNominative
                    else if (word) StringResources.RideNominative else StringResources.rideNominative
                }
                GrammaticalCase.GENITIVE -> {
                    if (orderType == "service") if (word) StringResources.OrderGenitive else StringResources.orderGenitive
                    else if (word) StringResources.RideGenitive else StringResources.rideGenitive
                }
                GrammaticalCase.DATIVE -> {
                    if (orderType == "service") if (word) StringResources.OrderDative else StringResources.orderDative
                    else if (word) StringResources.RideDative else StringResources.rideDative
                }
                GrammaticalCase.ACCUSATIVE -> {
                    if (orderType == "service") if (word) StringResources.OrderAccusative else StringResources.orderAccusative
                    else if (word) StringResources.RideAccusative else StringResources.rideAccusative
                }
                GrammaticalCase.INSTRUMENTAL -> {
                    if (orderType == "service") if (word) StringResources.OrderInstrumental else StringResources.orderInstrumental
                    else if (word) StringResources.RideInstrumental else StringResources.rideInstrumental
                }
                GrammaticalCase.PREPOSITIONAL -> {
                    if (orderType == "service") if (word) StringResources.OrderPrepositional else StringResources.orderPrepositional
                    else if (word) StringResources.RidePrepositional else StringResources.ridePrepositional
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** getOrderRideResByOrder, under the comment screen's name. */
    @JvmStatic
    fun getCaseStringRes(case: GrammaticalCase, orderType: OrderType?, rideType: RideType): Int =
        getOrderRideResByOrder(case, orderType, rideType)

    /**
     * Always asks for the lowercase-initial resource; a null orderType falls back to
     * AppState.defaultOrderType.
     */
    @JvmStatic
    fun getOrderRideResByOrder(case: GrammaticalCase, orderType: OrderType?, rideType: RideType): Int {
        return getOrderRideRes(case, orderType?.type ?: AppState.defaultOrderType, rideType, false)
    }

    /**
     * One matcher over positional placeholders such as "%2$s", reused through reset. Group 1 is
     * the argument number and group 2 is the one-char conversion. Lazy without locking, so the
     * first use builds it.
     */
    val placeholderPattern = lazy(LazyThreadSafetyMode.NONE) {
        Pattern.compile("%(\\d+)\\$(\\w)").matcher("")
    }
    /**
     * Scratch buffer for the capitalized argument in getFormattedString.
     */
    val capitalBuilder = StringBuilder()

    /** getFormattedString, under the history screen's name. */
    @JvmStatic
    fun format(resources: Resources, resId: Int, vararg args: Any?): String = getFormattedString(resources, resId, *args)

    /** getFormattedString, under the comment screen's name. */
    @JvmStatic
    fun formatString(resources: Resources, resId: Int, vararg args: Any?): String = getFormattedString(resources, resId, *args)

    /**
     * Loads a string resource and formats it with args. Only the first positional placeholder in
     * the string is examined, and if it is "%n$s" whose argument is a non-empty String, that
     * argument's first char is uppercased. For example, "%1$s is on the way" with "driver" gives
     * "Driver is on the way". The caller's array is left unchanged.
     */
    @JvmStatic
    fun getFormattedString(resources: Resources, resId: Int, vararg args: Any?): String {
        val format = resources.getString(resId)

        val len = args.size
        // With no args the text is returned without formatting, so its % sequences stay as
        // written.
        if (len <= 0) return format

        // implement %s capitalization
        var arguments = args
        val matcher = placeholderPattern.value
        matcher.reset(format)
        // Plain "%s" without an index does not match, so it is never capitalized; a later %n$s is
        // also skipped when an earlier placeholder uses another conversion.
        if (matcher.find()) {
            val index = matcher.group(1)
            if (index != null && TextUtils.isDigitsOnly(index)) {
                val idx = index.toInt() - 1
                // Placeholder numbers are 1-based; one that has no argument is skipped.
                if (idx in 0 until len) when (matcher.group(2)) {
                    "s" -> {
                        if (arguments[idx] is String) {
                            val arg = arguments[idx] as String
                            if (arg.isNotEmpty()) {
                                val newArg = capitalBuilder.apply {
                                    setLength(0)
                                    for (i in arg.indices) {
                                        append(if (i == 0) arg[i].uppercaseChar() else arg[i])
                                    }
                                }.toString()

                                // A new array is built so the caller's args keep the original
                                // value.
                                arguments = Array(len) { i ->
                                    if (idx == i) newArg
                                    else arguments[i]
                                }
                            }
                        }
                    }
                }
            }
        }
        // Arguments that are not Strings, and empty Strings, are passed through as given.
        return format.format(*arguments)
    }

    /** toUpperCaseNormalized, under the name the autocomplete handler calls. */
    @JvmStatic
    fun normalize(input: String): String = toUpperCaseNormalized(input)

    /**
     * Uppercases with the root locale and folds Ё into Е and Ъ into Ь, so "ёж" and "ЕЖ" compare
     * equal after this.
     */
    @JvmStatic
    fun toUpperCaseNormalized(input: String): String {
        return input.uppercase(Locale.ROOT).replace('Ё', 'Е').replace('Ъ', 'Ь')
    }

    /**
     * Appends one char to the builder, percent-encoded unless it is an ASCII letter, a digit or
     * one of _ - ! . ~ *. For example, space gives "%20" (never "+"), and 'é' gives "%C3%A9" from
     * its two UTF-8 bytes.
     */
    @JvmStatic
    fun appendUrlEncodedChar(char: Char, builder: StringBuilder) {
        // The upper bounds '[', '{' and ':' are the chars just after 'Z', 'z' and '9', so these
        // ranges are inclusive of them.
        when {
            'A' <= char && char < '[' -> builder.append(char)
            'a' <= char && char < '{' -> builder.append(char)
            '0' <= char && char < ':' -> builder.append(char)
            char == '_' -> builder.append(char)
            char == '-' -> builder.append(char)
            char == '!' -> builder.append(char)
            char == '.' -> builder.append(char)
            char == '~' -> builder.append(char)
            char == '*' -> builder.append(char)
            else -> {
                for (byte in char.toString().toByteArray(Charsets.UTF_8)) {
                    builder.append('%')
                    // toInt sign-extends bytes at 0x80 and above, and the 0x0F mask keeps only the
                    // nibble, so 0xC3 still yields "C" and "3".
                    builder.append(HEX_DIGITS[(byte.toInt() ushr 4) and 0x0F])
                    builder.append(HEX_DIGITS[byte.toInt() and 0x0F])
                }
            }
        }
    }
}
