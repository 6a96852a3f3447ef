/*
 * Holds a route request of up to five points, each with optional alternative addresses, plus
 * chosen options, comment, amount, scheduled time, pricing and tariff. It can be checked for
 * completeness, deep-copied, sent through a Parcel and written out as URL query parameters. The
 * Parcel constructor and writeToParcel must read and write the same fields in the same order.
 * appendQuery reads nearly all state, including calcType, which fetchNetworkStatus sets
 * beforehand, and option indices that are matched against AppState.addPrices.
 */
package app.model

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity

import app.App
import app.flow.AppState
import app.search.AddressNormalizer
import app.search.RequestState
import app.ui.ParcelableReader
import common.CharMapper
import app.ui2.DateFormatter
import common.CharMapper as TextNormalizer

import java.util.Calendar

class RouteRequest : Parcelable, Cloneable {
    @JvmField
    val points: Array<Address?> = arrayOfNulls<Address>(5)
    @JvmField
    val pointAlternatives: Array<Array<Address?>?> = arrayOfNulls(5)

    @JvmField
    val options: ArrayList<IndexedItem> = ArrayList<IndexedItem>()

    /**
     * category, mode, zoneId and expiry start at -1. clone and the Parcel code carry category,
     * zoneId and expiry, but appendQuery reads none of the four.
     */
    @JvmField
    var category: Int = -1
    @JvmField
    var mode: Int = -1
    @JvmField
    var zoneId: Int = -1
    @JvmField
    var expiry: Long = -1L

    @JvmField
    val tag: Int
    @JvmField
    var comment: String?

    @JvmField
    var amount: Long
    /**
     * Scheduled time in milliseconds. 0 means no time, and appendQuery then omits the time
     * parameter.
     */
    @JvmField
    var time: Long

    @JvmField
    var pricing: PriceInfo?
    @JvmField
    var calcType: String?
    @JvmField
    var details: Array<RatingInfo?>?
    @JvmField
    var duration: Long

    @JvmField
    var latitude: Double = 0.0
    @JvmField
    var longitude: Double = 0.0

    /**
     * The two timestamps are only parceled and cloned here.
     */
    @JvmField
    var startTimestamp: Long
    @JvmField
    var endTimestamp: Long
    @JvmField
    var tariff: String?
    @JvmField
    var fixedPrice: Boolean
    @JvmField
    var zone: String?

    constructor() : this((System.currentTimeMillis() % Int.MAX_VALUE).toInt())
    /**
     * Fills every field not given a default with zero, null or false. The no-argument constructor
     * passes the current milliseconds modulo Int.MAX_VALUE, so 2,147,483,650 ms gives tag 3.
     */
    constructor(tag: Int) {
        this.tag = tag

        comment = null
        amount = 0
        time = 0L
        pricing = null
        calcType = null
        details = null
        duration = 0L
        startTimestamp = 0L
        endTimestamp = 0L
        tariff = null

        fixedPrice = false
        zone = null
    }

    /**
     * Each point is preceded by an int flag, where 0 means an empty slot. The reads below must
     * follow writeToParcel exactly, or every later field is misread.
     */
    constructor(parcel: Parcel) {
        for (i in 0 until points.size) {
            val nonNull = parcel.readInt() != 0
            if (nonNull) points[i] = Address(parcel)
        }

        tag = parcel.readInt()
        comment = parcel.readString()
        amount = parcel.readLong()
        time = parcel.readLong()

        val loader = RouteRequest::class.java.getClassLoader()
        // On API 34 and above, pricing is read through ParcelableReader. Older versions use the
        // deprecated readParcelable with this class's loader.
        if (Build.VERSION.SDK_INT >= 34) {
            pricing = ParcelableReader.readPriceInfo(parcel, loader) as PriceInfo?
        } else {
            @Suppress("DEPRECATION")
            pricing = parcel.readParcelable(loader)
        }

        calcType = parcel.readString()
        details = parcel.createTypedArray(RatingInfo.CREATOR)
        duration = parcel.readLong()

        zoneId = parcel.readInt()
        category = parcel.readInt()
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        expiry = parcel.readLong()

        // Empty option lists are written as a null array, so null here just leaves options empty.
        // Null entries are dropped.
        val optionsChoices = parcel.createTypedArray(IndexedItem.CREATOR)
        if (optionsChoices != null) {
            for (option in optionsChoices) {
                if (option != null) options.add(option)
            }
        }

        startTimestamp = parcel.readLong()
        endTimestamp = parcel.readLong()
        tariff = parcel.readString()
        fixedPrice = (parcel.readInt() != 0)
        zone = parcel.readString()

        // Reads five typed arrays in slot order. Both null and empty arrays leave the slot null,
        // so the two cases look the same afterwards.
        for (i in 0 until pointAlternatives.size) {
            val items = parcel.createTypedArray(Address.CREATOR)
            if (items != null && items.isNotEmpty()) {
                pointAlternatives[i] = items
            }
        }
    }

    /**
     * Needs a usable primary point plus at least one further point, and every non-null further
     * point must have a name. For example, with points[0] null, a tariff profile whose
     * notepadAddress is non-empty and a named points[2], the result is true. A points[1] with an
     * empty name returns false.
     */
    fun isComplete(): Boolean {
        val points = this.points

        val a0 = points[0]
        // A primary point counts if it has either an itemId or a name.
        val hasPrimary = (a0 != null && (!a0.itemId.isNullOrEmpty() || !a0.name.isNullOrEmpty()))

        if (!hasPrimary) {
            // With no usable primary point, the tariff profile's notepadAddress can stand in, just
            // as appendQuery sends it.
            val tariffProfile = resolveTariff()
            val defaultAddr = tariffProfile?.notepadAddress
            if (defaultAddr.isNullOrEmpty()) return false
        }

        var hasDestination = false
        for (i in 1 until points.size) {
            val point = points[i] ?: continue
            if (point.name.isNullOrEmpty()) return false
            hasDestination = true
        }
        return hasDestination
    }

    @Suppress("NAME_SHADOWING")
    public override fun clone(): RouteRequest {
        val result = RouteRequest(tag)

        var i = 0
        val pointsLength = points.size
        while (i < pointsLength) {
            val src = points[i]
            if (src != null) {
                val instance = Address(src)
                result.points[i] = instance

                // Alternatives are copied only for slots whose point is non-null. copyOf makes a
                // new array, but its Address elements are the same objects.
                val srcRefs = pointAlternatives[i]
                if (srcRefs != null) {
                    result.pointAlternatives[i] = srcRefs.copyOf()
                }
            }

            ++i
        }

        result.comment = comment
        result.amount = amount
        result.time = time
        result.pricing = pricing
        result.calcType = calcType

        // An empty details array becomes null in the copy. Null elements stay null.
        var distances: Array<RatingInfo?>? = this.details
        if (distances != null) {
            val n = distances.size
            if (n <= 0) distances = null

            if (distances != null) {
                val copies = arrayOfNulls<RatingInfo>(n)
                result.details = copies

                var i = 0
                while (i < n) {
                    val src = distances[i]
                    if (src != null) {
                        val instance = RatingInfo(src)
                        copies[i] = instance
                    }

                    ++i
                }
            }
        }

        result.duration = duration
        result.zoneId = zoneId
        result.category = category
        result.latitude = latitude
        result.longitude = longitude
        result.expiry = expiry

        // Each option is copied with the IndexedItem copy constructor, so later edits to the
        // copy's options don't reach this request.
        val optionCount = options.size
        if (optionCount > 0) {
            var i = 0
            while (i < optionCount) {
                val option = IndexedItem(options[i])
                result.options.add(option)
                ++i
            }
        }

        result.startTimestamp = startTimestamp
        result.endTimestamp = endTimestamp
        result.tariff = tariff
        result.fixedPrice = fixedPrice
        result.zone = zone

        return result
    }

    fun resolveTariff() = CharMapper.findMatchingEntry(pricing, tariff)

    /**
     * For each entry of list, removes every option with the same id. Entries of list must be
     * non-null, since the !! throws otherwise.
     */
    fun removeOptions(list: List<IndexedItem?>) {
        val options = this.options

        var optionsLength = options.size
        val length = list.size

        var i = 0
        while (i < length) {
            val optionId = list.get(i)!!.id

            // Scanning backwards means a removal never shifts an index still to be visited. With
            // option ids [3,5,3] and list [3], s=2 and s=0 are removed, leaving [5].
            var s = optionsLength - 1
            while (s >= 0) {
                if (options[s]!!.id == optionId) {
                    options.removeAt(s)
                    --optionsLength
                }
                --s
            }
            ++i
        }
    }

    /**
     * Sets calcType to a label that appendQuery later sends in the calculate parameter. Any
     * Throwable is logged and leaves calcType as "error".
     */
    fun fetchNetworkStatus(context: AppCompatActivity, requestState: RequestState?) {
        try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = manager.activeNetworkInfo
            // No active network, or one that isn't connected, gives "no-connection". Otherwise it
            // is "timeout", or "timeout-" plus the request state's timestamp when a state is
            // given.
            this.calcType = if (info == null || !info.isConnected) "no-connection"
            else if (requestState == null) "timeout"
            else "timeout-" + requestState.timestamp
        } catch (error: Throwable) {
            AppState.logError(error)
            this.calcType = "error"
        }
    }

    /**
     * Appends form parameters to query, each address followed by '&'. destinationIndex changes the
     * output: 3 drops other_addresses, 1 turns on the program-flag and hideForTariffs checks, and
     * 2 drops the calculate parameter.
     */
    fun appendQuery(query: StringBuilder, destinationIndex: Int, formatter: TextNormalizer?) {
        val tariff = this.tariff
        val gson = App.gson

        for (i in 0..4) {
            val point = points[i]
            // The tariff profile is looked up for every slot, but only slot 0 passes it on to
            // appendJson.
            var tariffProfile = CharMapper.findMatchingEntry(pricing, tariff)
            val primary = (i == 0)

            // An empty primary slot is replaced by a temporary Address named after the profile's
            // notepadAddress, if one exists. Empty later slots produce nothing.
            if (point == null) {
                if (primary && tariffProfile != null) {
                    val notepadAddress = tariffProfile.notepadAddress
                    if (notepadAddress != null && notepadAddress.isNotEmpty()) {
                        val address = Address()
                        address.name = notepadAddress

                        query.append("address=")
                        address.appendJson(query, gson, formatter, tariffProfile, true)
                        query.append('&')
                    }
                }
            } else {
                if (!primary) tariffProfile = null
                query.append("address=")
                point.appendJson(query, gson, formatter, tariffProfile, true)
                query.append('&')
            }

            // Alternatives go out as other_addresses=%5B...%5D, which are the URL-encoded
            // brackets, with commas between entries. The opening is written only at the first
            // non-null entry, so an all-null array adds nothing.
            if (destinationIndex != 3) {
                val aliases = pointAlternatives[i]
                if (aliases != null && aliases.isNotEmpty()) {
                    var isFirstAlias = true

                    var k = 0
                    val aliasCount = aliases.size
                    while (k < aliasCount) {
                        val item = aliases[k]
                        if (item != null) {
                            if (isFirstAlias) {
                                query.append("other_addresses=%5B")
                                isFirstAlias = false
                            } else {
                                query.append(',')
                            }

                            item.appendJson(query, gson, formatter, null, false)
                        }
                        ++k
                    }
                    if (!isFirstAlias) {
                        query.append("%5D&")
                    }
                }
            }
        }

        val comment = comment
        // The comment key is always written, even with an empty value. If
        // AddressNormalizer.isInvalidShortNumber accepts the comment, it is appended unencoded
        // with a fixed percent-encoded suffix; otherwise it is passed through Uri.encode.
        query.append("comment=")
        if (!comment.isNullOrEmpty()) {
            if (AddressNormalizer.isInvalidShortNumber(comment.length, comment)) {
                query.append(comment).append("%20%D0%BF%D0%BE%D0%B4%D1%8A%D0%B5%D0%B7%D0%B4")
            } else {
                query.append(Uri.encode(comment))
            }
        }

        if (amount != 0L) {
            query.append("&amount=").append(amount)
        }
        query.append("&tariff=")
        if (!tariff.isNullOrEmpty()) {
            query.append(Uri.encode(tariff))
        }

        // Formats time as year-month-day%20hour%3Aminute using the shared DateFormatter.calendar.
        // The year is zero-padded to four digits, so year 42 becomes 0042. Calendar months start
        // at 0, so MONTH 2 is written as 03, and hour 9 minute 7 becomes 09%3A07.
        if (time != 0L) {
            query.append("&time=")
            val c = DateFormatter.calendar
            c.timeInMillis = time

            val year = c.get(Calendar.YEAR)
            if (year < 1000) {
                query.append('0')
                if (year < 100) {
                    query.append('0')
                    if (year < 10) query.append('0')
                }
            }
            query.append(year)
            query.append('-')
            val month = 1 + c.get(Calendar.MONTH)
            if (month < 10) query.append('0')
            query.append(month)
            query.append('-')
            val dayOfMonth = c.get(Calendar.DAY_OF_MONTH)
            if (dayOfMonth < 10) query.append('0')
            query.append(dayOfMonth)
            query.append("%20")

            val hourOfDay = c.get(Calendar.HOUR_OF_DAY)
            if (hourOfDay < 10) query.append('0')
            query.append(hourOfDay)
            query.append("%3A")
            val minute = c.get(Calendar.MINUTE)
            if (minute < 10) query.append('0')
            query.append(minute)
        }

        query.append("&tag=")
        query.append(tag)

        // add_prices is written only when AppState.addPrices and options are both non-empty. When
        // destinationIndex is 1 and the matching program has flag bit 0x10 set, it is skipped
        // entirely.
        val additionalPrices = AppState.addPrices
        if (additionalPrices != null) {
            val priceCount = additionalPrices.size
            if (priceCount > 0) {
                val options = options
                val optionCount = options.size
                if (optionCount > 0) {
                    val availableProgram = if (destinationIndex == 1) {
                        CharMapper.findMatchingEntry(pricing, tariff)
                    } else {
                        null
                    }

                    if (availableProgram == null || (availableProgram.flags and 0x10) == 0) {
                        var isFirstOption: Boolean
                        // A null tariff is compared as "" against hideForTariffs.
                        val tariff = tariff ?: ""
                        isFirstOption = true

                        var k = 0
                        while (k < priceCount) {
                            val additionalPrice = additionalPrices[k]
                            val bonusPrices = additionalPrice.values

                            // Only entries with at least two values take part. values[0] is the
                            // baseline, and an option still on it is not sent.
                            if (bonusPrices != null && bonusPrices.size > 1) {
                                val hideForTariffs: Array<String?>?
                                if (destinationIndex == 1) {
                                    hideForTariffs = additionalPrice.hideForTariffs
                                } else {
                                    hideForTariffs = null
                                }
                                if (hideForTariffs != null && hideForTariffs.contains(tariff)) {
                                    ++k
                                    continue
                                }

                                val additionalId = additionalPrice.id
                                var j = 0
                                while (j < optionCount) {
                                    val option = options[j]
                                    if (additionalId != option.id) {
                                        ++j
                                        continue
                                    }

                                    val addPriceIndex = option.index
                                    if (addPriceIndex != bonusPrices[0]) {
                                        if (isFirstOption) {
                                            isFirstOption = false
                                            query.append("&add_prices=")
                                        } else {
                                            query.append(',')
                                        }

                                        // Packs each choice as index*100+id, so option index 2 for
                                        // price id 7 gives 207. The first packed value opens
                                        // "&add_prices=" and later ones are joined by commas.
                                        query.append(addPriceIndex * 100 + additionalId)
                                    }
                                    break
                                }
                            }

                            ++k
                        }
                    }
                }
            }
        }
        // The calculate value is calcType, or "zen" when a price exists and "none" when it
        // doesn't. "-fallback" is added when the price was found only through the null id,
        // followed by amount, minAmount and hardMinAmount. A null calcType with a fallback price
        // of 300/250/200 gives zen-fallback_300_250_200.
        if (destinationIndex != 2) {
            query.append("&calculate=")
            val calcType = calcType
            val info = pricing
            if (info != null) {
                var price = info.findPriceById(tariff)
                var isFallbackPrice = false
                if (price == null && !tariff.isNullOrEmpty()) {
                    price = info.findPriceById(null)
                    isFallbackPrice = (price != null)
                }
                if (price != null) {
                    query.append(if (calcType.isNullOrEmpty()) "zen" else calcType)
                    if (isFallbackPrice) query.append("-fallback")
                    query.append('_').append(price.amount)
                    query.append('_').append(price.minAmount)
                    query.append('_').append(price.hardMinAmount)
                } else {
                    query.append(if (calcType.isNullOrEmpty()) "none" else calcType)
                }
            } else {
                query.append(if (calcType.isNullOrEmpty()) "none" else calcType)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them. An empty options
     * list is written as a null array.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        for (address in points) {
            if (address == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                address.writeToParcel(dest, 0)
            }
        }

        dest.writeInt(tag)
        dest.writeString(comment)
        dest.writeLong(amount)
        dest.writeLong(time)
        dest.writeParcelable(pricing, 0)
        dest.writeString(calcType)
        dest.writeTypedArray(details, 0)
        dest.writeLong(duration)
        dest.writeInt(zoneId)
        dest.writeInt(category)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeLong(expiry)
        dest.writeTypedArray(if (options.size > 0) options.toTypedArray() else null, 0)

        dest.writeLong(startTimestamp)
        dest.writeLong(endTimestamp)
        dest.writeString(tariff)
        dest.writeInt(if (fixedPrice) 1 else 0)
        dest.writeString(zone)

        // Writes one typed array per alternatives slot, null slots included, so the reader always
        // finds five entries.
        for (array in pointAlternatives) dest.writeTypedArray(array, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouteRequest> = object : Parcelable.Creator<RouteRequest> {
            override fun createFromParcel(parcel: Parcel): RouteRequest {
                return RouteRequest(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<RouteRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
