package app.search

import android.text.TextUtils
import android.util.SparseArray
import app.index.SearchIndex
import app.model.Address
import app.ui2.ValueHolder2
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Parses house and street queries against the indexes and prunes candidate lists by fuzzy word
 * matches. The argument arrays and the `builder` passed to queryHouses are overwritten on every
 * call.
 */
class AddressParser(
    @JvmField val lexicon: ValueHolder2,
    @JvmField val primaryIndex: SearchIndex,
    @JvmField val secondaryIndex: SearchIndex,
    @JvmField val tertiaryIndex: SearchIndex,
    @JvmField val extraIndex: SearchIndex,
    @JvmField val queryArgs: Array<String?>,
    @JvmField val twoArgs: Array<String?>,
    @JvmField val extraArgs: Array<String?>,
    @JvmField val results: ArrayList<Any?>
) {
    @JvmField var queryMatcher: Matcher? = null
    @JvmField var tokenMatcher: Matcher? = null
    @JvmField var numberMatcher: Matcher? = null
    @JvmField var postfixMatcher: Matcher? = null
    @JvmField var separatorMatcher: Matcher? = null

    // Drops the last `count` entries whose name, and every suffix of it after an occurrence
    // of the word, still matches one of the words not listed in `skipped`.
    fun pruneByName(list: ArrayList<*>, count: Int, words: Array<CharArray>, wordTexts: Array<String>, skipped: IntArray): Int {
        var remaining = count
        val letters = cyrillicUpper
        val groups = consonantGroups
        val lexicon = this.lexicon
        val length = words.size
        for (wordIndex in 0 until length) {
            if (skipped.indexOf(wordIndex) < 0) {
                val word = words[wordIndex]
                val wordText = wordTexts[wordIndex]
                val wordLength = word.size
                val tolerance = FuzzyMatch.tolerance(wordLength)
                val negTolerance = -tolerance
                // Walks only the first `remaining` entries, from the back, so removeAt never
                // shifts an index still to be visited. Each removal shrinks the range for the next
                // word.
                outer@ for (index in remaining - 1 downTo 0) {
                    val item = list[index] as NamedItem
                    val name = item.name
                    // A name that does not match the word is kept. A matching name is removed
                    // unless some later occurrence of the word leaves a suffix that no longer
                    // matches.
                    if (FuzzyMatch.matches(wordLength, true, name, word, letters, groups, tolerance, negTolerance, lexicon)) {
                        var start = 1
                        while (true) {
                            // The search starts at 1, so an occurrence at the very start of the
                            // name is never counted as a later one.
                            val found = name.indexOf(wordText, start)
                            if (found > 0) {
                                start = found + 1
                                // Suffixes are cached on the item by start offset, so repeated
                                // calls with the same words do not allocate new substrings.
                                val suffixes = item.nameSuffixes
                                var suffix: String?
                                if (suffixes == null) {
                                    val created = SparseArray<String>()
                                    item.nameSuffixes = created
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
                                if (FuzzyMatch.matches(wordLength, true, suffix, word, letters, groups, tolerance, negTolerance, lexicon)) {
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
        val letters = cyrillicUpper
        val groups = consonantGroups
        val lexicon = this.lexicon
        val length = words.size
        for (wordIndex in 0 until length) {
            if (skipped.indexOf(wordIndex) < 0) {
                val word = words[wordIndex]
                val wordText = wordTexts[wordIndex]
                val wordLength = word.size
                val tolerance = FuzzyMatch.tolerance(wordLength)
                val negTolerance = -tolerance
                // Entries with null aliases are always removed. Entries with aliases are removed
                // only if every alias, and every suffix after a later occurrence of the word,
                // matches.
                outer@ for (index in remaining - 1 downTo 0) {
                    val item = list[index] as AliasedItem
                    val aliases = item.aliases
                    if (aliases != null) {
                        val aliasCount = aliases.size
                        var allMatch = true
                        var aliasIndex = 0
                        while (true) {
                            if (aliasIndex < aliasCount) {
                                val alias = aliases[aliasIndex]
                                if (!FuzzyMatch.matches(wordLength, true, alias, word, letters, groups, tolerance, negTolerance, lexicon)) {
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
                                    val suffixes = item.aliasSuffixes
                                    var suffix: String?
                                    if (suffixes == null) {
                                        val created = SparseArray<SparseArray<String>>()
                                        item.aliasSuffixes = created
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
                                    if (!FuzzyMatch.matches(wordLength, true, suffix, word, letters, groups, tolerance, negTolerance, lexicon)) {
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
        val letters = cyrillicUpper
        val groups = consonantGroups
        val lexicon = this.lexicon
        val length = words.size
        for (wordIndex in 0 until length) {
            if (skipped.indexOf(wordIndex) < 0) {
                val word = words[wordIndex]
                val wordText = wordTexts[wordIndex]
                val wordLength = word.size
                val tolerance = FuzzyMatch.tolerance(wordLength)
                val negTolerance = -tolerance
                // Same rules as pruneByAlias: null altNames means the entry is removed. Otherwise
                // every alt name and its suffixes must match.
                outer@ for (index in remaining - 1 downTo 0) {
                    val item = list[index] as NamedItem
                    val altNames = item.altNames
                    if (altNames != null) {
                        val altCount = altNames.size
                        var allMatch = true
                        var altIndex = 0
                        while (true) {
                            if (altIndex < altCount) {
                                val altName = altNames[altIndex]
                                if (!FuzzyMatch.matches(wordLength, true, altName, word, letters, groups, tolerance, negTolerance, lexicon)) {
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
                                    val suffixes = item.altNameSuffixes
                                    var suffix: String?
                                    if (suffixes == null) {
                                        val created = SparseArray<SparseArray<String>>()
                                        item.altNameSuffixes = created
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
                                    if (!FuzzyMatch.matches(wordLength, true, suffix, word, letters, groups, tolerance, negTolerance, lexicon)) {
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
            args = this@AddressParser.queryArgs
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
            args = this@AddressParser.twoArgs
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
                    address.label = builder.toString()
                    address.text = title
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
                app.update.IoUtils.closeQuietly(cursor)
            }
            if (localList.size > 0) {
                return AuthResult(localList.toTypedArray(), updatedFlag)
            }
        }
        return null
    }
}
