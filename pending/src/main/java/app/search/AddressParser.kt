package app.search

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import app.credential.TableSpec
import app.flow.AppState
import app.flow.DeviceConstants
import app.model.Address
import app.resources2.AppResources
import app.ui2.Listener
import app.ui2.ValueHolder
import app.ui2.ValueHolder2
import cache.BoundedCache
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class AddressParser(
    val context: Context,
) {
    val builder = StringBuilder()
    val lexicon = ValueHolder2(null)
    val keyIndex = lazy(LazyThreadSafetyMode.NONE, RegexPatterns.KIND_1)
    val cityCache = lazy(LazyThreadSafetyMode.NONE, RegexPatterns.KIND_0)
    val compoundPattern = lazy(LazyThreadSafetyMode.NONE, RegexPatterns.KIND_3)
    val fallbackPattern = lazy(LazyThreadSafetyMode.NONE, RegexPatterns.KIND_4)
    val fallbackPattern2 = lazy(LazyThreadSafetyMode.NONE, RegexPatterns.KIND_5)
    /**
     * Shared argument arrays avoid an allocation per query. Each call overwrites their slots
     * before use.
     */
    val queryArgs = arrayOfNulls<String>(1)
    val twoArgs = arrayOfNulls<String>(2)
    val names = arrayOfNulls<String>(3)
    val fourArgs = arrayOfNulls<String>(4)
    var cached: LocaleDatabase? = null
    var database: SQLiteDatabase? = null
    val numberPattern = lazy(LazyThreadSafetyMode.NONE, RegexPatterns.KIND_2)
    val workList = ArrayList<Any?>()
    var entryMatcher: Matcher? = null
    var aKeyMatcher: Matcher? = null
    var lastQuery: String? = null
    var cachedResults: Array<Address>? = null
    var batchSize = 0
    var leadingMatcher: Matcher? = null
    var matcher: Matcher? = null
    var secondaryMatcher: Matcher? = null
    var houseMatcher: Matcher? = null
    var cachedLocale: Locale? = null
    var altNameMatcher: Matcher? = null
    var matcher2: Matcher? = null
    var listener: ValueHolder? = null

    fun mergeResults(
        list: ArrayList<Address>,
        coms: Array<Address>,
        first: String,
        second: String,
        limit: Int
    ): ParseResult {
        var head: List<Address> = list
        val result = search(coms, first, second, limit, true)
        var total = list.size
        val length = coms.size
        // at most two entries from the list go in front of the search results
        if (total > 2) {
            // For example, a list of 5 and 3 search hits give 2 + 3 = 5 entries. The addresses
            // from search are replaced by this merged array.
            head = list.subList(0, 2)
            total = 2
        }
        val combined = length + total
        val arr = arrayOfNulls<Address>(combined)
        for (i in 0 until combined) {
            arr[i] = if (i < total) head[i] else coms[i - total]
        }
        result.addresses = arr
        return result
    }

    fun buildResults(
        localeDb: LocaleDatabase,
        sb: StringBuilder,
        indices: ArrayList<PaymentInfo>,
        count: Int,
        units: List<TrackedEntry>,
        store: Int,
        primary: Boolean,
        seq: Int
    ): ArrayList<Address> {
        val results = ArrayList<Address>()
        var latIdx = -1
        var lonIdx = -1
        for (i in 0 until count) {
            val payment = indices[i]
            val id = payment.id
            val queryArgs2 = queryArgs
            queryArgs2[0] = id.toString()

            val database = localeDb.openDatabase()!!
            // The join treats two NULLs as equal on id_s, num and postfix, so an "a" row with no
            // house number still pairs with the "h" row that also has none.
            val cursor = database.rawQuery("SELECT h.lat,h.lon FROM a INNER JOIN h ON (a.id_s IS NULL AND h.id_s IS NULL OR a.id_s=h.id_s) AND (a.num IS NULL AND h.num IS NULL OR a.num=h.num) AND (a.postfix IS NULL AND h.postfix IS NULL OR a.postfix=h.postfix) WHERE a.id=?", queryArgs2)
            if (cursor != null) {
                try {
                    // Column indexes are looked up on the first cursor only and reused, since
                    // every iteration runs the same query.
                    if (latIdx == -1) {
                        latIdx = cursor.getColumnIndexOrThrow("lat")
                        lonIdx = cursor.getColumnIndexOrThrow("lon")
                    }

                    // Only the first joined row is used. An id with no row adds nothing to the
                    // results.
                    if (cursor.moveToNext()) {
                        var lat = 0.0
                        // A NULL coordinate counts as offset 0, which places the entry at the
                        // database origin.
                        if (!cursor.isNull(latIdx)) {
                            lat = cursor.getDouble(latIdx)
                        }

                        var lon = 0.0
                        if (!cursor.isNull(lonIdx)) {
                            lon = cursor.getDouble(lonIdx)
                        }

                        var addrStr: String? = null
                        var addrStr2: String? = null
                        var idx = payment.iconRes
                        var id2: Long = 0
                        var numResId: String? = null
                        // An iconRes outside [0, store) leaves the street id at 0 and the street
                        // name null.
                        if (idx >= 0 && idx < store) {
                            units.get(idx).let {
                                id2 = it.id
                                numResId = it.title
                            }
                        }

                        val houseNum = payment.colorRes
                        val postfix = payment.url2
                        if (numResId != null && numResId!!.length != 0) {
                            // With a house number the display name is "street 12A" and the title
                            // is "12A". With only a postfix they are "street A" and "A". With
                            // neither, both stay null.
                            if (houseNum > 0) {
                                sb.setLength(0)
                                sb.append(houseNum)
                                if (postfix != null) {
                                    sb.append(postfix)
                                }
                                val addrStr3 = sb.toString()
                                sb.insert(0, ' ')
                                sb.insert(0, numResId)
                                addrStr = sb.toString()
                                addrStr2 = addrStr3
                            } else if (postfix != null && postfix.length != 0) {
                                sb.setLength(0)
                                sb.append(numResId)
                                sb.append(' ')
                                sb.append(postfix)
                                addrStr = sb.toString()
                                addrStr2 = postfix
                            }
                        }

                        // This builds the key string that applyParsedName parses back, e.g.
                        // a=>17,s=>42,h=>"12A". The s and h parts are left out when no street id
                        // was found.
                        sb.setLength(0)
                        sb.append("a=>")
                        sb.append(id)
                        if (id2 != 0L) {
                            sb.append(",s=>")
                            sb.append(id2)
                            if (addrStr2 != null) {
                                sb.append(",h=>\"")
                                sb.append(addrStr2)
                                sb.append('"')
                            }
                        }

                        results.add(Address().apply {
                            query = sb.toString()
                            label = payment.label
                            note = payment.note
                            displayName = addrStr
                            // Stored coordinates are integer offsets in units of 1e-5 degree from
                            // the database origin; a stored lat of 12345 on an origin of 55.0
                            // gives 55.12345.
                            this.lat = lat * 1.0E-5 + localeDb.latitude
                            this.lon = lon * 1.0E-5 + localeDb.longitude
                            title = addrStr2
                            updatedAt = id2
                            cityId = seq
                            if (primary) pinned = true
                        })
                    }
                } finally {
                    try {
                        cursor.close()
                    } catch (e: Throwable) {
                    }
                }
            }
        }
        return results
    }

    @Synchronized
    fun getVersion(
        version: DatabaseSource,
        localeH: Locale?
    ): Long? {
        val localeDb = openForLocale(version, localeH)
        // The database must match the requested locale tag. On a mismatch, an empty table or a
        // NULL ver this returns 0. It returns null only when the database cannot be opened.
        if (localeDb != null && TextUtils.equals(LocaleNames.localeTag(localeDb.locale), LocaleNames.localeTag(localeH))) {
            val database = localeDb.openDatabase() ?: return null

            var cursor: Cursor? = null
            try {
                cursor = database.rawQuery("SELECT ver FROM c", null as Array<String>?)
                if (cursor == null) {
                    return 0L
                }
                return if (cursor.moveToFirst()) {
                    if (!cursor.isNull(0)) cursor.getLong(0) else 0L
                } else {
                    0L
                }
            } finally {
                try {
                    cursor?.close()
                } catch (e: Throwable) {
                }
            }
        } else {
            return 0L
        }
    }

    @Synchronized
    fun resetVersion(
        version: DatabaseSource,
        localeH: Long,
        localeH2: Locale?
    ): Boolean {
        val localeDb = openForLocale(version, localeH2)
        if (localeDb != null) {
            val database = localeDb.openDatabase()
            if (database != null) {
                val values = ContentValues()
                values.put("ver", Long.MAX_VALUE)
                values.put("app", 1)

                val where = "ver=?"
                val args = queryArgs
                args[0] = localeH.toString()

                // This acts as compare-and-set: only rows whose ver still equals localeH are
                // marked, and the result is true only if at least one row changed.
                val updated = database.update("c", values, where, args)
                return updated > 0
            }
        }
        return false
    }

    @Synchronized
    fun updateCooldown(
        version: DatabaseSource,
        d: Long,
        localeH: Locale?
    ) {
        val database = this.cached
        if (database != null) {
            val db = database.openDatabase()
            // This acts only on the already cached database, and only when its collation mode and
            // locale tag match the request. It never opens a new one.
            if (db != null && db.isOpen && database.collationMode == version.id) {
                if (LocaleNames.localeTag(database.locale) == LocaleNames.localeTag(localeH)) {
                    var cursor: Cursor? = null
                    try {
                        val args = queryArgs
                        args[0] = d.toString()
                        // Android only runs a rawQuery statement once its cursor is stepped, so
                        // moveToFirst is what applies this UPDATE. ?1 is bound once and used
                        // twice, so cooldown only ever rises and is never lowered.
                        cursor = db.rawQuery("UPDATE c SET cooldown = ?1 WHERE cooldown IS NULL OR cooldown<?1", args)
                        cursor?.moveToFirst()
                    } catch (e: Throwable) {
                        AppState.reportError(e)
                    } finally {
                        try {
                            cursor?.close()
                        } catch (e: Throwable) {
                        }
                    }
                }
            }
        }
    }

    fun setMatchedField(
        address: Address,
        text: String,
        localeDb: LocaleDatabase,
        buffer: TextLayoutBuffer,
        value: Int,
        asZone: Boolean
    ) {
        if (asZone) {
            // The parse input is the normalized text with a leading space. If parsing yields
            // addresses, the text is stored as the zone; otherwise it becomes the order comment.
            val cleaned = Listener.normalizeText(text)
            val words = DeviceConstants.lazyWordMatcher.value.split(cleaned)
            val sb = this.builder
            sb.setLength(0)
            sb.append(' ')
            sb.append(cleaned)
            val pr = parseAddress(localeDb, sb, buffer, 0, cleaned, sb.toString(), text, words, null, ArrayList(), ArrayList(), ArrayList(), ArrayList(), null, null, null, value)
            if (pr.addresses != null) {
                address.zone = text
                return
            }
            address.orderComment = text
        } else {
            address.orderComment = text
        }
    }

    fun getSpaceText(): String? {
        // The resource string is read once and then kept in lastQuery.
        var text = lastQuery
        if (text == null) {
            text = context.getString(AppResources.spaceEntrance)
            lastQuery = text
        }
        return text
    }

    @Synchronized
    fun applyParsedName(
        version: DatabaseSource,
        localeH: Locale?,
        address: Address
    ) {
        var query = address.query
        if (query != null && query.length > 0) {
            val query2 = query

            val localeDb = openForLocale(version, localeH)

            if (localeDb != null) {
                val database = localeDb.openDatabase()
                if (database != null) {
                    // The name and number tries are built from the database only when localeDb has
                    // none cached.
                    var houseIndex = localeDb.dictionary
                    if (houseIndex == null) {
                        houseIndex = AddressIndex.loadNameTrie(database = database, localeDb = localeDb)
                    }

                    if (houseIndex != null) {
                        val items = houseIndex.items
                        var numberIndex = localeDb.listener

                        var sidVal: Long = 0
                        // The matcher is compiled on first use and afterwards only reset to the
                        // new query. The "h=>…,s=>" form takes no whitespace before "s".
                        val matcher = entryMatcher?.reset(query2) ?: Pattern.compile("\\bs\\s*+=>\\s*+(?:\"(\\d++)\"|(\\d++))\\s*+,\\s*+h\\s*+=>\\s*+\"([^\"]++)\"|\\bh\\s*+=>\\s*+\"([^\"]++)\"\\s*+,s\\s*+=>\\s*+(?:\"(\\d++)\"|(\\d++)\\b)").matcher(query)
                            .also {
                            entryMatcher = it
                        }
                        val keyMatcher = aKeyMatcher?.reset(query2) ?: Pattern.compile("\\ba\\s*+=>\\s*+(?:\"(-?+\\d++)\"|(-?+\\d++)\\b)").matcher(query)
                            .also {
                                aKeyMatcher = it
                            }
                        var streetName: String? = null
                        if (matcher.find()) {
                            // "s=>…,h=>…" uses groups 1/2 and 3, "h=>…,s=>…" uses groups 5/6 and 4
                            var nameGroup = 3
                            val groupIdx: Int
                            // start() is -1 for a group that did not take part. A real group can
                            // never begin at index 0 here, so "> 0" tests whether the quoted or
                            // unquoted branch matched.
                            if (matcher.start(3) > 0) {
                                groupIdx = if (matcher.start(1) > 0) 1 else 2
                            } else {
                                groupIdx = if (matcher.start(5) <= 0) 6 else 5
                                nameGroup = 4
                            }
                            try {
                                val idText = matcher.group(groupIdx)
                                sidVal = idText!!.toLong(10)
                                streetName = matcher.group(nameGroup)
                                if (streetName == null) {
                                    streetName = ""
                                }
                            } catch (e: Throwable) {
                                AppState.reportError(e)
                            }
                        }

                        if (numberIndex == null) {
                            numberIndex = AddressIndex.loadNumberTrie(database = database, localeDb = localeDb, dictionary = items)
                        }


                        if (numberIndex != null) {
                            if (keyMatcher.find()) {
                                val items2 = numberIndex.items
                                val aKeyText = keyMatcher.group(if (keyMatcher.start(1) > 0) 1 else 2)
                                // The "a" key takes priority. Without it, only the street id and
                                // name from s/h are applied.
                                AddressIndex.fillHouseNumber(address, query2, items2, items2.size, items, items.size, aKeyText!!, sidVal, streetName!!, null)
                            } else {
                                address.updatedAt = sidVal
                                address.title = streetName
                                if (streetName != null) {
                                    // The scan runs from the end and stops at the first entry
                                    // whose id equals the street id. The label is then set to
                                    // "title name" unless it already has exactly that length, with
                                    // a space right after the title and both checks passing.
                                    for (c in items.size - 1 downTo 0) {
                                        val heuristicToken = items[c] as TrackedEntry
                                        if (heuristicToken.id == sidVal) {
                                            val streetTitle = heuristicToken.title
                                            val name = address.label
                                            val titleLength = streetTitle.length
                                            if (name != null) {
                                                val length = streetName.length
                                                if (titleLength + length + 1 == name.length && k9.nul.v0(name, streetTitle, false) && k9.nul.W(name, streetName)) {
                                                    if (name[titleLength] == ' ') {
                                                        return
                                                    }
                                                }
                                            }
                                            address.label = "$streetTitle $streetName"
                                            return
                                        }
                                    }
                                }
                            }
                        } else {
                            // Without a number trie, the street id and name are copied as parsed.
                            // They are 0 and null when the query had no s/h pair.
                            address.updatedAt = sidVal
                            address.title = streetName
                        }
                    }
                }
            }
        }
    }

    companion object {
        var primaryCounter = 0
        var secondaryCounter = 0
        /**
         * Letters are in ascending char order. Ё and Ъ are not included.
         */
        val CYRILLIC_SORTED: CharArray = charArrayOf(
            'А', 'Б', 'В', 'Г', 'Д', 'Е', 'Ж', 'З',
            'И', 'Й', 'К', 'Л', 'М', 'Н', 'О', 'П',
            'Р', 'С', 'Т', 'У', 'Ф', 'Х', 'Ц', 'Ч',
            'Ш', 'Щ', 'Ы', 'Ь', 'Э', 'Ю', 'Я',
        )
        /**
         * This holds 31 rows, as many as CYRILLIC_SORTED has letters.
         */
        val CONSONANT_GROUPS: Array<CharArray> = arrayOf(
            charArrayOf('В', 'Е', 'И', 'К', 'М', 'О', 'П', 'С', 'У', 'Э'),
            charArrayOf('Д', 'Л', 'О', 'П', 'Ь', 'Ю'),
            charArrayOf('А', 'К', 'М', 'С', 'У', 'Ц', 'Ч', 'Ы'),
            charArrayOf('К', 'Л', 'Н', 'О', 'Р', 'Ш'),
            charArrayOf('Б', 'Ж', 'З', 'Л', 'Ш', 'Щ', 'Ю'),
            charArrayOf('А', 'И', 'К', 'Н', 'П', 'Р', 'Э'),
            charArrayOf('Д', 'З', 'Щ', 'Ю'),
            charArrayOf('Д', 'Ж', 'С', 'Х', 'Щ', 'Э'),
            charArrayOf('А', 'Е', 'М', 'П', 'Р', 'C', 'Т', 'Ы'),
            charArrayOf('Ф', 'Ц', 'Ы'),
            charArrayOf('А', 'В', 'Е', 'П', 'У'),
            charArrayOf('Б', 'Д', 'Г', 'О', 'Ш', 'Щ', 'Ь', 'Ю'),
            charArrayOf('А', 'В', 'И', 'П', 'С'),
            charArrayOf('Г', 'Е', 'О', 'П', 'Р'),
            charArrayOf('А', 'Б', 'Г', 'Л', 'Н', 'Р', 'Т', 'Ш', 'Ь'),
            charArrayOf('А', 'Б', 'Е', 'И', 'К', 'М', 'Н', 'Р', 'Т'),
            charArrayOf('Г', 'Е', 'И', 'Н', 'О', 'П', 'Т', 'Ь'),
            charArrayOf('А', 'В', 'З', 'М', 'Ч', 'Ы'),
            charArrayOf('Д', 'И', 'П', 'Р', 'О', 'Ь', 'Ю'),
            charArrayOf('А', 'В', 'К', 'Ц', 'Ы'),
            charArrayOf('Й', 'Ц', 'Ч', 'Ы', 'Я'),
            charArrayOf('Ж', 'З', 'К', 'Ъ', 'Э'),
            charArrayOf('В', 'Й', 'У', 'Ф', 'Ы'),
            charArrayOf('В', 'С', 'Ф', 'Ы', 'Я'),
            charArrayOf('Г', 'Д', 'Л', 'О', 'Щ'),
            charArrayOf('Д', 'Ж', 'З', 'Л', 'Ш'),
            charArrayOf('В', 'И', 'Й', 'С', 'У', 'Ф', 'Ц', 'Ч', 'Я'),
            charArrayOf('Б', 'Л', 'О', 'Р', 'Т', 'Х', 'Э'),
            charArrayOf('А', 'Е', 'Ж', 'З', 'Х', 'Ъ', 'Ю'),
            charArrayOf('Б', 'Д', 'Ж', 'Л', 'Э'),
            charArrayOf('Ф', 'Ч', 'Ы'),
        )
        val zeroIndex = intArrayOf(0)
        val PAIR_INDEX = intArrayOf(0, 1)
        val tableSpecs = arrayOf(
            TableSpec(8, "c", arrayOf("id", "name", "lat", "lon")),
            TableSpec(8, "h", arrayOf("id_s", "num", "postfix", "lat", "lon")),
            TableSpec(8, "s", arrayOf("id", "name", "name_u")),
            TableSpec(8, "a", arrayOf("id", "name", "id_s", "num", "postfix", "name_u")),
        )
        val columnNames = arrayOf("city", "id", "name", "name_u", "comment", "lat", "lon", "count")
        val DEFAULT = InvalidDatabaseConfig(0, DeviceConstants.russianLocale, false, 0.0, 0.0, "")
        val boundedCache = BoundedCache(6)
        /**
         * Three letters, each in upper and then lower case.
         */
        val prefixLetters = charArrayOf('Д', 'Й', 'П', 'д', 'й', 'п')
        /**
         * Both suffix arrays are kept in ascending order, and shortMarkers is a subset of
         * fullSuffixes.
         */
        val fullSuffixes = arrayOf("Д", "Й", "К", "П", "С", "СТ", "СТР")
        val shortMarkers = arrayOf("К", "С", "СТ", "СТР")
        /**
         * Despite the name, this holds a DELETE on h that ignores wave altogether.
         */
        const val LOG_TAG = "DELETE FROM h WHERE (id IS NULL or id=name) OR city=0"
        /**
         * AND binds tighter than OR. A row is removed when city=0, when wave is NULL, or when id
         * is NULL or equal to name and wave is below the bound.
         */
        val DEFAULT_TAG = "DELETE FROM h WHERE city=0 OR wave IS NULL OR (id IS NULL OR id=name) AND wave<?"
        val deleteWaveOnlySql: String =
            "DELETE FROM h WHERE city=0 OR wave IS NULL OR wave<?"

        /**
         * Returns true when count is 0. With needles ["ab","cd"] and count 2, both must be found.
         */
        fun allContain(haystack: String, needles: Array<String>, count: Int): Boolean {
            var matches = 0
            for (i in 0 until count) {
                if (k9.nul.U(haystack, needles[i])) {
                    matches++
                }
            }
            return count == matches
        }

        /**
         * An entry is rejected when its note or any alternative name contains every token.
         * Otherwise primaryHit decides. Null altNames means only the note is checked.
         */
        fun passesFilter(primaryHit: Boolean, entry: PaymentInfo, tokens: Array<String>, count: Int): Boolean {
            if (allContain(entry.note, tokens, count)) {
                return false
            }
            for (alt in entry.altNames ?: return primaryHit) {
                if (allContain(alt, tokens, count)) {
                    return false
                }
            }
            return primaryHit
        }

        /**
         * Returns -1 to reject, 0 for an exact compound hit when stopAtExact is set, and 1 to
         * accept. binarySearch needs singles and compounds sorted in ascending order.
         */
        fun matchKind(matcher: Matcher, singles: Array<String>, compounds: Array<String>, value: String, stopAtExact: Boolean): Int {
            val compound = matcher.group(3)
            if (compound != null && compound.length != 0) {
                if (java.util.Arrays.binarySearch(compounds, value) < 0) {
                    return -1
                }
                return if (stopAtExact) 0 else 1
            }
            // Without a compound group, a value found in singles or a match with a non-empty group
            // 1 is rejected.
            if (java.util.Arrays.binarySearch(singles, value) >= 0) return -1
            val digit = matcher.group(1)
            if (digit != null && digit.length != 0) return -1
            return 1
        }
    }
}
