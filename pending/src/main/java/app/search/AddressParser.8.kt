package app.search

import android.text.TextUtils
import app.config.ParserConfig
import app.flow.DeviceConstants
import app.model.Address
import app.text.TextHelpers
import java.util.regex.Matcher
import java.util.regex.Pattern

// One part of the address parser. It scores candidate matches, splits off house and building
// parts and picks the entry whose id is named most often.
// Members used here but declared elsewhere in the class:
//   fun matchKind(matcher: Matcher, fullArr: Array<String>, shortArr: Array<String>, kind: String, flag: Boolean): Int
//   fun setMatchedField(address: Address, text: String, db: LocaleDatabase, layout: TextLayoutBuffer, flags: Int, flag: Boolean)
//   fun getSpaceText(): String
//   fun collectMatches(db: LocaleDatabase, builder: StringBuilder, layout: TextLayoutBuffer, chars: CharArray, text: String?, matches: ArrayList<Address>, found: ArrayList<Address>, candidates: ArrayList<Address>, exact: ArrayList<Address>, prefixes: ArrayList<Address>, suffixes: ArrayList<Address>, others: ArrayList<Address>?, alternates: ArrayList<Address>?, extras: ArrayList<Address>?, count: Int, grid: Array<CharArray>?, limit: Int, flag: Boolean, flags: Int): Int
class AddressParser {

    @JvmField
    var database: LocaleDatabase? = null

    @JvmField
    val config: ParserConfig

    @JvmField
    val compoundPattern: Lazy<Matcher>

    @JvmField
    val cityCache: Lazy<Matcher>

    @JvmField
    val firstPartPattern: Lazy<Matcher>

    @JvmField
    val fallbackPattern2: Lazy<Matcher>

    @JvmField
    val primaryWords: Array<String>

    @JvmField
    val secondaryWords: Array<String>

    // returns [prefix, count, bool]
    fun stem(
        db: LocaleDatabase, temp: StringBuilder, layout: TextLayoutBuffer, warnLevel: Int, text: String, action: String,
        into: ArrayList<Address>, min: Array<CharArray>?, limit: Int, attempts2: Int, extras: ArrayList<Address>,
        exact: ArrayList<Address>, prefixes: ArrayList<Address>, suffixes: ArrayList<Address>, others: ArrayList<Address>,
        alternates: ArrayList<Address>?, linksOut: ArrayList<Address>?, recalcOut: ArrayList<Address>?, counters: Int,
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
                    // After the first part, later searches use firstPartPattern instead of the
                    // city-street pattern.
                    cityStreet = firstPartPattern.value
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
                        val lm = DeviceConstants.linkMatcher()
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
                                        val lmB3 = DeviceConstants.linkMatcher()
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
                                                        if (k9.nul.v0(base, lr.text, false)) {
                                                            match = true
                                                            break
                                                        }
                                                        val tagsList = lr.tags2
                                                        if (tagsList != null) {
                                                            for (tagVal in tagsList) {
                                                                if (k9.nul.v0(base, tagVal, false)) {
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
                                                    val digits = note ?: AddressPatterns.ellipsisPattern.value.also { note = it }
                                                    digits.reset(pre2s)
                                                    if (digits.matches()) {
                                                        skip = false
                                                    } else {
                                                        if (n2 <= 2) {
                                                            pre2s = TextHelpers.concatTwo(pre2s, getSpaceText())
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
                                                    val detail = addr.detail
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
                var streetById: LocaleAddress? = null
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

    companion object {

        @JvmField
        val zeroIndex: IntArray = intArrayOf(0)

        /**
         * These are passed to matchKind as the full list, and shortMarkers as the short list.
         */
        @JvmField
        val fullSuffixes = arrayOf("Д", "Й", "К", "П", "С", "СТ", "СТР")

        @JvmField
        val shortMarkers = arrayOf("К", "С", "СТ", "СТР")

        @JvmField
        val DEFAULT_TAG: String
    }

}
