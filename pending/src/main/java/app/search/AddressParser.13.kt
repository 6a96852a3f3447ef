package app.search

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import androidx.collection.ArraySet
import app.flow.AppState
import app.flow.DeviceConstants
import app.model.Address
import app.ui2.Listener
import app.ui2.ValueHolder
import app.update.FileUtils
import app.util.LazyValue
import java.util.Arrays
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

// Keeps the per-city address history in the "h" table: loads it together with the house data of the
// locale database, removes, marks used and stores entries, and checks selected titles against a query.
class AddressParser {
    var cachedCityId = 0            // selected city id the caches were built for
    var cachedLocale: Locale? = null // locale the caches were built for
    var cachedResults: Array<Address>? = null
    var cachedMatcher: Matcher? = null
    var extraMatcher: Matcher? = null
    var aKeyMatcher: Matcher? = null
    var entryMatcher: Matcher? = null
    var database: SQLiteDatabase? = null
    var key: String? = null
    var listener: ValueHolder? = null
    lateinit var builder: StringBuilder
    lateinit var keyIndex: LazyValue
    lateinit var cityCache: LazyValue
    lateinit var compoundPattern: LazyValue
    lateinit var queryArgs: Array<String?>
    lateinit var twoArgs: Array<String?>
    lateinit var names: Array<String?>
    lateinit var fourArgs: Array<String?>

    // ===== city cache =====

    // synchronized
    @Synchronized
    fun loadCityHistory(
        error: VoidRecord?,
        cityId: Int,
        waveNoId: Int,
        waveWithId: Int,
        locale: Locale?
    ): Array<Address>? {
        val selectedCity = AppState.selectedCity
        val updCityWave: Int = if (selectedCity != null) selectedCity.id else 0
        val cached = cachedResults
        val lastResults: Array<Address>
        // The cache is keyed on the currently selected city, not on cityId, and on locale. A hit
        // returns a copy, so callers cannot change the cached array.
        if (cached != null && updCityWave == cachedCityId && locale == cachedLocale) {
            lastResults = Arrays.copyOf(cached, cached.size)
        } else {
            // Returns null without caching when the history database cannot be opened.
            val database = openHistory(waveNoId, waveWithId) ?: return null
            val args = queryArgs
            args[0] = cityId.toString()
            // Rows whose id equals their name come back with a null id. The most used rows come
            // first, ties ordered by name_u.
            val cursor: Cursor = database.rawQuery(
                "SELECT (CASE WHEN id=name THEN null ELSE id END)," +
                        "name,name_u,comment,lat,lon,wave FROM h " +
                        "WHERE city=? ORDER BY count DESC,name_u ASC", args
            ) ?: return null
            val list = ArrayList<Address>()
            try {
                val idMatcher: Matcher = (DeviceConstants.lazyTextParser.value as Pattern).matcher("")
                while (cursor.moveToNext()) {
                    val address = Address()
                    val itemId = cursor.getString(0)
                    address.itemId = itemId
                    address.name = cursor.getString(1)
                    address.comment = cursor.getString(3)
                    address.lat = cursor.getDouble(4)
                    address.lon = cursor.getDouble(5)
                    // A null wave becomes -1.
                    address.sortIndex = if (cursor.isNull(6)) -1 else cursor.getInt(6)
                    address.selected = true
                    address.cityId = cityId
                    if (itemId != null && itemId.isNotEmpty()) {
                        idMatcher.reset(itemId)
                        if (idMatcher.matches()) {
                            // Takes the characters from index 3 up to the first comma. This relies
                            // on a matching id having a comma after index 3; otherwise substring
                            // throws. For an id of the form "xyz1234,..." this gives 1234.
                            address.updatedAt = itemId.substring(3, itemId.indexOf(',')).toLong()
                        }
                    }
                    list.add(address)
                }
            } finally {
                FileUtils.closeQuietly(cursor)
            }
            var size = list.size
            if (size > 0) {
                // The locale database is only consulted when there is history to enrich.
                val localeDatabase = openForLocale(error, locale)
                if (localeDatabase != null) {
                    val localeDb: SQLiteDatabase? = localeDatabase.openDatabase()
                    if (localeDb != null) {
                        val dictionary: Dictionary? =
                            localeDatabase.dictionary ?: AddressIndex.loadNameTrie(localeDb, localeDatabase)
                        if (dictionary != null) {
                            val seen = ArraySet<Address>(0)
                            val items = dictionary.items
                            // matches the "s => ..., h => ..." pairs of an item id in either order
                            val matcher: Matcher = entryMatcher?.reset("") ?: Pattern.compile(
                                "\\bs\\s*+=>\\s*+(?:\"(\\d++)\"|(\\d++))\\s*+,\\s*" +
                                        "+h\\s*+=>\\s*+\"([^\"]++)\"|\\bh\\s*+=>" +
                                        "\\s*+\"([^\"]++)\"\\s*+,s\\s*+=>\\s*+" +
                                        "(?:\"(\\d++)\"|(\\d++)\\b)"
                            ).matcher("").also { entryMatcher = it }
                            val keyDictionary: Dictionary? =
                                localeDatabase.listener ?: AddressIndex.loadAToTrie(localeDb, localeDatabase, items)
                            // Without a key dictionary only updatedAt and title are set, and
                            // nothing is added to seen, so saveEntries receives an empty set.
                            if (keyDictionary == null) {
                                for (address in list) {
                                    val itemId = address.itemId
                                    if (itemId != null && itemId.isNotEmpty()) {
                                        matcher.reset(itemId)
                                        if (!matcher.find()) {
                                            continue
                                        }
                                        val numberGroup: Int
                                        val titleGroup: Int
                                        // start() returns -1 for a group that did not take part.
                                        // Groups 1 to 3 belong to the "s first" alternative and
                                        // groups 4 to 6 to the "h first" one. A quoted number
                                        // lands in group 1 or 5, a bare one in group 2 or 6.
                                        if (matcher.start(3) > 0) {
                                            numberGroup = if (matcher.start(1) > 0) 1 else 2
                                            titleGroup = 3
                                        } else {
                                            numberGroup = if (matcher.start(5) > 0) 5 else 6
                                            titleGroup = 4
                                        }
                                        try {
                                            // \d++ has no length bound, so a long number overflows
                                            // toLong and throws. The error is logged and the
                                            // address is left as read.
                                            val number = matcher.group(numberGroup)!!.toLong(10)
                                            val title = matcher.group(titleGroup)!!
                                            address.updatedAt = number
                                            address.title = title
                                        } catch (e: Throwable) {
                                            AppState.logError(e)
                                        }
                                    }
                                }
                            } else {
                                val keyItems = keyDictionary.items
                                val keyMatcher: Matcher = aKeyMatcher?.reset("") ?: Pattern.compile(
                                    "\\ba\\s*+=>\\s*+(?:\"(-?+\\d++)\"|(-?+\\d++)\\b)"
                                ).matcher("").also { aKeyMatcher = it }
                                // Entries are marked normalized only if the locale database is
                                // case-insensitive and its locale tag equals the requested one.
                                val flagged = !localeDatabase.isCaseSensitive && TextUtils.equals(
                                    SearchUtils.localeTag(localeDatabase.locale),
                                    SearchUtils.localeTag(locale)
                                )
                                // number and previousTitle carry over between entries and are
                                // never reset, so an entry whose id has no s/h pair, or fails to
                                // parse, reuses the number and title of the entry before it.
                                var number = 0L
                                var previousTitle: String? = null
                                for (index in 0 until size) {
                                    val address = list[index]
                                    if (flagged) {
                                        address.normalized = true
                                    }
                                    val itemId = address.itemId
                                    if (itemId != null && itemId.isNotEmpty()) {
                                        matcher.reset(itemId)
                                        var title: String?
                                        if (matcher.find()) {
                                            val numberGroup: Int
                                            val titleGroup: Int
                                            if (matcher.start(3) > 0) {
                                                numberGroup = if (matcher.start(1) > 0) 1 else 2
                                                titleGroup = 3
                                            } else {
                                                numberGroup = if (matcher.start(5) > 0) 5 else 6
                                                titleGroup = 4
                                            }
                                            try {
                                                number = matcher.group(numberGroup)!!.toLong(10)
                                                title = matcher.group(titleGroup)!!
                                            } catch (e: Throwable) {
                                                AppState.logError(e)
                                                title = previousTitle
                                            }
                                        } else {
                                            title = previousTitle
                                        }
                                        keyMatcher.reset(itemId)
                                        var filled = false
                                        if (keyMatcher.find()) {
                                            try {
                                                val keyValue = keyMatcher.group(if (keyMatcher.start(1) > 0) 1 else 2)!!
                                                AddressIndex.fillHouseNumber(
                                                    address,
                                                    itemId,
                                                    keyItems,
                                                    keyItems.size,
                                                    items,
                                                    items.size,
                                                    keyValue,
                                                    number,
                                                    title ?: "",
                                                    seen
                                                )
                                                // filled stays false when fillHouseNumber throws, so
                                                // the plain title handling below runs instead.
                                                filled = true
                                            } catch (e: Throwable) {
                                                AppState.logError(e)
                                            }
                                        }
                                        if (!filled) {
                                            address.updatedAt = number
                                            address.title = title
                                            if (title != null) {
                                                // prefixes the name with the title of the entry the number belongs to
                                                for (i4 in items.size - 1 downTo 0) {
                                                    val entry = items[i4] as TrackedEntry
                                                    if (entry.id == number) {
                                                        val name = address.name
                                                        val entryTitle = entry.title
                                                        val length = entryTitle.length
                                                        // Skips the rename when the name already reads
                                                        // "<entryTitle> <title>". For example, "Main" and
                                                        // "12" against "Main 12" gives 4 + 2 + 1 == 7.
                                                        // Otherwise the address is renamed and added to seen
                                                        // so it gets saved.
                                                        if (name != null && length + title.length + 1 == name.length &&
                                                            name.startsWith(entryTitle) && name.endsWith(title) &&
                                                            name[length] == ' '
                                                        ) {
                                                            break
                                                        }
                                                        address.name = "$entryTitle $title"
                                                        seen.add(address)
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                        previousTitle = title
                                    }
                                }
                            }
                            // removes later duplicates of an entry with the same id
                            for (i2 in size - 2 downTo 0) {
                                val address = list[i2]
                                val itemId = address.itemId
                                if (itemId != null && itemId.isNotEmpty()) {
                                    val name = address.name
                                    // The inner loop walks downward so that removeAt(i3) never
                                    // shifts an index still to be visited. Removals are always
                                    // above i2, so the outer indices stay valid.
                                    for (i3 in size - 1 downTo i2 + 1) {
                                        val other = list[i3]
                                        if (itemId == other.itemId || name == null || name.isEmpty()) {
                                            // A dropped duplicate is also deleted from "h" and
                                            // removed from seen, so it is not saved back.
                                            deleteCity(cityId, other, waveNoId, waveWithId)
                                            seen.remove(other)
                                            list.removeAt(i3)
                                            // Keeps size equal to list.size for the following
                                            // inner loops.
                                            size--
                                        }
                                    }
                                }
                            }
                            // Offsets are applied after the duplicates are gone, so removed
                            // entries are never touched.
                            applyOffsets(localeDatabase, localeDb, list, seen)
                            try {
                                // A save failure is logged and the loaded list is still returned
                                // and cached.
                                saveEntries(cityId, seen, database)
                            } catch (e: Throwable) {
                                AppState.logError(e)
                            }
                        }
                    }
                }
                lastResults = list.toTypedArray()
            } else {
                lastResults = Address.EMPTY_ARRAY
            }
            // The results are cached even when the locale database or its dictionaries were
            // missing.
            cachedResults = lastResults
            cachedCityId = updCityWave
            cachedLocale = locale
        }
        return lastResults
    }

    // ===== history db maintenance =====

    // synchronized
    @Synchronized
    fun deleteCity(cityId: Int, address: Address, waveNoId: Int, waveWithId: Int) {
        val database = openHistory(waveNoId, waveWithId) ?: return
        val itemId: String? = address.itemId
        val name: String? = address.name
        val whereClause: String
        val whereArgs: Array<String?>
        if (name != null && !name.isEmpty()) {
            // fourArgs and twoArgs are reused across calls. Every method that fills them is
            // synchronized on this instance.
            whereArgs = fourArgs
            // Without an id, the name stands in for it, which matches the rows that
            // loadCityHistory reports with a null id.
            whereArgs[1] = if (itemId.isNullOrEmpty()) name else itemId
            whereArgs[2] = name
            whereArgs[3] = Listener.normalizeName(name)
            whereClause = "city=? AND (id=? OR name=? OR name_u=?)"
        } else {
            // With neither a name nor an id there is nothing to match, so nothing is deleted.
            if (itemId == null || itemId.isEmpty()) {
                return
            }
            whereArgs = twoArgs
            whereArgs[1] = itemId
            whereClause = "city=? AND id=?"
        }

        // Slot 0 holds the city in both argument layouts.
        whereArgs[0] = cityId.toString()
        database.delete("h", whereClause, whereArgs)
        cachedResults = null
    }

    // synchronized
    @Synchronized
    fun markUsed(cityId: Int, addresses: Array<Address>, waveNoId: Int, waveWithId: Int) {
        val database = openHistory(waveNoId, waveWithId) ?: return

        // Raises wave to at least the larger of 11 and the per-kind wave. Rows without their own
        // id use waveNoId, the others use waveWithId.
        val sql = StringBuilder("UPDATE h SET count=count+1, wave=MAX(wave,(CASE WHEN (id IS NULL OR id=name) THEN ")
            .append(waveNoId).append(" ELSE ").append(waveWithId).append(" END),").append(11)
            .append(") WHERE city=").append(cityId).append(" AND (id IN (")
        val placeholders = StringBuilder()
        val length = addresses.size
        // Arguments are laid out in three blocks matching the three IN lists. For 2 addresses this
        // is id0, id1, name0, name1, NAME0, NAME1.
        val ss = arrayOfNulls<String>(length * 3)
        val offset = length shl 1

        for (i3 in 0 until length) {
            val address = addresses[i3]
            // Every address must have a name, or this throws.
            val name = address.name!!
            ss[i3] = address.itemId
            ss[i3 + length] = name
            // Locale.ROOT keeps the upper-casing independent of the device locale.
            ss[i3 + offset] = name.uppercase(Locale.ROOT)
            if (i3 > 0) placeholders.append(',')
            placeholders.append('?')
        }
        sql.append(placeholders).append(") OR name IN (").append(placeholders)
            .append(") OR name_u IN (").append(placeholders).append("))")

        var cursor: Cursor? = null
        try {
            // A statement run through rawQuery executes only when the cursor is stepped, hence
            // moveToFirst.
            cursor = database.rawQuery(sql.toString(), ss)
            cursor.moveToFirst()
            cachedResults = null
        } finally {
            FileUtils.closeQuietly(cursor)
        }
    }

    // synchronized
    @Synchronized
    fun putHistory(cityId: Int, addresses: Array<Address>, waveNoId: Int, waveWithId: Int) {
        val database = openHistory(waveNoId, waveWithId) ?: return
        val values = ContentValues()
        val length = addresses.size

        // drops all but nine rows of the city, keeping the given ids and the most used first
        val sql = StringBuilder("DELETE FROM h WHERE rowid IN (SELECT rowid FROM h WHERE city=")
        sql.append(cityId)
        sql.append(" ORDER BY id IN (")
        val ss = arrayOfNulls<String>(length)
        for (i3 in 0 until length) {
            if (i3 == 0) {
                sql.append('?')
            } else {
                sql.append(",?")
            }
            ss[i3] = addresses[i3].itemId
        }
        val trimSql = sql.append(") DESC,count DESC LIMIT -1 OFFSET 9)").toString()
        val whereVars = fourArgs
        whereVars[0] = cityId.toString()

        // max is the largest of maxWave, 11 and waveNoId. For example, maxWave 5 and waveNoId 20
        // give 20.
        var max = Math.max(maxWave, 11)
        if (max <= waveNoId) max = waveNoId
        var withIdWave = waveWithId
        // withIdWave is the larger of waveWithId and errorCount.
        if (errorCount > withIdWave) withIdWave = errorCount

        val dotsMatcher = (AddressIndex.dotsPattern.value as Pattern).matcher("")
        val q1Matcher = (AddressIndex.quotePattern.value as Pattern).matcher("")

        for (addr in addresses) {
            var cursor: Cursor? = null
            var malformed = false
            try {
                val sortIndex = addr.sortIndex
                // Only addresses with sortIndex 0 or at least max are stored. A wave read as null
                // (-1) is below max, so it is skipped.
                if (sortIndex != 0 && sortIndex < max) {
                    continue
                }
                database.beginTransaction()

                val itemId = addr.itemId
                val name = addr.name!!
                whereVars[1] = itemId
                whereVars[2] = name
                // name_u is the normalized name with dot matches removed, quote matches turned
                // into spaces and link matches removed. The existence check and the insert both
                // use it.
                var q1: String = Listener.normalizeName(name)

                dotsMatcher.reset(q1)
                if (dotsMatcher.find()) {
                    q1 = dotsMatcher.replaceAll("")
                }

                q1Matcher.reset(q1)
                if (q1Matcher.find()) {
                    q1 = q1Matcher.replaceAll(" ")
                }

                val linkMatcher: Matcher = DeviceConstants.lazyLinkPattern()
                // The matcher is locked while reset and read, because reset changes its shared
                // state.
                synchronized(linkMatcher) {
                    linkMatcher.reset(q1)
                    if (linkMatcher.find()) {
                        q1 = linkMatcher.replaceAll("")
                    }
                }

                whereVars[3] = q1
                cursor = database.rawQuery(
                    "SELECT 1 FROM h WHERE city=? AND (id=? OR " +
                            "name=? OR name_u=?)", whereVars
                )
                // A row matching by id, name or name_u already exists, so nothing is inserted and
                // no transaction is marked successful.
                val exists = cursor.moveToFirst()
                cursor.close()
                if (exists) {
                    continue
                }
                cursor = null
                // Trims the city to nine rows before inserting, so it holds at most ten
                // afterwards. Rows whose id is among the given addresses are ranked first and
                // kept.
                cursor = database.rawQuery(trimSql, ss)
                cursor.moveToFirst()
                cursor.close()
                cursor = null

                values.clear()
                values.put("city", cityId)
                values.put("id", itemId)
                values.put("name", name)
                values.put("name_u", q1)
                values.put("comment", addr.comment)
                values.put("lat", addr.lat)
                values.put("lon", addr.lon)
                values.put("count", Integer.valueOf(0))
                // Uses the same split as markUsed: rows with an id of their own get the id wave.
                values.put("wave", if (itemId != null && itemId != name) withIdWave else max)
                database.insert("h", null, values)

                // Without this, endTransaction rolls the insert back.
                database.setTransactionSuccessful()
            } catch (e: Throwable) {
                try {
                    AppState.logError(Throwable("\"h\" put $cityId", e))
                    malformed = AddressIndex.isMalformedDbError(e)
                } finally {
                    try {
                        cursor?.close()
                    } catch (ignored: Throwable) {
                    }
                }
            } finally {
                // a failure to end the transaction is ignored
                try {
                    database.endTransaction()
                    // The cache is cleared after every attempt, including skipped ones.
                    cachedResults = null
                } catch (ignored: Throwable) {
                }
            }
            // After a malformed-database error the database is closed and the remaining addresses
            // are skipped.
            if (malformed) {
                closeDatabase()
                return
            }
        }
    }

    // ===== search history =====

    fun size(
        addresses: Array<Address>, query: String, selectedString: String?,
        cityId: Int, flag: Boolean
    ): ParseResult {
        // The flag is cleared by the first address whose title equals the selection and whose name
        // fits the query. The result carries the flag.
        var flag: Boolean = flag

        if (flag && selectedString != null) {
            val selectedLength = selectedString.length
            if (selectedLength > 0) {
                // A copy without spaces is also compared when the selection has a space after its
                // first character.
                val selectedString2: String? = if (selectedString.indexOf(' ') > 0) {
                    selectedString.replace(" ", "")
                } else {
                    null
                }
                val length = query.length
                val m = keyIndex.value as Matcher

                for (addr in addresses) {
                    if (flag) {
                        val title = addr.title
                        if (TextUtils.equals(selectedString, title) ||
                            (selectedString2 != null && TextUtils.equals(selectedString2, title))
                        ) {
                            val name = addr.name
                            if (name != null && name.startsWith(query) &&
                                (!m.reset(name).find(length) || m.start(0) >= name.length - selectedLength)
                            ) {
                                val orderComment = addr.orderComment
                                if (orderComment != null) {
                                    val commentLength = orderComment.length
                                    // An address whose order comment is one or two characters long
                                    // does not clear the flag.
                                    if (commentLength > 0 && commentLength < 3) {
                                        continue
                                    }
                                }
                                flag = false
                            }
                        }
                    }
                }
            }
        }
        return ParseResult(addresses, query, cityId, flag, false)
    }

    companion object {
        val city: CityRecord = CityRecord(0, DeviceConstants.defaultCityValue, false, 0.0, 0.0, "")

        /**
         * maxWave and errorCount act as floors for the waves written by putHistory.
         */
        var maxWave: Int = 0
        var errorCount: Int = 0

        lateinit var LOG_TAG: String
    }
}
