package app.search

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.database.sqlite.SQLiteStatement
import android.os.Environment
import android.text.TextUtils
import android.util.LruCache
import android.util.SparseArray
import androidx.collection.ArraySet
import androidx.collection.LongSparseArray
import app.cache.TileCacheManager
import app.flow.AppState
import app.flow.DeviceConstants
import app.flow.Utils
import app.model.Address
import app.model.CollatedNameComparator
import app.model.DataRevision
import app.model.StringNameComparator
import app.resources2.StringResources
import app.storage.DbCopy
import app.ui.GeneralHelpers
import app.ui2.BooleanHolder
import app.ui2.Listener
import app.ui2.TextNormalizer
import app.ui2.ValueHolder
import app.ui2.ValueHolder2
import app.ui4.StaticHelpers
import app.update.CommonUtils
import java.io.File
import java.text.Collator
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.abs
import sorting.SortComparator
import text2.StringUtils

class AddressParser(
    val context: Context,
) {
    val builder = StringBuilder()
    val lexicon = ValueHolder2(null)
    val keyIndex: Lazy<Matcher> = lazy(LazyThreadSafetyMode.NONE, RegexPatterns.INSTANCE1 as () -> Matcher)
    val cityCache: Lazy<Matcher> = lazy(LazyThreadSafetyMode.NONE, RegexPatterns.INSTANCE0 as () -> Matcher)
    val compoundPattern: Lazy<Matcher> = lazy(LazyThreadSafetyMode.NONE, RegexPatterns.INSTANCE3 as () -> Matcher)
    val fallbackPattern: Lazy<Matcher> = lazy(LazyThreadSafetyMode.NONE, RegexPatterns.INSTANCE4 as () -> Matcher)
    val fallbackPattern2: Lazy<Matcher> = lazy(LazyThreadSafetyMode.NONE, RegexPatterns.INSTANCE5 as () -> Matcher)
    /**
     * Shared argument arrays avoid an allocation per query. Each call overwrites their slots
     * before use.
     */
    val queryArgs = arrayOfNulls<String>(1)
    val twoArgs = arrayOfNulls<String>(2)
    val names = arrayOfNulls<String>(3)
    val fourArgs = arrayOfNulls<String>(4)
    @JvmField
    var cached: LocaleDatabase? = null
    var database: SQLiteDatabase? = null
    val numberPattern: Lazy<Matcher> = lazy(LazyThreadSafetyMode.NONE, RegexPatterns.INSTANCE2 as () -> Matcher)
    val workList = ArrayList<Any?>()
    var entryMatcher: Matcher? = null
    var aKeyMatcher: Matcher? = null
    var lastQuery: String? = null
    @JvmField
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
    var substitutionMatcher: Matcher? = null
    var tokenMatcher: Matcher? = null
    var remainderMatcher: Matcher? = null
    /** Collects each candidate street ahead of its houses while parseAddress expands them. */
    val houseBuffer = ArrayList<Address>()
    var cachedCityId = 0            // selected city id the caches were built for
    /**
     * These argument arrays are reused across calls and overwritten before each query.
     */
    val waveArgs = arrayOfNulls<String>(1)
    val waveRangeArgs = arrayOfNulls<String>(2)

    fun mergeResults(
        list: ArrayList<Address>,
        coms: Array<Address>,
        first: String,
        second: String?,
        limit: Int
    ): ParseResult {
        var head: List<Address> = list
        val result = size(coms, first, second, limit, true)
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
                            itemId = sb.toString()
                            house = payment.title
                            note = payment.subtitle
                            name = addrStr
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
        version: Slot,
        localeH: Locale?
    ): Long? {
        val localeDb = openForLocale(version, localeH)
        // The database must match the requested locale tag. On a mismatch, an empty table or a
        // NULL ver this returns 0. It returns null only when the database cannot be opened.
        if (localeDb != null && TextUtils.equals(AddressNormalizer.languageCode(localeDb.locale), AddressNormalizer.languageCode(localeH))) {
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
        version: Slot,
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
        version: Slot,
        d: Long,
        localeH: Locale?
    ) {
        val database = this.cached
        if (database != null) {
            val db = database.openDatabase()
            // This acts only on the already cached database, and only when its collation mode and
            // locale tag match the request. It never opens a new one.
            if (db != null && db.isOpen && database.collationMode == version.id) {
                if (AddressNormalizer.languageCode(database.locale) == AddressNormalizer.languageCode(localeH)) {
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
            val cleaned = Listener.toUpperCaseNormalized(text)
            val words = (DeviceConstants.lazyWordMatcher.value as Pattern).split(cleaned)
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
            text = context.getString(StringResources.spaceEntrance)
            lastQuery = text
        }
        return text
    }

    @Synchronized
    fun applyParsedName(
        version: Slot,
        localeH: Locale?,
        address: Address
    ) {
        var query = address.itemId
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
                        houseIndex = AddressIndex.loadNameTrie(database, localeDb)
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
                            numberIndex = AddressIndex.loadNumberTrie(database, localeDb, items)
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
                                            val name = address.name
                                            val titleLength = streetTitle.length
                                            if (name != null) {
                                                val length = streetName.length
                                                if (titleLength + length + 1 == name.length && name.startsWith(streetTitle, false) && name.endsWith(streetName)) {
                                                    if (name[titleLength] == ' ') {
                                                        return
                                                    }
                                                }
                                            }
                                            address.name = "$streetTitle $streetName"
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

    fun openOrUpgrade(context: Context, result: Slot, scheme: Int, indexesDir: File, locale: String?, isSystemLang: Boolean, collator: Locale): LocaleDatabase? {
        // locate or copy and check if anything not good
        var isFreshDatabase = false
        val builder = StringBuilder()
        builder.append(scheme)
        if (locale != null) {
            builder.append(locale)
        }
        val namePrefixLength = builder.length
        // The database file has no extension, e.g. scheme 3 with locale "de" gives "3de". A
        // pending replacement is "3de.db" and wins over the current file and its journal.
        val databaseFile = File(indexesDir, builder.toString())
        builder.append(".db")
        val tmpDatabaseFile = File(indexesDir, builder.toString())
        if (!tmpDatabaseFile.exists()) {
            if (!databaseFile.exists()) {
                // Only the file without a locale is copied from assets; a missing localized file
                // gives null.
                if (locale != null) return null
                if (indexesDir.canWrite()) run {
                    val copyResult = AddressIndex.copyAssetDatabase(context, scheme, databaseFile)
                    // copyAssetDatabase returns a positive value after a copy and 0 when nothing
                    // can be used (null). Any negative value makes the caller get DEFAULT.
                    when (copyResult) {
                        in 1..Int.MAX_VALUE -> {
                            isFreshDatabase = true
                        }
                        0 -> return null
                        else -> return DEFAULT
                    }
                } else return null
            }
        } else {
            builder.setLength(namePrefixLength)
            builder.append("-journal")
            val journalFile = File(indexesDir, builder.toString())
            if (databaseFile.exists()) {
                if (!databaseFile.delete()) databaseFile.delete()
            }
            if (journalFile.exists()) {
                if (!journalFile.delete()) journalFile.delete()
            }
            // The rename result is not checked, so a failed rename leaves isFreshDatabase set
            // without a usable file.
            tmpDatabaseFile.renameTo(databaseFile)
            isFreshDatabase = true
        }
        val databasePath = databaseFile.absolutePath
        var database: SQLiteDatabase = try {
            SQLiteDatabase.openDatabase(
                    databasePath,
                    null,
                    SQLiteDatabase.OPEN_READWRITE
            )
        } catch (ex: Throwable) {
            // Only corrupt or unopenable files are handled; every other failure propagates.
            if (ex !is SQLiteDatabaseCorruptException && ex !is SQLiteCantOpenDatabaseException) throw ex
            // retry once, then replace the broken file with a fresh copy
            try {
                SQLiteDatabase.openDatabase(
                        databasePath,
                        null,
                        SQLiteDatabase.OPEN_READWRITE
                )
            } catch (retryEx: Throwable) {
                if (retryEx !is SQLiteDatabaseCorruptException && retryEx !is SQLiteCantOpenDatabaseException) throw retryEx
                // The first failure is logged, not the retry's.
                AppState.logException(ex)
                if (indexesDir.canWrite()) {
                    // Each delete is tried twice. A file that is already absent counts as removed.
                    if (databaseFile.delete() || databaseFile.delete() || !databaseFile.exists()) {
                        // The journal must go too, or the new copy could be rolled back against
                        // it. Localized files are never re-copied.
                        if (!File(databasePath + "-journal").run { delete() || delete() || !exists() }
                                || locale != null) return null
                        val copyResult = AddressIndex.copyAssetDatabase(context, scheme, databaseFile)
                        when (copyResult) {
                            in 1..Int.MAX_VALUE -> {
                                SQLiteDatabase.openDatabase(
                                        databasePath,
                                        null,
                                        SQLiteDatabase.OPEN_READWRITE
                                )
                            }
                            0 -> return null
                            else -> return DEFAULT
                        }
                    } else return null
                } else return null
            }
        }
        // Any failure past this point closes the database before rethrowing.
        try {
            if (isFreshDatabase) {
                database = AddressIndex.createIndexes(database, databasePath)
            } else {
                var recreate = false
                var tableInfoCursor: Cursor? = null
                // every known table must have all of its columns
                for (pass in 0 until 4) {
                    val table = tableSpecs[pass]
                    val tableName = table.second
                    try {
                        tableInfoCursor = database.rawQuery("select * from `$tableName` limit 1", null)
                        val columns = tableInfoCursor?.columnNames
                        if (columns != null) {
                            for (requiredColumn in table.first) {
                                if (requiredColumn !in columns) {
                                    recreate = true
                                    break
                                }
                            }
                        }
                    } catch (ex: Throwable) {
                        AppState.logException(Throwable("\"" + tableName + "\" scheme " + scheme, ex))
                        recreate = true
                    } finally {
                        try {
                            tableInfoCursor?.close()
                        } catch (_: Throwable) {
                        }
                        tableInfoCursor = null
                    }
                    if (recreate) break
                }

                try {
                    // The first row of c must hold app = 1; an empty table, a null or any other
                    // value forces recreation.
                    tableInfoCursor = database.rawQuery("SELECT app FROM c LIMIT 1", null)
                    if (tableInfoCursor == null || !tableInfoCursor.moveToNext()
                            || tableInfoCursor.isNull(0) || tableInfoCursor.getInt(0) != 1) {
                        recreate = true
                    }
                } catch (ex: Throwable) {
                    AppState.logException(Throwable("c.app $scheme", ex))
                    recreate = true
                } finally {
                    try {
                        tableInfoCursor?.close()
                    } catch (_: Throwable) {
                    }
                }

                if (!recreate) {
                    val tablesInfoCursor = database.rawQuery("PRAGMA table_info(c)", null)
                    if (tablesInfoCursor == null) {
                        database.close()
                        return null
                    }
                    val hasVersion = try {
                        val columnIndex = tablesInfoCursor.getColumnIndexOrThrow("name")
                        var found = false
                        while (tablesInfoCursor.moveToNext()) {
                            if ("ver" == tablesInfoCursor.getString(columnIndex)) {
                                found = true
                                break
                            }
                        }
                        found
                    } finally {
                        try {
                            tablesInfoCursor.close()
                        } catch (_: Throwable) {
                        }
                    }
                    if (!hasVersion) {
                        result.enabled = false
                        return null
                    }
                    val versionCursor = database.rawQuery("SELECT ver FROM c", null) ?: return null
                    try {
                        if (locale == null) {
                            // Only the database without a locale is version-checked. A negative
                            // ver forces recreation, and 1 to 19 disables the index. 0 and 20 or
                            // more are accepted, and an empty table gives null.
                            if (!versionCursor.moveToFirst()) return null
                            val version = versionCursor.getLong(0)
                            if (version < 0L) {
                                recreate = true
                            } else if (version in 1L until 20L) {
                                result.enabled = false
                                return null
                            }
                        }
                    } finally {
                        try {
                            versionCursor.close()
                        } catch (_: Throwable) {
                        }
                    }
                }

                if (recreate) {
                    database.close()
                    if (!databaseFile.delete() && !databaseFile.delete()) {
                        // Recreation is abandoned only if the file survives two deletes.
                        if (databaseFile.exists()) return null
                    }
                    when (AddressIndex.copyAssetDatabase(context, scheme, databaseFile)) {
                        in 1..Int.MAX_VALUE -> {
                            database = SQLiteDatabase.openDatabase(
                                    databasePath,
                                    null,
                                    SQLiteDatabase.OPEN_READWRITE
                            )
                            // A recreated copy needs the same indexes as a fresh one.
                            database = AddressIndex.createIndexes(database, databasePath)
                        }
                        0 -> return null
                        else -> return DEFAULT
                    }
                }
            }

            val columnsInfoCursor = database.rawQuery("PRAGMA table_info(c)", null)
            if (columnsInfoCursor == null) {
                database.close()
                return null
            }

            val isCooldownExists = try {
                val name = columnsInfoCursor.getColumnIndexOrThrow("name")
                var found = false
                while (columnsInfoCursor.moveToNext()) {
                    if ("cooldown" == columnsInfoCursor.getString(name)) {
                        found = true
                        break
                    }
                }
                found
            } finally {
                try {
                    columnsInfoCursor.close()
                } catch (_: Throwable) {
                }
            }

            // make sure the cooldown column exists and is not older than the stored one
            var oldCooldown = result.timestamp
            if (!isCooldownExists) {
                var addColumnCursor: Cursor? = null
                try {
                    // A cursor from rawQuery runs its statement only when it is first moved, so
                    // moveToFirst is what applies this ALTER and the UPDATE below.
                    addColumnCursor = database.rawQuery("ALTER TABLE c ADD COLUMN cooldown INTEGER", null)
                    // Without a cursor the column cannot be assumed present, so the update below
                    // is skipped.
                    if (addColumnCursor == null) oldCooldown = 0L
                    else addColumnCursor.moveToFirst()
                } catch (ex: Throwable) {
                    AppState.logException(ex)
                } finally {
                    try {
                        addColumnCursor?.close()
                    } catch (_: Throwable) {
                    }
                }
            } else {
                var cooldownCursor: Cursor? = null
                try {
                    cooldownCursor = database.rawQuery("SELECT cooldown FROM c", null)
                    if (cooldownCursor != null) {
                        if (cooldownCursor.moveToFirst() && !cooldownCursor.isNull(0)) {
                            val cooldown = cooldownCursor.getLong(0)
                            if (cooldown > oldCooldown) {
                                result.timestamp = cooldown
                                oldCooldown = 0L
                            }
                        }
                    } else oldCooldown = 0L
                } catch (ex: Throwable) {
                    AppState.logException(ex)
                } finally {
                    try {
                        cooldownCursor?.close()
                    } catch (_: Throwable) {
                    }
                }
            }

            if (oldCooldown != 0L) {
                val dayStampText = oldCooldown.toString()
                // ?1 is bound to the timestamp as decimal text and serves as both the new value
                // and the bound of the comparison.
                queryArgs[0] = dayStampText
                var cooldownCursor: Cursor? = null
                try {
                    cooldownCursor = database.rawQuery("UPDATE c SET cooldown = ?1 WHERE cooldown IS NULL OR cooldown<?1",
                            queryArgs)
                    cooldownCursor?.moveToFirst()
                } catch (ex: Throwable) {
                    AppState.logException(ex)
                } finally {
                    try {
                        cooldownCursor?.close()
                    } catch (_: Throwable) {
                    }
                }
            }

            // The first row of c supplies the reference coordinates; no row means no usable
            // database, and it is closed below.
            val locationCursor = database.rawQuery("SELECT lat,lon FROM c", null)
            if (locationCursor != null) {
                try {
                    if (locationCursor.moveToFirst()) {
                        return CollatorDatabase(scheme, database, collator, isSystemLang,
                                Collator.getInstance(collator), locationCursor.getDouble(0),
                                locationCursor.getDouble(1), databasePath)
                    }
                } finally {
                    try {
                        locationCursor.close()
                    } catch (_: Throwable) {
                    }
                }
            }
        } catch (e: Throwable) {
            database.close()
            throw e
        }
        database.close()
        return null
    }

    /**
     * Applies the rows of d to the database for v inside one transaction, which is committed only
     * when every row succeeds. Returns false when there is no handle or database, when the locale
     * differs, or when the stored version is not version, and also after a successful commit.
     * Returns true when a REPLACE or INSERT throws, and sqlErrorResult(e) when a DELETE throws.
     * Synchronized so that calls on one instance cannot interleave their writes to twoArgs and
     * cachedResults.
     */
    @Synchronized
    fun updateDatabase(v: Slot, version: Long, d: DataRevision, locale: Locale): Boolean {
        val handle = openForLocale(v, locale) ?: return false
        val database = handle.openDatabase() ?: return false
        // Locales are compared by tag, so a handle for a different locale is refused before any
        // transaction starts.
        if (!TextUtils.equals(AddressNormalizer.languageCode(handle.locale), AddressNormalizer.languageCode(locale))) return false
        val dbJoin = if (DeviceConstants.isEnabledA) {
            handle.cacheFile().let { cache ->
                val size = cache.length()
                // Asks for twice the cache file's length, e.g. 4096 bytes gives 8192. A zero
                // length gives no dbJoin, and dbJoin is used only as a cause if the update throws.
                if (size > 0) DbCopy.preallocate(context, cache, size shl 1) else null
            }
        } else {
            null
        }
        database.beginTransaction()
        // These are declared outside the try so the finally block can close whatever was opened
        // before a failure or an early return.
        var cursor: Cursor? = null
        var sts0: SQLiteStatement? = null
        var sts1: SQLiteStatement? = null
        var sts2: Array<SQLiteStatement>? = null
        var sts3: SparseArray<SQLiteStatement>? = null
        var sts4: SparseArray<SQLiteStatement>? = null
        var sts5: SparseArray<SQLiteStatement>? = null
        try {
            // A database whose stored ver differs from version is left untouched, and the empty
            // transaction is ended in finally.
            val versionCursor = database.rawQuery("SELECT ver FROM c", null)
            cursor = versionCursor
            if (versionCursor == null || !versionCursor.moveToNext()) return false
            val ver = versionCursor.getLong(0)
            versionCursor.close()
            cursor = null
            if (ver != version) return false

            // Placeholder lists for the INSERT/REPLACE statements, cached by column count
            val placeholders = SparseArray<String>()
            val sql = StringBuilder()

            val sectionRows = d.sectionTable
            if (sectionRows != null && sectionRows.isNotEmpty()) {
                sql.setLength(0)
                sql.append("REPLACE INTO s VALUES (")
                // Each compiled statement is this prefix plus the cached placeholders, e.g. a
                // three-column row gives "REPLACE INTO s VALUES (?,?,?)".
                val prefixLength = sql.length
                val delete = database.compileStatement("DELETE FROM s WHERE id=?")
                sts0 = delete
                val replaces = SparseArray<SQLiteStatement>()
                sts4 = replaces
                for (row in sectionRows) {
                    if (row == null) continue
                    val count = row.size
                    if (count <= 0) continue
                    // A row with only an id deletes that id; longer rows are written in full
                    if (count == 1) {
                        val id = row[0]
                        if (id == null || id.isEmpty()) continue
                        delete.clearBindings()
                        delete.bindString(1, id)
                        try {
                            delete.execute()
                        } catch (e: Throwable) {
                            AppState.logError(Throwable("delete from \"s\" " + v.id + ", " + ver + ", " + d.version, e))
                            return sqlErrorResult(e)
                        }
                        continue
                    }
                    // There is one compiled statement per column count, and rows of the same width
                    // reuse it after clearBindings.
                    var replace = replaces.get(count)
                    if (replace == null) {
                        var values = placeholders.get(count)
                        if (values == null) {
                            val list = StringBuilder()
                            list.append('?')
                            for (i in 1 until count) {
                                list.append(",?")
                            }
                            values = list.toString()
                            placeholders.put(count, values)
                        }
                        sql.setLength(prefixLength)
                        sql.append(values)
                        sql.append(')')
                        replace = database.compileStatement(sql.toString())
                        replaces.put(count, replace)
                    } else {
                        replace.clearBindings()
                    }
                    try {
                        for (i in 0 until count) {
                            val value = row[i]
                            // Null or empty values are left unbound after clearBindings, which
                            // SQLite reads as NULL.
                            if (value != null && value.isNotEmpty()) {
                                replace.bindString(i + 1, value)
                            }
                        }
                        replace.execute()
                    } catch (e: Throwable) {
                        AppState.logError(Throwable("replace \"s\" " + v.id + ", " + ver + ", " + d.version, e))
                        // Returning here skips setTransactionSuccessful, so endTransaction rolls
                        // back every row this call wrote.
                        return true
                    }
                }
            }

            val headerRows = d.headerTable
            if (headerRows != null && headerRows.isNotEmpty()) {
                sql.setLength(0)
                sql.append("INSERT INTO h VALUES (")
                // One delete statement for each combination of set and empty id_s, num and postfix
                val deletes = arrayOf<SQLiteStatement>(
                    database.compileStatement("DELETE FROM h WHERE id_s=? AND num IS NULL AND postfix IS NULL"),
                    database.compileStatement("DELETE FROM h WHERE id_s=? AND num IS NULL AND postfix=?"),
                    database.compileStatement("DELETE FROM h WHERE id_s=? AND num=? AND postfix IS NULL"),
                    database.compileStatement("DELETE FROM h WHERE id_s=? AND num=? AND postfix=?"),
                    database.compileStatement("DELETE FROM h WHERE id_s IS NULL AND num IS NULL AND postfix IS NULL"),
                    database.compileStatement("DELETE FROM h WHERE id_s IS NULL AND num IS NULL AND postfix=?"),
                    database.compileStatement("DELETE FROM h WHERE id_s IS NULL AND num=? AND postfix IS NULL"),
                    database.compileStatement("DELETE FROM h WHERE id_s IS NULL AND num=? AND postfix=?")
                )
                sts2 = deletes
                val inserts = SparseArray<SQLiteStatement>()
                sts3 = inserts
                val prefixLength = sql.length
                for (row in headerRows) {
                    if (row == null) continue
                    val count = row.size
                    // Header rows need at least id_s, num and postfix. A three-column row only
                    // deletes its key, and a longer row deletes it and then inserts the full row.
                    if (count <= 2) continue
                    val idS = row[0]
                    val num = row[1]
                    val postfix = row[2]
                    // The index is 4 when id_s is empty, plus 2 for a set num and 1 for a set
                    // postfix, e.g. no id_s with num and postfix gives 7. Empty strings are
                    // matched with IS NULL, like the NULLs the inserts leave.
                    val delete: SQLiteStatement
                    if (idS != null && idS.isNotEmpty()) {
                        if (num != null && num.isNotEmpty()) {
                            if (postfix != null && postfix.isNotEmpty()) {
                                delete = deletes[3]
                                delete.clearBindings()
                                delete.bindString(1, idS)
                                delete.bindString(2, num)
                                delete.bindString(3, postfix)
                            } else {
                                delete = deletes[2]
                                delete.clearBindings()
                                delete.bindString(1, idS)
                                delete.bindString(2, num)
                            }
                        } else if (postfix != null && postfix.isNotEmpty()) {
                            delete = deletes[1]
                            delete.clearBindings()
                            delete.bindString(1, idS)
                            delete.bindString(2, postfix)
                        } else {
                            delete = deletes[0]
                            delete.clearBindings()
                            delete.bindString(1, idS)
                        }
                    } else if (num != null && num.isNotEmpty()) {
                        if (postfix != null && postfix.isNotEmpty()) {
                            delete = deletes[7]
                            delete.clearBindings()
                            delete.bindString(1, num)
                            delete.bindString(2, postfix)
                        } else {
                            delete = deletes[6]
                            delete.clearBindings()
                            delete.bindString(1, num)
                        }
                    } else if (postfix != null && postfix.isNotEmpty()) {
                        delete = deletes[5]
                        delete.clearBindings()
                        delete.bindString(1, postfix)
                    } else {
                        // This statement has no parameters, so there are no bindings to clear.
                        delete = deletes[4]
                    }
                    try {
                        delete.execute()
                    } catch (e: Throwable) {
                        AppState.logError(Throwable("delete from \"h\" " + v.id + ", " + ver + ", " + d.version, e))
                        return sqlErrorResult(e)
                    }
                    if (count > 3) {
                        var insert = inserts.get(count)
                        if (insert != null) {
                            insert.clearBindings()
                        } else {
                            var values = placeholders.get(count)
                            if (values == null) {
                                val list = StringBuilder()
                                list.append('?')
                                for (i in 1 until count) {
                                    list.append(",?")
                                }
                                values = list.toString()
                                placeholders.put(count, values)
                            }
                            sql.setLength(prefixLength)
                            sql.append(values)
                            sql.append(')')
                            insert = database.compileStatement(sql.toString())
                            inserts.put(count, insert)
                        }
                        try {
                            for (i in 0 until count) {
                                val value = row[i]
                                if (value != null && value.isNotEmpty()) {
                                    insert.bindString(i + 1, value)
                                }
                            }
                            insert.execute()
                        } catch (e: Throwable) {
                            AppState.logError(Throwable("insert \"h\" " + v.id + ", " + ver + ", " + d.version, e))
                            return true
                        }
                    }
                }
            }

            val altRows = d.altTable
            if (altRows != null && altRows.isNotEmpty()) {
                sql.setLength(0)
                sql.append("REPLACE INTO a VALUES (")
                val delete = database.compileStatement("DELETE FROM a WHERE id=?")
                sts1 = delete
                val replaces = SparseArray<SQLiteStatement>()
                sts5 = replaces
                val prefixLength = sql.length
                for (row in altRows) {
                    if (row == null) continue
                    val count = row.size
                    if (count <= 0) continue
                    // A row with only an id deletes that id; longer rows are written in full
                    if (count == 1) {
                        val id = row[0]
                        if (id == null || id.isEmpty()) continue
                        delete.clearBindings()
                        delete.bindString(1, id)
                        try {
                            delete.execute()
                        } catch (e: Throwable) {
                            AppState.logError(Throwable("delete from \"a\" " + v.id + ", " + ver + ", " + d.version, e))
                            return sqlErrorResult(e)
                        }
                        continue
                    }
                    var replace = replaces.get(count)
                    if (replace == null) {
                        var values = placeholders.get(count)
                        if (values == null) {
                            val list = StringBuilder()
                            list.append('?')
                            for (i in 1 until count) {
                                list.append(",?")
                            }
                            values = list.toString()
                            placeholders.put(count, values)
                        }
                        sql.setLength(prefixLength)
                        sql.append(values)
                        sql.append(')')
                        replace = database.compileStatement(sql.toString())
                        replaces.put(count, replace)
                    } else {
                        replace.clearBindings()
                    }
                    try {
                        for (i in 0 until count) {
                            val value = row[i]
                            if (value != null && value.isNotEmpty()) {
                                replace.bindString(i + 1, value)
                            }
                        }
                        replace.execute()
                    } catch (e: Throwable) {
                        AppState.logError(Throwable("replace \"a\" " + v.id + ", " + ver + ", " + d.version, e))
                        return true
                    }
                }
            }

            // twoArgs is shared between calls, and the method's lock keeps it from being
            // overwritten mid-call. The app column is always set to "1".
            val args = twoArgs
            args[0] = d.version.toString()
            args[1] = "1"
            // rawQuery runs the UPDATE only when the cursor is stepped, so moveToNext is what
            // applies it.
            val update = database.rawQuery("UPDATE c SET ver=?, app=?", args)
            cursor = update
            update.moveToNext()
            update.close()
            cursor = null
            // This is reached only when every row was applied; without it endTransaction rolls the
            // whole update back.
            database.setTransactionSuccessful()
            return false
        } catch (t: Throwable) {
            // A storage problem found before the update is kept as the cause of the failure
            if (dbJoin != null && t.cause == null) t.initCause(dbJoin)
            throw t
        } finally {
            // Each close is wrapped on its own so one failure cannot skip the remaining closes or
            // endTransaction.
            val inserts = sts3
            if (inserts != null) {
                for (i in 0 until inserts.size()) {
                    try {
                        inserts.valueAt(i).close()
                    } catch (ignored: Throwable) {
                    }
                }
            }
            val sectionReplaces = sts4
            if (sectionReplaces != null) {
                for (i in 0 until sectionReplaces.size()) {
                    try {
                        sectionReplaces.valueAt(i).close()
                    } catch (ignored: Throwable) {
                    }
                }
            }
            val altReplaces = sts5
            if (altReplaces != null) {
                for (i in 0 until altReplaces.size()) {
                    try {
                        altReplaces.valueAt(i).close()
                    } catch (ignored: Throwable) {
                    }
                }
            }
            val sectionDelete = sts0
            if (sectionDelete != null) {
                try {
                    sectionDelete.close()
                } catch (ignored: Throwable) {
                }
            }
            val headerDeletes = sts2
            if (headerDeletes != null) {
                for (statement in headerDeletes) {
                    try {
                        statement.close()
                    } catch (ignored: Throwable) {
                    }
                }
            }
            val altDelete = sts1
            if (altDelete != null) {
                try {
                    altDelete.close()
                } catch (ignored: Throwable) {
                }
            }
            val openCursor = cursor
            if (openCursor != null) {
                try {
                    openCursor.close()
                } catch (ignored: Throwable) {
                }
            }
            try {
                // cachedResults is dropped only when endTransaction does not throw, whether it
                // committed or rolled back.
                database.endTransaction()
                cachedResults = null
            } catch (ignored: Throwable) {
            }
            try {
                // This runs after every call that reached beginTransaction, including ones that
                // rolled back or stopped on a version mismatch.
                database.execSQL("ANALYZE;")
            } catch (ignored: Throwable) {
            }
        }
    }

    fun saveEntries(cityId: Int, addresses: ArraySet<Address>, db: SQLiteDatabase) {
        if (addresses.isEmpty()) {
            return
        }
        val dots = (AddressIndex.dotsPattern.value as Pattern).matcher("")
        val quotes = (AddressIndex.quotePattern.value as Pattern).matcher("")
        val cv = ContentValues()
        val c = cityId.toString()
        // Index 0 of both shared argument arrays holds the city for every address; the later
        // indexes are overwritten per address.
        twoArgs[0] = c
        names[0] = c
        for (address in addresses) {
            val id = address.itemId
            if (id == null || id.isEmpty()) {
                continue
            }
            val name = address.name
            if (name == null || name.isEmpty()) {
                continue
            }
            twoArgs[1] = id
            cv.put("id", id)
            cv.put("city", cityId)
            cv.put("name", name)
            var name_u: String = TextNormalizer.normalize(name)
            dots.reset(name_u)
            if (dots.find()) {
                name_u = dots.replaceAll("")
            }
            quotes.reset(name_u)
            if (quotes.find()) {
                name_u = quotes.replaceAll(" ")
            }
            val m = DeviceConstants.getLinkMatcher()
            // The link matcher is shared and stateful, so reset, find and replaceAll must run
            // under one lock.
            synchronized(m) {
                m.reset(name_u)
                if (m.find()) {
                    name_u = m.replaceAll("")
                }
            }
            address.note = name_u
            if (name_u.isEmpty()) {
                cv.putNull("name_u")
                // Before the update, deletes other rows of this city with an empty normalized
                // name, so only this id keeps one.
                db.delete("h", "city = ? AND (id IS NULL OR id <> ?) AND (name_u IS NULL OR name_u = '')", twoArgs)
            } else {
                cv.put("name_u", name_u)
                names[1] = id
                names[2] = name_u
                // Removes other ids in the same city with the same normalized name, so after the
                // update that name belongs to this id only.
                db.delete("h", "city = ? AND (id IS NULL OR id <> ?) AND name_u = ?", names)
            }
            val comment = address.comment
            if (comment == null || comment.isEmpty()) {
                cv.putNull("comment")
            } else {
                cv.put("comment", comment)
            }
            cv.put("lat", address.lat)
            cv.put("lon", address.lon)
            cv.put("wave", address.sortIndex)
            // Update only: if no row exists for this city and id, nothing is written.
            db.update("h", cv, "city = ? AND id = ?", twoArgs)
            // Clears the values so columns from one address never carry over to the next.
            cv.clear()
        }
    }

    fun applyOffsets(rec: LocaleDatabase, db: SQLiteDatabase, addresses: ArrayList<Address>, modified: ArraySet<Address>) {
        val latOffset = rec.latitude
        val lonOffset = rec.longitude
        val m1 = numberPattern.value
        for (address in addresses) {
            // An updatedAt of 0 means no street id, and the address is skipped.
            val hid = if (address.updatedAt == 0L) null else address.title
            if (hid == null || hid.isEmpty()) {
                continue
            }
            val numX: Int
            val postfix: String?
            if (TextUtils.isDigitsOnly(hid)) {
                // A digit string above Int.MAX_VALUE makes parseInt throw NumberFormatException
                // outside the try below.
                numX = Integer.parseInt(hid)
                if (numX == 0) {
                    continue
                }
                postfix = null
            } else {
                m1.reset(hid)
                if (m1.find()) {
                    numX = Integer.parseInt(m1.group(1)!!)
                    postfix = m1.group(2)
                } else {
                    numX = 0
                    postfix = hid
                }
            }
            val c: Cursor?
            if (numX == 0) {
                twoArgs[0] = java.lang.Long.toString(address.updatedAt)
                twoArgs[1] = postfix
                c = db.rawQuery("select lat, lon from h where id_s=? and num is null and postfix=?", twoArgs)
            } else if (postfix == null) {
                twoArgs[0] = java.lang.Long.toString(address.updatedAt)
                twoArgs[1] = Integer.toString(numX)
                c = db.rawQuery("select lat, lon from h where id_s=? and num=? and postfix is null", twoArgs)
            } else {
                names[0] = java.lang.Long.toString(address.updatedAt)
                names[1] = Integer.toString(numX)
                names[2] = postfix
                c = db.rawQuery("select lat, lon from h where id_s=? and num=? and postfix=?", names)
            }
            try {
                if (c != null && c.moveToNext()) {
                    // Stored lat/lon are 1e-5 degree units from the locale offset: an offset of
                    // 55.0 with a stored 75000 gives 55.75.
                    val newLat = latOffset + c.getDouble(0) * 1e-5
                    val newLon = lonOffset + c.getDouble(1) * 1e-5
                    // An address counts as modified only when it moves by at least one stored
                    // unit.
                    if (abs(newLat - address.lat) >= 1e-5 || abs(newLon - address.lon) >= 1e-5) {
                        address.lat = newLat
                        address.lon = newLon
                        modified.add(address)
                    }
                }
                if (c == null) {
                    continue
                }
            } catch (e: Throwable) {
                // Errors go to AppState.logError. If that throws, the cursor is closed before
                // rethrowing.
                try {
                    AppState.logError(e)
                } catch (e2: Throwable) {
                    try {
                        c?.close()
                    } catch (ignored: Throwable) {
                    }
                    throw e2
                }
            }
            // close errors are ignored
            try {
                c?.close()
            } catch (ignored: Throwable) {
            }
        }
    }

    fun searchAddresses(context: Slot, cityId: Long, query: String, hid: String?, comment: String?, lat: Double, lon: Double, locale: Locale): Array<Address>? {
        // Holds the lock because the shared argument arrays and numberPattern's matcher are
        // reused.
        synchronized(this) {
            val localeDb = openForLocale(context, locale) ?: return null
            val db = localeDb.openDatabase() ?: return null
            val nameDict = localeDb.dictionary
                ?: AddressIndex.loadNameTrie(db, localeDb)
                ?: return null
            val sourceDict = nameDict.items
            val numDict = localeDb.listener
                ?: AddressIndex.loadNumberTrie(db, localeDb, sourceDict)
                ?: return null
            var streetId = sourceDict.size
            // Scans from the end and stops at the first street whose id equals cityId, returning
            // even when no house matches.
            while (streetId-- > 0) {
                if (sourceDict[streetId].id != cityId) {
                    continue
                }
                var intNumber = 0
                var stringNumber: String? = null
                // An empty query leaves number 0 and no suffix, so it matches only items with
                // colorRes 0 and a null url2.
                if (query.isNotEmpty() && TextUtils.isDigitsOnly(query)) {
                    intNumber = Integer.parseInt(query)
                } else {
                    val m1 = numberPattern.value
                    m1.reset(query)
                    if (m1.find()) {
                        intNumber = Integer.parseInt(m1.group(1)!!)
                        stringNumber = m1.group(2)
                    } else if (query.isNotEmpty()) {
                        stringNumber = query
                    }
                }
                val results = ArrayList<Address>()
                val sb = StringBuilder()
                sb.append(',')
                sb.append(hid)
                val baseLen = sb.length
                sb.insert(0, "a=>")
                val cityLongId = context.id
                val irItems = numDict.items
                for (ir in irItems) {
                    if (ir.iconRes == streetId && ir.colorRes == intNumber &&
                        stringNumber == ir.url2) {
                        val addr = Address()
                        val suffixLen = sb.length - baseLen
                        if (suffixLen != 3) {
                            // Drops the previous street id so the key always reads "a=>" + id +
                            // "," + hid. With hid "7" and ids 12 then 5, the buffer goes "a=>,7",
                            // "a=>12,7", then "a=>5,7". A null hid is appended as "null".
                            sb.replace(3, suffixLen, "")
                        }
                        sb.insert(3, ir.id)
                        addr.itemId = sb.toString()
                        addr.name = ir.name
                        addr.comment = comment
                        addr.lat = lat
                        addr.lon = lon
                        addr.updatedAt = cityId
                        addr.cityId = cityLongId
                        // The query is kept as title only for locales that are not case sensitive.
                        if (!localeDb.caseSensitive) {
                            addr.title = query
                        }
                        results.add(addr)
                    }
                }
                return if (results.isNotEmpty()) results.toTypedArray() else null
            }
            return null
        }
    }

    fun findNearest(context: Slot, locale: Locale, lat: Double, lon: Double): Address? {
        synchronized(this) {
            val localeDb = openForLocale(context, locale) ?: return null
            val db = localeDb.openDatabase() ?: return null
            var results = listener
            if (results == null) {
                results = ValueHolder()
                listener = results
            }
            Utils.offsetPoint(lat, lon, results)
            val latOffset = localeDb.latitude
            val lonOffset = localeDb.longitude
            // Stored coordinates are integers in 1e-5 degree units relative to the locale offset.
            // Adding 0.5 rounds to nearest only for non-negative differences, because toInt
            // truncates toward zero.
            names[0] = ((lat - latOffset) * 1e5 + 0.5).toInt().toString()
            names[1] = ((lon - lonOffset) * 1e5 + 0.5).toInt().toString()
            // ?3 weights longitude. The longitude window 200/?3 equals (results.value - lon)
            // degrees in 1e-5 units, so a difference of 0.004 gives ?3 = 0.5 and ±400 units.
            names[2] = (0.002 / (results.value - lon)).toString()
            // Rows with a positive house number come first, then squared scaled distance, then the
            // shortest street name. The CASE clauses make NULL id_s or postfix match NULL, and the
            // join applies only to rows with num < 0.
            val closest = db.rawQuery("SELECT h.id_s,h.num,h.postfix,h.lat,h.lon,a.id,a.name FROM h LEFT JOIN a ON h.num<0 AND (CASE WHEN h.id_s IS NULL THEN a.id_s IS NULL ELSE h.id_s=a.id_s END) AND h.num=a.num AND (CASE WHEN h.postfix IS NULL THEN a.postfix IS NULL ELSE h.postfix=a.postfix END) WHERE h.lat BETWEEN ?1-200 AND ?1+200 AND h.lon BETWEEN ?2-200/?3 AND ?2+200/?3 AND (h.num<>0 OR h.postfix<>'') ORDER BY (CASE WHEN h.num>0 THEN 0 ELSE 1 END),(h.lat-?1)*(h.lat-?1)+(h.lon-?2)*(h.lon-?2)*?3*?3,LENGTH(a.name),a.name LIMIT 1", names)
                ?: return Address.EMPTY
            var streetId: Long = 0
            var streetLat = 0
            var streetLon = 0
            var streetNumber = 0
            var streetNumberSuffix: String? = null
            var streetName: String? = null
            var numberId: Long = 0
            try {
                if (!closest.moveToFirst()) {
                    return Address.EMPTY
                }
                streetId = closest.getLong(0)
                streetNumber = if (closest.isNull(1)) 0 else closest.getInt(1)
                streetNumberSuffix = if (closest.isNull(2)) null else closest.getString(2)
                streetLat = closest.getInt(3)
                streetLon = closest.getInt(4)
                numberId = if (closest.isNull(5)) 0 else closest.getLong(5)
                streetName = if (closest.isNull(6)) null else closest.getString(6)
            } finally {
                CommonUtils.closeQuietly(closest)
            }
            val caseSensitive = localeDb.caseSensitive
            // A case-sensitive database never counts as matching the locale.
            val matchesLocale = if (caseSensitive) {
                false
            } else {
                TextUtils.equals(AddressNormalizer.languageCode(localeDb.locale), AddressNormalizer.languageCode(locale))
            }
            // A row without a street id is built without a dictionary entry.
            if (streetId == 0L) {
                return AddressIndex.buildSearchResult(latOffset, lonOffset, streetLat, streetLon, 0L, streetNumber,
                    streetNumberSuffix, numberId, streetName, null, matchesLocale, context.id)
            }
            var nameDict = localeDb.dictionary
            if (nameDict == null) {
                nameDict = AddressIndex.loadNameTrie(db, localeDb)
            }
            if (nameDict != null) {
                val adrItems = nameDict.items
                var id = adrItems.size
                while (id-- > 0) {
                    val encodeCtx = adrItems[id]
                    if (encodeCtx.id == streetId) {
                        return AddressIndex.buildSearchResult(latOffset, lonOffset, streetLat, streetLon, streetId, streetNumber,
                                streetNumberSuffix, numberId, streetName, encodeCtx, matchesLocale, context.id)
                    }
                }
            }
            // Reached when the name dictionary cannot be loaded or has no entry for the street.
            return Address.EMPTY
        }
    }

    /**
     * The matchers, queryArgs and the other members are reused by every call, and
     * java.util.regex.Matcher keeps per-match state. Locking on the instance lets only one search
     * use them at a time.
     */
    @Synchronized
    fun search(
        context: Slot,
        query: String,
        mode: Int,
        regionCode: Locale
    ): SearchQuery? {
        // No index for the locale, or no database behind it, means there is no result at all, not
        // an empty one.
        val addressIndex = openForLocale(context, regionCode) ?: return null
        val db = addressIndex.openDatabase() ?: return null
        var normalized: String = Listener.toUpperCaseNormalized(query)

        // One StringBuilder is reused for every prefixed string built in this search
        val sb = StringBuilder()

        // Prefixed version: " " + normalized
        sb.append(' ')
        sb.append(normalized)
        val prefixedInput: String = sb.toString()

        // Strip abbreviation marks from the raw query
        val abbrevMatcher = secondaryMatcher?.reset(query)
            ?: (AddressIndex.abbrevPattern.value as Pattern).matcher(query).also { secondaryMatcher = it }
        var preprocessed: String? = null
        // This loop keeps stripping as long as a match exists and that match does not span the
        // whole normalized query. A match that covers everything ends the loop, so the query is
        // not reduced to nothing in a single step.
        while (abbrevMatcher.find() && (abbrevMatcher.start(0) > 0 || abbrevMatcher.end(0) < normalized.length)) {
            var stripped: String = abbrevMatcher.replaceAll(" ")
            val linkMatcher = DeviceConstants.getLinkMatcher()
            // The matcher from DeviceConstants is shared, so reset, find and replaceAll must run
            // under its lock to stop other threads from changing its state in between.
            synchronized(linkMatcher) {
                linkMatcher.reset(stripped)
                if (linkMatcher.find()) {
                    stripped = linkMatcher.replaceAll("")
                }
            }
            // If stripping leaves nothing, the loop stops, and preprocessed keeps the last
            // non-empty result, or stays null if there was none.
            if (stripped.length <= 0) {
                break
            }
            // The next pass searches the already stripped text, so matches that only appear after
            // link removal are stripped too.
            abbrevMatcher.reset(stripped)
            preprocessed = stripped
        }

        // Normalize the stripped query, if there is one
        val preprocessedNormalized: String?
        val preprocessedPrefixed: String?
        if (preprocessed == null) {
            preprocessedNormalized = null
            preprocessedPrefixed = null
        } else {
            preprocessedNormalized = Listener.toUpperCaseNormalized(preprocessed)
            // setLength(1) keeps the leading space written before normalized, so the stripped text
            // gets the same single-space prefix.
            sb.setLength(1)
            sb.append(preprocessedNormalized)
            preprocessedPrefixed = sb.toString()
        }

        var nameEntries = addressIndex.dictionary
        if (nameEntries == null) {
            nameEntries = AddressIndex.loadNameTrie(db, addressIndex)
            // A name trie that cannot be loaded ends the search with the query and no addresses.
            if (nameEntries == null) return SearchQuery(normalized, null)
        }
        val nameArray = nameEntries.items
        val nameCount = nameArray.size

        var trieNodes = addressIndex.listener
        if (trieNodes == null) {
            trieNodes = AddressIndex.loadNumberTrie(db, addressIndex, nameArray)
            if (trieNodes == null) return SearchQuery(normalized, null)
        }
        val secondaryLookup = trieNodes

        val results = ArrayList<Address>()
        val trailingResults = ArrayList<Address>()
        val firstBatch = ArrayList<Address>()
        val secondBatch = ArrayList<Address>()
        val thirdBatch = ArrayList<Address>()

        val tokens: Array<String> = (DeviceConstants.lazyWordMatcher.value as Pattern).split(normalized)

        // Strip phone-number fragments from each token
        val phoneCleanMatcher = DeviceConstants.getPhoneMatcher()
        // The phone matcher is shared as well, so the whole token loop holds its lock. A token can
        // end up empty once its fragments are removed.
        synchronized(phoneCleanMatcher) {
            for (idx in tokens.indices) {
                phoneCleanMatcher.reset(tokens[idx])
                if (phoneCleanMatcher.find()) {
                    tokens[idx] = phoneCleanMatcher.replaceAll("")
                }
            }
        }
        val tokenCount = tokens.size

        var filteredNameChars: Array<CharArray>? = null
        var altHits: ArrayList<TrackedEntry>? = null
        var wordHits: ArrayList<TrackedEntry>? = null
        var prefixHits: ArrayList<TrackedEntry>? = null
        var trimmedFirstLength = 0
        var filteredTokensPrefixed: Array<String>? = null
        var filteredNameKeys: Array<String>? = null

        // Only multi-token queries get prefixed tokens, char arrays and hit lists. For a single
        // token these stay null, and every first-token and combo stage below is skipped by its
        // null checks.
        if (tokenCount > 1) {
            // Sorting decides which token ends up at index 0. Every "first token" stage below, and
            // trimmedFirstLength, refer to that sorted order.
            app.market.ArrayUtils.sort(tokens, emptyComparator)
            sb.setLength(1)
            sb.setCharAt(0, ' ')

            // Each entry is " " + token. For example, "main" becomes " main". sb is reset to the
            // single space before every token.
            val prefixed = Array(tokenCount) { idx ->
                val token = tokens[idx]
                if (idx == 0) trimmedFirstLength = token.length
                sb.setLength(1)
                sb.append(token)
                sb.toString()
            }
            filteredTokensPrefixed = prefixed

            // Two-character keys: the leading space plus the first letter
            filteredNameKeys = Array(tokenCount) { prefixed[it].substring(0, 2) }

            filteredNameChars = Array(tokenCount) { idx ->
                val t = tokens[idx]
                CharArray(t.length).also { arr -> for (i in arr.indices) arr[i] = t[i] }
            }

            prefixHits = ArrayList()
            wordHits = ArrayList()
            altHits = ArrayList()
        }

        val flags = context.id

        // First parse with the original tokens
        var nameMatcher = parseAddress(
            addressIndex, sb, nameEntries, mode, normalized, prefixedInput,
            query, tokens, filteredTokensPrefixed,
            results, firstBatch, secondBatch, thirdBatch, prefixHits, wordHits, altHits, flags
        )
        val firstMatchCount = nameMatcher.score
        var parseResult = nameMatcher.addresses
        var matchCount: Int

        // No result: drop immediately repeated words and parse again
        if (parseResult == null) {
            val currentMatcher = AddressIndex.getCurrentMatcher()?.reset(normalized)
                ?: Pattern.compile("(\\p{L}+\\s+)(?=\\1+)", 2).matcher(normalized)
                    .also { AddressIndex.setCurrentMatcher(it) }

            if (currentMatcher.find()) {
                normalized = currentMatcher.replaceAll("")
                // The retry changes only normalized. prefixedInput, query and tokens are still
                // taken from the original text.
                nameMatcher = parseAddress(
                    addressIndex, sb, nameEntries, mode, normalized, prefixedInput,
                    query, tokens, filteredTokensPrefixed,
                    results, firstBatch, secondBatch, thirdBatch, prefixHits, wordHits, altHits, flags
                )
                parseResult = nameMatcher.addresses
                matchCount = nameMatcher.score
                // matchCount keeps the larger of the two parse counts, so a weaker retry cannot
                // hide matches from the first parse.
                if (matchCount <= firstMatchCount) {
                    matchCount = firstMatchCount
                }
            } else {
                matchCount = firstMatchCount
            }
        } else {
            matchCount = firstMatchCount
        }

        var allAnchorsFilled: Boolean
        if (parseResult != null) {
            // A non-expandable parse is final and returns at once. It is joined with the prefix
            // matches of the whole query, and those are built without the combo flag.
            if (!nameMatcher.complete) {
                // Final answer, extended by the prefix matches of the whole query
                val expandedResults = ArrayList<PaymentInfo>()
                val expandedCount = AddressIndex.searchByPrefix(
                    secondaryLookup, normalized, prefixedInput,
                    expandedResults, false, BooleanHolder(false)
                )
                val addresses = if (expandedCount > 0) {
                    (buildResults(
                        addressIndex, sb, expandedResults, expandedCount,
                        nameArray, nameCount, false, flags
                    ) + parseResult).toTypedArray()
                } else parseResult
                return SearchQuery(normalized, addresses, nameMatcher.remainder, nameMatcher.partial, tokens)
            }
            // An expandable parse seeds results, and the remaining stages add to it. A definite
            // parse also means the anchors cannot all be filled.
            for (addr in parseResult) results.add(addr)
            allAnchorsFilled = false
        } else {
            // With no address, the strict flag from the parse decides the starting value. Later
            // stages can only turn it off.
            allAnchorsFilled = nameMatcher.partial
        }

        // Try the abbreviation-stripped query
        var preprocessedTokenChars: Array<CharArray>? = null
        var preprocessedTokenCount = 0
        var preprocessedFirstLength = 0
        // The abbreviation-stripped query is parsed only when no parse so far produced a match.
        if (preprocessedNormalized != null && preprocessed != null && matchCount <= 0) {
            // These tokens are split with splitPattern. Unlike the main tokens, they skip the
            // phone-fragment cleanup.
            val preprocessTokens: Array<String> = (DeviceConstants.lazyWordMatcher.value as Pattern).split(preprocessedNormalized)
            preprocessedTokenCount = preprocessTokens.size

            var prevTokens: Array<String>? = null
            if (preprocessedTokenCount > 1) {
                app.market.ArrayUtils.sort(preprocessTokens, emptyComparator)
                sb.setLength(1)
                sb.setCharAt(0, ' ')

                prevTokens = Array(preprocessedTokenCount) { idx ->
                    val token = preprocessTokens[idx]
                    if (idx == 0) preprocessedFirstLength = token.length
                    sb.setLength(1)
                    sb.append(token)
                    sb.toString()
                }

                preprocessedTokenChars = Array(preprocessedTokenCount) { idx ->
                    val t = preprocessTokens[idx]
                    CharArray(t.length).also { arr -> for (i in arr.indices) arr[i] = t[i] }
                }
            }

            val preOutcome = parseAddress(
                addressIndex, sb, nameEntries, mode, preprocessedNormalized,
                preprocessedPrefixed, preprocessed,
                preprocessTokens, prevTokens,
                results, firstBatch, secondBatch, thirdBatch, prefixHits, wordHits, altHits, flags
            )
            val preAddresses = preOutcome.addresses
            if (preAddresses != null) {
                if (!preOutcome.complete) {
                    // An early return still reports the original normalized query and tokens, not
                    // the stripped ones.
                    return SearchQuery(normalized, preAddresses, preOutcome.remainder, preOutcome.partial, tokens)
                }
                for (addr in preAddresses) results.add(addr)
                allAnchorsFilled = false
            } else if (!preOutcome.partial) {
                allAnchorsFilled = false
            }
            // matchCount is replaced here rather than maximised, so the later stages see only the
            // count from the stripped parse.
            matchCount = preOutcome.score
        }

        // Substitution variant of the query
        val substitutionFinder = substitutionMatcher?.reset(normalized)
            ?: (AddressIndex.numberPattern.value as Pattern).matcher(normalized).also { substitutionMatcher = it }

        var substitutedTokensPrefixed: Array<String>? = null
        var substitutedPrefixed: String? = null
        var substituted: String? = null
        var substitutedTokenChars: Array<CharArray>? = null
        var substitutedTokenKeys: Array<String>? = null
        var substitutedTokens: Array<String> = DeviceConstants.emptyStrings

        if (substitutionFinder.find()) {
            // The replacement text is fixed. Both the whole query and each token use the same
            // text.
            substituted = substitutionFinder.replaceAll("\u041a\u041e\u0413\u041e")
            sb.setLength(0)
            sb.append(' ')
            sb.append(substituted)
            substitutedPrefixed = sb.toString()

            val prefixed = filteredTokensPrefixed
            val chars = filteredNameChars
            // Per-token substitution needs a first token longer than one character and the
            // multi-token arrays. Otherwise substitutedTokens stays empty and the prefixed, char
            // and key arrays stay null.
            if (trimmedFirstLength > 1 && prefixed != null && chars != null) {
                val subTokens = Array(tokenCount) { "" }
                val subPrefixed = Array(tokenCount) { "" }
                val subChars = Array(tokenCount) { CharArray(0) }
                for (idx in 0 until tokenCount) {
                    val token = tokens[idx]
                    substitutionFinder.reset(token)
                    if (substitutionFinder.find()) {
                        subTokens[idx] = substitutionFinder.replaceAll("\u041a\u041e\u0413\u041e")
                        sb.setLength(1)
                        sb.append(token)
                        val prefixedToken = sb.toString()
                        subPrefixed[idx] = prefixedToken
                        subChars[idx] = CharArray(prefixedToken.length).also { arr ->
                            for (i in arr.indices) arr[i] = prefixedToken[i]
                        }
                    } else {
                        // Unchanged tokens share the original token's string, prefixed string and
                        // char array instead of copies.
                        subTokens[idx] = token
                        subPrefixed[idx] = prefixed[idx]
                        subChars[idx] = chars[idx]
                    }
                }
                substitutedTokens = subTokens
                substitutedTokensPrefixed = subPrefixed
                substitutedTokenChars = subChars
                // Keys are not recomputed for the substituted tokens; the original token keys are
                // shared.
                substitutedTokenKeys = filteredNameKeys
            }

            // Like the stripped query, the substituted query is parsed only while matchCount is
            // still 0 or less.
            if (matchCount <= 0) {
                val subOutcome = parseAddress(
                    addressIndex, sb, nameEntries, mode, substituted, substitutedPrefixed,
                    query, substitutedTokens, substitutedTokensPrefixed,
                    results, firstBatch, secondBatch, thirdBatch, prefixHits, wordHits, altHits, flags
                )
                val subAddresses = subOutcome.addresses
                if (subAddresses != null) {
                    if (!subOutcome.complete) {
                        return SearchQuery(normalized, subAddresses, subOutcome.remainder, subOutcome.partial, tokens)
                    }
                    for (addr in subAddresses) results.add(addr)
                    allAnchorsFilled = false
                } else if (!subOutcome.partial) {
                    allAnchorsFilled = false
                }
            }
        }

        // Main candidate collection
        val candidates = ArrayList<PaymentInfo>()
        val filteredCandidates = ArrayList<PaymentInfo>()
        val bhCheck = BooleanHolder()
        var candidateCount = AddressIndex.searchByPrefix(
            secondaryLookup, normalized, prefixedInput,
            candidates, false, bhCheck
        )
        // The flag set by the lookup marks the anchor check as failed for the rest of the search.
        if (bhCheck.value) allAnchorsFilled = false

        // Every later collection stage runs only while fewer than 25 candidates are held.
        if (substituted != null && substitutedPrefixed != null && candidateCount < 25) {
            bhCheck.value = false
            var subCount = AddressIndex.searchByPrefix(
                secondaryLookup, substituted, substitutedPrefixed,
                filteredCandidates, false, bhCheck
            )
            if (bhCheck.value) allAnchorsFilled = false
            // Substitution hits that were already found for the plain query are dropped, so
            // candidates holds each id once.
            if (subCount > 0 && candidateCount > 0) {
                subCount = AddressIndex.removeDuplicateIds(filteredCandidates, subCount, candidates, candidateCount)
            }
            if (subCount > 0) {
                for (idx in 0 until subCount) {
                    val candidate = filteredCandidates[idx]
                    candidates.add(candidate)
                    // Once allAnchorsFilled turns false, passesFilter is no longer called and the
                    // flag stays false.
                    if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                }
                filteredCandidates.clear()
                candidateCount += subCount
            }
        }

        // Prefix matches of the first token
        var firstTokenPrefixHits: ArrayList<PaymentInfo>? = null
        // The first token must be longer than one character to get its own prefix lookup.
        if (trimmedFirstLength > 1 && filteredTokensPrefixed != null) {
            var hitCount = AddressIndex.searchByPrefix(
                secondaryLookup, tokens[0], filteredTokensPrefixed[0],
                filteredCandidates, true, null
            )
            val hits = ArrayList<PaymentInfo>()
            if (hitCount > 0 && candidateCount > 0) {
                hitCount = AddressIndex.removeDuplicateIds(filteredCandidates, hitCount, candidates, candidateCount)
            }
            if (hitCount > 0) {
                // hits keeps every deduplicated first-token hit before filterByNames narrows them
                // down. The combo loop later filters these again against larger token sets.
                for (idx in 0 until hitCount) hits.add(filteredCandidates[idx])
                // zeroIndex filters against token 0 only.
                val kept = AddressIndex.filterByNames(filteredCandidates, hitCount, tokens, filteredTokensPrefixed, zeroIndex)
                if (kept > 0) {
                    // taken can be smaller than kept. Only the first taken entries of
                    // filteredCandidates are used.
                    val taken = AddressIndex.trimToLimit(filteredCandidates, kept, candidateCount)
                    for (idx in 0 until taken) {
                        val candidate = filteredCandidates[idx]
                        candidates.add(candidate)
                        if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                    }
                    // filteredCandidates is scratch space shared by every stage, so it must be
                    // empty before the next lookup fills it.
                    filteredCandidates.clear()
                    candidateCount += taken
                }
            }
            firstTokenPrefixHits = hits
        }

        // Synonym matches of the query and of the first token
        var firstTokenSynonymHits: ArrayList<PaymentInfo>? = null
        // Synonym lookups receive candidates directly, so already collected ids can be excluded
        // there instead of through removeDuplicateIds.
        if (candidateCount < 25) {
            bhCheck.value = false
            val synonymCount = AddressIndex.searchBySynonym(
                secondaryLookup, normalized, prefixedInput,
                candidates, filteredCandidates, false, bhCheck
            )
            if (bhCheck.value) allAnchorsFilled = false
            if (synonymCount > 0) {
                for (idx in 0 until synonymCount) {
                    val candidate = filteredCandidates[idx]
                    candidates.add(candidate)
                    if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                }
                filteredCandidates.clear()
                candidateCount += synonymCount
            }
            if (candidateCount < 25 && trimmedFirstLength > 1 && filteredTokensPrefixed != null) {
                val tokenSynonymCount = AddressIndex.searchBySynonym(
                    secondaryLookup, tokens[0], filteredTokensPrefixed[0],
                    candidates, filteredCandidates, true, null
                )
                val hits = ArrayList<PaymentInfo>()
                if (tokenSynonymCount > 0) {
                    for (idx in 0 until tokenSynonymCount) {
                        val entry = filteredCandidates[idx]
                        // Synonym hits are deduplicated by id with notInList, so the same entry
                        // reached through several synonyms is stored once.
                        if (AddressIndex.notInList(entry.id, hits)) {
                            hits.add(entry)
                        }
                    }
                    val kept = AddressIndex.filterByAltNames(
                        filteredCandidates, tokenSynonymCount, tokens, filteredTokensPrefixed, zeroIndex
                    )
                    if (kept > 0) {
                        val taken = AddressIndex.trimToLimit(filteredCandidates, kept, candidateCount)
                        for (idx in 0 until taken) {
                            val candidate = filteredCandidates[idx]
                            candidates.add(candidate)
                            if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                        }
                        filteredCandidates.clear()
                        candidateCount += taken
                    }
                }
                firstTokenSynonymHits = hits
            }
        }

        // Same searches for the substitution variant
        if (substituted != null && substitutedPrefixed != null && candidateCount < 25) {
            // Substitution hits are added to the same first-token lists, so the combo loop sees
            // hits from both the plain and the substituted first token.
            if (trimmedFirstLength > 1 && firstTokenPrefixHits != null && filteredTokensPrefixed != null
                && substitutedTokensPrefixed != null
            ) {
                var hitCount = AddressIndex.searchByPrefix(
                    secondaryLookup, substitutedTokens[0], substitutedTokensPrefixed[0],
                    filteredCandidates, true, null
                )
                if (hitCount > 0 && candidateCount > 0) {
                    hitCount = AddressIndex.removeDuplicateIds(filteredCandidates, hitCount, candidates, candidateCount)
                }
                if (hitCount > 0) {
                    for (idx in 0 until hitCount) firstTokenPrefixHits.add(filteredCandidates[idx])
                    val kept = AddressIndex.filterByNames(
                        filteredCandidates, hitCount, substitutedTokens, substitutedTokensPrefixed, zeroIndex
                    )
                    if (kept > 0) {
                        val taken = AddressIndex.trimToLimit(filteredCandidates, kept, candidateCount)
                        for (idx in 0 until taken) {
                            val candidate = filteredCandidates[idx]
                            candidates.add(candidate)
                            if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                        }
                        filteredCandidates.clear()
                        candidateCount += taken
                    }
                }
            }
            if (candidateCount < 25) {
                bhCheck.value = false
                val synonymCount = AddressIndex.searchBySynonym(
                    secondaryLookup, substituted, substitutedPrefixed,
                    candidates, filteredCandidates, false, bhCheck
                )
                if (bhCheck.value) allAnchorsFilled = false
                if (synonymCount > 0) {
                    for (idx in 0 until synonymCount) {
                        val candidate = filteredCandidates[idx]
                        candidates.add(candidate)
                        if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                    }
                    filteredCandidates.clear()
                    candidateCount += synonymCount
                }
                if (candidateCount < 25 && trimmedFirstLength > 1 && substitutedTokensPrefixed != null
                    && firstTokenSynonymHits != null && filteredTokensPrefixed != null
                ) {
                    val tokenSynonymCount = AddressIndex.searchBySynonym(
                        secondaryLookup, substitutedTokens[0], substitutedTokensPrefixed[0],
                        candidates, filteredCandidates, true, null
                    )
                    if (tokenSynonymCount > 0) {
                        for (idx in 0 until tokenSynonymCount) {
                            val entry = filteredCandidates[idx]
                            if (AddressIndex.notInList(entry.id, firstTokenSynonymHits)) {
                                firstTokenSynonymHits.add(entry)
                            }
                        }
                        val kept = AddressIndex.filterByAltNames(
                            filteredCandidates, tokenSynonymCount, tokens, filteredTokensPrefixed, zeroIndex
                        )
                        if (kept > 0) {
                            val taken = AddressIndex.trimToLimit(filteredCandidates, kept, candidateCount)
                            for (idx in 0 until taken) {
                                val candidate = filteredCandidates[idx]
                                candidates.add(candidate)
                                if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                            }
                            filteredCandidates.clear()
                            candidateCount += taken
                        }
                    }
                }
            }
        }

        // House-number lookup
        if ((AppState.featureFlags and 1) != 0 && candidateCount <= 25 && matchCount <= 0) {
            val houseFinder = houseMatcher?.reset(normalized)
                ?: (AddressIndex.yoPattern.value as Pattern).matcher(normalized).also { houseMatcher = it }

            if (houseFinder.find()) {
                // Group 1 of the house pattern is the number text that is looked up.
                var houseNumberBase: String = houseFinder.group(1)
                // This is the same shared array as queryArgs, so writing index 0 replaces whatever
                // the last query bound.
                val queryArgs2 = queryArgs
                val stripMatcher = altNameMatcher?.reset(houseNumberBase)
                    ?: AddressIndex.getStripPattern().matcher(houseNumberBase).also { altNameMatcher = it }
                val houseResults = ArrayList<Address>()

                val fullSql: String
                val fullQueryPostfix: String?
                if (stripMatcher.matches()) {
                    queryArgs2[0] = stripMatcher.group(1)
                    fullQueryPostfix = stripMatcher.group(2)
                    fullSql = "SELECT id_s, num, postfix, lat, lon FROM h WHERE num = ? AND postfix IS NOT NULL"
                } else {
                    queryArgs2[0] = houseNumberBase
                    fullSql = "SELECT id_s, num, postfix, lat, lon FROM h WHERE num = ? AND postfix IS NULL"
                    fullQueryPostfix = null
                }
                val fullCursor = db.rawQuery(fullSql, queryArgs2)
                fillResults(
                    fullCursor, addressIndex, houseResults,
                    nameArray, nameCount, sb, fullQueryPostfix, null, false, nameEntries, flags
                )
                // The cursor is closed only after fillResults has copied its rows into
                // houseResults.
                CommonUtils.closeQuietly(fullCursor)
                var fullCount = houseResults.size

                // A single hit: also take the numbers that carry a postfix
                if (fullCount == 1) {
                    val noPostfixArgs = queryArgs
                    noPostfixArgs[0] = houseNumberBase
                    val noPostfixCursor = db.rawQuery(
                        "SELECT id_s, num, postfix, lat, lon FROM h WHERE num = ? AND postfix IS NOT NULL",
                        noPostfixArgs
                    )
                    fillResults(
                        noPostfixCursor, addressIndex, houseResults,
                        nameArray, nameCount, sb, null, null, false, nameEntries, flags
                    )
                    fullCount = houseResults.size
                    CommonUtils.closeQuietly(noPostfixCursor)
                }

                // More than five direct hits skip the house-number answer
                val tooMany = fullCount > 5
                // Cutting is tried only when at most one direct hit was found.
                if (fullCount <= 1) {
                    // Cut trailing pieces off the number until a lookup finds something
                    var leadMatcher = cityCache.value as Matcher
                    val altMatcher = fallbackPattern2.value as Matcher
                    // The compound pattern is tried first and fallbackPattern2 second. If neither
                    // matches, no cut is made.
                    val firstPiece: Matcher? = if (leadMatcher.reset(houseNumberBase).find()) {
                        leadMatcher
                    } else if (altMatcher.reset(houseNumberBase).find()) {
                        altMatcher
                    } else null

                    if (firstPiece != null) {
                        var currentMatcher: Matcher = firstPiece
                        val streetPieceList = ArrayList<String>()
                        while (true) {
                            val pos = currentMatcher.start(0)
                            // Each pass cuts houseNumberBase at the start of the current match, so
                            // the number only ever gets shorter.
                            houseNumberBase = houseNumberBase.substring(0, pos)

                            // The cut piece as written in the original query
                            val groupStart = houseFinder.start(1)
                            // The offset of group 1 in normalized is reused as an offset into
                            // query, so the cut piece is taken from the text as the user typed it.
                            val highlighted = query.substring(pos + groupStart, currentMatcher.end(0) + groupStart)
                            // Pieces are added at the front, so the list keeps their left-to-right
                            // order in the query.
                            streetPieceList.add(0, highlighted)
                            // After the first cut, the lead matcher switches to fallbackPattern
                            // for all later cuts.
                            if (streetPieceList.size <= 1) {
                                leadMatcher = fallbackPattern.value as Matcher
                            }

                            stripMatcher.reset(houseNumberBase)
                            val retryArgs = queryArgs
                            val retrySql: String
                            val retryQuery: String?
                            if (stripMatcher.matches()) {
                                retrySql = "SELECT id_s, num, postfix, lat, lon FROM h WHERE num = ? AND postfix IS NOT NULL"
                                retryArgs[0] = stripMatcher.group(1)
                                retryQuery = stripMatcher.group(2)
                            } else {
                                retrySql = "SELECT id_s, num, postfix, lat, lon FROM h WHERE num = ? AND postfix IS NULL"
                                retryArgs[0] = houseNumberBase
                                retryQuery = null
                            }
                            val retryCursor = db.rawQuery(retrySql, retryArgs)
                            fillResults(
                                retryCursor, addressIndex, houseResults,
                                nameArray, nameCount, sb, retryQuery, streetPieceList,
                                true, nameEntries, flags
                            )
                            fullCount = houseResults.size
                            CommonUtils.closeQuietly(retryCursor)

                            // The first cut that finds any house row ends the search for shorter
                            // numbers.
                            if (fullCount > 0) break
                            if (matchCount >= 25) break

                            currentMatcher = if (leadMatcher.reset(houseNumberBase).find()) {
                                leadMatcher
                            } else if (altMatcher.reset(houseNumberBase).find()) {
                                altMatcher
                            } else break
                        }
                    }
                }

                if (!tooMany && fullCount > 0) {
                    // Add the candidate results, sort and answer
                    val mergedCandidates = buildResults(
                        addressIndex, sb, candidates, candidates.size,
                        nameArray, nameCount, false, flags
                    )
                    val mergedCount = mergedCandidates.size
                    for (idx in 0 until mergedCount) {
                        houseResults.add(mergedCandidates[idx])
                    }
                    // The comparator is built once per AddressIndex from its collator and cached
                    // on it.
                    var comparator = addressIndex.resultComparator
                    if (comparator == null) {
                        comparator = StringNameComparator(addressIndex.createCollator())
                        addressIndex.resultComparator = comparator
                    }
                    java.util.Collections.sort(houseResults, comparator as Comparator<in Address>)
                    val nCount = houseResults.size
                    val finalResults = Array<Address>(nCount) { houseResults[it] }
                    // A house-number answer carries no region, and its strict flag is always
                    // false.
                    return SearchQuery(normalized, finalResults, null, false, tokens)
                }
            }
        }

        // This snapshot counts candidates from the stages before name matching. The merge at the
        // end uses it to decide how many to move up.
        val prefixCandidateCount = candidates.size

        // Name matches of the query and of the first token
        var firstTokenNameHits: ArrayList<PaymentInfo>? = null
        if (candidateCount < 25) {
            // collectMatches adds to candidates directly and returns how many it added.
            candidateCount += collectMatches(sb, secondaryLookup, normalized, candidates, false)

            if (candidateCount < 25 && trimmedFirstLength > 1
                && filteredNameChars != null && filteredNameKeys != null
            ) {
                val hits = ArrayList<PaymentInfo>()
                val firstToken = tokens[0]
                // Name and extra matching by first token need more than 3 characters. Prefix and
                // synonym lookups need only more than 1.
                if (firstToken.length > 3) {
                    var nameHitCount = collectMatches(sb, secondaryLookup, firstToken, filteredCandidates, true)
                    if (nameHitCount > 0 && candidateCount > 0) {
                        nameHitCount = AddressIndex.removeDuplicateIds(filteredCandidates, nameHitCount, candidates, candidateCount)
                    }
                    if (nameHitCount > 0) {
                        for (idx in 0 until nameHitCount) hits.add(filteredCandidates[idx])
                        val kept = pruneByName(
                            filteredCandidates, nameHitCount,
                            filteredNameChars, filteredNameKeys, zeroIndex
                        )
                        if (kept > 0) {
                            val taken = AddressIndex.trimToLimit(filteredCandidates, kept, candidateCount)
                            for (idx in 0 until taken) {
                                val candidate = filteredCandidates[idx]
                                candidates.add(candidate)
                                if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                            }
                            filteredCandidates.clear()
                            candidateCount += taken
                        }
                    }
                }
                firstTokenNameHits = hits
            }
        }

        if (substituted != null && candidateCount < 25) {
            candidateCount += collectMatches(sb, secondaryLookup, substituted, candidates, false)

            if (candidateCount < 25 && trimmedFirstLength > 1 && firstTokenNameHits != null
                && substitutedTokenChars != null && substitutedTokenKeys != null
            ) {
                val firstTokenStripped = substitutedTokens[0]
                if (firstTokenStripped.length > 3) {
                    var nameHitCount = collectMatches(sb, secondaryLookup, firstTokenStripped, filteredCandidates, true)
                    if (nameHitCount > 0 && candidateCount > 0) {
                        nameHitCount = AddressIndex.removeDuplicateIds(filteredCandidates, nameHitCount, candidates, candidateCount)
                    }
                    if (nameHitCount > 0) {
                        for (idx in 0 until nameHitCount) firstTokenNameHits.add(filteredCandidates[idx])
                        val kept = pruneByName(
                            filteredCandidates, nameHitCount,
                            substitutedTokenChars, substitutedTokenKeys, zeroIndex
                        )
                        if (kept > 0) {
                            val taken = AddressIndex.trimToLimit(filteredCandidates, kept, candidateCount)
                            for (idx in 0 until taken) {
                                val candidate = filteredCandidates[idx]
                                candidates.add(candidate)
                                if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                            }
                            filteredCandidates.clear()
                            candidateCount += taken
                        }
                    }
                }
            }
        }

        // Extra matches of the query and of the first token
        var firstTokenExtraHits: ArrayList<PaymentInfo>? = null
        if (candidateCount < 25) {
            val extraCount = collectMatchesByTokens(sb, secondaryLookup, normalized, candidates, filteredCandidates, false)
            if (extraCount > 0) {
                for (idx in 0 until extraCount) {
                    val candidate = filteredCandidates[idx]
                    candidates.add(candidate)
                    if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                }
                filteredCandidates.clear()
                candidateCount += extraCount
            }
            if (candidateCount < 25 && trimmedFirstLength > 1
                && filteredNameChars != null && filteredNameKeys != null
            ) {
                val hits = ArrayList<PaymentInfo>()
                // The list is set even when the first token is too short, so the combo loop guard
                // still passes, just with an empty list.
                firstTokenExtraHits = hits
                val firstToken = tokens[0]
                if (firstToken.length > 3) {
                    val tokenExtraCount = collectMatchesByTokens(sb, secondaryLookup, firstToken, candidates, filteredCandidates, true)
                    if (tokenExtraCount > 0) {
                        for (idx in 0 until tokenExtraCount) hits.add(filteredCandidates[idx])
                        val kept = pruneByAltName(
                            filteredCandidates, tokenExtraCount,
                            filteredNameChars, filteredNameKeys, zeroIndex
                        )
                        if (kept > 0) {
                            val taken = AddressIndex.trimToLimit(filteredCandidates, kept, candidateCount)
                            for (idx in 0 until taken) {
                                val candidate = filteredCandidates[idx]
                                candidates.add(candidate)
                                if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                            }
                            filteredCandidates.clear()
                            candidateCount += taken
                        }
                    }
                }
            }
        }

        if (substituted != null && candidateCount < 25) {
            val extraCount = collectMatchesByTokens(sb, secondaryLookup, substituted, candidates, filteredCandidates, false)
            if (extraCount > 0) {
                for (idx in 0 until extraCount) {
                    val candidate = filteredCandidates[idx]
                    candidates.add(candidate)
                    if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                }
                filteredCandidates.clear()
                candidateCount += extraCount
            }
            if (candidateCount < 25 && trimmedFirstLength > 1 && firstTokenExtraHits != null
                && substitutedTokenChars != null && substitutedTokenKeys != null
            ) {
                val firstTokenStripped = substitutedTokens[0]
                if (firstTokenStripped.length > 3) {
                    val tokenExtraCount = collectMatchesByTokens(
                        sb, secondaryLookup, firstTokenStripped, candidates, filteredCandidates, true
                    )
                    if (tokenExtraCount > 0) {
                        for (idx in 0 until tokenExtraCount) firstTokenExtraHits.add(filteredCandidates[idx])
                        val kept = pruneByAltName(
                            filteredCandidates, tokenExtraCount,
                            substitutedTokenChars, substitutedTokenKeys, zeroIndex
                        )
                        if (kept > 0) {
                            val taken = AddressIndex.trimToLimit(filteredCandidates, kept, candidateCount)
                            for (idx in 0 until taken) {
                                val candidate = filteredCandidates[idx]
                                candidates.add(candidate)
                                if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                            }
                            filteredCandidates.clear()
                            candidateCount += taken
                        }
                    }
                }
            }
        }

        // Combine the first-token hits with further tokens, one token index at a time
        val comboCandidates = ArrayList<PaymentInfo>()
        if (candidateCount < 25 && trimmedFirstLength > 1 && firstTokenPrefixHits != null
            && filteredTokensPrefixed != null && firstTokenSynonymHits != null && firstTokenNameHits != null
            && filteredNameChars != null && filteredNameKeys != null && firstTokenExtraHits != null
        ) {
            // Each round adds one more token index to the filter set, walking from the last token
            // down to index 1. For 4 tokens the sets are {0,3}, then {0,3,2}, then {0,3,2,1}. All
            // stored first-token hits are filtered again against the larger set each round.
            var indices = zeroIndex
            var tokenIndex = tokenCount - 1
            var pairTokenIndex = tokenIndex
            var comboCount = 0
            // The loop ends when the token indices run out, when the set would hold more indices
            // than there are tokens, or when candidates and combo hits together reach 25.
            while (tokenIndex > 0) {
                val used = indices.size
                val nextSize = used + 1
                // This stops the set from growing beyond tokenCount entries, so filtering never
                // refers to a token index that does not exist.
                if (nextSize > tokenCount) {
                    break
                }
                // A fresh array is built every round, so zeroIndex and the previous set are never
                // written to.
                val nextIndices = IntArray(nextSize)
                for (pos in 0 until nextSize) {
                    nextIndices[pos] = if (pos == used) tokenIndex else indices[pos]
                }
                filteredCandidates.clear()

                var prefixCount = firstTokenPrefixHits.size
                if (prefixCount > 0) {
                    for (idx in 0 until prefixCount) filteredCandidates.add(firstTokenPrefixHits[idx])
                    if (candidateCount > 0) {
                        prefixCount = AddressIndex.removeDuplicateIds(filteredCandidates, prefixCount, candidates, candidateCount)
                    }
                    if (prefixCount > 0 && comboCount > 0) {
                        prefixCount = AddressIndex.removeDuplicateIds(filteredCandidates, prefixCount, comboCandidates, comboCount)
                    }
                    if (prefixCount > 0) {
                        val kept = AddressIndex.filterByNames(
                            filteredCandidates, prefixCount, tokens, filteredTokensPrefixed, nextIndices
                        )
                        if (kept > 0) {
                            // The current total passed here includes the combo hits taken so far,
                            // so this stage's share of the 25 shrinks as earlier stages fill up.
                            val taken = AddressIndex.trimToLimit(filteredCandidates, kept, candidateCount + comboCount)
                            for (idx in 0 until taken) {
                                val candidate = filteredCandidates[idx]
                                comboCandidates.add(candidate)
                                if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                            }
                            filteredCandidates.clear()
                            comboCount += taken
                        }
                    }
                }
                val afterPrefix = candidateCount + comboCount
                if (afterPrefix >= 25) {
                    break
                }

                var synonymCount = firstTokenSynonymHits.size
                if (synonymCount > 0) {
                    for (idx in 0 until synonymCount) filteredCandidates.add(firstTokenSynonymHits[idx])
                    if (candidateCount > 0) {
                        synonymCount = AddressIndex.removeDuplicateIds(filteredCandidates, synonymCount, candidates, candidateCount)
                    }
                    if (synonymCount > 0 && comboCount > 0) {
                        synonymCount = AddressIndex.removeDuplicateIds(filteredCandidates, synonymCount, comboCandidates, comboCount)
                    }
                    if (synonymCount > 0) {
                        val kept = AddressIndex.filterByAltNames(
                            filteredCandidates, synonymCount, tokens, filteredTokensPrefixed, nextIndices
                        )
                        if (kept > 0) {
                            val taken = AddressIndex.trimToLimit(filteredCandidates, kept, afterPrefix)
                            for (idx in 0 until taken) {
                                val candidate = filteredCandidates[idx]
                                comboCandidates.add(candidate)
                                if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                            }
                            filteredCandidates.clear()
                            comboCount += taken
                        }
                    }
                }
                val afterSynonym = candidateCount + comboCount
                if (afterSynonym >= 25) {
                    break
                }

                val nameHitCount = firstTokenNameHits.size
                if (nameHitCount > 0) {
                    for (idx in 0 until nameHitCount) filteredCandidates.add(firstTokenNameHits[idx])
                    var kept = pruneByName(filteredCandidates, nameHitCount, filteredNameChars, filteredNameKeys, nextIndices)
                    if (kept > 0 && candidateCount > 0) {
                        kept = AddressIndex.removeDuplicateIds(filteredCandidates, kept, candidates, candidateCount)
                    }
                    if (kept > 0 && comboCount > 0) {
                        kept = AddressIndex.removeDuplicateIds(filteredCandidates, kept, comboCandidates, comboCount)
                    }
                    if (kept > 0) {
                        val taken = AddressIndex.trimToLimit(filteredCandidates, kept, afterSynonym)
                        for (idx in 0 until taken) {
                            val candidate = filteredCandidates[idx]
                            comboCandidates.add(candidate)
                            if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                        }
                        filteredCandidates.clear()
                        comboCount += taken
                    }
                }
                val afterName = candidateCount + comboCount
                if (afterName >= 25) {
                    break
                }

                val extraHitCount = firstTokenExtraHits.size
                if (extraHitCount > 0) {
                    for (idx in 0 until extraHitCount) filteredCandidates.add(firstTokenExtraHits[idx])
                    var kept = pruneByAltName(filteredCandidates, extraHitCount, filteredNameChars, filteredNameKeys, nextIndices)
                    if (kept > 0 && candidateCount > 0) {
                        kept = AddressIndex.removeDuplicateIds(filteredCandidates, kept, candidates, candidateCount)
                    }
                    if (kept > 0 && comboCount > 0) {
                        kept = AddressIndex.removeDuplicateIds(filteredCandidates, kept, comboCandidates, comboCount)
                    }
                    if (kept > 0) {
                        val taken = AddressIndex.trimToLimit(filteredCandidates, kept, afterName)
                        for (idx in 0 until taken) {
                            val candidate = filteredCandidates[idx]
                            comboCandidates.add(candidate)
                            if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                        }
                        filteredCandidates.clear()
                        comboCount += taken
                    }
                }
                if (candidateCount + comboCount >= 25) {
                    break
                }
                tokenIndex--
                indices = nextIndices
            }

            // Start again from the second token
            if (tokenCount > 1) {
                val secondToken = tokens[1]
                // The second-token pass only runs for a second token longer than 2 characters.
                if (secondToken.length > 2) {
                    val beforePrefix = candidateCount + comboCount
                    if (beforePrefix < 25) {
                        // Second-token hits are first filtered against tokens 0 and 1 together.
                        var pairIndices = PAIR_INDEX

                        var secondPrefixCount = AddressIndex.searchByPrefix(
                            secondaryLookup, secondToken, filteredTokensPrefixed[1],
                            filteredCandidates, true, null
                        )
                        var secondPrefixHits: ArrayList<PaymentInfo>? = null
                        if (secondPrefixCount > 0) {
                            if (candidateCount > 0) {
                                secondPrefixCount = AddressIndex.removeDuplicateIds(
                                    filteredCandidates, secondPrefixCount, candidates, candidateCount
                                )
                            }
                            if (secondPrefixCount > 0 && comboCount > 0) {
                                secondPrefixCount = AddressIndex.removeDuplicateIds(
                                    filteredCandidates, secondPrefixCount, comboCandidates, comboCount
                                )
                            }
                            if (secondPrefixCount > 0) {
                                secondPrefixHits = ArrayList()
                                val kept = AddressIndex.filterByNames(
                                    filteredCandidates, secondPrefixCount, tokens, filteredTokensPrefixed, pairIndices
                                )
                                if (kept > 0) {
                                    val taken = AddressIndex.trimToLimit(filteredCandidates, kept, beforePrefix)
                                    for (idx in 0 until taken) {
                                        val candidate = filteredCandidates[idx]
                                        comboCandidates.add(candidate)
                                        if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                                    }
                                    filteredCandidates.clear()
                                    comboCount += taken
                                }
                            }
                        }

                        val beforeSynonym = candidateCount + comboCount
                        var secondSynonymHits: ArrayList<PaymentInfo>? = null
                        if (beforeSynonym < 25) {
                            var secondSynonymCount = AddressIndex.searchBySynonym(
                                secondaryLookup, secondToken, filteredTokensPrefixed[1],
                                candidates, filteredCandidates, true, null
                            )
                            if (secondSynonymCount > 0) {
                                if (candidateCount > 0) {
                                    secondSynonymCount = AddressIndex.removeDuplicateIds(
                                        filteredCandidates, secondSynonymCount, candidates, candidateCount
                                    )
                                }
                                if (secondSynonymCount > 0 && comboCount > 0) {
                                    secondSynonymCount = AddressIndex.removeDuplicateIds(
                                        filteredCandidates, secondSynonymCount, comboCandidates, comboCount
                                    )
                                }
                                if (secondSynonymCount > 0) {
                                    secondSynonymHits = ArrayList()
                                    val kept = AddressIndex.filterByAltNames(
                                        filteredCandidates, secondSynonymCount, tokens, filteredTokensPrefixed, pairIndices
                                    )
                                    if (kept > 0) {
                                        val taken = AddressIndex.trimToLimit(filteredCandidates, kept, beforeSynonym)
                                        for (idx in 0 until taken) {
                                            val candidate = filteredCandidates[idx]
                                            comboCandidates.add(candidate)
                                            if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                                        }
                                        filteredCandidates.clear()
                                        comboCount += taken
                                    }
                                }
                            }
                        }

                        val beforeName = candidateCount + comboCount
                        var secondNameHits: ArrayList<PaymentInfo>? = null
                        if (beforeName < 25) {
                            var secondNameCount = collectMatches(sb, secondaryLookup, secondToken, filteredCandidates, true)
                            if (secondNameCount > 0) {
                                if (candidateCount > 0) {
                                    secondNameCount = AddressIndex.removeDuplicateIds(
                                        filteredCandidates, secondNameCount, candidates, candidateCount
                                    )
                                }
                                if (secondNameCount > 0 && comboCount > 0) {
                                    secondNameCount = AddressIndex.removeDuplicateIds(
                                        filteredCandidates, secondNameCount, comboCandidates, comboCount
                                    )
                                }
                                if (secondNameCount > 0) {
                                    secondNameHits = ArrayList()
                                    val kept = pruneByName(
                                        filteredCandidates, secondNameCount, filteredNameChars, filteredNameKeys, pairIndices
                                    )
                                    if (kept > 0) {
                                        val taken = AddressIndex.trimToLimit(filteredCandidates, kept, beforeName)
                                        for (idx in 0 until taken) {
                                            val candidate = filteredCandidates[idx]
                                            comboCandidates.add(candidate)
                                            if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                                        }
                                        filteredCandidates.clear()
                                        comboCount += taken
                                    }
                                }
                            }
                        }

                        val beforeExtra = candidateCount + comboCount
                        var secondExtraHits: ArrayList<PaymentInfo>? = null
                        if (beforeExtra < 25) {
                            var secondExtraCount = collectMatchesByTokens(
                                sb, secondaryLookup, secondToken, candidates, filteredCandidates, true
                            )
                            if (secondExtraCount > 0) {
                                if (candidateCount > 0) {
                                    secondExtraCount = AddressIndex.removeDuplicateIds(
                                        filteredCandidates, secondExtraCount, candidates, candidateCount
                                    )
                                }
                                if (secondExtraCount > 0 && comboCount > 0) {
                                    secondExtraCount = AddressIndex.removeDuplicateIds(
                                        filteredCandidates, secondExtraCount, comboCandidates, comboCount
                                    )
                                }
                                if (secondExtraCount > 0) {
                                    secondExtraHits = ArrayList()
                                    val kept = pruneByAltName(
                                        filteredCandidates, secondExtraCount, filteredNameChars, filteredNameKeys, pairIndices
                                    )
                                    if (kept > 0) {
                                        val taken = AddressIndex.trimToLimit(filteredCandidates, kept, beforeExtra)
                                        for (idx in 0 until taken) {
                                            val candidate = filteredCandidates[idx]
                                            comboCandidates.add(candidate)
                                            if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                                        }
                                        filteredCandidates.clear()
                                        comboCount += taken
                                    }
                                }
                            }
                        }

                        if (candidateCount + comboCount < 25
                            && (secondPrefixHits != null || secondSynonymHits != null
                                    || secondNameHits != null || secondExtraHits != null)
                        ) {
                            // This extends {0,1} with token indices from the last token down to 2.
                            // For 4 tokens the sets are {0,1,3} and then {0,1,3,2}. pairTokenIndex
                            // still holds tokenCount - 1 here, because the first combo loop only
                            // moves tokenIndex.
                            while (1 < pairTokenIndex) {
                                val used = pairIndices.size
                                val nextSize = used + 1
                                if (nextSize > tokenCount) {
                                    break
                                }
                                val nextIndices = IntArray(nextSize)
                                for (pos in 0 until nextSize) {
                                    nextIndices[pos] = if (pos == used) pairTokenIndex else pairIndices[pos]
                                }
                                filteredCandidates.clear()

                                if (secondPrefixHits != null) {
                                    var hitCount = secondPrefixHits.size
                                    if (hitCount > 0) {
                                        for (idx in 0 until hitCount) filteredCandidates.add(secondPrefixHits[idx])
                                        if (candidateCount > 0) {
                                            hitCount = AddressIndex.removeDuplicateIds(
                                                filteredCandidates, hitCount, candidates, candidateCount
                                            )
                                        }
                                        if (hitCount > 0 && comboCount > 0) {
                                            hitCount = AddressIndex.removeDuplicateIds(
                                                filteredCandidates, hitCount, comboCandidates, comboCount
                                            )
                                        }
                                        if (hitCount > 0) {
                                            val kept = AddressIndex.filterByNames(
                                                filteredCandidates, hitCount, tokens, filteredTokensPrefixed, nextIndices
                                            )
                                            if (kept > 0) {
                                                val taken = AddressIndex.trimToLimit(
                                                    filteredCandidates, kept, candidateCount + comboCount
                                                )
                                                for (idx in 0 until taken) {
                                                    val candidate = filteredCandidates[idx]
                                                    comboCandidates.add(candidate)
                                                    if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                                                }
                                                filteredCandidates.clear()
                                                comboCount += taken
                                            }
                                        }
                                    }
                                    if (candidateCount + comboCount >= 25) {
                                        break
                                    }
                                }

                                if (secondSynonymHits != null) {
                                    var hitCount = secondSynonymHits.size
                                    if (hitCount > 0) {
                                        for (idx in 0 until hitCount) filteredCandidates.add(secondSynonymHits[idx])
                                        if (candidateCount > 0) {
                                            hitCount = AddressIndex.removeDuplicateIds(
                                                filteredCandidates, hitCount, candidates, candidateCount
                                            )
                                        }
                                        if (hitCount > 0 && comboCount > 0) {
                                            hitCount = AddressIndex.removeDuplicateIds(
                                                filteredCandidates, hitCount, comboCandidates, comboCount
                                            )
                                        }
                                        if (hitCount > 0) {
                                            val kept = AddressIndex.filterByAltNames(
                                                filteredCandidates, hitCount, tokens, filteredTokensPrefixed, nextIndices
                                            )
                                            if (kept > 0) {
                                                val taken = AddressIndex.trimToLimit(
                                                    filteredCandidates, kept, candidateCount + comboCount
                                                )
                                                for (idx in 0 until taken) {
                                                    val candidate = filteredCandidates[idx]
                                                    comboCandidates.add(candidate)
                                                    if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                                                }
                                                filteredCandidates.clear()
                                                comboCount += taken
                                            }
                                        }
                                    }
                                    if (candidateCount + comboCount >= 25) {
                                        break
                                    }
                                }

                                if (secondNameHits != null) {
                                    val hitCount = secondNameHits.size
                                    if (hitCount > 0) {
                                        for (idx in 0 until hitCount) filteredCandidates.add(secondNameHits[idx])
                                        var kept = pruneByName(
                                            filteredCandidates, hitCount, filteredNameChars, filteredNameKeys, nextIndices
                                        )
                                        if (kept > 0 && candidateCount > 0) {
                                            kept = AddressIndex.removeDuplicateIds(filteredCandidates, kept, candidates, candidateCount)
                                        }
                                        if (kept > 0 && comboCount > 0) {
                                            kept = AddressIndex.removeDuplicateIds(filteredCandidates, kept, comboCandidates, comboCount)
                                        }
                                        if (kept > 0) {
                                            val taken = AddressIndex.trimToLimit(
                                                filteredCandidates, kept, candidateCount + comboCount
                                            )
                                            for (idx in 0 until taken) {
                                                val candidate = filteredCandidates[idx]
                                                comboCandidates.add(candidate)
                                                if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                                            }
                                            filteredCandidates.clear()
                                            comboCount += taken
                                        }
                                    }
                                    if (candidateCount + comboCount >= 25) {
                                        break
                                    }
                                }

                                if (secondExtraHits != null) {
                                    val hitCount = secondExtraHits.size
                                    if (hitCount > 0) {
                                        for (idx in 0 until hitCount) filteredCandidates.add(secondExtraHits[idx])
                                        var kept = pruneByAltName(
                                            filteredCandidates, hitCount, filteredNameChars, filteredNameKeys, nextIndices
                                        )
                                        if (kept > 0 && candidateCount > 0) {
                                            kept = AddressIndex.removeDuplicateIds(filteredCandidates, kept, candidates, candidateCount)
                                        }
                                        if (kept > 0 && comboCount > 0) {
                                            kept = AddressIndex.removeDuplicateIds(filteredCandidates, kept, comboCandidates, comboCount)
                                        }
                                        if (kept > 0) {
                                            val taken = AddressIndex.trimToLimit(
                                                filteredCandidates, kept, candidateCount + comboCount
                                            )
                                            for (idx in 0 until taken) {
                                                val candidate = filteredCandidates[idx]
                                                comboCandidates.add(candidate)
                                                if (allAnchorsFilled) allAnchorsFilled = passesFilter(allAnchorsFilled, candidate, tokens, tokenCount)
                                            }
                                            filteredCandidates.clear()
                                            comboCount += taken
                                        }
                                    }
                                    if (candidateCount + comboCount >= 25) {
                                        break
                                    }
                                }

                                pairTokenIndex--
                                pairIndices = nextIndices
                            }
                        }
                    }
                }
            }
        }

        // Name parsing when no address was matched yet
        var nameParseResults: ArrayList<Address>? = null
        var tokenComboHits: ArrayList<TrackedEntry>? = null
        var foundRegion: String? = null
        // Name parsing runs only when no address parse matched.
        if (matchCount <= 0) {
            val parsed = ArrayList<Address>()
            val namePrefixHits: ArrayList<TrackedEntry>?
            val nameWordHits: ArrayList<TrackedEntry>?
            val nameAltHits: ArrayList<TrackedEntry>?
            if (tokenCount > 1) {
                namePrefixHits = ArrayList()
                nameWordHits = ArrayList()
                nameAltHits = ArrayList()
            } else {
                nameAltHits = null
                nameWordHits = null
                namePrefixHits = null
            }
            val nameOutcome = stem(
                addressIndex, sb, nameEntries, mode, normalized, query, parsed,
                filteredNameChars, tokenCount, trimmedFirstLength,
                results, trailingResults, firstBatch, secondBatch, thirdBatch,
                namePrefixHits, nameWordHits, nameAltHits, flags
            )
            var nameHitCount = nameOutcome.priority
            foundRegion = nameOutcome.label
            if (nameOutcome.enabled) {
                allAnchorsFilled = false
            }
            // The stripped query is parsed by name only if the plain query found nothing, and its
            // count replaces the earlier one.
            if (preprocessedNormalized != null && preprocessed != null && nameHitCount <= 0) {
                val preNameOutcome = stem(
                    addressIndex, sb, nameEntries, mode, preprocessedNormalized, preprocessed, parsed,
                    preprocessedTokenChars, preprocessedTokenCount, preprocessedFirstLength,
                    results, trailingResults, firstBatch, secondBatch, thirdBatch,
                    null, null, null, flags
                )
                val preRegion = preNameOutcome.label
                if (preRegion != null) {
                    foundRegion = preRegion
                }
                if (preNameOutcome.enabled) {
                    allAnchorsFilled = false
                }
                nameHitCount = preNameOutcome.priority
            }
            // The substituted query is parsed by name only when both earlier name parses found
            // nothing.
            if (substituted != null && nameHitCount <= 0) {
                val subNameOutcome = stem(
                    addressIndex, sb, nameEntries, mode, substituted, query, parsed,
                    substitutedTokenChars, tokenCount, trimmedFirstLength,
                    results, trailingResults, firstBatch, secondBatch, thirdBatch,
                    null, null, null, flags
                )
                val subRegion = subNameOutcome.label
                if (subRegion != null) {
                    foundRegion = subRegion
                }
                if (subNameOutcome.enabled) {
                    allAnchorsFilled = false
                }
            }

            // Combine the per-token hits of the parsers while fewer than 25 results are known
            if (tokenCount > 1 && filteredTokensPrefixed != null && filteredNameChars != null && filteredNameKeys != null
                && prefixHits != null && wordHits != null && altHits != null
                && namePrefixHits != null && nameWordHits != null && nameAltHits != null
            ) {
                // known collects every address gathered so far, so the token combos below skip ids
                // that are already in the results.
                val known = ArrayList<Address>()
                for (idx in 0 until results.size) known.add(results[idx])
                for (idx in 0 until trailingResults.size) known.add(trailingResults[idx])
                for (idx in 0 until firstBatch.size) known.add(firstBatch[idx])
                for (idx in 0 until secondBatch.size) known.add(secondBatch[idx])
                for (idx in 0 until thirdBatch.size) known.add(thirdBatch[idx])
                val knownCount = known.size
                // Token combos are built only while fewer than 25 addresses are known. The budget
                // counts known addresses plus the combo hits taken.
                if (knownCount < 25) {
                    val comboHits = ArrayList<TrackedEntry>()
                    tokenComboHits = comboHits
                    var indices = zeroIndex
                    val scratch = ArrayList<TrackedEntry>()
                    var tokenIndex = tokenCount - 1
                    var tokenComboCount = 0
                    while (tokenIndex > 0) {
                        val used = indices.size
                        val nextSize = used + 1
                        if (nextSize > tokenCount) {
                            break
                        }
                        val nextIndices = IntArray(nextSize)
                        for (pos in 0 until nextSize) {
                            nextIndices[pos] = if (used == pos) tokenIndex else indices[pos]
                        }
                        scratch.clear()

                        var prefixCount = prefixHits.size
                        if (prefixCount > 0) {
                            for (idx in 0 until prefixCount) scratch.add(prefixHits[idx])
                            if (knownCount > 0) {
                                prefixCount = AddressIndex.removeDuplicateGeoIds(scratch, prefixCount, known, knownCount)
                            }
                            if (prefixCount > 0) {
                                val kept = AddressIndex.filterByNames(scratch, prefixCount, tokens, filteredTokensPrefixed, nextIndices)
                                if (kept > 0) {
                                    val taken = AddressIndex.trimToLimit(scratch, kept, knownCount + tokenComboCount)
                                    for (idx in 0 until taken) comboHits.add(scratch[idx])
                                    scratch.clear()
                                    tokenComboCount += taken
                                }
                            }
                        }
                        val afterPrefix = knownCount + tokenComboCount
                        if (afterPrefix >= 25) {
                            break
                        }

                        var wordCount = wordHits.size
                        if (wordCount > 0) {
                            for (idx in 0 until wordCount) scratch.add(wordHits[idx])
                            if (knownCount > 0) {
                                wordCount = AddressIndex.removeDuplicateGeoIds(scratch, wordCount, known, knownCount)
                            }
                            if (wordCount > 0) {
                                val kept = AddressIndex.filterBySynonyms(scratch, wordCount, tokens, filteredTokensPrefixed, nextIndices)
                                if (kept > 0) {
                                    val taken = AddressIndex.trimToLimit(scratch, kept, afterPrefix)
                                    for (idx in 0 until taken) comboHits.add(scratch[idx])
                                    scratch.clear()
                                    tokenComboCount += taken
                                }
                            }
                        }
                        val afterWord = knownCount + tokenComboCount
                        if (afterWord >= 25) {
                            break
                        }

                        var altCount = altHits.size
                        if (altCount > 0) {
                            for (idx in 0 until altCount) scratch.add(altHits[idx])
                            if (knownCount > 0) {
                                altCount = AddressIndex.removeDuplicateGeoIds(scratch, altCount, known, knownCount)
                            }
                            if (altCount > 0) {
                                val kept = AddressIndex.filterByAltNames(scratch, altCount, tokens, filteredTokensPrefixed, nextIndices)
                                if (kept > 0) {
                                    val taken = AddressIndex.trimToLimit(scratch, kept, afterWord)
                                    for (idx in 0 until taken) comboHits.add(scratch[idx])
                                    scratch.clear()
                                    tokenComboCount += taken
                                }
                            }
                        }
                        val afterAlt = knownCount + tokenComboCount
                        if (afterAlt >= 25) {
                            break
                        }

                        val namePrefixCount = namePrefixHits.size
                        if (namePrefixCount > 0) {
                            for (idx in 0 until namePrefixCount) scratch.add(namePrefixHits[idx])
                            // Name-based hit lists are pruned first and deduplicated afterwards,
                            // the reverse of the prefix, word and alternative-name lists.
                            var kept = pruneByName(scratch, namePrefixCount, filteredNameChars, filteredNameKeys, nextIndices)
                            if (kept > 0 && knownCount > 0) {
                                kept = AddressIndex.removeDuplicateGeoIds(scratch, kept, known, knownCount)
                            }
                            if (kept > 0 && tokenComboCount > 0) {
                                kept = AddressIndex.removeDuplicateIds(scratch, kept, comboHits, tokenComboCount)
                            }
                            if (kept > 0) {
                                val taken = AddressIndex.trimToLimit(scratch, kept, afterAlt)
                                for (idx in 0 until taken) comboHits.add(scratch[idx])
                                scratch.clear()
                                tokenComboCount += taken
                            }
                        }
                        val afterNamePrefix = knownCount + tokenComboCount
                        if (afterNamePrefix >= 25) {
                            break
                        }

                        val nameWordCount = nameWordHits.size
                        if (nameWordCount > 0) {
                            for (idx in 0 until nameWordCount) scratch.add(nameWordHits[idx])
                            var kept = pruneByAlias(scratch, nameWordCount, filteredNameChars, filteredNameKeys, nextIndices)
                            if (kept > 0 && knownCount > 0) {
                                kept = AddressIndex.removeDuplicateGeoIds(scratch, kept, known, knownCount)
                            }
                            if (kept > 0 && tokenComboCount > 0) {
                                kept = AddressIndex.removeDuplicateIds(scratch, kept, comboHits, tokenComboCount)
                            }
                            if (kept > 0) {
                                val taken = AddressIndex.trimToLimit(scratch, kept, afterNamePrefix)
                                for (idx in 0 until taken) comboHits.add(scratch[idx])
                                scratch.clear()
                                tokenComboCount += taken
                            }
                        }
                        val afterNameWord = knownCount + tokenComboCount
                        if (afterNameWord >= 25) {
                            break
                        }

                        val nameAltCount = nameAltHits.size
                        if (nameAltCount > 0) {
                            for (idx in 0 until nameAltCount) scratch.add(nameAltHits[idx])
                            var kept = pruneByAltName(scratch, nameAltCount, filteredNameChars, filteredNameKeys, nextIndices)
                            if (kept > 0 && knownCount > 0) {
                                kept = AddressIndex.removeDuplicateGeoIds(scratch, kept, known, knownCount)
                            }
                            if (kept > 0 && tokenComboCount > 0) {
                                kept = AddressIndex.removeDuplicateIds(scratch, kept, comboHits, tokenComboCount)
                            }
                            if (kept > 0) {
                                val taken = AddressIndex.trimToLimit(scratch, kept, afterNameWord)
                                for (idx in 0 until taken) comboHits.add(scratch[idx])
                                scratch.clear()
                                tokenComboCount += taken
                            }
                        }
                        if (knownCount + tokenComboCount >= 25) {
                            break
                        }
                        tokenIndex--
                        indices = nextIndices
                    }
                }
            }
            nameParseResults = parsed
        }

        // Merge everything into the result list
        val candidateTotal = candidates.size
        if (candidateTotal > 0) {
            val built = buildResults(addressIndex, sb, candidates, candidateTotal, nameArray, nameCount, false, flags)
            candidates.clear()
            val builtCount = built.size
            if (builtCount > 0) {
                val resultCount = results.size
                // Candidate results are interleaved with parsed results only when there are parsed
                // results and something matched or the early search stages found candidates. In
                // every other case they are simply appended.
                if (resultCount > 0 && (matchCount != 0 || prefixCandidateCount != 0)) {
                    // Insert the first candidate results right after the best parsed ones
                    var insertCount = Math.min(builtCount, 3)
                    if (1 <= prefixCandidateCount && prefixCandidateCount < builtCount) {
                        insertCount = prefixCandidateCount
                    }
                    // The insert position is at most 3 and never past the end of results. Example:
                    // with 5 parsed results, matchCount 2, 10 built entries and
                    // prefixCandidateCount 4, insertCount is 4 and insertAt is 2. So built[0..3]
                    // land at positions 2 to 5, and built[4..9] are appended after the loop.
                    var insertAt = Math.min(resultCount, Math.min(matchCount, 3))
                    var taken = 0
                    var idx = 0
                    while (idx < insertCount) {
                        results.add(insertAt, built[idx])
                        taken++
                        idx++
                        insertAt++
                    }
                    while (taken < builtCount) {
                        results.add(built[taken])
                        taken++
                    }
                } else {
                    for (idx in 0 until builtCount) {
                        results.add(built[idx])
                    }
                }
            }
        }
        if (nameParseResults != null) {
            val parsedCount = nameParseResults.size
            if (parsedCount > 0) {
                for (idx in 0 until parsedCount) results.add(nameParseResults[idx])
                nameParseResults.clear()
            }
        }
        val firstCount = firstBatch.size
        if (firstCount > 0) {
            for (idx in 0 until firstCount) results.add(firstBatch[idx])
            firstBatch.clear()
        }
        val secondCount = secondBatch.size
        if (secondCount > 0) {
            for (idx in 0 until secondCount) results.add(secondBatch[idx])
            secondBatch.clear()
        }
        val thirdCount = thirdBatch.size
        if (thirdCount > 0) {
            for (idx in 0 until thirdCount) results.add(thirdBatch[idx])
            thirdBatch.clear()
        }
        val trailingCount = trailingResults.size
        if (trailingCount > 0) {
            for (idx in 0 until trailingCount) results.add(trailingResults[idx])
            trailingResults.clear()
        }
        val comboTotal = comboCandidates.size
        if (comboTotal > 0) {
            // Combo candidates are the only ones built with the combo flag set.
            val comboResults = buildResults(addressIndex, sb, comboCandidates, comboTotal, nameArray, nameCount, true, flags)
            comboCandidates.clear()
            val comboResultCount = comboResults.size
            for (idx in 0 until comboResultCount) results.add(comboResults[idx])
        }
        if (tokenComboHits != null && !tokenComboHits.isEmpty()) {
            val comboResults = AddressIndex.toResults(flags, tokenComboHits)
            tokenComboHits.clear()
            val comboResultCount = comboResults.size
            for (idx in 0 until comboResultCount) results.add(comboResults[idx] as Address)
        }

        val total = results.size
        if (total > 0) {
            // Every result is marked as a locale match when the index does not ignore locale and
            // its language equals the language of regionCode.
            if (!addressIndex.caseSensitive
                && TextUtils.equals(AddressNormalizer.languageCode(addressIndex.locale), AddressNormalizer.languageCode(regionCode))
            ) {
                for (idx in 0 until total) {
                    results[idx].normalized = true
                }
            }
            // normalized here may be the version with repeated words removed.
            return SearchQuery(normalized, results.toTypedArray(), foundRegion, allAnchorsFilled, tokens)
        }
        // With no results, only the query and tokens are reported.
        return SearchQuery(normalized, tokens)
    }

    /**
     * Adds to [results] the records of [index] whose name, or a word inside it, is close to [query].
     * Unless [searchAll] is set, stops once 25 records were added. Returns the number added.
     */
    fun collectMatches(
        sb: StringBuilder,
        index: ListLookup,
        query: String,
        results: ArrayList<PaymentInfo>,
        searchAll: Boolean
    ): Int {
        val pairs = index.keyChars
        val streets = index.primaryTable
        // The query must not be empty, since its first character is read here.
        val queryFirstChar = query[0]
        val upperCyrillicChars = CYRILLIC_SORTED
        val CONSONANT_GROUPS = CONSONANT_GROUPS
        val foundGroupPos = app.market.ArrayUtils.indexOf(upperCyrillicChars, queryFirstChar)
        // If the first letter is in no group, this is an empty array and the two group passes
        // below add nothing.
        val consonantGroup = if (foundGroupPos >= 0) CONSONANT_GROUPS[foundGroupPos] else DeviceConstants.emptyChars
        val queryLength = query.length
        val queryChars = CharArray(queryLength)
        query.toCharArray(queryChars, 0, 0, queryLength)
        val safeDistance = AddressIndex.allowedDistance(queryLength)
        // This is the two's-complement negation of safeDistance: 2 becomes -2.
        val minSafeDistance = safeDistance.inv().inc()
        // The four passes run in a fixed order and share one result count. Matches on a name's
        // first letter are added ahead of matches on inner words and on group letters.
        var foundIndex = app.market.ArrayUtils.indexOf(pairs, queryFirstChar)
        val names = index.items
        var addedCount = 0
        // names starting with the query's first letter
        if (foundIndex >= 0) {
            val startEndList: IntArray = streets[foundIndex]
            var listCount = 0
            // Each entry holds pairs of inclusive indices into items: start at even positions, end
            // right after it. A pair with start greater than end stands for no records. An
            // odd-length array would read past its end.
            ranges@ while (listCount < startEndList.size) {
                val rangeEnd: Int = startEndList[listCount + 1]
                val rangeStart: Int = startEndList[listCount]
                if (rangeStart <= rangeEnd) {
                    for (nameIndex in rangeStart..rangeEnd) {
                        val payment: PaymentInfo = names[nameIndex] as PaymentInfo
                        // Records already in results are skipped, so a later pass never adds a
                        // record twice.
                        if (AddressIndex.notInList(payment.id, results)) {
                            val itemString = payment.subtitle
                            val isFar = AddressIndex.isTooDistant(
                                queryLength, true, itemString, queryChars,
                                upperCyrillicChars, CONSONANT_GROUPS, safeDistance, minSafeDistance, lexicon
                            )
                            if (!isFar) {
                                results.add(payment)
                                addedCount++
                                if (!searchAll && addedCount >= 25) {
                                    // This leaves both the range and the record loops at once.
                                    break@ranges
                                }
                            }
                        }
                    }
                }
                listCount += 2
            }
        }
        // The needle is a space followed by the first letter, so it only finds words after a
        // space. The name's own start was covered by the pass above.
        sb.setLength(0)
        sb.append(' ')
        sb.append(queryFirstChar)
        val firstChars = index.upperChars
        val chunks = index.secondaryTable
        val needle = sb.toString()
        // words inside names starting with the query's first letter
        if (searchAll || addedCount < 25) {
            foundIndex = app.market.ArrayUtils.indexOf(firstChars, queryFirstChar)
            if (foundIndex >= 0) {
                val payIndices: IntArray = chunks[foundIndex]
                for (payIndex in payIndices) {
                    val payment = names[payIndex] as PaymentInfo
                    if (AddressIndex.notInList(payment.id, results)) {
                        // The search starts at 1, so a match at offset 0 is never taken. The loop
                        // below tries each inner word in turn: continue moves to the next
                        // occurrence, and break ends after no occurrence is left or after one add.
                        var spaceIndex = 1
                        while (true) {
                            // Records listed in secondaryTable must have a searchName, because a
                            // null one throws here.
                            val itemString = payment.subtitle!!
                            spaceIndex = itemString.indexOf(needle, spaceIndex)
                            if (spaceIndex > 0) {
                                // This steps past the space, so the suffix starts at the word's
                                // first letter. It also makes the next indexOf search go beyond
                                // this hit.
                                spaceIndex++
                                val previousSubstring = payment.byIdIndex
                                // suffixCache maps a start offset to the suffix already cut there.
                                // It is created on first use, so later queries reuse the same
                                // strings.
                                val substring = if (previousSubstring == null) {
                                    val secondPartIndex: SparseArray<String> = SparseArray<String>()
                                    payment.byIdIndex = secondPartIndex
                                    StaticHelpers.substringAndStore(itemString, spaceIndex, "substring(...)", secondPartIndex, spaceIndex)
                                } else {
                                    val cachedSubstring = previousSubstring.get(spaceIndex) as String?
                                    cachedSubstring
                                        ?: StaticHelpers.substringAndStore(itemString, spaceIndex, "substring(...)", previousSubstring, spaceIndex)
                                }
                                val isFar = AddressIndex.isTooDistant(
                                    queryLength, true, substring, queryChars,
                                    upperCyrillicChars, CONSONANT_GROUPS, safeDistance, minSafeDistance, lexicon
                                )
                                if (isFar) {
                                    continue
                                }
                                results.add(payment)
                                addedCount++
                            }
                            break
                        }
                        // The limit is checked after each record, not after each occurrence,
                        // because one record adds at most once.
                        if (!searchAll && addedCount >= 25) {
                            break
                        }
                    }
                }
            }
        }
        // names starting with a letter of the same group as the query's first letter
        if (searchAll || addedCount < 25) {
            // Every letter of the first letter's group is tried against the name starts.
            groups@ for (altChar in consonantGroup) {
                val altIndex = app.market.ArrayUtils.indexOf(pairs, altChar)
                if (altIndex >= 0) {
                    val rangePair: IntArray = streets[altIndex]
                    val rangeCount: Int = rangePair.size
                    var rangeIndex = 0
                    while (rangeIndex < rangeCount) {
                        val rangeEnd = rangePair[rangeIndex + 1]
                        val rangeStart = rangePair[rangeIndex]
                        if (rangeStart <= rangeEnd) {
                            for (rangeIdx in rangeStart..rangeEnd) {
                                val streetRecord = names[rangeIdx] as PaymentInfo
                                if (AddressIndex.notInList(streetRecord.id, results)) {
                                    val streetName = streetRecord.subtitle
                                    val isFar = AddressIndex.isTooDistant(
                                        queryLength, true, streetName, queryChars,
                                        upperCyrillicChars, CONSONANT_GROUPS, safeDistance, minSafeDistance, lexicon
                                    )
                                    if (!isFar) {
                                        results.add(streetRecord)
                                        addedCount++
                                        if (!searchAll && addedCount >= 25) {
                                            // This leaves all three loops, which ends this pass.
                                            break@groups
                                        }
                                    }
                                }
                            }
                        }
                        rangeIndex += 2
                    }
                }
            }
        }
        // words inside names starting with a letter of the same group
        if (searchAll || addedCount < 25) {
            // This pass is like the inner-word pass above, but with a needle built for each group
            // letter.
            for (consonantChar in consonantGroup) {
                val consonantIndex = app.market.ArrayUtils.indexOf(firstChars, consonantChar)
                if (consonantIndex >= 0) {
                    sb.setLength(0)
                    sb.append(' ')
                    sb.append(consonantChar)
                    val streetName = sb.toString()
                    val rangePair: IntArray = chunks[consonantIndex]
                    for (recordIndex in rangePair) {
                        val streetRecord: PaymentInfo = names[recordIndex] as PaymentInfo
                        if (AddressIndex.notInList(streetRecord.id, results)) {
                            var startIndex = 1
                            while (true) {
                                val recordName = streetRecord.subtitle!!
                                startIndex = recordName.indexOf(streetName, startIndex)
                                if (startIndex > 0) {
                                    startIndex++
                                    val searchString = streetRecord.byIdIndex
                                    val streetPartial =
                                        if (searchString == null) {
                                            val cacheMap: SparseArray<String> = SparseArray<String>()
                                            streetRecord.byIdIndex = cacheMap
                                            StaticHelpers.substringAndStore(recordName, startIndex, "substring(...)", cacheMap, startIndex)
                                        } else {
                                            val cachedPartial = searchString.get(startIndex) as String?
                                            cachedPartial
                                                ?: StaticHelpers.substringAndStore(recordName, startIndex, "substring(...)", searchString, startIndex)
                                        }
                                    val isFar = AddressIndex.isTooDistant(
                                        queryLength, true, streetPartial, queryChars,
                                        upperCyrillicChars, CONSONANT_GROUPS, safeDistance, minSafeDistance, lexicon
                                    )
                                    if (isFar) {
                                        continue
                                    }
                                    results.add(streetRecord)
                                    addedCount++
                                }
                                break
                            }
                            // This break only leaves the record loop. The check below then ends
                            // the whole method.
                            if (!searchAll && addedCount >= 25) {
                                break
                            }
                        }
                    }
                    if (!searchAll && addedCount >= 25) {
                        return addedCount
                    }
                }
            }
        }

        return addedCount
    }

    /**
     * Adds to [results2] the records of [index] that are in neither list and have an alternative name,
     * or a word inside one, close to [query]. Unless [searchAll] is set, stops once 25 records were
     * added. Returns the number added.
     */
    fun collectMatchesByTokens(
        sb: StringBuilder,
        index: ListLookup,
        query: String,
        results: ArrayList<PaymentInfo>,
        results2: ArrayList<PaymentInfo>,
        searchAll: Boolean
    ): Int {
        // The query must not be empty, since its first character is read here.
        val queryFirstChar = query.get(0)
        val foundFlags = CYRILLIC_SORTED
        val CONSONANT_GROUPS = CONSONANT_GROUPS
        val position = app.market.ArrayUtils.indexOf(foundFlags, queryFirstChar)
        val consonants =
            if (position >= 0) CONSONANT_GROUPS.get(position) else DeviceConstants.emptyChars
        val queryLength = query.length
        val queryChars = CharArray(queryLength)
        query.toCharArray(queryChars, 0, 0, queryLength)
        val safeDistance = AddressIndex.allowedDistance(queryLength)
        // This is the two's-complement negation of safeDistance.
        val minSafeDistance = safeDistance.inv().inc()
        val firstWordsPairs = index.lowerChars
        val firstWords = index.queue
        var foundIndex = app.market.ArrayUtils.indexOf(firstWordsPairs, queryFirstChar)
        val items = index.items
        var count = 0
        if (foundIndex >= 0) {
            // Each entry maps an item index to the positions of that record's aliases that begin
            // with this letter.
            val rangePairs = firstWords[foundIndex] as SparseArray<*>
            val size = rangePairs.size()
            for (rangeIndex in 0 until size) {
                val payIndex = rangePairs.keyAt(rangeIndex)
                val payment: PaymentInfo = items[payIndex] as PaymentInfo
                val paymentId = payment.id
                // A record found in either list is skipped, so one found by its main name is never
                // added again for an alias.
                if (AddressIndex.notInList(paymentId, results) &&
                    AddressIndex.notInList(paymentId, results2)
                ) {
                    val valPositions: IntArray = rangePairs.valueAt(rangeIndex) as IntArray
                    for (pos in valPositions) {
                        // A record listed here must have aliases, because null throws.
                        val inputText: String = payment.tags!![pos]
                        val isFar = AddressIndex.isTooDistant(
                            queryLength, true, inputText,
                            queryChars, foundFlags, CONSONANT_GROUPS, safeDistance, minSafeDistance, lexicon
                        )
                        if (!isFar) {
                            results2.add(payment)
                            ++count
                            // The first close alias is enough, so the remaining aliases of this
                            // record are not checked.
                            break
                        }
                    }
                    if (!searchAll && count >= 25) {
                        break
                    }
                }
            }
        }
        if (searchAll || count < 25) {
            for (consonant in consonants) {
                val consIndex = app.market.ArrayUtils.indexOf(firstWordsPairs, consonant)
                if (consIndex >= 0) {
                    val rangePairs = firstWords[consIndex] as SparseArray<*>
                    val size = rangePairs.size()
                    for (rpIdx in 0 until size) {
                        val itemIndex = rangePairs.keyAt(rpIdx)
                        val payment = items[itemIndex] as PaymentInfo
                        val idVal = payment.id
                        if (AddressIndex.notInList(idVal, results) &&
                            AddressIndex.notInList(idVal, results2)
                        ) {
                            val list = rangePairs.valueAt(rpIdx) as IntArray
                            for (v in list) {
                                val strElem = payment.tags!!.get(v)
                                val check = AddressIndex.isTooDistant(
                                    queryLength, true, strElem, queryChars, foundFlags,
                                    CONSONANT_GROUPS, safeDistance, minSafeDistance, lexicon
                                )
                                if (!check) {
                                    results2.add(payment)
                                    ++count
                                    break
                                }
                            }
                            if (!searchAll && count >= 25) {
                                break
                            }
                        }
                    }
                    // Without this, the loop would go on to the next group letter after the limit.
                    if (!searchAll && count >= 25) {
                        break
                    }
                }
            }
        }
        // These tables list records with an alias holding an inner word that starts with a given
        // letter.
        val valueChars = index.valueChars
        val results3 = index.results
        if (searchAll || count < 25) {
            foundIndex = app.market.ArrayUtils.indexOf(valueChars, queryFirstChar)
            if (foundIndex >= 0) {
                sb.setLength(0)
                sb.append(' ')
                sb.append(queryFirstChar)
                val needle = sb.toString()
                val st = results3.get(foundIndex) as SparseArray<*>
                val size = st.size()
                for (i in 0 until size) {
                    val paymentId: Int = st.keyAt(i)
                    val payment: PaymentInfo = items[paymentId] as PaymentInfo
                    val id = payment.id
                    if (AddressIndex.notInList(id, results) &&
                        AddressIndex.notInList(id, results2)
                    ) {
                        val chunks: IntArray = st.valueAt(i) as IntArray
                        aliases@ for (inputIndex in chunks) {
                            val inputText = payment.tags!![inputIndex]
                            // Searching starts at 1 and steps past each space, so only inner words
                            // are tried and the loop always moves forward.
                            var spaceIndex = 1
                            while (true) {
                                spaceIndex = inputText.indexOf(needle, spaceIndex)
                                if (spaceIndex <= 0) break
                                ++spaceIndex
                                // suffixes are cached per alternative name, keyed by its index
                                val strCache = payment.byKeyIndex
                                val substrTmp: String?
                                if (strCache == null) {
                                    val map = SparseArray<SparseArray<String>>()
                                    payment.byKeyIndex = map
                                    val regionsMap = SparseArray<String>()
                                    substrTmp = StaticHelpers.substringAndStore(inputText, spaceIndex, "substring(...)", regionsMap, spaceIndex)
                                    map.put(inputIndex, regionsMap)
                                } else {
                                    val strMap = strCache.get(inputIndex) as SparseArray<String>?
                                    if (strMap == null) {
                                        val regionsMap = SparseArray<String>()
                                        substrTmp = StaticHelpers.substringAndStore(inputText, spaceIndex, "substring(...)", regionsMap, spaceIndex)
                                        strCache.put(inputIndex, regionsMap)
                                    } else {
                                        substrTmp = strMap.get(spaceIndex) as String?
                                            ?: StaticHelpers.substringAndStore(inputText, spaceIndex, "substring(...)", strMap, spaceIndex)
                                    }
                                }
                                val isFar = AddressIndex.isTooDistant(
                                    queryLength, true, substrTmp, queryChars, foundFlags,
                                    CONSONANT_GROUPS, safeDistance, minSafeDistance, lexicon
                                )
                                if (isFar) {
                                    continue
                                }
                                results2.add(payment)
                                ++count
                                // This leaves both the occurrence loop and the alias loop, so the
                                // record is added once.
                                break@aliases
                            }
                        }
                        if (!searchAll && count >= 25) {
                            break
                        }
                    }
                }
            }
        }
        if (searchAll || count < 25) {
            for (consonant in consonants) {
                val consIndex: Int = app.market.ArrayUtils.indexOf(valueChars, consonant)
                if (consIndex >= 0) {
                    sb.setLength(0)
                    sb.append(' ')
                    sb.append(consonant)
                    val consonantNeedle = sb.toString()
                    val lookupResults = results3.get(consIndex) as SparseArray<*>
                    val size = lookupResults.size()
                    for (idx in 0 until size) {
                        val entryKey = lookupResults.keyAt(idx)
                        val paymentEntry: PaymentInfo = items[entryKey] as PaymentInfo
                        val paymentIdNum = paymentEntry.id
                        if (AddressIndex.notInList(paymentIdNum, results) &&
                            AddressIndex.notInList(paymentIdNum, results2)
                        ) {
                            val indicesList: IntArray = lookupResults.valueAt(idx) as IntArray
                            // This works the same as the pass above, with a needle built for each
                            // group letter.
                            aliases@ for (inputIdx in indicesList) {
                                val textEntry = paymentEntry.tags!![inputIdx]
                                var start = 1
                                while (true) {
                                    start = textEntry.indexOf(consonantNeedle, start)
                                    if (start <= 0) break
                                    ++start
                                    val strCache = paymentEntry.byKeyIndex
                                    val suffix: String?
                                    if (strCache == null) {
                                        val map = SparseArray<SparseArray<String>>()
                                        paymentEntry.byKeyIndex = map
                                        val regionsMap = SparseArray<String>()
                                        suffix = StaticHelpers.substringAndStore(textEntry, start, "substring(...)", regionsMap, start)
                                        map.put(inputIdx, regionsMap)
                                    } else {
                                        val strMap = strCache.get(inputIdx) as SparseArray<String>?
                                        if (strMap == null) {
                                            val regionsMap = SparseArray<String>()
                                            suffix = StaticHelpers.substringAndStore(textEntry, start, "substring(...)", regionsMap, start)
                                            strCache.put(inputIdx, regionsMap)
                                        } else {
                                            suffix = strMap.get(start) as String?
                                                ?: StaticHelpers.substringAndStore(textEntry, start, "substring(...)", strMap, start)
                                        }
                                    }
                                    val isFar = AddressIndex.isTooDistant(
                                        queryLength, true, suffix, queryChars, foundFlags,
                                        CONSONANT_GROUPS, safeDistance, minSafeDistance, lexicon
                                    )
                                    if (isFar) {
                                        continue
                                    }
                                    results2.add(paymentEntry)
                                    ++count
                                    break@aliases
                                }
                            }
                            if (!searchAll && count >= 25) {
                                break
                            }
                        }
                    }
                }
            }
        }
        return count
    }

    /**
     * Turns the cursor rows that belong to the first [counter] entries of [streets] into addresses
     * added to [results], at most 5. When [query] is given, only rows whose type name matches it
     * are taken.
     */
    fun fillResults(
        cursor: Cursor,
        database: LocaleDatabase,
        results: ArrayList<Address>,
        streets: List<PaymentDetails>,
        counter: Int,
        stringBuilder: StringBuilder,
        query: String?,
        fullNameParts: ArrayList<String>?,
        appendExpression: Boolean,
        buffer: TextLayoutBuffer,
        cityId: Int
    ) {
        // An empty cursor adds nothing.
        if (!cursor.moveToFirst()) return
        val baseLatitude: Double = database.latitude
        val baseLongitude: Double = database.longitude
        val queryLength: Int
        // A null query counts as length 0, and no type filter is built for it.
        if (query != null) queryLength = query.length
        else {
            queryLength = 0
        }
        val matcher: Matcher?
        if (query != null && queryLength > 0) {
            stringBuilder.setLength(0)
            // The pattern is anchored at the start of the type name. It lets the name open with
            // one optional slash, backslash or one of the two listed letters.
            stringBuilder.append("^[\\\\/\u041a\u0421]?")
            for (i in 0 until queryLength) {
                val c = query[i]
                if (c == ' ') {
                    // A space in the query may match nothing, a space, a slash, a hyphen, a
                    // backslash or one of the two letters. This way differently written separators
                    // still match.
                    stringBuilder.append("[\\ \u041a\u0421/\\-\\\\]?")
                } else {
                    if (c != '\u041a') {
                        if (c != '\u0421') {
                            if (c != '-') {
                                if (c != '/') {
                                    if (c != '\\') {
                                        // other characters are matched literally
                                        if (!Character.isLetterOrDigit(c)) stringBuilder.append('\\')
                                        stringBuilder.append(c)
                                        continue
                                    }
                                }
                            }
                        }
                    }
                    // Separators and the two letters in the query are all optional and
                    // interchangeable in the type name.
                    stringBuilder.append("[\u041a\u0421/\\-\\\\]?")
                }
            }
            // Without the end anchor, find() accepts any type name that merely starts with the
            // query pattern.
            if (appendExpression) stringBuilder.append('$')
            // One matcher is compiled per call and reset for each row, instead of compiling for
            // every row.
            matcher = Pattern.compile(stringBuilder.toString()).matcher("")
        } else {
            matcher = null
        }
        var count = 0
        do {
            val streetId = cursor.getLong(0)
            // A row is kept only if its street id is among the first counter entries of streets.
            // Rows of other streets are skipped.
            for (index in 0 until counter) {
                val options = streets[index] as PaymentDetails
                if (streetId == options.id) {
                    val typeName: String? = cursor.getString(2)
                    val hasTypeName = typeName != null && typeName.length != 0
                    // With a non-empty query, a row whose type name is null is dropped. With no
                    // query, every row of a listed street is kept.
                    if (query == null || query.length == 0 ||
                        typeName != null && matcher != null && matcher.reset(typeName).find()
                    ) {
                        val houseId = cursor.getLong(1)
                        stringBuilder.setLength(0)
                        // The key has the form s=>street,h=>"house+type". Street 17, house 5 and
                        // type "a" give s=>17,h=>"5a".
                        stringBuilder.append("s=>")
                        stringBuilder.append(streetId)
                        stringBuilder.append(",h=>\"")
                        stringBuilder.append(houseId)
                        if (hasTypeName) {
                            stringBuilder.append(typeName)
                        }
                        stringBuilder.append('"')
                        val address = Address()
                        address.itemId = stringBuilder.toString()
                        stringBuilder.setLength(0)
                        stringBuilder.append(options.title)
                        stringBuilder.append(' ')
                        // The house number begins after the title and the space. For title "Main",
                        // house 5 and type "a", fullName is "Main 5a" and houseNumber is "5a".
                        val numberStart = stringBuilder.length
                        stringBuilder.append(houseId)
                        if (hasTypeName) {
                            stringBuilder.append(typeName)
                        }
                        address.updatedAt = streetId
                        // Columns 3 and 4 hold offsets in units of 1e-5 degrees from the
                        // database's base point. For example, 250000 adds 2.5 degrees.
                        address.lat = cursor.getInt(3) * 1e-05 + baseLatitude
                        address.lon = cursor.getInt(4) * 1e-05 + baseLongitude
                        address.name = stringBuilder.toString()
                        address.title = stringBuilder.substring(numberStart)
                        address.cityId = cityId
                        if (fullNameParts != null) {
                            val size = fullNameParts.size
                            if (size > 0) {
                                stringBuilder.setLength(0)
                                for (i in 0 until size) {
                                    stringBuilder.append(fullNameParts[i])
                                }
                                var houseQuery = stringBuilder.toString()
                                val cleanupMatcher = DeviceConstants.getLinkMatcher()
                                // A Matcher keeps state between calls, so reset, find and
                                // replaceAll run together under its lock.
                                synchronized(cleanupMatcher) {
                                    cleanupMatcher.reset(houseQuery)
                                    if (cleanupMatcher.find()) {
                                        houseQuery = cleanupMatcher.replaceAll("")
                                    }
                                }
                                // Digits-only text of at most two characters counts as short
                                // unless numberMatcher accepts it. A short number gets the space
                                // text appended before matching.
                                val shortNumber = TextUtils.isDigitsOnly(houseQuery) && houseQuery.length <= 2 &&
                                    !(AddressIndex.ellipsisPattern.value as Matcher).reset(houseQuery).matches()
                                if (shortNumber) {
                                    houseQuery = GeneralHelpers.concatTwo(houseQuery, getSpaceText())
                                }
                                // The last argument is true only when the house text was not
                                // treated as a short number.
                                setMatchedField(address, houseQuery, database, buffer, cityId, !shortNumber)
                            }
                        }
                        results.add(address)
                        count++
                        if (count >= 5) {
                            return
                        }
                    }
                }
            }
        } while (cursor.moveToNext())
    }

    /**
     * This first looks up the whole query. When that finds nothing and the score is at most 25, it
     * cuts separator-led parts off the end of the query. It retries with the shorter head, using
     * the cut parts as house text, and merges results across rounds. The shared builder is
     * overwritten throughout.
     */
    fun parseAddress(database: LocaleDatabase, builder: StringBuilder, layoutBuffer: TextLayoutBuffer, mode: Int, query: String, altQuery: String?, normalized: String, shortForms: Array<String>?, fullForms: Array<String>?, matches: ArrayList<Address>, partialMatches: ArrayList<Address>, nearMatches: ArrayList<Address>, otherMatches: ArrayList<Address>, altMatches: ArrayList<TrackedEntry>?, altPartialMatches: ArrayList<TrackedEntry>?, altNearMatches: ArrayList<TrackedEntry>?, options: Int): ParseResult {
        val secondaryTokens = shortMarkers
        val prefixTokens = fullSuffixes
        val prefixChars = prefixLetters
        // This is 0 unless both form arrays are given. Only shortForms is counted.
        val formCount = if (shortForms != null && fullForms != null) shortForms.size else 0
        val initial = lookup(database, builder, layoutBuffer, query, altQuery, null, null, false, matches, partialMatches, nearMatches, otherMatches, null, null, null, 0, null, null, false, options)
        var score = initial.score
        val initialAddresses = initial.addresses
        if (initialAddresses != null) {
            // Results are pinned only for a case-insensitive database whose locale tag equals that
            // of the current locale. TextUtils.equals treats two null tags as equal.
            if (!database.caseSensitive) {
                val current = AppState.currentLocale
                if (current != null && TextUtils.equals(AddressNormalizer.languageCode(database.locale), AddressNormalizer.languageCode(current))) {
                    for (address in initialAddresses) {
                        address.pinned = true
                    }
                }
            }
            return ParseResult(initialAddresses, initial.remainder, score, false, false)
        }
        if (score <= 25) {
            var splitMatcher = cityCache.value
            val altSplitMatcher = fallbackPattern2.value
            // cityCache is tried before fallbackPattern2. Whichever matches first drives the
            // first cut.
            val firstMatcher = if (splitMatcher.reset(query).find()) {
                splitMatcher
            } else if (altSplitMatcher.reset(query).find()) {
                altSplitMatcher
            } else {
                null
            }
            if (firstMatcher != null) {
                var activeMatcher: Matcher = firstMatcher
                var head = query
                val normalizedParts = ArrayList<String>()
                val queryParts = ArrayList<String>()
                // This is taken from the full query once and passed to every lookup in the loop,
                // even though the head shrinks.
                val startsWithDigit = Character.isDigit(query[0])
                val candidates = ArrayList<Address>()
                val kindMatcher = compoundPattern.value
                var best: ParseResult? = null
                var houses: ArrayList<Address>? = null
                var digitsMatcher: Matcher? = null
                // Split the query at the last separator each round and retry the lookup with the shorter head.
                while (true) {
                    // The cut goes at the match after the current one when there is one, otherwise
                    // at the current one. The head is always a prefix of the query, so an index
                    // into the head is also an index into the query and into normalized.
                    // normalized must therefore be at least as long as the query.
                    var start = activeMatcher.start(0)
                    if (activeMatcher.find(start + 1)) {
                        start = activeMatcher.start(0)
                    }
                    val length = head.length
                    head = head.substring(0, start)
                    // Parts are inserted at the front, so both lists stay in query order. Each
                    // part begins at a separator match.
                    normalizedParts.add(0, normalized.substring(start, length))
                    queryParts.add(0, query.substring(start, length))
                    builder.setLength(0)
                    for (part in queryParts) {
                        if (part != null) {
                            builder.append(part)
                        }
                    }
                    // The tail parts joined without spaces are used for the kind match and, for a
                    // positive kind, for the title comparison.
                    val joined = builder.toString().replace(" ", "")
                    val partCount = queryParts.size
                    // queryParts holds one entry only after the first cut. From the second round
                    // on, the head is searched with fallbackPattern first and with fallbackPattern2
                    // second.
                    if (partCount <= 1) {
                        splitMatcher = fallbackPattern.value
                    }
                    kindMatcher.reset(joined)
                    val kind: Int
                    val kindToken: String?
                    val kindEnd: Int
                    if (kindMatcher.find()) {
                        kindEnd = kindMatcher.end()
                        // The kind pattern must capture group 2 whenever it finds a match, or this
                        // throws.
                        kindToken = kindMatcher.group(2)!!
                        kind = matchKind(kindMatcher, prefixTokens, secondaryTokens, kindToken, false)
                    } else {
                        kindToken = null
                        kindEnd = 0
                        kind = 0
                    }
                    var titleMatcher: Matcher? = null
                    var take = partCount
                    // All tail parts are tried first, then trailing parts are dropped one at a
                    // time. truncated marks the rounds with fewer than all.
                    while (take > 0) {
                        val truncated = take < partCount
                        builder.setLength(0)
                        val limit = Math.min(queryParts.size, take)
                        for (index in 0 until limit) {
                            builder.append(queryParts[index])
                        }
                        var prefix = builder.toString()
                        val linkMatcher = DeviceConstants.getLinkMatcher()
                        // Locking on the matcher keeps reset, find and replaceAll from
                        // interleaving with other code that locks the same matcher.
                        synchronized(linkMatcher) {
                            linkMatcher.reset(prefix)
                            if (linkMatcher.find()) {
                                prefix = linkMatcher.replaceAll("")
                            }
                        }
                        val prefixLength = prefix.length
                        // The title pattern is built only when a kind token was found and either
                        // parts were dropped or the token ends exactly where the prefix ends.
                        // Otherwise titles are compared only as whole strings.
                        val titlePattern: Pattern? = if (kindToken != null && (truncated || prefixLength == kindEnd)) {
                            // The two-char token is reduced to its first char. The three-char
                            // token becomes its first char followed by an optional second char and
                            // an optional third (possessive). With letters standing in, "AB"
                            // becomes "A", and "ABC" becomes a pattern that finds "A", "AB" or
                            // "ABC".
                            if (kindToken == "\u0421\u0422") {
                                Pattern.compile(prefix.replace("\u0421\u0422", "\u0421"))
                            } else if (kindToken == "\u0421\u0422\u0420") {
                                Pattern.compile(prefix.replace("\u0421\u0422\u0420", "\u0421(?:\u0422\u0420?+)?+"))
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        val result = lookup(database, builder, layoutBuffer, head, null, prefix, candidates, startsWithDigit, matches, partialMatches, nearMatches, otherMatches, null, null, null, score, null, null, truncated, options)
                        val resultAddresses = result.addresses
                        if (resultAddresses == null) {
                            val previous = best
                            // An earlier result that did not come from house expansion wins over
                            // an empty lookup. It is returned at once with its partial flag
                            // cleared.
                            if (previous != null && !previous.complete) {
                                candidates.clear()
                                previous.partial = false
                                return previous
                            }
                            val candidateCount = candidates.size
                            if (candidateCount > 0) {
                                // houseBuffer is a lateinit field and must be assigned before the
                                // first call that gets here.
                                val houseList = houses ?: houseBuffer
                                houses = houseList
                                // With no kind, the result is partial only when all parts were
                                // used. With a kind, it is partial only for a positive kind. An
                                // entry whose title equals the prefix later clears the flag.
                                var partialResult = if (kind == 0) !truncated else kind > 0
                                var houseCount = 0
                                var insertAt = 0
                                try {
                                    // Expand each candidate street into its houses.
                                    for (index in 0 until candidateCount) {
                                        val candidate = candidates[index]
                                        val name = candidate.name
                                        // Candidates without a name are skipped before being
                                        // added, so every street in the list has a name.
                                        if (name == null || name.length == 0) {
                                            continue
                                        }
                                        // Each street goes in ahead of its own houses.
                                        houseList.add(candidate)
                                        val updatedAt = candidate.updatedAt
                                        val houseResult = queryHouses(database, builder, updatedAt, name, prefix, null, truncated, options)
                                        val entries = houseResult?.entries
                                        if (entries == null) {
                                            continue
                                        }
                                        val entryCount = entries.size
                                        if (entryCount <= 0) {
                                            continue
                                        }
                                        // With mode 0 and parts dropped, the dropped parts in
                                        // normalized form are written as the house text into
                                        // untitled fields.
                                        if (mode == 0 && take < partCount) {
                                            builder.setLength(0)
                                            var end = normalizedParts.size
                                            if (partCount <= end) {
                                                end = partCount
                                            }
                                            for (position in take until end) {
                                                builder.append(normalizedParts[position])
                                            }
                                            var rest = builder.toString()
                                            val restMatcher = DeviceConstants.getLinkMatcher()
                                            synchronized(restMatcher) {
                                                restMatcher.reset(rest)
                                                if (restMatcher.find()) {
                                                    rest = restMatcher.replaceAll("")
                                                }
                                            }
                                            val fillFields: Boolean
                                            val padded: Boolean
                                            // TextUtils.isDigitsOnly returns true for an empty
                                            // string, so an empty rest goes this way. When the
                                            // digits pattern matches the whole rest, no field is
                                            // filled. Otherwise a rest of at most two chars gets
                                            // the space text appended and is marked padded.
                                            if (kind <= 0 && TextUtils.isDigitsOnly(rest)) {
                                                if (digitsMatcher == null) {
                                                    digitsMatcher = (AddressIndex.ellipsisPattern.value as Matcher)
                                                }
                                                digitsMatcher.reset(rest)
                                                if (digitsMatcher.matches()) {
                                                    fillFields = false
                                                    padded = false
                                                } else {
                                                    if (rest.length <= 2) {
                                                        rest = rest + getSpaceText()
                                                        padded = true
                                                    } else {
                                                        padded = false
                                                    }
                                                    fillFields = true
                                                }
                                            } else {
                                                // Non-digit text fills fields only from three chars
                                                // on, for example "12a" but not "1a".
                                                fillFields = rest.length >= 3
                                                padded = false
                                            }
                                            for (entryIndex in 0 until entryCount) {
                                                val entry = entries[entryIndex]
                                                if (fillFields) {
                                                    val title = entry.title
                                                    if (title != null && title.length != 0) {
                                                        val subtitle = entry.orderComment
                                                        if (subtitle == null || subtitle.length == 0) {
                                                            setMatchedField(entry, rest, database, layoutBuffer, options, !padded)
                                                        }
                                                    }
                                                }
                                                if (partialResult && prefix == entry.title) {
                                                    partialResult = false
                                                }
                                            }
                                        }
                                        // This counts every entry returned, including ones not
                                        // added as duplicates.
                                        houseCount += entryCount
                                        for (entry in entries) {
                                            val title = entry.title
                                            // Untitled entries are deduplicated by updatedAt. A
                                            // titled entry whose key is already present is
                                            // inserted again at insertAt, so repeated keys collect
                                            // at the front in arrival order. insertAt steps back
                                            // when the earlier copy lies before it. Every titled
                                            // entry must have a key.
                                            if (title == null || title.length == 0) {
                                                if (AddressIndex.streetIdNotInList(entry.updatedAt, houseList)) {
                                                    houseList.add(entry)
                                                }
                                            } else {
                                                val key = entry.itemId!!
                                                if (AddressIndex.tagsNotInList(key, houseList)) {
                                                    houseList.add(entry)
                                                } else {
                                                    val existing = indexOfKey(key, houseList)
                                                    if (existing >= 0 && existing < insertAt) {
                                                        insertAt--
                                                    }
                                                    houseList.add(insertAt, entry)
                                                    insertAt++
                                                }
                                            }
                                        }
                                    }
                                    if (houseCount > 0) {
                                        if (previous != null) {
                                            val previousAddresses = previous.addresses
                                            if (previousAddresses != null) {
                                                // existingCount is fixed before the loop, so
                                                // addresses added from the previous result are never
                                                // compared against each other. Two addresses count
                                                // as the same when they share updatedAt and have
                                                // equal titles, or have no title at all.
                                                val existingCount = houseList.size
                                                var added = 0
                                                for (address in previousAddresses) {
                                                    val updatedAt = address.updatedAt
                                                    val title = address.title
                                                    val noTitle = title == null || title.length == 0
                                                    var index = 0
                                                    while (true) {
                                                        if (index >= existingCount) {
                                                            added++
                                                            houseList.add(address)
                                                            break
                                                        }
                                                        val other = houseList[index]
                                                        if (other.updatedAt == updatedAt) {
                                                            if (noTitle) {
                                                                val otherTitle = other.title
                                                                if (otherTitle == null || otherTitle.length == 0) {
                                                                    break
                                                                }
                                                            } else if (title == other.title) {
                                                                break
                                                            }
                                                        }
                                                        index++
                                                    }
                                                }
                                                // The list is sorted only when previous addresses
                                                // were actually added. The comparator is built once
                                                // from the database collator and cached on the
                                                // database for later calls.
                                                if (added > 0) {
                                                    var comparator = database.nameComparator
                                                    if (comparator == null) {
                                                        comparator = CollatedNameComparator(database.createCollator())
                                                        database.nameComparator = comparator
                                                    }
                                                    houseList.sortWith(comparator)
                                                }
                                            }
                                        }
                                        // The array is copied out before the finally block clears
                                        // the shared buffer. The remainder is empty and complete
                                        // is true, which marks this result as coming from house
                                        // expansion.
                                        best = ParseResult(houseList.toTypedArray(), "", result.score, partialResult, true)
                                    } else {
                                        best = previous
                                    }
                                } finally {
                                    // houseBuffer and candidates are reused across rounds and
                                    // calls, so they are emptied even when an exception leaves the
                                    // loop.
                                    if (houseList.isNotEmpty()) {
                                        houseList.clear()
                                    }
                                    if (candidates.isNotEmpty()) {
                                        candidates.clear()
                                    }
                                }
                                // A new house result replaces the previous one only when both
                                // exist. Otherwise the loop goes on with one trailing part fewer.
                                if (previous != null && best != null) {
                                    return best
                                }
                            } else {
                                best = previous
                            }
                        } else {
                            var found: Array<Address> = resultAddresses
                            val remainder: String?
                            if (best != null) {
                                remainder = best.remainder
                                // Remainders are compared by content. A different remainder means
                                // the two lookups cover different text, so the earlier result is
                                // returned without merging.
                                if (remainder != result.remainder) {
                                    candidates.clear()
                                    return best
                                }
                            } else {
                                remainder = null
                            }
                            var count = found.size
                            var state: Int
                            var restIsNumber: Boolean
                            var restLength: Int
                            // Fields are filled only with mode 0 and when some tail parts were
                            // dropped.
                            if (mode == 0 && take < partCount) {
                                val candidateCount = candidates.size
                                var buildRest = true
                                var rest: String? = null
                                if (candidateCount > 0) {
                                    builder.setLength(0)
                                    val headMatcher = DeviceConstants.getLinkMatcher()
                                    val cleanHead = synchronized(headMatcher) {
                                        headMatcher.reset(head)
                                        if (headMatcher.find()) headMatcher.replaceAll("") else head
                                    }
                                    builder.append(cleanHead)
                                    var partIndex = take
                                    var combined: Array<Address>? = null
                                    // Grow the street name part by part until a candidate's full text matches it.
                                    scan@ while (true) {
                                        if (partIndex >= partCount) {
                                            combined = null
                                            rest = null
                                            buildRest = true
                                            break
                                        }
                                        val part = queryParts[partIndex]
                                        if (part[0] != ' ') {
                                            builder.append(' ')
                                        }
                                        builder.append(part)
                                        for (index in 0 until candidateCount) {
                                            val candidate = candidates[index]
                                            val fullText = candidate.note
                                            if (fullText != null && fullText.contentEquals(builder)) {
                                                val updatedAt = candidate.updatedAt
                                                val name = candidate.name!!
                                                val houseResult = queryHouses(database, builder, updatedAt, name, prefix, null, truncated, options)
                                                if (houseResult != null) {
                                                    val entries = houseResult.entries
                                                    val entryCount = entries.size
                                                    if (entryCount > 0) {
                                                        count += entryCount
                                                        // House entries come first, followed by the lookup
                                                        // results. count was raised by the entry count
                                                        // before this, so the array covers both.
                                                        combined = Array(count) { position ->
                                                            if (position < entryCount) entries[position] else found[position - entryCount]
                                                        }
                                                        var next = partIndex + 1
                                                        if (next < partCount) {
                                                            builder.setLength(0)
                                                            var end = normalizedParts.size
                                                            if (partCount <= end) {
                                                                end = partCount
                                                            }
                                                            while (next < end) {
                                                                builder.append(normalizedParts[next])
                                                                next++
                                                            }
                                                            var text = builder.toString()
                                                            val restMatcher = DeviceConstants.getLinkMatcher()
                                                            synchronized(restMatcher) {
                                                                restMatcher.reset(text)
                                                                if (restMatcher.find()) {
                                                                    text = restMatcher.replaceAll("")
                                                                }
                                                            }
                                                            rest = text
                                                        } else {
                                                            rest = null
                                                        }
                                                        buildRest = false
                                                        break@scan
                                                    }
                                                }
                                            }
                                        }
                                        partIndex++
                                    }
                                    if (combined != null) {
                                        found = combined
                                    }
                                } else {
                                    rest = null
                                    buildRest = true
                                }
                                if (buildRest) {
                                    builder.setLength(0)
                                    var end = normalizedParts.size
                                    if (partCount <= end) {
                                        end = partCount
                                    }
                                    for (position in take until end) {
                                        builder.append(normalizedParts[position])
                                    }
                                    var text = builder.toString()
                                    val restMatcher = DeviceConstants.getLinkMatcher()
                                    synchronized(restMatcher) {
                                        restMatcher.reset(text)
                                        if (restMatcher.find()) {
                                            text = restMatcher.replaceAll("")
                                        }
                                    }
                                    rest = text
                                }
                                var fillFields: Boolean
                                var padded: Boolean
                                if (rest != null) {
                                    restLength = rest.length
                                    if (!TextUtils.isDigitsOnly(rest)) {
                                        fillFields = restLength >= 3
                                        // prefixLetters must stay sorted for the binary search. A
                                        // rest made of one of those chars followed by digits is
                                        // treated as a number. The char is dropped, and one or two
                                        // digits get the space text appended.
                                        if (restLength > 1 && Arrays.binarySearch(prefixChars, rest[0]) >= 0) {
                                            var digits = rest.substring(1)
                                            val digitsCleaner = DeviceConstants.getLinkMatcher()
                                            synchronized(digitsCleaner) {
                                                digitsCleaner.reset(digits)
                                                if (digitsCleaner.find()) {
                                                    digits = digitsCleaner.replaceAll("")
                                                }
                                            }
                                            if (TextUtils.isDigitsOnly(digits)) {
                                                restLength = digits.length
                                                if (restLength <= 2) {
                                                    digits = digits + getSpaceText()
                                                    padded = true
                                                } else {
                                                    padded = false
                                                }
                                                rest = digits
                                                restIsNumber = true
                                                fillFields = true
                                            } else {
                                                restIsNumber = false
                                                padded = false
                                            }
                                        } else {
                                            restIsNumber = false
                                            padded = false
                                        }
                                    } else {
                                        if (digitsMatcher == null) {
                                            digitsMatcher = (AddressIndex.ellipsisPattern.value as Matcher)
                                        }
                                        digitsMatcher.reset(rest)
                                        if (digitsMatcher.matches()) {
                                            restIsNumber = true
                                            fillFields = false
                                            padded = false
                                        } else {
                                            if (restLength <= 2) {
                                                rest = rest + getSpaceText()
                                                padded = true
                                            } else {
                                                padded = false
                                            }
                                            restIsNumber = false
                                            fillFields = true
                                        }
                                    }
                                } else {
                                    restLength = 0
                                    restIsNumber = false
                                    fillFields = false
                                    padded = false
                                }
                                state = kind
                                for (index in 0 until count) {
                                    val address = found[index]
                                    val title = address.title
                                    if (fillFields && rest != null && title != null && title.length != 0) {
                                        val subtitle = address.orderComment
                                        if (subtitle == null || subtitle.length == 0) {
                                            setMatchedField(address, rest, database, layoutBuffer, options, !padded)
                                        }
                                    }
                                    // state starts as kind and becomes -1 once any title matches.
                                    // With a positive kind, joined must equal the title. Otherwise
                                    // the prefix must equal the title, the title pattern must find
                                    // it (only when state is 0), or the position-by-position check
                                    // must succeed. A state still above 0 at the end marks the
                                    // result partial.
                                    if (state >= 0) {
                                        if (if (state > 0) joined == title else prefix == title) {
                                            state = -1
                                        } else if (title != null) {
                                            var patternHit = false
                                            if (state == 0 && titlePattern != null) {
                                                val titleFinder = titleMatcher?.reset(title) ?: titlePattern.matcher(title).also { titleMatcher = it }
                                                if (titleFinder.find()) {
                                                    state = -1
                                                    patternHit = true
                                                }
                                            }
                                            if (!patternHit) {
                                                val titleLength = title.length
                                                // The position check runs only for titles exactly as
                                                // long as the prefix, and only when kindEnd is 0 or
                                                // equals that length.
                                                if ((kindEnd == 0 || kindEnd == titleLength) && prefix.length == titleLength) {
                                                    // A space in the prefix stands for any digit of the title.
                                                    var position = 0
                                                    while (position < titleLength) {
                                                        val prefixChar = prefix[position]
                                                        val titleChar = title[position]
                                                        // A break happens where the prefix has a space and
                                                        // the title has a digit, or where the two chars
                                                        // differ. So a space matches only a non-digit, and
                                                        // any other char must be equal: prefix "A B" matches
                                                        // title "A-B" but not "A1B".
                                                        if (if (Character.isSpaceChar(prefixChar)) Character.isDigit(titleChar) else prefixChar != titleChar) {
                                                            break
                                                        }
                                                        position++
                                                    }
                                                    if (position == titleLength) {
                                                        state = -1
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Every returned address must have a name, or this throws.
                                    val name = address.name!!
                                    var space = name.indexOf(' ')
                                    // This runs only while no earlier result exists. It looks for
                                    // the whole part of the name after its first space anywhere in
                                    // the query. Offsets stop at lastOffset, so that part must fit
                                    // completely. Name "X Main" with query "12 Main 5" is found at
                                    // offset 3. When the name's tail is longer than the query,
                                    // lastOffset is negative and no search runs.
                                    if (best == null && count >= 1 && space > 0) {
                                        val nameLength = name.length
                                        if (space < nameLength - 1) {
                                            space++
                                            val queryLength = query.length
                                            val lastOffset = queryLength - (nameLength - space)
                                            if (lastOffset >= 0) {
                                                // Look for the part of the name after its first space inside the query.
                                                var matchAt = -1
                                                var offset = 0
                                                while (true) {
                                                    var from = space
                                                    var at = offset
                                                    while (at < queryLength && from < nameLength && query[at] == name[from]) {
                                                        from++
                                                        at++
                                                    }
                                                    if (at >= queryLength || from >= nameLength) {
                                                        matchAt = offset
                                                        break
                                                    }
                                                    if (offset == lastOffset) {
                                                        break
                                                    }
                                                    offset++
                                                }
                                                if (matchAt >= 0) {
                                                    candidates.clear()
                                                    if (index > 0) {
                                                        // This moves the hit to position 0 by shifting the
                                                        // earlier entries one step right, so the others keep
                                                        // their order. found is changed in place.
                                                        System.arraycopy(found, 0, found, 1, index)
                                                        found[0] = address
                                                    }
                                                    // The result is partial for a positive kind without
                                                    // a title match. With kind 0, it is partial for a
                                                    // rest of one or two chars.
                                                    val partialMatch = state > 0 || state == 0 && restLength > 0 && restLength < 3
                                                    return ParseResult(found, result.remainder, score, partialMatch, false)
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (kind >= 0) {
                                    state = kind
                                    for (index in 0 until count) {
                                        val address = found[index]
                                        val title = address.title
                                        // Unlike the mode 0 branch, the title pattern is tried
                                        // here whatever the sign of state. There is no
                                        // position-by-position check.
                                        if (if (state > 0) joined != title else prefix != title) {
                                            if (title != null && titlePattern != null) {
                                                val titleFinder = titleMatcher?.reset(title) ?: titlePattern.matcher(title).also { titleMatcher = it }
                                                if (titleFinder.find()) {
                                                    state = -1
                                                }
                                            }
                                        } else {
                                            state = -1
                                        }
                                        if (best == null && count >= 1) {
                                            val name = address.name!!
                                            var space = name.indexOf(' ')
                                            if (space > 0) {
                                                val nameLength = name.length
                                                if (space < nameLength - 1) {
                                                    space++
                                                    val queryLength = query.length
                                                    val lastOffset = queryLength - (nameLength - space)
                                                    if (lastOffset >= 0) {
                                                        var matchAt = -1
                                                        var offset = 0
                                                        while (true) {
                                                            var from = space
                                                            var at = offset
                                                            while (at < queryLength && from < nameLength && query[at] == name[from]) {
                                                                from++
                                                                at++
                                                            }
                                                            if (at >= queryLength || from >= nameLength) {
                                                                matchAt = offset
                                                                break
                                                            }
                                                            if (offset == lastOffset) {
                                                                break
                                                            }
                                                            offset++
                                                        }
                                                        if (matchAt >= 0) {
                                                            candidates.clear()
                                                            if (index > 0) {
                                                                System.arraycopy(found, 0, found, 1, index)
                                                                found[0] = address
                                                            }
                                                            return ParseResult(found, result.remainder, score, state > 0, false)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    state = kind
                                }
                                // Zeroing these makes the partial flag below depend on state and
                                // the lookup result only.
                                restIsNumber = false
                                restLength = 0
                            }
                            candidates.clear()
                            if (best != null) {
                                val resultPartial = result.partial
                                var other = best.addresses!!
                                var otherCount = other.size
                                val merged = ArrayList<Address>()
                                // The previous result's addresses go first when the rest is a
                                // number or the new lookup is not partial. Otherwise the new
                                // addresses lead and the previous ones are merged behind them.
                                if (restIsNumber || !resultPartial) {
                                    val swap = found
                                    found = other
                                    other = swap
                                    val swapCount = count
                                    count = otherCount
                                    otherCount = swapCount
                                }
                                for (address in found) {
                                    merged.add(address)
                                }
                                // Add the other addresses unless one with the same key, or without key and with the same name, is there.
                                merge@ for (index in 0 until otherCount) {
                                    val item = other[index]
                                    val key = item.itemId
                                    if (key != null && key.length != 0) {
                                        for (position in merged.size - 1 downTo 0) {
                                            if (key == merged[position].itemId) {
                                                continue@merge
                                            }
                                        }
                                    } else {
                                        val name = item.name
                                        if (name == null || name.length == 0) {
                                            continue
                                        }
                                        for (position in merged.size - 1 downTo 0) {
                                            val existing = merged[position]
                                            val existingKey = existing.itemId
                                            if ((existingKey == null || existingKey.length == 0) && name == existing.name) {
                                                continue@merge
                                            }
                                        }
                                    }
                                    merged.add(item)
                                }
                                val mergedCount = merged.size
                                // merged starts with all of found, so it is larger only when
                                // something was added. Otherwise found is returned unchanged.
                                if (mergedCount > count) {
                                    found = Array(mergedCount) { position -> merged[position] }
                                }
                                val totalScore = result.score + best.score
                                // A merge stays partial only when the earlier result was partial
                                // and the new round's own rule says partial too.
                                val partialMerged = best.partial && (state > 0 || state == 0 && resultPartial && restLength > 0 && restLength < 3)
                                return ParseResult(found, remainder, totalScore, partialMerged, false)
                            }
                            // With kind 0, the lookup's own partial flag also counts here.
                            val partialFound = state > 0 || state == 0 && (result.partial || 1 <= restLength && restLength < 3)
                            best = ParseResult(found, result.remainder, score, partialFound, false)
                        }
                        take--
                    }
                    // score is not reassigned inside this loop and is at most 25 here. So this
                    // stops after the first round only when the score is exactly 25.
                    if (score >= 25) {
                        break
                    }
                    if (!splitMatcher.reset(head).find()) {
                        if (!altSplitMatcher.reset(head).find()) {
                            break
                        }
                        activeMatcher = altSplitMatcher
                    } else {
                        activeMatcher = splitMatcher
                    }
                }
                if (best != null) {
                    return best
                }
                // The remainder pattern picks the house text out of the head left after the last
                // cut. The matcher is cached on the parser and reset for each call.
                val restFinder = remainderMatcher?.reset(head) ?: (AddressIndex.bracketPattern.value as Pattern).matcher(head).also { remainderMatcher = it }
                if (restFinder.find()) {
                    var tail = restFinder.group()
                    val tailMatcher = DeviceConstants.getLinkMatcher()
                    synchronized(tailMatcher) {
                        tailMatcher.reset(tail)
                        if (tailMatcher.find()) {
                            tail = tailMatcher.replaceAll("")
                        }
                    }
                    kindMatcher.reset(tail)
                    val partCount = queryParts.size
                    // truncated stays true while the street name uses fewer parts than there are.
                    // It is recomputed as take advances.
                    var truncated = 1 < partCount
                    val kind: Int
                    val titlePattern: Pattern?
                    if (kindMatcher.find()) {
                        val kindToken = kindMatcher.group(2)!!
                        kind = matchKind(kindMatcher, prefixTokens, secondaryTokens, kindToken, truncated)
                        titlePattern = if (kindToken == "\u0421\u0422") {
                            Pattern.compile(tail.replace("\u0421\u0422", "\u0421"))
                        } else if (kindToken == "\u0421\u0422\u0420") {
                            Pattern.compile(tail.replace("\u0421\u0422\u0420", "\u0421(?:\u0422\u0420?+)?+"))
                        } else {
                            null
                        }
                    } else {
                        titlePattern = null
                        kind = 0
                    }
                    builder.setLength(0)
                    val spacingMatcher = DeviceConstants.getSpacingMatcher()
                    var take = 1
                    var index = 0
                    // Rebuild the street name from the parts and look it up with the remainder as house text.
                    while (index < partCount) {
                        var part = queryParts[index]
                        spacingMatcher.reset(part)
                        if (spacingMatcher.find()) {
                            if (index <= 0) {
                                val partMatcher = DeviceConstants.getLinkMatcher()
                                synchronized(partMatcher) {
                                    partMatcher.reset(part)
                                    if (partMatcher.find()) {
                                        part = partMatcher.replaceAll("")
                                    }
                                }
                            }
                        } else if (index > 0) {
                            builder.append(' ')
                        }
                        builder.append(part)
                        val joined = builder.toString()
                        val result = lookup(database, builder, layoutBuffer, joined, null, tail, candidates, Character.isDigit(joined[0]), matches, partialMatches, nearMatches, otherMatches, null, null, null, score, null, null, truncated, options)
                        val resultAddresses = result.addresses
                        if (resultAddresses != null) {
                            var found: Array<Address> = resultAddresses
                            candidates.clear()
                            val remainder: String?
                            if (best != null) {
                                remainder = best.remainder
                                if (remainder != result.remainder) {
                                    return best
                                }
                            } else {
                                remainder = null
                            }
                            var count = found.size
                            val compact = joined.replace(" ", "")
                            var state: Int
                            var restIsNumber: Boolean
                            var restLength: Int
                            // Fields are filled only with mode 0 and while the street name uses
                            // fewer than all parts.
                            if (mode == 0 && truncated) {
                                builder.setLength(0)
                                var end = normalizedParts.size
                                if (partCount <= end) {
                                    end = partCount
                                }
                                for (position in take until end) {
                                    builder.append(normalizedParts[position])
                                }
                                var rest = builder.toString()
                                val restMatcher = DeviceConstants.getLinkMatcher()
                                synchronized(restMatcher) {
                                    restMatcher.reset(rest)
                                    if (restMatcher.find()) {
                                        rest = restMatcher.replaceAll("")
                                    }
                                }
                                restLength = rest.length
                                var fillFields: Boolean
                                val padded: Boolean
                                // Unlike the split loop, a positive kind here forces the non-digit
                                // branch even when the rest is all digits.
                                if (kind > 0 || !TextUtils.isDigitsOnly(rest)) {
                                    fillFields = restLength >= 3
                                    if (restLength > 1 && Arrays.binarySearch(prefixChars, rest[0]) >= 0) {
                                        var digits = rest.substring(1)
                                        val digitsCleaner = DeviceConstants.getLinkMatcher()
                                        synchronized(digitsCleaner) {
                                            digitsCleaner.reset(digits)
                                            if (digitsCleaner.find()) {
                                                digits = digitsCleaner.replaceAll("")
                                            }
                                        }
                                        if (TextUtils.isDigitsOnly(digits)) {
                                            restLength = digits.length
                                            if (restLength <= 2) {
                                                digits = digits + getSpaceText()
                                                padded = true
                                            } else {
                                                padded = false
                                            }
                                            rest = digits
                                            fillFields = true
                                            restIsNumber = true
                                        } else {
                                            padded = false
                                            restIsNumber = false
                                        }
                                    } else {
                                        padded = false
                                        restIsNumber = false
                                    }
                                } else {
                                    if (digitsMatcher == null) {
                                        digitsMatcher = (AddressIndex.ellipsisPattern.value as Matcher)
                                    }
                                    digitsMatcher.reset(rest)
                                    if (!digitsMatcher.matches()) {
                                        if (restLength <= 2) {
                                            rest = rest + getSpaceText()
                                            padded = true
                                        } else {
                                            padded = false
                                        }
                                        restIsNumber = false
                                        fillFields = true
                                    } else {
                                        fillFields = false
                                        padded = false
                                        restIsNumber = true
                                    }
                                }
                                state = kind
                                var entryMatcher: Matcher? = null
                                for (position in 0 until count) {
                                    val address = found[position]
                                    val title = address.title
                                    if (fillFields && title != null && title.length != 0) {
                                        val subtitle = address.orderComment
                                        if (subtitle == null || subtitle.length == 0) {
                                            setMatchedField(address, rest, database, layoutBuffer, options, !padded)
                                        }
                                    }
                                    if (state >= 0) {
                                        val same = if (state > 0) compact == title else tail == title
                                        if (!same) {
                                            if (title != null && titlePattern != null) {
                                                val titleFinder = entryMatcher?.reset(title) ?: titlePattern.matcher(title).also { entryMatcher = it }
                                                if (titleFinder.find()) {
                                                    state = -1
                                                }
                                            }
                                        } else {
                                            state = -1
                                        }
                                    }
                                    val name = address.name!!
                                    var space = name.indexOf(' ')
                                    // This differs from the split loop: it needs more than one
                                    // result, searches normalized instead of query, and returns
                                    // only the single matching address.
                                    if (count > 1 && space > 0) {
                                        val nameLength = name.length
                                        if (space < nameLength - 1) {
                                            space++
                                            val textLength = normalized.length
                                            val lastOffset = textLength - (nameLength - space)
                                            if (lastOffset >= 0) {
                                                var matchAt = -1
                                                var offset = 0
                                                while (true) {
                                                    var from = space
                                                    var at = offset
                                                    while (at < textLength && from < nameLength && normalized[at] == name[from]) {
                                                        from++
                                                        at++
                                                    }
                                                    if (at >= textLength || from >= nameLength) {
                                                        matchAt = offset
                                                        break
                                                    }
                                                    if (offset == lastOffset) {
                                                        break
                                                    }
                                                    offset++
                                                }
                                                if (matchAt >= 0) {
                                                    val partialMatch = state > 0 || state == 0 && restLength > 0 && restLength < 3
                                                    return ParseResult(arrayOf(address), result.remainder, score, partialMatch, false)
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                state = kind
                                if (kind >= 0) {
                                    var entryMatcher: Matcher? = null
                                    for (position in 0 until count) {
                                        val title = found[position].title
                                        // The first title that equals the compared text, or that
                                        // the title pattern finds, sets state to -1 and ends the
                                        // scan.
                                        if (if (kind > 0) compact != title else tail != title) {
                                            if (title == null || titlePattern == null) {
                                                continue
                                            }
                                            val titleFinder = entryMatcher?.reset(title) ?: titlePattern.matcher(title).also { entryMatcher = it }
                                            if (!titleFinder.find()) {
                                                continue
                                            }
                                        }
                                        state = -1
                                        break
                                    }
                                }
                                restIsNumber = false
                                restLength = 0
                            }
                            if (best != null) {
                                val resultPartial = result.partial
                                var other = best.addresses!!
                                var otherCount = other.size
                                val merged = ArrayList<Address>()
                                if (restIsNumber || !resultPartial) {
                                    val swap = found
                                    found = other
                                    other = swap
                                    val swapCount = count
                                    count = otherCount
                                    otherCount = swapCount
                                }
                                for (address in found) {
                                    merged.add(address)
                                }
                                merge@ for (position in 0 until otherCount) {
                                    val item = other[position]
                                    val key = item.itemId
                                    if (key != null && key.length != 0) {
                                        for (existingIndex in merged.size - 1 downTo 0) {
                                            if (key == merged[existingIndex].itemId) {
                                                continue@merge
                                            }
                                        }
                                    } else {
                                        val name = item.name
                                        if (name == null || name.length == 0) {
                                            continue
                                        }
                                        for (existingIndex in merged.size - 1 downTo 0) {
                                            val existing = merged[existingIndex]
                                            val existingKey = existing.itemId
                                            if ((existingKey == null || existingKey.length == 0) && name == existing.name) {
                                                continue@merge
                                            }
                                        }
                                    }
                                    merged.add(item)
                                }
                                val mergedCount = merged.size
                                if (mergedCount > count) {
                                    found = Array(mergedCount) { position -> merged[position] }
                                }
                                val totalScore = result.score + best.score
                                val partialMerged = best.partial && (state > 0 || state == 0 && resultPartial && restLength > 0 && restLength < 3)
                                return ParseResult(found, remainder, totalScore, partialMerged, false)
                            }
                            val partialFound = state > 0 || state == 0 && (result.partial || 1 <= restLength && restLength < 3)
                            best = ParseResult(found, result.remainder, score, partialFound, false)
                        }
                        // take and index advance together, so the rest always begins right after
                        // the last part in the street name.
                        take++
                        index++
                        truncated = take < partCount
                    }
                    if (best != null) {
                        return best
                    }
                }
            }
        }
        var partial: Boolean
        // The short/full form lookup runs only when nothing scored above 0 and there is more than
        // one form. It uses the first pair and passes both arrays and the alternative lists along.
        if (score <= 0 && formCount > 1 && shortForms != null && fullForms != null) {
            val shortForm = shortForms[0]
            val fullForm = fullForms[0]
            partial = false
            score = lookup(database, builder, layoutBuffer, shortForm, fullForm, null, null, false, matches, partialMatches, nearMatches, otherMatches, altMatches, altPartialMatches, altNearMatches, 0, shortForms, fullForms, false, options).score
        } else {
            partial = false
        }
        // The result is marked partial when the token pattern finds nothing in the query, or when
        // its first group is one of fullSuffixes. That array must stay sorted for the binary
        // search.
        val prefixFinder = tokenMatcher?.reset(query) ?: (AddressIndex.dashPattern.value as Pattern).matcher(query).also { tokenMatcher = it }
        if (prefixFinder.find()) {
            val token = prefixFinder.group(1)!!
            if (Arrays.binarySearch(fullSuffixes, token) >= 0) {
                partial = true
            }
        } else {
            partial = true
        }
        // Null addresses tell the caller nothing was found. The score comes from the form lookup
        // when that ran.
        return ParseResult(null, null, score, partial, false)
    }

    // returns [prefix, count, bool]
    fun stem(
        db: LocaleDatabase, temp: StringBuilder, layout: TextLayoutBuffer, warnLevel: Int, text: String, action: String,
        into: ArrayList<Address>, min: Array<CharArray>?, limit: Int, attempts2: Int, extras: ArrayList<Address>,
        exact: ArrayList<Address>, prefixes: ArrayList<Address>, suffixes: ArrayList<Address>, others: ArrayList<Address>,
        alternates: ArrayList<TrackedEntry>?, linksOut: ArrayList<TrackedEntry>?, recalcOut: ArrayList<TrackedEntry>?, counters: Int,
    ): TaggedValue {
        val arr1 = shortMarkers
        val arr2 = fullSuffixes

        val outputArr = CharArray(text.length) { text[it] }

        var cc = collectMatches(
            db, temp, layout, outputArr,
            null,
            into, extras, exact, prefixes, suffixes, others, null, null, null, 0, null,
            0, false, counters
        )
        var bestText: String? = null
        var foundShort = false
        var removed = false

        run search@{
            // When the first pass already found more than 25 matches, the part-by-part search is
            // skipped and its count stands.
            if (cc > 25) return@search
            var cityStreet = cityCache.value
            val streetPat = fallbackPattern2.value
            var matcher: Matcher
            // The city-street pattern is tried first and the fallback pattern only when it finds
            // nothing. With neither matching, the text is treated as having no house or building
            // part.
            if (!cityStreet.reset(text).find()) {
                if (!streetPat.reset(text).find()) return@search
                matcher = streetPat
            } else {
                matcher = cityStreet
            }
            var base: String = text
            val prefixes2 = ArrayList<String>()
            val mPrefixes = ArrayList<String>()
            val streetPat2 = compoundPattern.value
            var note: Matcher? = null
            var bestMatched = false
            var acceptedCount = 0
            // Each round cuts the matched part off the end of base, so base always holds the text
            // before every part found so far. Both lists insert at index 0, so index 0 is the
            // leftmost part. prefixes2 takes its slice from action at the same offsets, so action
            // must be at least as long as text.
            outer@ while (true) {
                val st = matcher.start(0)
                base = base.substring(0, st)
                val prefix = action.substring(st, matcher.end(0))
                val ms: String = matcher.group(0)
                prefixes2.add(0, prefix)
                mPrefixes.add(0, ms)
                temp.setLength(0)
                for (item in mPrefixes) {
                    if (item == null) continue
                    temp.append(item)
                }
                // Spaces are removed before the compound pattern runs, so a split form and a
                // joined form of the same part give the same prefixRes.
                val prefixRes = temp.toString().replace(" ", "")
                streetPat2.reset(prefixRes)
                val tag: Int
                val sArr: String?
                val partEnd: Int
                if (streetPat2.find()) {
                    partEnd = streetPat2.end()
                    val kind: String = streetPat2.group(2)
                    sArr = kind
                    // A tag of 1 marks a short marker, which later keeps removed from being set by
                    // a sole id. A negative tag forces removed once any entries are accepted.
                    tag = matchKind(streetPat2, arr2, arr1, kind, false)
                } else {
                    partEnd = 0
                    tag = 0
                    sArr = null
                }
                if (tag == 1) {
                    foundShort = true
                }
                val size = mPrefixes.size
                if (size <= 1) {
                    // After the first part, later searches use fallbackPattern instead of the
                    // city-street pattern.
                    cityStreet = fallbackPattern.value
                }
                // p1 is how many leading parts are joined into prefix0. It starts with all of them
                // and drops one each time a round gives no usable result.
                var p1 = size
                var m2: Matcher? = null
                var foundFlag = false

                while (true) {
                    if (p1 > 0) {
                        val gt = p1 < size
                        temp.setLength(0)
                        val limL = minOf(mPrefixes.size, p1)
                        for (i in 0 until limL) {
                            temp.append(mPrefixes[i])
                        }
                        var prefix0 = temp.toString()
                        val lm = DeviceConstants.getLinkMatcher()
                        // The link matcher is shared, so it is reset and used only while holding
                        // its lock. Any spans it finds are removed from the prefix.
                        synchronized(lm) {
                            lm.reset(prefix0)
                            if (lm.find()) prefix0 = lm.replaceAll("")
                        }

                        val sartLen = prefix0.length
                        // The loose pattern is built only when a kind was found and either some
                        // parts were left out or the prefix ends exactly where the compound match
                        // ended. "СТР" becomes "С(?:ТР?+)?+", so a name with "С", "СТ" or "СТР" at
                        // that place still matches. The rest of prefix0 is used as regex text as
                        // it is.
                        val pm: Pattern? = if (sArr != null && (gt || sartLen == partEnd)) {
                            when (sArr) {
                                "СТ" -> Pattern.compile(prefix0.replace("СТ", "С"))
                                "СТР" -> Pattern.compile(prefix0.replace("СТР", "С(?:ТР?+)?+"))
                                else -> null
                            }
                        } else {
                            null
                        }
                        val baseLen = base.length
                        val n = CharArray(baseLen) { base[it] }

                        // This search runs on the text before the parts, with prefix0 as the
                        // prefix and the current count carried in.
                        val cc2 = collectMatches(db, temp, layout, n, prefix0,
                            into, extras, exact, prefixes, suffixes, others, null, null, null, cc, null,
                            0, gt, counters
                        )
                        if (cc2 > cc) {
                            val nlSize = into.size
                            if (nlSize > acceptedCount) {
                                var anyMatched = false
                                if (warnLevel == 0) {
                                    var n2 = 0
                                    var pre2s: String? = null
                                    // The parts left out of prefix0 are joined from the action
                                    // slices into pre2s, with link spans removed. n2 is the length
                                    // of what is left.
                                    if (p1 < size) {
                                        temp.setLength(0)
                                        val limatB3 = minOf(size, prefixes2.size)
                                        for (j in p1 until limatB3) {
                                            temp.append(prefixes2[j])
                                        }
                                        var rest = temp.toString()
                                        val lmB3 = DeviceConstants.getLinkMatcher()
                                        synchronized(lmB3) {
                                            lmB3.reset(rest)
                                            if (lmB3.find()) rest = lmB3.replaceAll("")
                                        }
                                        pre2s = rest
                                        n2 = rest.length
                                    }
                                    // the text before the house part ends in a doubled character
                                    val dup = baseLen >= 2 && base[baseLen - 1] == base[baseLen - 2]
                                    // Only entries added since acceptedCount are checked, from the
                                    // newest back to the oldest.
                                    var i = nlSize - 1
                                    if (acceptedCount <= i) {
                                        while (true) {
                                            val addr = into[i]
                                            val name = addr.title
                                            val idLong = addr.updatedAt
                                            var match = false
                                            if (dup) {
                                                for (lr in layout.items) {
                                                    if (lr.id == idLong && prefix0 == name) {
                                                        if (base.startsWith(lr.subtitle, false)) {
                                                            match = true
                                                            break
                                                        }
                                                        val tagsList = lr.tags2
                                                        if (tagsList != null) {
                                                            for (tagVal in tagsList) {
                                                                if (base.startsWith(tagVal, false)) {
                                                                    match = true
                                                                    break
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            if (tag >= 0) {
                                                // For a positive tag the space-free prefix is
                                                // compared with the name, and for tag 0 prefix0 is.
                                                // An exact match is accepted at once, and foundFlag
                                                // notes that extras holds an entry with the same id.
                                                if (if (tag > 0) prefixRes != name else prefix0 != name) {
                                                    if (name != null) run check@{
                                                        if (tag == 0 && pm != null) {
                                                            val mm = m2?.reset(name) ?: pm.matcher(name).also { m2 = it }
                                                            if (mm.find()) {
                                                                match = true
                                                                return@check
                                                            }
                                                        }
                                                        // This is a same-length, character-by-character
                                                        // compare in which a space in prefix0 matches any
                                                        // digit in the name. For example, "A B" matches
                                                        // "A7B" but not "AxB".
                                                        if (partEnd == 0 || partEnd == name.length) {
                                                            val strlen = prefix0.length
                                                            if (strlen == name.length) {
                                                                var idx = 0
                                                                while (idx < strlen) {
                                                                    val ch1 = prefix0[idx]
                                                                    val ch2 = name[idx]
                                                                    if (if (Character.isSpaceChar(ch1)) Character.isDigit(ch2) else ch1 != ch2) {
                                                                        break
                                                                    }
                                                                    idx++
                                                                }
                                                                if (idx == strlen) match = true
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    if (!foundFlag && extras.any { it.updatedAt == idLong }) {
                                                        foundFlag = true
                                                    }
                                                    match = true
                                                }
                                            }
                                            if (pre2s != null) {
                                                val skip: Boolean
                                                var numeric = false
                                                // A leftover of digits only is kept out of the field
                                                // when the ellipsis pattern matches the whole of it.
                                                // Otherwise one or two digits get the space text
                                                // appended and are stored as numeric.
                                                if (tag == 0 && n2 > 0 && TextUtils.isDigitsOnly(pre2s)) {
                                                    val digits = note ?: (AddressIndex.ellipsisPattern.value as Matcher).also { note = it }
                                                    digits.reset(pre2s)
                                                    if (digits.matches()) {
                                                        skip = false
                                                    } else {
                                                        if (n2 <= 2) {
                                                            pre2s = GeneralHelpers.concatTwo(pre2s, getSpaceText())
                                                            numeric = true
                                                        }
                                                        skip = true
                                                    }
                                                } else {
                                                    // A leftover that is not all digits goes into the
                                                    // field only when it has at least 3 characters.
                                                    skip = n2 >= 3
                                                }
                                                if (skip && name != null && name.length != 0) {
                                                    val detail = addr.orderComment
                                                    // The leftover fills the field only when the entry
                                                    // has no detail yet. A match is withdrawn if its
                                                    // leftover was shorter than 3 characters.
                                                    if (detail == null || detail.length == 0) {
                                                        setMatchedField(addr, pre2s, db, layout, counters, !numeric)
                                                        if (match && n2 < 3) match = false
                                                    }
                                                }
                                            }
                                            if (match) anyMatched = true
                                            if (i == acceptedCount) break
                                            --i
                                        }
                                    }
                                }
                                if (acceptedCount != 0) {
                                    // move the newly added entries in front of the earlier ones
                                    val last = nlSize - 1
                                    // This is a rotation. With acceptedCount 2 and [a, b, x, y,
                                    // z], three moves give [x, y, z, a, b], so the new entries
                                    // keep their order.
                                    repeat(nlSize - acceptedCount) {
                                        into.add(0, into.removeAt(last))
                                    }
                                    if (anyMatched || tag < 0) removed = true
                                    cc = cc2
                                } else {
                                    // The first accepted round records the count, then keeps
                                    // trying shorter prefixes while fewer than 25 matches exist.
                                    cc = cc2
                                    bestMatched = anyMatched
                                    acceptedCount = nlSize
                                    if (cc < 25) {
                                        p1--
                                        continue
                                    }
                                }
                            } else {
                                cc = cc2
                                if (cc < 25) {
                                    p1--
                                    continue
                                }
                            }
                        } else if (acceptedCount <= 0) {
                            p1--
                            continue
                        }
                    }

                    // As soon as any entries are accepted, the search ends. It never goes on to an
                    // earlier part.
                    if (acceptedCount > 0) {
                        if ((bestMatched && !foundFlag) || tag < 0) removed = true
                        return@search
                    }
                    if (cc < 25) {
                        // Nothing was accepted from this part, so the next part is looked for in
                        // the shortened base and the outer loop runs again.
                        if (!cityStreet.reset(base).find()) {
                            if (!streetPat.reset(base).find()) return@search
                            matcher = streetPat
                        } else {
                            matcher = cityStreet
                        }
                        continue@outer
                    }
                    return@search
                }
            }
        }

        if (cc <= 0 && limit > 1 && attempts2 > 3) {
            // The grid fallback runs only when nothing matched, limit is above 1 and attempts2 is
            // above 3. In that case min must not be null.
            val grid = min!!
            cc = collectMatches(db, temp, layout, grid[0], null,
                into, extras, exact, prefixes, suffixes, others, alternates, linksOut,
                recalcOut, 0, grid, limit, false, counters
            )
        }
        val f = into.size
        if (f > 0) {
            // Each id takes the first free slot, where a slot holding 0 counts as free, and
            // streetIndexes counts how often that id appears. With f entries there are never more
            // than f distinct ids.
            val keys = Array<Long>(f) { 0L }
            val streetIndexes = Array<Int>(f) { 0 }

            for (ii in 0 until f) {
                val key = into[ii].updatedAt
                var idx = keys.indexOf(key)
                if (idx < 0) {
                    idx = keys.indexOf(0L)
                    keys[idx] = key
                }
                streetIndexes[idx] = streetIndexes[idx] + 1
            }

            var soleStreet = 0L
            var soleIdx = 0
            for (ii in 0 until f) {
                val si = streetIndexes[ii]
                // A tie with the current best clears the winner until a higher count appears.
                // Counts 3, 3 give no winner, while 3, 3, 4 pick the third id.
                if (si > soleIdx) {
                    soleStreet = keys[ii]
                    soleIdx = si
                } else if (si == soleIdx) {
                    soleStreet = 0L
                }
            }
            // the most frequent id has to cover at least 80% of the entries
            if (soleStreet > 0L && soleIdx >= f * 0.8) {
                var streetById: PaymentDetails? = null
                for (lr in layout.items) {
                    if (lr.id == soleStreet) {
                        streetById = lr
                        break
                    }
                }
                if (streetById != null) {
                    // A single clear id marks the text as removed unless a short marker was seen.
                    removed = !foundShort
                    bestText = streetById.title

                    var sameName: Address? = null
                    for (addr in extras) {
                        if (addr.name == streetById.title) {
                            sameName = addr
                            break
                        }
                    }
                    if (sameName != null) {
                        // An entry in extras with the same name as the chosen item is dropped, and
                        // the count drops with it.
                        extras.remove(sameName)
                        cc--
                    }
                }
            }
        }

        // The result holds the chosen title or null, the final match count, and the removed flag.
        return TaggedValue(bestText, cc, removed)
    }
    /**
     * Fills four result tiers, primary being the strongest. Adding an id to a tier first removes
     * it from the weaker tiers and from out, so an id sits in at most one of them. When rejected
     * is non-null, rejectedA and rejectedB must be too. An entry goes into a weaker rejected list
     * only while it is absent from the stronger ones, and adding it to a stronger list removes it
     * from the weaker ones.
     */
    fun lookup(
        db: LocaleDatabase,
        builder: StringBuilder,
        layout: TextLayoutBuffer,
        token: String,
        altToken: String?,
        cityName: String?,
        out: ArrayList<Address>?,
        partial: Boolean,
        primary: ArrayList<Address>,
        secondary: ArrayList<Address>,
        tertiary: ArrayList<Address>,
        quaternary: ArrayList<Address>,
        rejected: ArrayList<TrackedEntry>?,
        rejectedA: ArrayList<TrackedEntry>?,
        rejectedB: ArrayList<TrackedEntry>?,
        slots: Int,
        tokens: Array<String>?,
        altTokens: Array<String>?,
        strict: Boolean,
        cityId: Int
    ): ParseResult {
        // remaining starts at slots and tracks how many results the four tiers hold: it rises by
        // one per add and falls by the number of copies removed from a tier, and each pass stops
        // once it reaches SEARCH_LIMIT. tokenCount is 0 unless both token arrays are given, and
        // altTokens must be at least as long as tokens.
        var remaining = slots; var coms: Array<Address>? = null; val tokenCount = if (tokens != null && altTokens != null) tokens.size else 0; val noCity = cityName == null || cityName.length == 0
        // token must be non-empty; its first character picks the bucket in every layout table.
        var elements: ArrayList<Address>? = null; val len = token.length; val entry = token[0]; val index = app.market.ArrayUtils.indexOf(layout.keyChars, entry)
        val arrayList = layout.items
        var type: String? = null; var complete = false
        if (index >= 0) {
            val bytes = layout.primaryTable[index]; val size = bytes.size
            // primaryTable rows hold inclusive [start, end] index pairs into items, so a row
            // always has an even length.
            l@for (index2 in 0..<size step 2) {
                val end = bytes[index2 + 1]
                entries@for (i2 in bytes[index2]..end) {
                    val trackedEntry: TrackedEntry = arrayList[i2] as PaymentDetails; val string = trackedEntry.subtitle
                    if (!StringUtils.startsWith(string, token, false))
                        continue
                    val add = trackedEntry.id; val name = trackedEntry.title; val match = string.length == len
                    // Houses are queried only when the subtitle equals the token and the query has
                    // fewer than two tokens.
                    val sub = if (!match || tokenCount >= 2) null
                    else queryHouses(db, builder, add, name, cityName, null, strict, cityId)
                    if (sub != null) {
                        if (elements == null) elements = ArrayList()
                        for (d in sub.entries) {
                            elements.add(d)
                        }
                        // Exact single-token street match with houses: the street id is dropped
                        // from every tier and from out, because its houses replace it, and
                        // remaining is reduced by however many copies were removed.
                        remaining -= AddressIndex.removeByGeoId(add, primary) + AddressIndex.removeByGeoId(add, secondary) + AddressIndex.removeByGeoId(add, tertiary) + AddressIndex.removeByGeoId(add, quaternary)
                        if (out != null) AddressIndex.removeByGeoId(add, out)
                        complete = sub.enabled; type = name
                        continue
                    } else if (AddressIndex.streetIdNotInList(add, primary)) {
                        if (noCity) {
                            if (tokenCount > 1 && altTokens != null) {
                                // Index 0 is the lead token itself, so only the following tokens
                                // have to appear in the subtitle; missing any one of them rejects
                                // the entry.
                                for (i in 1 until tokenCount) {
                                    if (!StringUtils.containsToken(string, altTokens[i])) {
                                        if (rejected != null && AddressIndex.notInList(add, rejected)) {
                                            rejected.add(trackedEntry)
                                            AddressIndex.removeById(add, rejectedA!!)
                                            AddressIndex.removeById(add, rejectedB!!)
                                        }
                                        continue@entries
                                    }
                                }
                            }
                            remaining -= AddressIndex.removeByGeoId(add, secondary) +
                                    AddressIndex.removeByGeoId(add, tertiary) +
                                    AddressIndex.removeByGeoId(add, quaternary)
                            if (out != null) AddressIndex.removeByGeoId(add, out)
                            val n = Address(); n.updatedAt = add; n.name = name; n.cityId = cityId
                            primary.add(n); remaining++
                            if (remaining < SEARCH_LIMIT) continue
                            break@l
                        } else if (out != null) {
                            // With a city given, a prefix counts only at a word boundary. For
                            // token "oak" (len 3), subtitle "oak ave" has a space at index 3, so
                            // unless partial is set the street-type check starts at index 4.
                            if (match || string.length > len && string[len] == ' ' && (partial || AddressIndex.startsWithStreetType(len + 1, string))) {
                                val n = Address(); n.updatedAt = add; n.name = name; n.note = string; n.cityId = cityId
                                out.add(n)
                            } else if (name.length > len + 1 && name[len] == ' ' && name[len + 1] == '(') {
                                val housesForStreet = queryHouses(db, builder, add, name, cityName, null, strict, cityId)
                                if (housesForStreet != null) {
                                    if (elements == null) elements = ArrayList()
                                    for (entry2 in housesForStreet.entries) {
                                        elements.add(entry2)
                                    }
                                    type = name
                                } else {
                                    val n = Address(); n.updatedAt = add; n.name = name; n.note = string; n.cityId = cityId
                                    out.add(n)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Entries from out are appended after the houses, so the houses come first in coms.
        if (elements != null && !elements.isEmpty()) {
            if (out != null && !out.isEmpty()) {
                val size = out.size
                for (i in 0..<size) {
                    elements.add(out[i])
                }
            }
            coms = elements.toTypedArray()
        }
        // A house list found by the first pass ends the search here, and no later pass runs.
        if (coms != null && type != null) {
            return if (primary.isEmpty()) size(coms, type, cityName, remaining, complete)
            else mergeResults(primary, coms, type, cityName, remaining)
        }
        if (remaining < SEARCH_LIMIT) {
            val index2 = app.market.ArrayUtils.indexOf(layout.buffer, entry)
            if (index2 >= 0) {
                // Each bucket maps an index into items to the indices of that entry's tags2 values
                // that belong to the bucket.
                val second = layout.pendingItems.get(index2) as SparseArray<IntArray>; val size = second.size()
                var fuzzyGeoId = 0L
                for (i in 0..<size) {
                    val keyAt = second.keyAt(i); val array = second.valueAt(i); val trackedEntry = arrayList[keyAt] as PaymentDetails
                    val tags2 = trackedEntry.tags2; tags@for (tagIndex in array) {
                        val string = tags2!![tagIndex]
                        if (!StringUtils.startsWith(string, token, false))
                            continue
                        val query = trackedEntry.subtitle; val qLen = query.length
                        if (cityName != null && StringUtils.startsWith(token, query, false) && len != qLen) {
                            // a digit typed past the entry's subtitle stops the scan of this entry's tags
                            for (k in len - 1 downTo qLen) {
                                if (Character.isDigit(token[k])) break@tags
                            }
                        }
                        val add = trackedEntry.id; val name = trackedEntry.title; val match = string.length == len
                        val sub = if (!match || tokenCount >= 2) null
                        else queryHouses(db, builder, add, name, cityName, null, strict, cityId)
                        if (sub != null) {
                            coms = sub.entries
                            remaining -= AddressIndex.removeByGeoId(add, primary) + AddressIndex.removeByGeoId(add, secondary) + AddressIndex.removeByGeoId(add, tertiary) + AddressIndex.removeByGeoId(add, quaternary)
                            if (out != null) AddressIndex.removeByGeoId(add, out)
                            // With at least two results already held, the houses are merged and
                            // returned at once.
                            if (remaining >= 2) return mergeResults(primary, coms, name, cityName, remaining)
                            // fuzzyGeoId keeps later entries with the same id from being added
                            // again once its houses are taken.
                            fuzzyGeoId = add; type = name; complete = sub.enabled; break
                        } else if (add != fuzzyGeoId && AddressIndex.streetIdNotInList(add, primary)) {
                            if (noCity) {
                                if (tokenCount > 1 && altTokens != null) {
                                    for (i2 in 1 until tokenCount) {
                                        if (!StringUtils.containsToken(string, altTokens[i2])) {
                                            if (rejected != null && AddressIndex.notInList(add, rejected)) {
                                                if (AddressIndex.notInList(add, rejectedA!!)) {
                                                    rejectedA.add(trackedEntry)
                                                    AddressIndex.removeById(add, rejectedB!!)
                                                }
                                            }
                                            continue@tags
                                        }
                                    }
                                }
                                remaining -= AddressIndex.removeByGeoId(add, secondary) +
                                        AddressIndex.removeByGeoId(add, tertiary) +
                                        AddressIndex.removeByGeoId(add, quaternary)
                                if (out != null) AddressIndex.removeByGeoId(add, out)
                                val n = Address(); n.updatedAt = add; n.name = name; n.cityId = cityId
                                primary.add(n); remaining++
                                if (remaining >= 2 && coms != null && type != null) return mergeResults(primary, coms, type, cityName, remaining)
                                if (remaining >= SEARCH_LIMIT) break
                            } else if (out != null && AddressIndex.streetIdNotInList(add, out)) {
                                if (match || string.length > len && string[len] == ' ' && (partial || AddressIndex.startsWithStreetType(len + 1, string))) {
                                    // The note holds the entry's subtitle, not the tag text that
                                    // matched.
                                    val n = Address(); n.updatedAt = add; n.name = name; n.note = query; n.cityId = cityId
                                    out.add(n)
                                }
                            }
                        }
                    }
                    if (remaining >= SEARCH_LIMIT) break
                }
            }
        }
        // Second return point: houses found among the tags also end the search before the
        // alt-token and lower-tier passes.
        if (coms != null && type != null) {
            return if (primary.isEmpty()) size(coms, type, cityName, remaining, complete)
            else mergeResults(primary, coms, type, cityName, remaining)
        }
        // The alt-token passes run only when no city is given.
        if (altToken != null && noCity && remaining < SEARCH_LIMIT) {
            val index3 = app.market.ArrayUtils.indexOf(layout.upperChars, entry)
            if (index3 >= 0) {
                val bytes = layout.secondaryTable[index3]
                // secondaryTable rows are flat lists of item indices, not ranges.
                entries@for (i in bytes) {
                    val trackedEntry: TrackedEntry = arrayList[i] as PaymentDetails; val subtitle = trackedEntry.subtitle
                    if (!StringUtils.containsToken(subtitle, altToken))
                        continue
                    val add = trackedEntry.id
                    if (AddressIndex.streetIdNotInList(add, primary) && AddressIndex.streetIdNotInList(add, secondary)) {
                        if (tokenCount > 1 && tokens != null && altTokens != null) {
                            for (i2 in 1 until tokenCount) {
                                // Here a later token passes if the subtitle either starts with it
                                // or contains its alt form.
                                if (!StringUtils.startsWith(subtitle, tokens[i2], false) && !StringUtils.containsToken(subtitle, altTokens[i2])) {
                                    if (rejected != null && AddressIndex.notInList(add, rejected)) {
                                        rejected.add(trackedEntry)
                                        AddressIndex.removeById(add, rejectedA!!)
                                        AddressIndex.removeById(add, rejectedB!!)
                                    }
                                    continue@entries
                                }
                            }
                        }
                        remaining -= AddressIndex.removeByGeoId(add, tertiary) + AddressIndex.removeByGeoId(add, quaternary)
                        if (out != null) AddressIndex.removeByGeoId(add, out)
                        val n = Address(); n.updatedAt = add; n.name = trackedEntry.title; n.cityId = cityId
                        secondary.add(n); remaining++
                    }
                }
            }
        }
        if (altToken != null && noCity && remaining < SEARCH_LIMIT) {
            val index4 = app.market.ArrayUtils.indexOf(layout.bufferCopy, entry)
            if (index4 >= 0) {
                val second2 = layout.selectedItems.get(index4) as SparseArray<IntArray>; val size = second2.size()
                for (i in 0..<size) {
                    val keyAt2 = second2.keyAt(i); val array2 = second2.valueAt(i); val trackedEntry = arrayList[keyAt2] as PaymentDetails
                    val tags2 = trackedEntry.tags2; tags@for (tagIndex in array2) {
                        val string = tags2!![tagIndex]
                        if (StringUtils.containsToken(string, altToken)) {
                            val add = trackedEntry.id
                            if (AddressIndex.streetIdNotInList(add, primary) && AddressIndex.streetIdNotInList(add, secondary)) {
                                if (tokenCount > 1 && tokens != null && altTokens != null) {
                                    for (i2 in 1 until tokenCount) {
                                        if (!StringUtils.startsWith(string, tokens[i2], false) && !StringUtils.containsToken(string, altTokens[i2])) {
                                            if (rejected != null && AddressIndex.notInList(add, rejected)) {
                                                if (AddressIndex.notInList(add, rejectedA!!)) {
                                                    rejectedA.add(trackedEntry)
                                                    AddressIndex.removeById(add, rejectedB!!)
                                                }
                                            }
                                            continue@tags
                                        }
                                    }
                                }
                                remaining -= AddressIndex.removeByGeoId(add, tertiary) + AddressIndex.removeByGeoId(add, quaternary)
                                if (out != null) AddressIndex.removeByGeoId(add, out)
                                val n = Address(); n.updatedAt = add; n.name = trackedEntry.title; n.cityId = cityId
                                secondary.add(n); remaining++
                            }
                            // Only the first tag containing altToken is considered for each entry,
                            // whether or not it was added.
                            break
                        }
                    }
                    if (remaining >= SEARCH_LIMIT) break
                }
            }
        }
        if (remaining < SEARCH_LIMIT) {
            val index5 = app.market.ArrayUtils.indexOf(layout.lowerChars, entry)
            if (index5 >= 0) {
                val second3 = layout.queue.get(index5) as SparseArray<IntArray>; var aList = null as ArrayList<Address>?; val size = second3.size()
                for (i in 0..<size) {
                    val keyAt = second3.keyAt(i); val array3 = second3.valueAt(i); val trackedEntry: TrackedEntry = arrayList[keyAt] as PaymentDetails
                    val tags = trackedEntry.tags; tags@for (tagIndex in array3) {
                        val string = tags!![tagIndex]
                        if (!StringUtils.startsWith(string, token, false))
                            continue
                        val add = trackedEntry.id; val name = trackedEntry.title
                        // Houses are queried only for an exact tag match when a city is given and
                        // the id is not already in tertiary, and the query here is always strict.
                        val sub = if (string.length != len || noCity || !AddressIndex.streetIdNotInList(add, tertiary)) null
                        else queryHouses(db, builder, add, name, cityName, null, true, cityId)
                        if (sub != null) {
                            if (aList == null) aList = ArrayList()
                            for (sub2 in sub.entries) {
                                aList.add(sub2)
                            }
                            if (sub.enabled) complete = true
                            // Each entry contributes at most one tag: the first prefix match
                            // either yields houses or ends the scan of that entry.
                            break
                        } else if (AddressIndex.streetIdNotInList(add, primary) &&
                            AddressIndex.streetIdNotInList(add, secondary) &&
                            AddressIndex.streetIdNotInList(add, tertiary)) {
                            if (tokenCount > 1 && altTokens != null) {
                                for (i2 in 1..<tokenCount) {
                                    if (!StringUtils.containsToken(string, altTokens[i2])) {
                                        if (rejected != null && AddressIndex.notInList(add, rejected)) {
                                            if (AddressIndex.notInList(add, rejectedA!!)) {
                                                if (AddressIndex.notInList(add, rejectedB!!)) {
                                                    rejectedB.add(trackedEntry)
                                                }
                                            }
                                        }
                                        continue@tags
                                    }
                                }
                            }
                            remaining -= AddressIndex.removeByGeoId(add, quaternary)
                            if (out != null) AddressIndex.removeByGeoId(add, out)
                            val a = Address(); a.updatedAt = add; a.name = name; a.cityId = cityId
                            tertiary.add(a); remaining++
                        }
                        break
                    }
                    if (remaining >= SEARCH_LIMIT) break
                }
                // Houses found by tag are promoted to primary after the scan, skipping ids already
                // in primary.
                if (aList != null) {
                    val size = aList.size
                    for (i in 0..<size) {
                        val n = aList[i]; val add = n.updatedAt
                        if (AddressIndex.streetIdNotInList(add, primary)) {
                            remaining -= AddressIndex.removeByGeoId(add, secondary) + AddressIndex.removeByGeoId(add, quaternary)
                            if (out != null) AddressIndex.removeByGeoId(add, out)
                            primary.add(n); remaining++
                        }
                    }
                }
            }
        }
        if (altToken != null && noCity && remaining < SEARCH_LIMIT) {
            val index6 = app.market.ArrayUtils.indexOf(layout.valueChars, entry)
            if (index6 >= 0) {
                val second4 = layout.results.get(index6) as SparseArray<IntArray>; val size = second4.size()
                for (i in 0..<size) {
                    val keyAt = second4.keyAt(i); val array = second4.valueAt(i); val trackedEntry: TrackedEntry = arrayList[keyAt] as PaymentDetails
                    val tags2 = trackedEntry.tags; tags@for (tagIndex in array) {
                        val string = tags2!![tagIndex]
                        if (!StringUtils.containsToken(string, altToken))
                            continue
                        val add = trackedEntry.id
                        // Quaternary is the weakest tier, so an id is added only if no tier holds
                        // it, and nothing has to be removed first.
                        if (AddressIndex.streetIdNotInList(add, primary) && AddressIndex.streetIdNotInList(add, secondary) && AddressIndex.streetIdNotInList(add, tertiary) && AddressIndex.streetIdNotInList(add, quaternary)) {
                            if (tokenCount > 1 && tokens != null && altTokens != null) {
                                for (i2 in 1 until tokenCount) {
                                    if (!StringUtils.startsWith(string, tokens[i2], false) && !StringUtils.containsToken(string, altTokens[i2])) {
                                        if (rejected != null && AddressIndex.notInList(add, rejected)) {
                                            if (AddressIndex.notInList(add, rejectedA!!)) {
                                                if (AddressIndex.notInList(add, rejectedB!!)) {
                                                    rejectedB.add(trackedEntry)
                                                }
                                            }
                                        }
                                        continue@tags
                                    }
                                }
                            }
                            val n = Address(); n.updatedAt = add; n.name = trackedEntry.title; n.cityId = cityId
                            quaternary.add(n); remaining++
                        }
                        break
                    }
                    if (remaining >= SEARCH_LIMIT) break
                }
            }
        }
        // No house list was found: only the count and the complete flag are returned, and the
        // tiers and out were filled in place.
        return ParseResult(null, null, remaining, complete, false)
    }

    /**
     * Fills five result lists in a fixed order of rank: typoResults, fuzzyResults, exactMatches,
     * types, altWordResults. When an entry is added to a list, its id is removed from the lists
     * ranked below, and later passes skip ids already held higher up. The returned count starts
     * from remaining, grows by one per added entry and by whatever filterResultsByName reports,
     * and shrinks by every removal. Passes stop adding once it reaches 25. name, houses and
     * nameParts collect entries that passed the first-word test but failed a further word. houses
     * and nameParts must be non-null whenever name is. queryChars must not be empty.
     */
    fun collectMatches(
        db: LocaleDatabase,
        builder: StringBuilder,
        index: TextLayoutBuffer,
        queryChars: CharArray,
        prefixText: String?,
        filterIds: ArrayList<Address>,
        typoResults: ArrayList<Address>,
        fuzzyResults: ArrayList<Address>,
        exactMatches: ArrayList<Address>,
        types: ArrayList<Address>,
        altWordResults: ArrayList<Address>,
        name: ArrayList<TrackedEntry>?,
        houses: ArrayList<TrackedEntry>?,
        nameParts: ArrayList<TrackedEntry>?,
        remaining: Int,
        wordChars: Array<CharArray>?,
        wordCount: Int,
        isCocAvailable: Boolean,
        cityId: Int,
    ): Int {
        var resultCount = remaining
        val length = queryChars.size
        // Throws on an empty array, so callers must pass at least one character.
        val firstChar = queryChars[0]
        val maxEdit = AddressIndex.allowedDistance(length)
        val minLen = -maxEdit
        // A null prefix counts as empty. In that case no house lookup is made, and only then do
        // the later-word, stem and alternate passes run.
        val queryIsEmpty = prefixText.isNullOrEmpty()
        val cache = CYRILLIC_SORTED
        val groups = CONSONANT_GROUPS

        // Similar letters are looked up only when the query length allows edits. When maxEdit is
        // 0, the group is empty and the similar-letter steps below find nothing.
        val firstCharIndex = if (maxEdit > 0) app.market.ArrayUtils.indexOfChar(cache, firstChar) else -1
        // CONSONANT_GROUPS must be indexed in step with CYRILLIC_SORTED: groups[i] lists the letters
        // tried in place of cache[i].
        val firstCharConsonantGroup = if (firstCharIndex >= 0) groups[firstCharIndex] else DeviceConstants.emptyChars

        val firstCharKeys = index.keyChars
        val simpleDelChars = firstCharConsonantGroup.size
        val currentLexicon = lexicon
        val numberPattern = DeviceConstants.getNumberPattern()

        val primaryIndex = app.market.ArrayUtils.indexOfChar(firstCharKeys, firstChar)
        val includeIdsSize: Int = filterIds.size

        val textIndex = index.items

        // Names filed under the query's first letter
        if (primaryIndex >= 0) {
            val selection = index.primaryTable[primaryIndex]
            val selectionSize = selection.size
            var rangeIdx = 0
            // selection holds pairs of inclusive bounds into textIndex: start at even positions,
            // end at the following odd one. Its size must be even. For example [4, 6, 10, 10]
            // visits entries 4, 5, 6 and 10.
            primary@ while (rangeIdx < selectionSize) {
                val rangeEnd = selection[rangeIdx + 1]
                var j = selection[rangeIdx]
                if (j <= rangeEnd) {
                    while (true) {
                        val entry = textIndex[j]
                        val id = entry.id
                        // The do/while(false) block lets every rejection break to the shared step
                        // that moves j on, so no branch skips the range walk.
                        candidate@ do {
                            // This pass keeps only ids for which containsIdFrom holds, using the
                            // size of filterIds taken once before the passes. The later passes use
                            // notInResults on filterIds instead.
                            if (!AddressIndex.streetIdNotInTail(includeIdsSize, id, filterIds)) {
                                break@candidate
                            }
                            val subtitle = entry.subtitle
                            if (AddressIndex.isTooDistant(
                                    length,
                                    queryIsEmpty,
                                    subtitle,
                                    queryChars,
                                    cache,
                                    groups,
                                    maxEdit,
                                    minLen,
                                    currentLexicon,
                                )
                            ) {
                                break@candidate
                            }
                            val title = entry.title
                            // Houses are looked up only for a non-empty prefix and a single query
                            // word. When houses are found, they are counted in place of the name
                            // entry, and the name itself is not added.
                            val houseMatch =
                                if (!queryIsEmpty && wordCount <= 1) {
                                    queryHouses(db, builder, id, title, prefixText, filterIds, isCocAvailable, cityId)
                                } else {
                                    null
                                }

                            if (houseMatch == null) {
                                if (AddressIndex.streetIdNotInList(id, typoResults)) {
                                    if (wordCount > 1 && wordChars != null) {
                                        // The split of the subtitle is cached on the entry. The
                                        // later-word pass reuses the same names field, because it
                                        // splits the same subtitle.
                                        var parts = entry.names
                                        if (parts == null) {
                                            parts = numberPattern.split(subtitle)
                                            entry.names = parts
                                        }

                                        // A name that splits into fewer than two parts cannot hold
                                        // the further query words, so the entry is dropped without
                                        // being recorded in name.
                                        if (parts.size < 2) break@candidate

                                        // The further query words start at index 1. Each must pass
                                        // isTooFar against at least one part of the name, using a
                                        // limit computed from that word's own length.
                                        var wordIdx = 1
                                        wordLoop@ while (wordIdx < wordCount) {
                                            val wordChar = wordChars[wordIdx]
                                            for (namePart in parts) {
                                                val wordLength = wordChar.size
                                                val maxEd = AddressIndex.allowedDistance(wordLength)
                                                if (!AddressIndex.isTooDistant(
                                                        wordLength,
                                                        true,
                                                        namePart,
                                                        wordChar,
                                                        cache,
                                                        groups,
                                                        maxEd,
                                                        -maxEd,
                                                        currentLexicon,
                                                    )
                                                ) {
                                                    wordIdx++
                                                    continue@wordLoop
                                                }
                                            }
                                            // A further query word matches no part of the name
                                            if (name != null && AddressIndex.notInList(id, name)) {
                                                // The entry is recorded in name only and taken out
                                                // of houses and nameParts, so it is held in just one
                                                // of the three. The !! throws if name is given
                                                // without the other two.
                                                name.add(entry)
                                                AddressIndex.removeById(id, houses!!)
                                                AddressIndex.removeById(id, nameParts!!)
                                            }
                                            break@candidate
                                        }
                                    }
                                    // The id moves up to typoResults. It is removed from every
                                    // lower list, and each removal is subtracted before the +1, so
                                    // resultCount stays equal to the entries actually held. For
                                    // example, with resultCount 10 and the id once in fuzzyResults
                                    // and once in types, the new count is 10 - 1 - 0 - 1 - 0 + 1 =
                                    // 9.
                                    val newCount = resultCount - AddressIndex.removeByGeoId(
                                        id,
                                        fuzzyResults,
                                    ) - AddressIndex.removeByGeoId(id, exactMatches) - AddressIndex.removeByGeoId(
                                        id,
                                        types,
                                    ) - AddressIndex.removeByGeoId(id, altWordResults)

                                    val address = Address()
                                    address.updatedAt = id
                                    address.name = title
                                    address.cityId = cityId
                                    typoResults.add(address)
                                    resultCount = newCount + 1
                                    // The cap is checked after every addition and ends the whole
                                    // first-letter pass.
                                    if (resultCount >= 25) {
                                        break@primary
                                    }
                                }
                            } else {
                                // House results found while scanning here go into typoResults
                                // through filterResultsByName, and the returned amount is added to
                                // the count.
                                resultCount += AddressIndex.filterResultsByName(
                                    filterIds,
                                    houseMatch.entries,
                                    typoResults,
                                )
                                if (resultCount >= 25) {
                                    break@primary
                                }
                            }
                        } while (false)

                        if (j == rangeEnd) {
                            break
                        }
                        j++
                    }
                }
                rangeIdx += 2
            }
        }

        // Names filed under letters similar to the first one
        if (resultCount < 25) {
            similar@ for (otherChar in firstCharConsonantGroup) {
                val otherCharIndex = app.market.ArrayUtils.indexOfChar(firstCharKeys, otherChar)
                if (otherCharIndex >= 0) {
                    val selection = index.primaryTable[otherCharIndex]
                    var rangeIdx = 0
                    while (rangeIdx < selection.size) {
                        val rangeEnd = selection[rangeIdx + 1]
                        var j = selection[rangeIdx]
                        if (j <= rangeEnd) {
                            while (true) {
                                val entry = textIndex[j]
                                val id = entry.id
                                candidate@ do {
                                    if (!AddressIndex.streetIdNotInTail(includeIdsSize, id, filterIds)) {
                                        break@candidate
                                    }
                                    val subtitle = entry.subtitle
                                    if (AddressIndex.isTooDistant(
                                            length,
                                            queryIsEmpty,
                                            subtitle,
                                            queryChars,
                                            cache,
                                            groups,
                                            maxEdit,
                                            minLen,
                                            currentLexicon,
                                        )
                                    ) {
                                        break@candidate
                                    }
                                    val title = entry.title
                                    val houseMatch =
                                        if (!queryIsEmpty && wordCount <= 1) {
                                            queryHouses(db, builder, id, title, prefixText, filterIds, isCocAvailable, cityId)
                                        } else {
                                            null
                                        }

                                    if (houseMatch == null) {
                                        // Ids already in typoResults or fuzzyResults are skipped,
                                        // so an entry found under the first letter is never added
                                        // again under a similar one.
                                        if (AddressIndex.streetIdNotInList(id, typoResults) &&
                                            AddressIndex.streetIdNotInList(id, fuzzyResults)
                                        ) {
                                            if (wordCount > 1 && wordChars != null) {
                                                var parts = entry.names
                                                if (parts == null) {
                                                    parts = numberPattern.split(subtitle)
                                                    entry.names = parts
                                                }

                                                if (parts.size < 2) break@candidate

                                                var wordIdx = 1
                                                wordLoop@ while (wordIdx < wordCount) {
                                                    val wordChar = wordChars[wordIdx]
                                                    for (namePart in parts) {
                                                        val wordLength = wordChar.size
                                                        val maxEd = AddressIndex.allowedDistance(wordLength)
                                                        if (!AddressIndex.isTooDistant(
                                                                wordLength,
                                                                true,
                                                                namePart,
                                                                wordChar,
                                                                cache,
                                                                groups,
                                                                maxEd,
                                                                -maxEd,
                                                                currentLexicon,
                                                            )
                                                        ) {
                                                            wordIdx++
                                                            continue@wordLoop
                                                        }
                                                    }
                                                    if (name != null && AddressIndex.notInList(id, name)) {
                                                        name.add(entry)
                                                        AddressIndex.removeById(id, houses!!)
                                                        AddressIndex.removeById(id, nameParts!!)
                                                    }
                                                    break@candidate
                                                }
                                            }
                                            // typoResults and fuzzyResults are not touched here:
                                            // the check above keeps out ids already in either, so
                                            // a result from the first-letter pass is never moved
                                            // down.
                                            val newCount = resultCount - AddressIndex.removeByGeoId(
                                                id,
                                                exactMatches,
                                            ) - AddressIndex.removeByGeoId(id, types) - AddressIndex.removeByGeoId(
                                                id,
                                                altWordResults,
                                            )
                                            val address = Address()
                                            address.updatedAt = id
                                            address.name = title
                                            address.cityId = cityId
                                            fuzzyResults.add(address)
                                            resultCount = newCount + 1
                                            if (resultCount >= 25) {
                                                break@similar
                                            }
                                        }
                                    } else {
                                        // House results always go into typoResults, even in the
                                        // similar-letter pass.
                                        resultCount += AddressIndex.filterResultsByName(
                                            filterIds,
                                            houseMatch.entries,
                                            typoResults,
                                        )
                                        if (resultCount >= 25) {
                                            break@similar
                                        }
                                    }
                                } while (false)

                                if (j == rangeEnd) {
                                    break
                                }
                                j++
                            }
                        }
                        rangeIdx += 2
                    }
                }
            }
        }

        // Alternative spellings filed under the first letter, then under similar letters
        if (resultCount < 25) {
            val spellingKeys = index.buffer
            val spellingLists = index.pendingItems
            val spellingIndex = app.market.ArrayUtils.indexOfChar(spellingKeys, firstChar)
            if (spellingIndex >= 0) {
                val spellings = spellingLists[spellingIndex]
                val spellingCount = spellings.size()
                for (k in 0 until spellingCount) {
                    val entry = textIndex[spellings.keyAt(k)]
                    val id = entry.id
                    if (AddressIndex.streetIdNotInList(id, filterIds)) {
                        val subtitleLength = entry.subtitle.length
                        spelling@ for (variant in spellings.valueAt(k)) {
                            // Entries listed under a spelling key must have tags2. Each variant
                            // value is an index into it.
                            val tag = entry.tags2!![variant]
                            val lengthDiff = Math.abs(tag.length - subtitleLength)
                            // Only variants whose length differs from the subtitle by at least 2
                            // are tried. For example, with a subtitle of length 10, a variant of
                            // length 11 is skipped and one of length 12 is checked.
                            if (lengthDiff >= 2 && !AddressIndex.isTooDistant(
                                    length,
                                    queryIsEmpty,
                                    tag,
                                    queryChars,
                                    cache,
                                    groups,
                                    maxEdit,
                                    minLen,
                                    currentLexicon,
                                )
                            ) {
                                val title = entry.title
                                val houseMatch =
                                    if (!queryIsEmpty && wordCount <= 1) {
                                        queryHouses(db, builder, id, title, prefixText, filterIds, isCocAvailable, cityId)
                                    } else {
                                        null
                                    }
                                if (houseMatch == null) {
                                    if (AddressIndex.streetIdNotInList(id, typoResults)) {
                                        if (wordCount > 1 && wordChars != null) {
                                            // Splits are cached per variant index in
                                            // optionsByIndex, which is created on first use. The
                                            // later-word spelling pass reads the same cache, since
                                            // both key it by the index into tags2.
                                            val splitCache = entry.optionsByIndex
                                            val parts: Array<String>
                                            if (splitCache == null) {
                                                val newCache = SparseArray<Array<String>>()
                                                entry.optionsByIndex = newCache
                                                parts = numberPattern.split(tag)
                                                newCache.put(variant, parts)
                                            } else {
                                                var cached = splitCache.get(variant)
                                                if (cached == null) {
                                                    cached = numberPattern.split(tag)
                                                    splitCache.put(variant, cached)
                                                }
                                                parts = cached
                                            }
                                            if (parts.size < 2) {
                                                // Goes on to the next variant of the same entry.
                                                continue
                                            }
                                            var wordIdx = 1
                                            wordLoop@ while (wordIdx < wordCount) {
                                                val wordChar = wordChars[wordIdx]
                                                val partIterator = parts.iterator()
                                                while (partIterator.hasNext()) {
                                                    val namePart = partIterator.next() as String
                                                    val wordLength = wordChar.size
                                                    val maxEd = AddressIndex.allowedDistance(wordLength)
                                                    if (!AddressIndex.isTooDistant(
                                                            wordLength,
                                                            true,
                                                            namePart,
                                                            wordChar,
                                                            cache,
                                                            groups,
                                                            maxEd,
                                                            -maxEd,
                                                            currentLexicon,
                                                        )
                                                    ) {
                                                        wordIdx++
                                                        continue@wordLoop
                                                    }
                                                }
                                                // A spelling that fails a further word is recorded
                                                // in houses rather than name, and only if name does
                                                // not already hold the id. It is then removed from
                                                // nameParts, and the next variant is tried.
                                                if (name != null && AddressIndex.notInList(id, name)) {
                                                    if (AddressIndex.notInList(id, houses!!)) {
                                                        houses.add(entry)
                                                        AddressIndex.removeById(id, nameParts!!)
                                                    }
                                                }
                                                continue@spelling
                                            }
                                        }
                                        val newCount = resultCount - AddressIndex.removeByGeoId(
                                            id,
                                            fuzzyResults,
                                        ) - AddressIndex.removeByGeoId(id, exactMatches) - AddressIndex.removeByGeoId(
                                            id,
                                            types,
                                        ) - AddressIndex.removeByGeoId(id, altWordResults)
                                        val address = Address()
                                        address.updatedAt = id
                                        address.name = title
                                        address.cityId = cityId
                                        typoResults.add(address)
                                        resultCount = newCount + 1
                                    }
                                    // After the first variant that passes isTooFar, no other
                                    // variant of this entry is examined, whether or not it was
                                    // added.
                                    break
                                }
                                resultCount += AddressIndex.filterResultsByName(
                                    filterIds,
                                    houseMatch.entries,
                                    typoResults,
                                )
                                break
                            }
                        }
                        // Here the cap is checked once per entry, not per variant.
                        if (resultCount >= 25) {
                            break
                        }
                    }
                }
            }
            // Same walk for each similar letter. Results go to fuzzyResults, and typoResults is
            // left alone.
            for (otherChar in firstCharConsonantGroup) {
                val otherIndex = app.market.ArrayUtils.indexOfChar(spellingKeys, otherChar)
                if (otherIndex >= 0) {
                    val spellings = spellingLists[otherIndex]
                    val spellingCount = spellings.size()
                    for (k in 0 until spellingCount) {
                        val entry = textIndex[spellings.keyAt(k)]
                        val id = entry.id
                        if (AddressIndex.streetIdNotInList(id, filterIds)) {
                            val subtitleLength = entry.subtitle.length
                            spelling@ for (variant in spellings.valueAt(k)) {
                                val tag = entry.tags2!![variant]
                                val lengthDiff = Math.abs(tag.length - subtitleLength)
                                if (lengthDiff >= 2 && !AddressIndex.isTooDistant(
                                        length,
                                        queryIsEmpty,
                                        tag,
                                        queryChars,
                                        cache,
                                        groups,
                                        maxEdit,
                                        minLen,
                                        currentLexicon,
                                    )
                                ) {
                                    val title = entry.title
                                    val houseMatch =
                                        if (!queryIsEmpty && wordCount <= 1) {
                                            queryHouses(db, builder, id, title, prefixText, filterIds, isCocAvailable, cityId)
                                        } else {
                                            null
                                        }
                                    if (houseMatch == null) {
                                        // Ids already in typoResults or fuzzyResults are skipped,
                                        // so this pass never demotes a result.
                                        if (AddressIndex.streetIdNotInList(id, typoResults) &&
                                            AddressIndex.streetIdNotInList(id, fuzzyResults)
                                        ) {
                                            if (wordCount > 1 && wordChars != null) {
                                                val splitCache = entry.optionsByIndex
                                                val parts: Array<String>
                                                if (splitCache == null) {
                                                    val newCache = SparseArray<Array<String>>()
                                                    entry.optionsByIndex = newCache
                                                    parts = numberPattern.split(tag)
                                                    newCache.put(variant, parts)
                                                } else {
                                                    var cached = splitCache.get(variant)
                                                    if (cached == null) {
                                                        cached = numberPattern.split(tag)
                                                        splitCache.put(variant, cached)
                                                    }
                                                    parts = cached
                                                }
                                                if (parts.size < 2) {
                                                    continue
                                                }
                                                var wordIdx = 1
                                                wordLoop@ while (wordIdx < wordCount) {
                                                    val wordChar = wordChars[wordIdx]
                                                    val partIterator = parts.iterator()
                                                    while (partIterator.hasNext()) {
                                                        val namePart = partIterator.next() as String
                                                        val wordLength = wordChar.size
                                                        val maxEd = AddressIndex.allowedDistance(wordLength)
                                                        if (!AddressIndex.isTooDistant(
                                                                wordLength,
                                                                true,
                                                                namePart,
                                                                wordChar,
                                                                cache,
                                                                groups,
                                                                maxEd,
                                                                -maxEd,
                                                                currentLexicon,
                                                            )
                                                        ) {
                                                            wordIdx++
                                                            continue@wordLoop
                                                        }
                                                    }
                                                    if (name != null && AddressIndex.notInList(id, name)) {
                                                        if (AddressIndex.notInList(id, houses!!)) {
                                                            houses.add(entry)
                                                            AddressIndex.removeById(id, nameParts!!)
                                                        }
                                                    }
                                                    continue@spelling
                                                }
                                            }
                                            val newCount = resultCount - AddressIndex.removeByGeoId(
                                                id,
                                                exactMatches,
                                            ) - AddressIndex.removeByGeoId(id, types) - AddressIndex.removeByGeoId(
                                                id,
                                                altWordResults,
                                            )
                                            val address = Address()
                                            address.updatedAt = id
                                            address.name = title
                                            address.cityId = cityId
                                            fuzzyResults.add(address)
                                            resultCount = newCount + 1
                                        }
                                        break
                                    }
                                    resultCount += AddressIndex.filterResultsByName(
                                        filterIds,
                                        houseMatch.entries,
                                        typoResults,
                                    )
                                    break
                                }
                            }
                            if (resultCount >= 25) {
                                break
                            }
                        }
                    }
                    // Stops moving on to further similar letters once the cap is reached.
                    if (resultCount >= 25) {
                        break
                    }
                }
            }
        }

        // A space followed by the first letter marks a later word starting with it
        builder.setLength(0)
        builder.append(' ')
        builder.append(firstChar)
        // builder is used as scratch: whatever it held before is discarded here. For example, with
        // firstChar 'R', wordStart is " R".
        val wordStart = builder.toString()

        // Later words of the name starting with the first letter
        if (queryIsEmpty && resultCount < 25) {
            // Runs only when the prefix is null or empty.
            val secondaryIndex = app.market.ArrayUtils.indexOfChar(index.upperChars, firstChar)
            if (secondaryIndex >= 0) {
                val indices = index.secondaryTable[secondaryIndex]
                for (element in indices) {
                    val entry = textIndex[element]
                    val id = entry.id
                    // Entries already held in any higher list are skipped.
                    if (AddressIndex.streetIdNotInList(id, filterIds) &&
                        AddressIndex.streetIdNotInList(id, typoResults) &&
                        AddressIndex.streetIdNotInList(id, fuzzyResults) &&
                        AddressIndex.streetIdNotInList(id, exactMatches)
                    ) {
                        // The search begins at offset 1, so an offset of zero or less means no
                        // later word was found.
                        var start = 1
                        words@ while (true) {
                            val subtitle = entry.subtitle
                            start = StringUtils.indexOf(subtitle, wordStart, start, false, 4)
                            if (start <= 0) {
                                break
                            }
                            // Moves past the space so the key begins at the matched letter. The
                            // same offset is used to store the key in the cache and to continue
                            // the search.
                            start++
                            val substringCache = entry.byIdIndex
                            val key: String
                            if (substringCache == null) {
                                val newCache = SparseArray<String>()
                                entry.byIdIndex = newCache
                                // Keys are cached per start offset in byIdIndex, which is created
                                // on first use.
                                key = StaticHelpers.substringAndStore(subtitle, start, "substring(...)", newCache, start)
                            } else {
                                val cached = substringCache.get(start)
                                key = cached
                                    ?: StaticHelpers.substringAndStore(subtitle, start, "substring(...)", substringCache, start)
                            }

                            if (AddressIndex.isTooDistant(length, queryIsEmpty, key, queryChars, cache, groups, maxEdit, minLen, currentLexicon)) {
                                // A key that is too far goes on to the next occurrence of
                                // wordStart, since start has already moved past this one.
                                continue
                            }

                            if (wordCount > 1 && wordChars != null) {
                                var parts = entry.names
                                if (parts == null) {
                                    parts = numberPattern.split(subtitle)
                                    entry.names = parts
                                }

                                if (parts.size < 2) {
                                    // With fewer than two parts, the entry is dropped and no
                                    // further occurrences are searched.
                                    break
                                }

                                var wordIdx = 1
                                wordLoop@ while (wordIdx < wordCount) {
                                    val wordChar = wordChars[wordIdx]
                                    for (namePart in parts) {
                                        val wordLength = wordChar.size
                                        val maxEd = AddressIndex.allowedDistance(wordLength)
                                        if (!AddressIndex.isTooDistant(
                                                wordLength,
                                                true,
                                                namePart,
                                                wordChar,
                                                cache,
                                                groups,
                                                maxEd,
                                                -maxEd,
                                                currentLexicon,
                                            )
                                        ) {
                                            wordIdx++
                                            continue@wordLoop
                                        }
                                    }
                                    if (name != null && AddressIndex.notInList(id, name)) {
                                        name.add(entry)
                                        AddressIndex.removeById(id, houses!!)
                                        AddressIndex.removeById(id, nameParts!!)
                                    }
                                    // A failed further word ends the search in this subtitle; the
                                    // entry is recorded but not added.
                                    break@words
                                }
                            }
                            // Only types and altWordResults rank below exactMatches. The higher
                            // lists were ruled out by the check above.
                            val newCount = resultCount - AddressIndex.removeByGeoId(
                                id,
                                types,
                            ) - AddressIndex.removeByGeoId(id, altWordResults)

                            val address = Address()
                            address.updatedAt = id
                            address.name = entry.title
                            address.cityId = cityId
                            exactMatches.add(address)
                            resultCount = newCount + 1
                            // One result per entry: the first accepted occurrence ends the search.
                            break
                        }

                        if (resultCount >= 25) {
                            break
                        }
                    }
                }
            }
        }

        // Later words of alternative spellings starting with the first letter
        if (queryIsEmpty && resultCount < 25) {
            val spellingWordIndex = app.market.ArrayUtils.indexOfChar(index.bufferCopy, firstChar)
            if (spellingWordIndex >= 0) {
                val spellings = index.selectedItems[spellingWordIndex]
                val spellingCount = spellings.size()
                for (k in 0 until spellingCount) {
                    val entryKey = spellings.keyAt(k)
                    val variants = spellings.valueAt(k)
                    val entry = textIndex[entryKey]
                    val id = entry.id
                    // Entries already held in typoResults, fuzzyResults or exactMatches are
                    // skipped.
                    if (AddressIndex.streetIdNotInList(id, filterIds) &&
                        (AddressIndex.streetIdNotInList(id, typoResults) &&
                            (AddressIndex.streetIdNotInList(id, fuzzyResults) && AddressIndex.streetIdNotInList(id, exactMatches)))
                    ) {
                        val subtitleLength = entry.subtitle.length
                        spelling@ for (variant in variants) {
                            val tag = entry.tags2!![variant]
                            // Same length rule as the spelling pass: variants within 1 character
                            // of the subtitle length are skipped.
                            if (Math.abs(tag.length - subtitleLength) >= 2) {
                                var start = 1
                                while (true) {
                                    start = StringUtils.indexOf(tag, wordStart, start, false, 4)
                                    val added: Boolean
                                    if (start > 0) {
                                        start++
                                        val substringCache = entry.optionsById
                                        val key: String
                                        if (substringCache == null) {
                                            // Two-level cache: variant index, then start offset,
                                            // giving the key. Both levels are created on first
                                            // use.
                                            val newCache = SparseArray<SparseArray<String>>()
                                            entry.optionsById = newCache
                                            val variantCache = SparseArray<String>()
                                            key = StaticHelpers.substringAndStore(tag, start, "substring(...)", variantCache, start)
                                            newCache.put(variant, variantCache)
                                        } else {
                                            val variantCache = substringCache.get(variant)
                                            if (variantCache == null) {
                                                val newVariantCache = SparseArray<String>()
                                                key = StaticHelpers.substringAndStore(tag, start, "substring(...)", newVariantCache, start)
                                                substringCache.put(variant, newVariantCache)
                                            } else {
                                                val cached = variantCache.get(start)
                                                key = cached
                                                    ?: StaticHelpers.substringAndStore(tag, start, "substring(...)", variantCache, start)
                                            }
                                        }

                                        if (AddressIndex.isTooDistant(length, queryIsEmpty, key, queryChars, cache, groups, maxEdit, minLen, currentLexicon)) {
                                            // Tries the next occurrence of wordStart in this
                                            // variant.
                                            continue
                                        }

                                        var matched = true
                                        if (wordCount > 1 && wordChars != null) {
                                            val splitCache = entry.optionsByIndex
                                            val parts: Array<String>
                                            if (splitCache == null) {
                                                val newCache = SparseArray<Array<String>>()
                                                entry.optionsByIndex = newCache
                                                parts = numberPattern.split(tag)
                                                newCache.put(variant, parts)
                                            } else {
                                                var cached = splitCache.get(variant)
                                                if (cached == null) {
                                                    cached = numberPattern.split(tag)
                                                    splitCache.put(variant, cached)
                                                }
                                                parts = cached
                                            }

                                            if (parts.size >= 2) {
                                                var wordIdx = 1
                                                wordLoop@ while (wordIdx < wordCount) {
                                                    val wordChar = wordChars[wordIdx]
                                                    val partIterator = parts.iterator()
                                                    while (partIterator.hasNext()) {
                                                        val namePart = partIterator.next() as String
                                                        val wordLength = wordChar.size
                                                        val maxEd = AddressIndex.allowedDistance(wordLength)
                                                        if (!AddressIndex.isTooDistant(
                                                                wordLength,
                                                                true,
                                                                namePart,
                                                                wordChar,
                                                                cache,
                                                                groups,
                                                                maxEd,
                                                                -maxEd,
                                                                currentLexicon,
                                                            )
                                                        ) {
                                                            wordIdx++
                                                            continue@wordLoop
                                                        }
                                                    }
                                                    if (name != null && AddressIndex.notInList(id, name)) {
                                                        if (AddressIndex.notInList(id, houses!!)) {
                                                            houses.add(entry)
                                                            AddressIndex.removeById(id, nameParts!!)
                                                        }
                                                    }
                                                    // Failing any further word stops the word checks,
                                                    // and this variant adds nothing.
                                                    matched = false
                                                    break@wordLoop
                                                }
                                            } else {
                                                // A variant that splits into fewer than two parts
                                                // cannot match a multi-word query.
                                                matched = false
                                            }
                                        }

                                        if (matched) {
                                            val newCount = resultCount - AddressIndex.removeByGeoId(
                                                id,
                                                types,
                                            ) - AddressIndex.removeByGeoId(id, altWordResults)
                                            val address = Address()
                                            address.updatedAt = id
                                            address.name = entry.title
                                            address.cityId = cityId
                                            exactMatches.add(address)
                                            resultCount = newCount + 1
                                        }
                                        added = matched
                                    } else {
                                        added = false
                                    }
                                    // When nothing was added and room remains, the next variant is
                                    // tried. Otherwise this entry's variants are done.
                                    if (!added && resultCount < 25) {
                                        break
                                    }
                                    break@spelling
                                }
                            }
                        }
                        if (resultCount >= 25) {
                            break
                        }
                    }
                }
            }
        }

        // Other names filed under the first letter, then under similar letters
        if (queryIsEmpty && resultCount < 25) {
            val stemKeys = index.lowerChars
            val stemLists = index.queue
            // Always true, since a size is never negative. The loop covers firstChar and then each
            // similar letter.
            if (simpleDelChars >= 0) {
                var charIdx = 0
                while (true) {
                    // Position 0 is the first letter itself, and position i is group letter i - 1.
                    // For example, with a group of 2 letters, charIdx runs 0, 1, 2.
                    val stemChar = if (charIdx == 0) firstChar else firstCharConsonantGroup[charIdx - 1]
                    val stemIndex = app.market.ArrayUtils.indexOfChar(stemKeys, stemChar)
                    if (stemIndex >= 0) {
                        val stems = stemLists[stemIndex]
                        val stemCount = stems.size()
                        for (k in 0 until stemCount) {
                            val entry = textIndex[stems.keyAt(k)]
                            val id = entry.id
                            // Ids already held in any list ranked above types are skipped.
                            if (AddressIndex.streetIdNotInList(id, filterIds) &&
                                AddressIndex.streetIdNotInList(id, typoResults) &&
                                AddressIndex.streetIdNotInList(id, fuzzyResults) &&
                                AddressIndex.streetIdNotInList(id, exactMatches) &&
                                AddressIndex.streetIdNotInList(id, types)
                            ) {
                                stemTags@ for (tagIndex in stems.valueAt(k)) {
                                    // Entries listed under a stem key must have tags. Each value
                                    // is an index into it.
                                    val tag = entry.tags!![tagIndex]
                                    if (!AddressIndex.isTooDistant(length, queryIsEmpty, tag, queryChars, cache, groups, maxEdit, minLen, currentLexicon)) {
                                        if (wordCount > 1 && wordChars != null) {
                                            // entry.cache is keyed by the index into tags, and the
                                            // alternate pass below reads and fills the same cache.
                                            val splitCache = entry.cache
                                            val parts: Array<String>
                                            if (splitCache == null) {
                                                val newCache = SparseArray<Array<String>>()
                                                entry.cache = newCache
                                                parts = numberPattern.split(tag)
                                                newCache.put(tagIndex, parts)
                                            } else {
                                                var cached = splitCache.get(tagIndex)
                                                if (cached == null) {
                                                    cached = numberPattern.split(tag)
                                                    splitCache.put(tagIndex, cached)
                                                }
                                                parts = cached
                                            }
                                            if (parts.size < 2) {
                                                // Goes on to the next tag of this entry.
                                                continue
                                            }
                                            var wordIdx = 1
                                            wordLoop@ while (wordIdx < wordCount) {
                                                val wordChar = wordChars[wordIdx]
                                                val partIterator = parts.iterator()
                                                while (partIterator.hasNext()) {
                                                    val namePart = partIterator.next() as String
                                                    val wordLength = wordChar.size
                                                    val maxDistance = AddressIndex.allowedDistance(wordLength)
                                                    if (!AddressIndex.isTooDistant(
                                                            wordLength,
                                                            true,
                                                            namePart,
                                                            wordChar,
                                                            cache,
                                                            groups,
                                                            maxDistance,
                                                            -maxDistance,
                                                            currentLexicon,
                                                        )
                                                    ) {
                                                        wordIdx++
                                                        continue@wordLoop
                                                    }
                                                }
                                                // A failing tag is recorded in nameParts only when
                                                // name does not hold the id. houses is left as it
                                                // is, and the next tag is tried.
                                                if (name != null && AddressIndex.notInList(id, name)) {
                                                    if (AddressIndex.notInList(id, nameParts!!)) {
                                                        nameParts.add(entry)
                                                    }
                                                }
                                                continue@stemTags
                                            }
                                        }
                                        // types ranks just above altWordResults, so only that list
                                        // is cleared before adding.
                                        val newCount = resultCount - AddressIndex.removeByGeoId(id, altWordResults)
                                        val address = Address()
                                        address.updatedAt = id
                                        address.name = entry.title
                                        address.cityId = cityId
                                        types.add(address)
                                        resultCount = newCount + 1
                                        // The first tag that passes every check adds the entry
                                        // once and ends its tag loop.
                                        break
                                    }
                                }
                                // The cap ends the scan of the current letter's list.
                                if (resultCount >= 25) {
                                    break
                                }
                            }
                        }
                    }
                    // Ends after the last similar letter, when charIdx equals the group size.
                    if (charIdx == simpleDelChars) {
                        break
                    }
                    charIdx++
                }
            }
        }

        // Later words of other names starting with the first letter
        if (queryIsEmpty && resultCount < 25) {
            val altIndex = app.market.ArrayUtils.indexOfChar(index.valueChars, firstChar)
            if (altIndex >= 0) {
                val alts = index.results[altIndex]
                val altSize = alts.size()

                for (k in 0 until altSize) {
                    val entry = textIndex[alts.keyAt(k)]
                    val id = entry.id
                    // Ids already held in typoResults, fuzzyResults, exactMatches or types are
                    // skipped.
                    if (AddressIndex.streetIdNotInList(id, filterIds) &&
                        AddressIndex.streetIdNotInList(id, typoResults) &&
                        AddressIndex.streetIdNotInList(id, fuzzyResults) &&
                        AddressIndex.streetIdNotInList(id, exactMatches) &&
                        AddressIndex.streetIdNotInList(id, types)
                    ) {
                        val tagIndices = alts.valueAt(k)
                        val tagCount = tagIndices.size
                        var altIdx = 0
                        alternates@ while (altIdx < tagCount) {
                            val tagIndex = tagIndices[altIdx]
                            // Entries listed under an alternate key must have tags.
                            val tagName = entry.tags!![tagIndex]
                            var start = 1
                            while (true) {
                                start = StringUtils.indexOf(tagName, wordStart, start, false, 4)
                                val added: Boolean
                                if (start > 0) {
                                    start++
                                    val substringCache = entry.byKeyIndex
                                    val key: String
                                    if (substringCache == null) {
                                        // Two-level cache: tag index, then start offset, giving
                                        // the key. Both levels are created on first use.
                                        val newCache = SparseArray<SparseArray<String>>()
                                        entry.byKeyIndex = newCache
                                        val tagCache = SparseArray<String>()
                                        key = StaticHelpers.substringAndStore(tagName, start, "substring(...)", tagCache, start)
                                        newCache.put(tagIndex, tagCache)
                                    } else {
                                        val tagCache = substringCache.get(tagIndex)
                                        if (tagCache == null) {
                                            val newTagCache = SparseArray<String>()
                                            key = StaticHelpers.substringAndStore(tagName, start, "substring(...)", newTagCache, start)
                                            substringCache.put(tagIndex, newTagCache)
                                        } else {
                                            val cached = tagCache.get(start)
                                            key = cached
                                                ?: StaticHelpers.substringAndStore(tagName, start, "substring(...)", tagCache, start)
                                        }
                                    }

                                    if (AddressIndex.isTooDistant(length, queryIsEmpty, key, queryChars, cache, groups, maxEdit, minLen, currentLexicon)) {
                                        // Tries the next occurrence of wordStart in this tag.
                                        continue
                                    }

                                    var matched = true
                                    if (wordCount > 1 && wordChars != null) {
                                        val splitCache = entry.cache
                                        val parts: Array<String>
                                        if (splitCache == null) {
                                            val newCache = SparseArray<Array<String>>()
                                            entry.cache = newCache
                                            parts = numberPattern.split(tagName)
                                            newCache.put(tagIndex, parts)
                                        } else {
                                            var cached = splitCache.get(tagIndex)
                                            if (cached == null) {
                                                cached = numberPattern.split(tagName)
                                                splitCache.put(tagIndex, cached)
                                            }
                                            parts = cached
                                        }

                                        if (parts.size < 2) {
                                            matched = false
                                        } else {
                                            var wordIdx = 1
                                            wordLoop@ while (wordIdx < wordCount) {
                                                val wordChar = wordChars[wordIdx]
                                                val partIterator = parts.iterator()
                                                while (partIterator.hasNext()) {
                                                    val namePart = partIterator.next() as String
                                                    val wordLength = wordChar.size
                                                    val maxEditDistance = AddressIndex.allowedDistance(wordLength)
                                                    if (!AddressIndex.isTooDistant(
                                                            wordLength,
                                                            true,
                                                            namePart,
                                                            wordChar,
                                                            cache,
                                                            groups,
                                                            maxEditDistance,
                                                            -maxEditDistance,
                                                            currentLexicon,
                                                        )
                                                    ) {
                                                        wordIdx++
                                                        continue@wordLoop
                                                    }
                                                }
                                                if (name != null && AddressIndex.notInList(id, name)) {
                                                    if (AddressIndex.notInList(id, nameParts!!)) {
                                                        nameParts.add(entry)
                                                    }
                                                }
                                                // A failed further word means this tag adds nothing.
                                                // The next tag is tried.
                                                matched = false
                                                break@wordLoop
                                            }
                                        }
                                    }

                                    if (matched) {
                                        val address = Address()
                                        address.updatedAt = id
                                        address.name = entry.title
                                        address.cityId = cityId
                                        altWordResults.add(address)
                                        // altWordResults is the lowest list, so nothing is removed
                                        // and the count simply grows by one.
                                        resultCount++
                                    }
                                    added = matched
                                } else {
                                    added = false
                                }
                                // After an addition or at the cap, this entry is done. Otherwise
                                // the next tag is tried.
                                if (added || resultCount >= 25) {
                                    break
                                }
                                altIdx++
                                continue@alternates
                            }
                            break
                        }
                        if (resultCount >= 25) {
                            // At the cap, the remaining entries are not examined.
                            return resultCount
                        }
                    }
                }
            }
        }

        // The total includes the remaining count passed in, adjusted for every move between lists.
        return resultCount
    }
    /**
     * Returns the cached database when it still fits, DEFAULT when no usable storage remains, and
     * null when neither the suffixed nor the unsuffixed file opens.
     */
    fun openForLocale(v: Slot, locale: Locale?): LocaleDatabase? {
        val id = v.id
        val database = cached
        var item: LocaleDatabase?
        // A missing locale has an empty tag, like a locale with no language.
        val tag = if (locale != null) AddressNormalizer.languageCode(locale) else ""
        var storageRoot: File? = null
        if (database != null) {
            val openDatabase = database.openDatabase()
            // Reuse needs the same index version, and the same locale tag unless caseSensitive is
            // set. A database that has been closed is not reused.
            if (database.collationMode == id && (TextUtils.equals(AddressNormalizer.languageCode(database.locale), tag) || database.caseSensitive) && (openDatabase == null || openDatabase.isOpen)) {
                return database
            }
            if (openDatabase != null && openDatabase.isOpen) {
                CommonUtils.closeQuietly(openDatabase)
            }
            cached = null
        }
        val dbDir: File = AppState.getDbDir(context)
        val externalDbDir: File? = AppState.getExternalDbDir(context)
        var suffix: String? = null
        var suffixLen = 0
        var tagLocale: Locale = DeviceConstants.russianLocale
        if (locale != null && tag.isNotEmpty()) {
            // "ru" and "kk" use the unsuffixed files, and so does an empty tag.
            if ("ru" != tag && "kk" != tag) {
                suffix = "_$tag"
                suffixLen = suffix.length
                tagLocale = locale
            } else {
                suffix = null
                tagLocale = locale
            }
        } else {
            tagLocale = DeviceConstants.russianLocale
        }
        var targetDir: File = dbDir
        var useExternal = false
        // If the check throws, storage counts as emulated, so the databases stay internal.
        val emulated = try {
            Environment.isExternalStorageEmulated()
        } catch (th: Throwable) {
            AppState.logException(th)
            true
        }
        if (!emulated) {
            val freeSpace: Long = dbDir.freeSpace
            // Internal storage nearly full: move the databases to external storage.
            if (TileCacheManager.computeDirSize(dbDir, 0) + freeSpace < 100000000L) {
                // The internal directory is emptied before external storage is checked, so on the
                // DEFAULT returns below the old databases are already gone.
                app.market.ArrayUtils.clearDirectory(dbDir)
                val invalid = DEFAULT
                if (externalDbDir == null) {
                    return invalid
                }
                val parentFile = externalDbDir.parentFile
                if (parentFile != null) {
                    storageRoot = parentFile.parentFile
                }
                // Each mkdirs is tried a second time. External storage is used only when its root
                // and the database directory exist or can be created.
                if (storageRoot != null && (if (storageRoot.exists())
                        storageRoot.isDirectory && (externalDbDir.exists() || externalDbDir.mkdirs() || externalDbDir.mkdirs())
                    else
                        (storageRoot.mkdirs() || storageRoot.mkdirs() || externalDbDir.mkdirs() || externalDbDir.mkdirs() || externalDbDir.exists())
                                && externalDbDir.canWrite())) {
                    // The .nomedia file keeps media scanners out of this directory. Failure to
                    // create it is ignored.
                    val nomedia = File(externalDbDir, ".nomedia")
                    if (!nomedia.exists()) {
                        try {
                            if (!nomedia.createNewFile()) {
                                nomedia.createNewFile()
                            }
                        } catch (th: Throwable) {
                        }
                    }
                    targetDir = externalDbDir
                    useExternal = true
                } else {
                    return invalid
                }
            }
        }
        if (!useExternal) {
            // Databases live in one place only, so a leftover external copy is removed when
            // internal storage is used.
            if (externalDbDir != null && externalDbDir.exists()) {
                app.market.ArrayUtils.deleteRecursively(externalDbDir)
            }
            val files = dbDir.listFiles()
            if (files != null) {
                // Old databases ordered by modification time; only the newest few survive.
                val oldDatabases = LongSparseArray<File>()
                val journals = ArrayList<File>()
                val modifiedMarkers = ArrayList<File>()
                var versionStr = id.toString()
                // min - 1 old databases survive pruning (see the deletion loop below).
                var min = 3
                var hasCurrentDb = false
                var hasCurrentGz = false
                for (file in files) {
                    if (file != null && file.exists()) {
                        val name = file.name
                        val nameLength = name.length
                        // File names are a 7-character base, optionally followed by the locale
                        // suffix, then ".db" (10), ".db.gz" (13), "-journal" (15) or ".modified"
                        // (16). Any other name is deleted.
                        val hasSuffix = suffix != null && nameLength > 7 && name.indexOf(suffix, 0, false) == 7
                        var isPlain = nameLength == 7
                        var isGz = false
                        if (!isPlain) {
                            val isDb: Boolean
                            if (nameLength == 10) {
                                isDb = name.endsWith(".db")
                                isGz = false
                            } else {
                                isDb = nameLength == 13 && name.endsWith(".db.gz")
                                isGz = isDb
                            }
                            if (!isDb) {
                                if (hasSuffix) {
                                    isPlain = nameLength == suffixLen + 7
                                }
                                if (!isPlain) {
                                    val isSuffixedDb: Boolean
                                    if (nameLength == suffixLen + 10) {
                                        isSuffixedDb = name.endsWith(".db")
                                    } else {
                                        isSuffixedDb = nameLength == suffixLen + 13 && name.endsWith(".db.gz")
                                        isGz = isSuffixedDb
                                    }
                                    if (!isSuffixedDb) {
                                        if ((nameLength != 15 && (!hasSuffix || nameLength != suffixLen + 15)) || !name.endsWith("-journal")) {
                                            if ((nameLength != 16 && (!hasSuffix || nameLength != suffixLen + 16)) || !name.endsWith(".modified")) {
                                                app.market.ArrayUtils.deleteFile(file)
                                                continue
                                            }
                                            // Markers from other versions are decided after the
                                            // old databases are pruned. A current-version marker
                                            // is deleted unless a current ".db.gz" was met earlier
                                            // in the listing.
                                            if (!name.startsWith(versionStr)) {
                                                modifiedMarkers.add(file)
                                                continue
                                            }
                                            if (!hasCurrentGz) {
                                                app.market.ArrayUtils.deleteFile(file)
                                            }
                                            continue
                                        }
                                        if (!name.startsWith(versionStr)) {
                                            journals.add(file)
                                            continue
                                        }
                                        // A current-version journal is deleted only when no suffix
                                        // applies and no current plain database was met earlier in
                                        // the listing.
                                        if (!hasCurrentDb && suffix == null) {
                                            app.market.ArrayUtils.deleteFile(file)
                                        }
                                        continue
                                    }
                                }
                            }
                        }
                        if (name.startsWith(versionStr)) {
                            if (isPlain) {
                                hasCurrentDb = true
                            } else if (isGz) {
                                hasCurrentGz = true
                            }
                            min = 2
                        } else {
                            var lastModified: Long = file.lastModified()
                            // A zero timestamp means the age of an old file is unknown, so pruning
                            // of old databases is skipped and the scan stops. Journals and markers
                            // already collected are still deleted below.
                            if (lastModified == 0L) {
                                oldDatabases.clear()
                                break
                            }
                            // Equal timestamps are bumped by one millisecond until the key is
                            // free, so no old file overwrites another.
                            while (oldDatabases.get(lastModified) != null) {
                                lastModified++
                            }
                            oldDatabases.put(lastModified, file)
                        }
                    }
                }
                // LongSparseArray keeps keys ascending, so the highest indices are the newest
                // files. This deletes everything but the newest min - 1. With 5 old files and min
                // 3, indices 2, 1 and 0 go and the two newest stay. Once a current-version
                // database has been seen (min 2), only one old one stays.
                for (index in oldDatabases.size() - min downTo 0) {
                    val file = oldDatabases.valueAt(index)
                    oldDatabases.removeAt(index)
                    app.market.ArrayUtils.deleteFile(file)
                }
                // Keep the journals and markers that belong to a kept database.
                var keptIndex = oldDatabases.size() - 1
                while (keptIndex >= 0) {
                    val keptName = oldDatabases.valueAt(keptIndex).name
                    val keptLength = keptName.length
                    val keptHasSuffix = suffix != null && keptLength > 7 && keptName.indexOf(suffix, 0, false) == 7
                    if (keptLength == 7 || (keptHasSuffix && keptLength == suffixLen + 7)) {
                        var journalIndex = journals.size - 1
                        while (journalIndex >= 0) {
                            val journalName = journals.get(journalIndex).name
                            // The name must be exactly keptName + "-journal", which is 8
                            // characters.
                            if (journalName.length == keptLength + 8 && journalName.startsWith(keptName) && journalName.indexOf("-journal", 0, false) == keptLength) {
                                journals.removeAt(journalIndex)
                            }
                            journalIndex += -1
                        }
                    } else if (keptName.endsWith(".db.gz") && (keptLength == 13 || (keptHasSuffix && keptLength == suffixLen + 13))) {
                        // A kept ".db.gz" keeps every marker sharing its 7-character base,
                        // suffixed or not.
                        val prefix = keptName.substring(0, 7)
                        var markerIndex = modifiedMarkers.size - 1
                        while (markerIndex >= 0) {
                            if (modifiedMarkers.get(markerIndex).name.startsWith(prefix)) {
                                modifiedMarkers.removeAt(markerIndex)
                            }
                            markerIndex += -1
                        }
                    }
                    keptIndex--
                }
                for (journalIndex in journals.size - 1 downTo 0) {
                    app.market.ArrayUtils.deleteFile(journals.get(journalIndex))
                }
                for (markerIndex in modifiedMarkers.size - 1 downTo 0) {
                    app.market.ArrayUtils.deleteFile(modifiedMarkers.get(markerIndex))
                }
            }
        }
        item = openOrUpgrade(context, v, id, targetDir, suffix, false, tagLocale)
        if (item == null) {
            if (suffix == null) {
                return item
            }
            // When no locale-specific database opens, the unsuffixed one is tried with the default
            // locale.
            item = openOrUpgrade(context, v, id, targetDir, null, true, DeviceConstants.russianLocale)
            if (item == null) {
                return item
            }
        }
        cached = item
        return item
    }

    /**
     * Opens the history database, checking or recreating table h. Returns null if setup fails.
     */
    fun openHistory(major: Int, minor: Int): SQLiteDatabase? {
        var majorValue = major
        var minorValue = minor
        var changed = false
        // cachedMajor and cachedMinor only grow. Smaller arguments are raised to them.
        if (majorValue > AddressParser.cachedMajor) {
            AddressParser.cachedMajor = majorValue
            changed = true
        } else if (majorValue < AddressParser.cachedMajor) {
            majorValue = AddressParser.cachedMajor
        }
        if (minorValue > AddressParser.cachedMinor) {
            AddressParser.cachedMinor = minorValue
            changed = true
        } else if (minorValue < AddressParser.cachedMinor) {
            minorValue = AddressParser.cachedMinor
        }
        // A raised bound closes the open database, so the wave query below runs again with the new
        // values.
        if (changed) {
            closeDatabase()
        }
        val current = database
        if (current != null) {
            return current
        }
        val db = context.openOrCreateDatabase("history", 0, null)
        var cursor: Cursor? = null
        // Any break from this block, or an exception inside it, drops and recreates h, losing its
        // rows.
        ensure@ do {
            try {
                cursor = db.rawQuery("select * from h limit 1", null)
                if (cursor == null) {
                    break@ensure
                }
                val columnNames: Array<String>? = cursor.columnNames
                CommonUtils.closeQuietly(cursor)
                if (columnNames == null || columnNames.size == 0) {
                    cursor = null
                    break@ensure
                }
                val requiredColumns = AddressParser.columnNames
                var hasAllColumns = false
                var columnIndex = 0
                while (true) {
                    // All 8 required columns must be present.
                    if (columnIndex >= 8) {
                        hasAllColumns = true
                        break
                    } else if (!columnNames.contains(requiredColumns[columnIndex])) {
                        break
                    } else {
                        columnIndex++
                    }
                }
                val length = columnNames.size
                var hasWave = false
                var nameIndex = 0
                while (true) {
                    if (nameIndex >= length) {
                        break
                    } else if ("wave" == columnNames.get(nameIndex)) {
                        hasWave = true
                        break
                    } else {
                        nameIndex++
                    }
                }
                if (!hasAllColumns) {
                    cursor = null
                    break@ensure
                }
                try {
                    // rawQuery only runs a statement when its cursor is first moved, so
                    // moveToFirst is what executes each of these statements.
                    cursor = db.rawQuery("CREATE UNIQUE INDEX IF NOT EXISTS h1 ON h (city, id)", null)
                    cursor.moveToFirst()
                    cursor.close()
                    cursor = db.rawQuery("CREATE UNIQUE INDEX IF NOT EXISTS h2 ON h (city, name)", null)
                    cursor.moveToFirst()
                    cursor.close()
                    cursor = db.rawQuery("CREATE UNIQUE INDEX IF NOT EXISTS h3 ON h (city, name_u)", null)
                    cursor.moveToFirst()
                    cursor.close()
                    if (!hasWave) {
                        // Older tables lack wave. It is added here, and the initial wave query
                        // fills it instead of the bounded ones.
                        cursor = db.rawQuery("ALTER TABLE h ADD COLUMN wave INTEGER", null)
                        cursor.moveToFirst()
                        cursor.close()
                    }
                    cursor = db.rawQuery("CREATE INDEX IF NOT EXISTS h4 ON h (wave)", null)
                    cursor.moveToFirst()
                    cursor.close()
                    val query: String
                    val args: Array<String?>?
                    if (hasWave) {
                        // A major of 0 is treated as 11. A minor of 0 selects the single-argument
                        // query.
                        if (majorValue == 0) {
                            majorValue = 11
                        }
                        if (minorValue == 0) {
                            query = DEFAULT_TAG
                            args = waveArgs
                            args[0] = majorValue.toString()
                        } else {
                            query = waveRangeQuery
                            args = waveRangeArgs
                            args[0] = majorValue.toString()
                            args[1] = minorValue.toString()
                        }
                    } else {
                        query = LOG_TAG
                        args = null
                    }
                    cursor = db.rawQuery(query, args)
                    cursor.moveToFirst()
                    cursor.close()
                } catch (th: Throwable) {
                    CommonUtils.closeQuietly(cursor)
                    AppState.logException(Throwable("\"h\" after open", th))
                    db.close()
                    CommonUtils.closeQuietly(cursor)
                    return null
                }
                this.database = db
                if (CommonUtils.USE_NEW_ACTION_API) {
                }
                return db
            } catch (th: Throwable) {
                try {
                    if (!AddressIndex.isMalformedDbError(th)) {
                        AppState.logException(Throwable("ensure history", th))
                    }
                } catch (th1: Throwable) {
                    CommonUtils.closeQuietly(cursor)
                    throw th1
                }
            }
        } while (false)
        CommonUtils.closeQuietly(cursor)
        // The history table is missing or unusable: recreate it.
        var createCursor: Cursor? = null
        try {
            createCursor = db.rawQuery("DROP TABLE IF EXISTS h", null)
            createCursor.moveToFirst()
            createCursor.close()
            createCursor = db.rawQuery("CREATE TABLE h (rowid INTEGER PRIMARY KEY, city INTEGER NOT NULL DEFAULT 0, id TEXT, name TEXT NOT NULL, name_u TEXT NOT NULL,comment TEXT, lat REAL NOT NULL DEFAULT 0, lon REAL NOT NULL DEFAULT 0, count INTEGER NOT NULL DEFAULT 0, wave INTEGER);", null)
            createCursor.moveToFirst()
            createCursor.close()
            createCursor = db.rawQuery("CREATE UNIQUE INDEX IF NOT EXISTS h1 ON h (city, id)", null)
            createCursor.moveToFirst()
            createCursor.close()
            createCursor = db.rawQuery("CREATE UNIQUE INDEX IF NOT EXISTS h2 ON h (city, name)", null)
            createCursor.moveToFirst()
            createCursor.close()
            createCursor = db.rawQuery("CREATE UNIQUE INDEX IF NOT EXISTS h3 ON h (city, name_u)", null)
            createCursor.moveToFirst()
            createCursor.close()
            createCursor = db.rawQuery("CREATE INDEX IF NOT EXISTS h4 ON h (wave)", null)
            createCursor.moveToFirst()
            createCursor.close()
        } catch (th: Throwable) {
            CommonUtils.closeQuietly(createCursor)
            AppState.logException(Throwable("create \"h\"", th))
            db.close()
            return null
        }
        this.database = db
        return db
    }

    @Synchronized
    fun closeCached() {
        val localeDatabase = cached
        if (localeDatabase != null) {
            CommonUtils.closeQuietly(localeDatabase.openDatabase())
            cached = null
        }
    }

    @Synchronized
    fun closeDatabase() {
        CommonUtils.closeQuietly(database)
        database = null
    }

    // Drops the last `count` entries whose name, and every suffix of it after an occurrence
    // of the word, still matches one of the words not listed in `skipped`.
    fun pruneByName(list: ArrayList<*>, count: Int, words: Array<CharArray>, wordTexts: Array<String>, skipped: IntArray): Int {
        var remaining = count
        val letters = CYRILLIC_SORTED
        val groups = CONSONANT_GROUPS
        val lexicon = this.lexicon
        val length = words.size
        for (wordIndex in 0 until length) {
            if (skipped.indexOf(wordIndex) < 0) {
                val word = words[wordIndex]
                val wordText = wordTexts[wordIndex]
                val wordLength = word.size
                val tolerance = AddressIndex.allowedDistance(wordLength)
                val negTolerance = -tolerance
                // Walks only the first `remaining` entries, from the back, so removeAt never
                // shifts an index still to be visited. Each removal shrinks the range for the next
                // word.
                outer@ for (index in remaining - 1 downTo 0) {
                    val item = list[index] as TrackedEntry
                    val name = item.subtitle
                    // A name that does not match the word is kept. A matching name is removed
                    // unless some later occurrence of the word leaves a suffix that no longer
                    // matches.
                    if (!AddressIndex.isTooDistant(wordLength, true, name, word, letters, groups, tolerance, negTolerance, lexicon)) {
                        var start = 1
                        while (true) {
                            // The search starts at 1, so an occurrence at the very start of the
                            // name is never counted as a later one.
                            val found = name.indexOf(wordText, start)
                            if (found > 0) {
                                start = found + 1
                                // Suffixes are cached on the item by start offset, so repeated
                                // calls with the same words do not allocate new substrings.
                                val suffixes = item.byIdIndex
                                var suffix: String?
                                if (suffixes == null) {
                                    val created = SparseArray<String>()
                                    item.byIdIndex = created
                                    suffix = name.substring(start)
                                    created.put(start, suffix)
                                } else {
                                    suffix = suffixes.get(start)
                                    if (suffix == null) {
                                        suffix = name.substring(start)
                                        suffixes.put(start, suffix)
                                    }
                                }
                                // This suffix still matches, so look for the next occurrence. A
                                // suffix that fails breaks out and keeps the item.
                                if (!AddressIndex.isTooDistant(wordLength, true, suffix, word, letters, groups, tolerance, negTolerance, lexicon)) {
                                    continue
                                }
                                break
                            }
                            // Reached when no occurrence is left to check. That is either none
                            // past position 0, or all their suffixes matched.
                            remaining--
                            list.removeAt(index)
                            if (remaining <= 0) {
                                break@outer
                            }
                            break
                        }
                    }
                }
                // Once `remaining` reaches 0 there is nothing left to prune, so the other words
                // are skipped.
                if (remaining <= 0) {
                    return remaining
                }
            }
        }
        return remaining
    }

    // Drops the last `count` entries without aliases, or whose aliases and their suffixes
    // all match one of the words not listed in `skipped`.
    fun pruneByAlias(list: ArrayList<*>, count: Int, words: Array<CharArray>, wordTexts: Array<String>, skipped: IntArray): Int {
        var remaining = count
        val letters = CYRILLIC_SORTED
        val groups = CONSONANT_GROUPS
        val lexicon = this.lexicon
        val length = words.size
        for (wordIndex in 0 until length) {
            if (skipped.indexOf(wordIndex) < 0) {
                val word = words[wordIndex]
                val wordText = wordTexts[wordIndex]
                val wordLength = word.size
                val tolerance = AddressIndex.allowedDistance(wordLength)
                val negTolerance = -tolerance
                // Entries with null aliases are always removed. Entries with aliases are removed
                // only if every alias, and every suffix after a later occurrence of the word,
                // matches.
                outer@ for (index in remaining - 1 downTo 0) {
                    val item = list[index] as PaymentDetails
                    val aliases = item.tags2
                    if (aliases != null) {
                        val aliasCount = aliases.size
                        var allMatch = true
                        var aliasIndex = 0
                        while (true) {
                            if (aliasIndex < aliasCount) {
                                val alias = aliases[aliasIndex]
                                if (AddressIndex.isTooDistant(wordLength, true, alias, word, letters, groups, tolerance, negTolerance, lexicon)) {
                                    // One alias that does not match keeps the entry.
                                    continue@outer
                                }
                                var start = 1
                                while (true) {
                                    val found = alias.indexOf(wordText, start)
                                    if (found <= 0) {
                                        break
                                    }
                                    start = found + 1
                                    // Two-level cache: alias index, then start offset, then the
                                    // suffix string.
                                    val suffixes = item.optionsById
                                    var suffix: String?
                                    if (suffixes == null) {
                                        val created = SparseArray<SparseArray<String>>()
                                        item.optionsById = created
                                        val perAlias = SparseArray<String>()
                                        suffix = alias.substring(start)
                                        perAlias.put(start, suffix)
                                        created.put(aliasIndex, perAlias)
                                    } else {
                                        val perAlias = suffixes.get(aliasIndex)
                                        if (perAlias == null) {
                                            val created = SparseArray<String>()
                                            suffix = alias.substring(start)
                                            created.put(start, suffix)
                                            suffixes.put(aliasIndex, created)
                                        } else {
                                            suffix = perAlias.get(start)
                                            if (suffix == null) {
                                                suffix = alias.substring(start)
                                                perAlias.put(start, suffix)
                                            }
                                        }
                                    }
                                    if (AddressIndex.isTooDistant(wordLength, true, suffix, word, letters, groups, tolerance, negTolerance, lexicon)) {
                                        allMatch = false
                                        break
                                    }
                                }
                                if (allMatch) {
                                    aliasIndex++
                                    continue
                                }
                            }
                            // Reached when all aliases were checked (remove the entry) or a suffix
                            // failed (keep it).
                            if (allMatch) {
                                break
                            }
                            continue@outer
                        }
                    }
                    remaining--
                    list.removeAt(index)
                    if (remaining <= 0) {
                        break
                    }
                }
                if (remaining <= 0) {
                    return remaining
                }
            }
        }
        return remaining
    }

    // Same as pruneByAlias, applied to the alternative names of named entries.
    fun pruneByAltName(list: ArrayList<*>, count: Int, words: Array<CharArray>, wordTexts: Array<String>, skipped: IntArray): Int {
        var remaining = count
        val letters = CYRILLIC_SORTED
        val groups = CONSONANT_GROUPS
        val lexicon = this.lexicon
        val length = words.size
        for (wordIndex in 0 until length) {
            if (skipped.indexOf(wordIndex) < 0) {
                val word = words[wordIndex]
                val wordText = wordTexts[wordIndex]
                val wordLength = word.size
                val tolerance = AddressIndex.allowedDistance(wordLength)
                val negTolerance = -tolerance
                // Same rules as pruneByAlias: null altNames means the entry is removed. Otherwise
                // every alt name and its suffixes must match.
                outer@ for (index in remaining - 1 downTo 0) {
                    val item = list[index] as TrackedEntry
                    val altNames = item.tags
                    if (altNames != null) {
                        val altCount = altNames.size
                        var allMatch = true
                        var altIndex = 0
                        while (true) {
                            if (altIndex < altCount) {
                                val altName = altNames[altIndex]
                                if (AddressIndex.isTooDistant(wordLength, true, altName, word, letters, groups, tolerance, negTolerance, lexicon)) {
                                    continue@outer
                                }
                                var start = 1
                                while (true) {
                                    val found = altName.indexOf(wordText, start)
                                    if (found <= 0) {
                                        break
                                    }
                                    start = found + 1
                                    // Cache keyed by alt-name index, then by suffix start offset.
                                    val suffixes = item.byKeyIndex
                                    var suffix: String?
                                    if (suffixes == null) {
                                        val created = SparseArray<SparseArray<String>>()
                                        item.byKeyIndex = created
                                        val perName = SparseArray<String>()
                                        suffix = altName.substring(start)
                                        perName.put(start, suffix)
                                        created.put(altIndex, perName)
                                    } else {
                                        val perName = suffixes.get(altIndex)
                                        if (perName == null) {
                                            val created = SparseArray<String>()
                                            suffix = altName.substring(start)
                                            created.put(start, suffix)
                                            suffixes.put(altIndex, created)
                                        } else {
                                            suffix = perName.get(start)
                                            if (suffix == null) {
                                                suffix = altName.substring(start)
                                                perName.put(start, suffix)
                                            }
                                        }
                                    }
                                    if (AddressIndex.isTooDistant(wordLength, true, suffix, word, letters, groups, tolerance, negTolerance, lexicon)) {
                                        allMatch = false
                                        break
                                    }
                                }
                                if (allMatch) {
                                    altIndex++
                                    continue
                                }
                            }
                            if (allMatch) {
                                break
                            }
                            continue@outer
                        }
                    }
                    remaining--
                    list.removeAt(index)
                    if (remaining <= 0) {
                        break
                    }
                }
                if (remaining <= 0) {
                    return remaining
                }
            }
        }
        return remaining
    }

    /**
     * Returns the houses of one street that fit `houseQuery`, or null when the cursor is null or
     * no row survives filtering. The flag in the result stays true only if no row equals the
     * query.
     */
    fun queryHouses(localeDb: app.search.LocaleDatabase, builder: StringBuilder,
                    streetId: Long, streetName: String, houseQuery: String?,
                    list: ArrayList<Address>?, exact: Boolean, cityId: Int): AuthResult? {
        val length = houseQuery?.length ?: 0
        val args: Array<String?>
        val sql: String
        var matcher2: Matcher? = null
        // An empty or null query lists every house, except rows whose num is 0 or negative.
        if (houseQuery == null || length <= 0) {
            val search = streetId.toString()
            args = this.queryArgs
            args[0] = search
            sql = "SELECT num,postfix,lat,lon FROM h WHERE id_s=? AND (num IS NULL OR num>0) ORDER BY num ASC,postfix ASC"
            matcher2 = null
        } else {
            builder.setLength(0)
            // cyrState follows one specific three-letter sequence. While it runs, letters outside
            // the separator set are made optional in the regex.
            var cyrState = 0
            var prevDigit = true
            val fallback2 = StringBuilder()
            for (i in 0 until length) {
                val c = houseQuery[i]
                cyrState = when {
                    c == '\u0421' -> 1
                    c == '\u0422' && cyrState == 1 -> 2
                    c == '\u0420' && cyrState == 2 -> 3
                    else -> 0
                }
                // Digits go unchanged into both the regex in `builder` and the LIKE pattern
                // `fallback2`.
                if (c == '0' || c == '1' || c == '2'
                        || c == '3' || c == '4' || c == '5'
                        || c == '6' || c == '7' || c == '8'
                        || c == '9') {
                    builder.append(c)
                    fallback2.append(c)
                    prevDigit = true
                } else {
                    when {
                        c == ' ' -> {
                            // A space becomes an optional separator in the regex. In the LIKE
                            // pattern, a run of non-digits collapses to a single '%', added only
                            // right after a digit.
                            builder.append("[\\ \u041a\u0421/\\-\\\\]?")
                            if (!prevDigit) continue
                            fallback2.append('%')
                        }
                        // These characters are interchangeable separators, so any one of them
                        // matches the whole set.
                        c == '\u041a' || c == '\u0421' || c == '-' || c == '/' || c == '\\' -> {
                            builder.append("[\u041a\u0421/\\-\\\\]")
                            if (!prevDigit) continue
                            fallback2.append('%')
                        }
                        else -> {
                            // Other characters must match literally
                            if (!Character.isLetterOrDigit(c)) {
                                builder.append('\\')
                            }
                            builder.append(c)
                            if (cyrState > 0) {
                                builder.append('?')
                            }
                            if (!prevDigit) continue
                            fallback2.append('%')
                        }
                    }
                    prevDigit = false
                }
            }
            // When the two patterns are equal, the query held only digits and the LIKE filter
            // alone decides.
            if (TextUtils.equals(fallback2, builder)) {
                matcher2 = null
            } else {
                // Anchored at the start, and at the end when `exact`. Flag 2 is
                // Pattern.CASE_INSENSITIVE. For example, "12/3" gives LIKE "12%3" and a regex of
                // "12", then the separator class, then "3".
                builder.insert(0, '^')
                if (exact) {
                    builder.append('$')
                }
                matcher2 = Pattern.compile(builder.toString(), 2).matcher("")
            }
            // A non-exact query ending in a digit also matches longer numbers: "12" becomes LIKE
            // "12%".
            if (!exact && prevDigit) {
                fallback2.append('%')
            }
            val search = streetId.toString()
            args = this.twoArgs
            args[0] = search
            args[1] = fallback2.toString()
            // Every @like is the same second parameter, so args holds two values. Rows without num
            // match on postfix alone, and rows with num match on num followed by postfix.
            sql = "SELECT num,postfix,lat,lon FROM h WHERE id_s=? AND (num IS NULL AND postfix LIKE @like OR num>0 AND (postfix IS NULL AND num LIKE @like OR postfix IS NOT NULL AND (num||postfix) LIKE @like)) ORDER BY num ASC,postfix ASC"
        }
        val db = localeDb.openDatabase()
        app.credential.ObjectUtils.ensureOpen(db)
        val cursor = db.rawQuery(sql, args)
        if (cursor != null) {
            var updatedFlag = true
            val localList = ArrayList<Address>()
            try {
                // Set from list.size on the first row only.
                var listCount = -1
                while (cursor.moveToNext()) {
                    // A null num is read as 0, so the row is kept only if it has a non-empty
                    // postfix.
                    val num = if (cursor.isNull(0)) 0L else cursor.getLong(0)
                    val text = cursor.getString(1)
                    val latRaw = cursor.getInt(2)
                    val lonRaw = cursor.getInt(3)
                    var candidate: String? = null
                    if (num > 0L) {
                        builder.setLength(0)
                        builder.append(num)
                        if (text != null && text.length != 0) {
                            builder.append(text)
                        }
                        if (matcher2 != null) {
                            matcher2.reset(builder)
                            // find() is enough here because the regex is already anchored with
                            // '^'.
                            if (!matcher2.find()) continue
                        }
                        candidate = builder.toString()
                    } else {
                        if (text == null || text.length == 0) continue
                        if (matcher2 != null) {
                            matcher2.reset(text)
                            if (!matcher2.find()) continue
                        }
                        candidate = text
                    }
                    // Checked before the duplicate skip, so a house already in `list` still clears
                    // the flag. Date-like parts matched by the shared matcher are removed from
                    // both sides before comparing.
                    if (houseQuery != null) {
                        if (matcher2 != null && matcher2.reset(candidate).matches()) {
                            updatedFlag = false
                        } else {
                            val datePattern = app.flow.DeviceConstants.getDateMatcher()
                            datePattern.reset(houseQuery)
                            val filteredQuery = if (datePattern.find()) datePattern.replaceAll("") else houseQuery
                            datePattern.reset(candidate)
                            val filteredCandidate = if (datePattern.find()) datePattern.replaceAll("") else candidate
                            if (app.credential.ObjectUtils.sameText(filteredQuery, filteredCandidate)) {
                                updatedFlag = false
                            }
                        }
                    }
                    builder.setLength(0)
                    builder.append(streetName)
                    builder.append(' ')
                    builder.append(candidate)
                    val title = builder.toString()
                    var skip = false
                    list?.let {
                        // `list` is not changed here, so its size is read once for all rows.
                        if (listCount == -1) listCount = it.size
                        for (idx in 0 until listCount) {
                            val existing = it[idx]
                            val existingId = existing.updatedAt
                            // A house is a duplicate only if it has the same street id in
                            // updatedAt and the same house text in title.
                            if (existingId == streetId && app.credential.ObjectUtils.sameText(candidate, existing.title)) {
                                skip = true
                                break
                            }
                        }
                    }
                    if (skip) continue
                    if (houseQuery != null) {
                        if (matcher2 != null && matcher2.reset(candidate).matches()) {
                            updatedFlag = false
                        } else {
                            val datePattern = app.flow.DeviceConstants.getDateMatcher()
                            datePattern.reset(houseQuery)
                            val filteredQuery = if (datePattern.find()) datePattern.replaceAll("") else houseQuery
                            datePattern.reset(candidate)
                            val filteredCandidate = if (datePattern.find()) datePattern.replaceAll("") else candidate
                            if (filteredQuery == filteredCandidate) {
                                updatedFlag = false
                            }
                        }
                    }
                    val address = Address()
                    builder.setLength(0)
                    // The label has the form s=>streetId,h=>"candidate".
                    builder.append("s=>")
                    builder.append(streetId)
                    builder.append(",h=>\"")
                    builder.append(candidate)
                    builder.append('"')
                    address.itemId = builder.toString()
                    address.name = title
                    // Stored coordinates are offsets from the locale origin in units of 0.00001
                    // degree. For example, a raw value of 12345 adds 0.12345.
                    address.lat = localeDb.latitude + latRaw * 0.00001
                    address.lon = localeDb.longitude + lonRaw * 0.00001
                    // updatedAt holds the street id, which the duplicate check above compares
                    // against.
                    address.updatedAt = streetId
                    address.title = candidate
                    address.cityId = cityId
                    localList.add(address)
                }
            } finally {
                // The cursor is closed even when reading a row throws.
                CommonUtils.closeQuietly(cursor)
            }
            if (localList.size > 0) {
                return AuthResult(localList.toTypedArray(), updatedFlag)
            }
        }
        return null
    }

    // ===== city cache =====

    // synchronized
    @Synchronized
    fun loadCityHistory(
        error: Slot,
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
                CommonUtils.closeQuietly(cursor)
            }
            var size = list.size
            if (size > 0) {
                // The locale database is only consulted when there is history to enrich.
                val localeDatabase = openForLocale(error, locale)
                if (localeDatabase != null) {
                    val localeDb: SQLiteDatabase? = localeDatabase.openDatabase()
                    if (localeDb != null) {
                        val dictionary: LookupBase<*>? =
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
                            val keyDictionary: LookupBase<*>? =
                                localeDatabase.listener ?: AddressIndex.loadNumberTrie(localeDb, localeDatabase, items)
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
                                val flagged = !localeDatabase.caseSensitive && TextUtils.equals(
                                    AddressNormalizer.languageCode(localeDatabase.locale),
                                    AddressNormalizer.languageCode(locale)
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
            whereArgs[3] = Listener.toUpperCaseNormalized(name)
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
            CommonUtils.closeQuietly(cursor)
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

        // max is the largest of cachedMajor, 11 and waveNoId. For example, cachedMajor 5 and waveNoId 20
        // give 20.
        var max = Math.max(cachedMajor, 11)
        if (max <= waveNoId) max = waveNoId
        var withIdWave = waveWithId
        // withIdWave is the larger of waveWithId and cachedMinor.
        if (cachedMinor > withIdWave) withIdWave = cachedMinor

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
                var q1: String = Listener.toUpperCaseNormalized(name)

                dotsMatcher.reset(q1)
                if (dotsMatcher.find()) {
                    q1 = dotsMatcher.replaceAll("")
                }

                q1Matcher.reset(q1)
                if (q1Matcher.find()) {
                    q1 = q1Matcher.replaceAll(" ")
                }

                val linkMatcher: Matcher = DeviceConstants.getLinkMatcher()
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


    /**
     * The result updateDatabase gives for a DELETE that throws: a damaged database is rethrown so
     * the caller resets it; any other failure counts like a failed insert.
     */
    fun sqlErrorResult(e: Throwable): Boolean {
        if (AddressIndex.isMalformedDbError(e)) throw e
        return true
    }
    companion object {
        @JvmField
        var cachedMajor = 0
        @JvmField
        var cachedMinor = 0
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
            Pair(arrayOf("id", "name", "lat", "lon"), "c"),
            Pair(arrayOf("id_s", "num", "postfix", "lat", "lon"), "h"),
            Pair(arrayOf("id", "name", "name_u"), "s"),
            Pair(arrayOf("id", "name", "id_s", "num", "postfix", "name_u"), "a"),
        )
        val columnNames = arrayOf("city", "id", "name", "name_u", "comment", "lat", "lon", "count")
        @JvmField
        val DEFAULT = InvalidDatabaseConfig(0, DeviceConstants.russianLocale, false, 0.0, 0.0, "")
        val boundedCache = LruCache<Any, Any>(6)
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
                if (haystack.contains(needles[i])) {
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
            if (allContain(entry.subtitle, tokens, count)) {
                return false
            }
            for (alt in entry.tags ?: return primaryHit) {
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

        /**
         * Like DEFAULT_TAG, with a second bound for every row: rows without an id go below the
         * first bound, and any row goes below the second.
         */
        const val waveRangeQuery = "DELETE FROM h WHERE city=0 OR wave IS NULL OR (id IS NULL OR id=name) AND wave<? OR wave<?"
        private const val SEARCH_LIMIT = 25
        @JvmField
        val emptyComparator = SortComparator(6)

        /**
         * Position of the address whose itemId equals key, or -1.
         */
        fun indexOfKey(key: String, list: ArrayList<Address>): Int {
            for (i in list.indices) {
                if (list[i].itemId == key) return i
            }
            return -1
        }
    }
}
