package app.search

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import androidx.collection.ArraySet
import app.common.LazyValue
import app.flow.DeviceConstants
import app.flow.Utils
import app.io.IoUtils
import app.model.Address
import app.ui2.TextNormalizer
import app.ui2.ValueHolder
import app.ui2.ValueStore
import java.util.Locale
import java.util.regex.Matcher
import kotlin.math.abs

// Saves and updates address entries, applies coordinate offsets, and finds the nearest address or matching addresses.
class AddressParser {
    companion object {
        @JvmField
        val DEFAULT = LocaleDatabaseInfo(0, DeviceConstants.russianLocale, false, 0.0, 0.0, "")

        @JvmField
        val LOG_TAG: String
    }

    @JvmField
    var matcher: Matcher? = null

    @JvmField
    var cityCache: ValueHolder? = null

    @JvmField
    val builder: StringBuilder

    @JvmField
    val store: ValueStore

    @JvmField
    val primaryValue: LazyValue<*>

    @JvmField
    val secondaryValue: LazyValue<*>

    @JvmField
    val extraValue: LazyValue<*>

    @JvmField
    val args: Array<String?>

    @JvmField
    val two_args: Array<String?>

    @JvmField
    val names: Array<String?>

    @JvmField
    val numberPattern: LazyValue<Matcher>

    fun saveEntries(cityId: Int, addresses: ArraySet<Address>, db: SQLiteDatabase) {
        if (addresses.isEmpty()) {
            return
        }
        val dots = AddressStore.dotsPattern.value.matcher("")
        val quotes = AddressStore.quotePattern.value.matcher("")
        val cv = ContentValues()
        val c = cityId.toString()
        // Index 0 of both shared argument arrays holds the city for every address; the later
        // indexes are overwritten per address.
        two_args[0] = c
        names[0] = c
        for (address in addresses) {
            val id = address.id
            if (id == null || id.isEmpty()) {
                continue
            }
            val name = address.name
            if (name == null || name.isEmpty()) {
                continue
            }
            two_args[1] = id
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
                db.delete("h", "city = ? AND (id IS NULL OR id <> ?) AND (name_u IS NULL OR name_u = '')", two_args)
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
            db.update("h", cv, "city = ? AND id = ?", two_args)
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
                two_args[0] = java.lang.Long.toString(address.updatedAt)
                two_args[1] = postfix
                c = db.rawQuery("select lat, lon from h where id_s=? and num is null and postfix=?", two_args)
            } else if (postfix == null) {
                two_args[0] = java.lang.Long.toString(address.updatedAt)
                two_args[1] = Integer.toString(numX)
                c = db.rawQuery("select lat, lon from h where id_s=? and num=? and postfix is null", two_args)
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
                // Errors go to Utils.handleError. If that throws, the cursor is closed before
                // rethrowing.
                try {
                    Utils.handleError(e)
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

    fun searchAddresses(context: SearchContext, cityId: Long, query: String, hid: String?, comment: String?, lat: Double, lon: Double, locale: Locale): Array<Address>? {
        // Holds the lock because the shared argument arrays and numberPattern's matcher are
        // reused.
        synchronized(this) {
            val localeDb = openForLocale(context, locale) ?: return null
            val db = localeDb.openDatabase() ?: return null
            val nameDict = localeDb.dictionary
                ?: AddressStore.loadNameTrie(db, localeDb)
                ?: return null
            val sourceDict = nameDict.items
            val numDict = localeDb.listener
                ?: AddressStore.loadNumberTrie(db, localeDb, sourceDict)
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
                    if (ir.note2 == streetId && ir.colorRes == intNumber &&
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
                        addr.id = sb.toString()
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

    fun findNearest(context: SearchContext, locale: Locale, lat: Double, lon: Double): Address? {
        synchronized(this) {
            val localeDb = openForLocale(context, locale) ?: return null
            val db = localeDb.openDatabase() ?: return null
            var results = cityCache
            if (results == null) {
                results = ValueHolder()
                cityCache = results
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
                IoUtils.closeQuietly(closest)
            }
            val caseSensitive = localeDb.caseSensitive
            // A case-sensitive database never counts as matching the locale.
            val matchesLocale = if (caseSensitive) {
                false
            } else {
                TextUtils.equals(LocaleUtil.localeTag(localeDb.locale), LocaleUtil.localeTag(locale))
            }
            // A row without a street id is built without a dictionary entry.
            if (streetId == 0L) {
                return AddressStore.buildSearchResult(latOffset, lonOffset, streetLat, streetLon, 0L, streetNumber,
                    streetNumberSuffix, numberId, streetName, null, matchesLocale, context.id)
            }
            var nameDict = localeDb.dictionary
            if (nameDict == null) {
                nameDict = AddressStore.loadNameTrie(db, localeDb)
            }
            if (nameDict != null) {
                val adrItems = nameDict.items
                var id = adrItems.size
                while (id-- > 0) {
                    val encodeCtx = adrItems[id]
                    if (encodeCtx.id == streetId) {
                        return AddressStore.buildSearchResult(latOffset, lonOffset, streetLat, streetLon, streetId, streetNumber,
                                streetNumberSuffix, numberId, streetName, encodeCtx, matchesLocale, context.id)
                    }
                }
            }
            // Reached when the name dictionary cannot be loaded or has no entry for the street.
            return Address.EMPTY
        }
    }
}
