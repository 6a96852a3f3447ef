package app.search

import android.database.Cursor
import android.text.TextUtils
import android.util.SparseArray
import app.collections.ArrayUtils
import app.flow.DeviceConstants
import app.model.Address
import app.text.Texts
import app.ui2.ValueHolder2
import app.ui4.StaticHelpers
import app.util.LazyValue
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

class AddressParser {
    /**
     * Every lateinit field here must be set before the first call; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lexicon: ValueHolder2
    lateinit var keyIndex: LazyValue
    lateinit var cityCache: LazyValue
    lateinit var compoundPattern: LazyValue
    lateinit var fallbackPattern: LazyValue
    lateinit var fallbackPattern2: LazyValue

    lateinit var names: Array<String?>
    lateinit var queryArgs: Array<String>

    /**
     * Adds to [results] the records of [index] whose name, or a word inside it, is close to [query].
     * Unless [searchAll] is set, stops once 25 records were added. Returns the number added.
     */
    fun collectMatches(
        sb: StringBuilder,
        index: ListLookup,
        query: String,
        results: ArrayList<Any>,
        searchAll: Boolean
    ): Int {
        val pairs = index.keyChars
        val streets = index.primaryTable
        // The query must not be empty, since its first character is read here.
        val queryFirstChar = query[0]
        val upperCyrillicChars = cyrillicUpper
        val consonantGroups = AddressParser.consonantGroups
        val foundGroupPos = ArrayUtils.indexOf(upperCyrillicChars, queryFirstChar)
        // If the first letter is in no group, this is an empty array and the two group passes
        // below add nothing.
        val consonantGroup = if (foundGroupPos >= 0) consonantGroups[foundGroupPos] else DeviceConstants.emptyChars
        val queryLength = query.length
        val queryChars = CharArray(queryLength)
        query.toCharArray(queryChars, 0, 0, queryLength)
        val safeDistance = AddressIndex.maxEditDistance(queryLength)
        // This is the two's-complement negation of safeDistance: 2 becomes -2.
        val minSafeDistance = safeDistance.inv().inc()
        // The four passes run in a fixed order and share one result count. Matches on a name's
        // first letter are added ahead of matches on inner words and on group letters.
        var foundIndex = ArrayUtils.indexOf(pairs, queryFirstChar)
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
                            val itemString = payment.searchName
                            val isFar = AddressIndex.isTooFar(
                                queryLength, true, itemString, queryChars,
                                upperCyrillicChars, consonantGroups, safeDistance, minSafeDistance, lexicon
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
            foundIndex = ArrayUtils.indexOf(firstChars, queryFirstChar)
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
                            val itemString = payment.searchName!!
                            spaceIndex = itemString.indexOf(needle, spaceIndex)
                            if (spaceIndex > 0) {
                                // This steps past the space, so the suffix starts at the word's
                                // first letter. It also makes the next indexOf search go beyond
                                // this hit.
                                spaceIndex++
                                val previousSubstring = payment.suffixCache
                                // suffixCache maps a start offset to the suffix already cut there.
                                // It is created on first use, so later queries reuse the same
                                // strings.
                                val substring = if (previousSubstring == null) {
                                    val secondPartIndex: SparseArray<Any?> = SparseArray<Any?>()
                                    payment.suffixCache = secondPartIndex
                                    StaticHelpers.substringAndStore(itemString, spaceIndex, "substring(...)", secondPartIndex, spaceIndex)
                                } else {
                                    val cachedSubstring = previousSubstring.get(spaceIndex) as String?
                                    cachedSubstring
                                        ?: StaticHelpers.substringAndStore(itemString, spaceIndex, "substring(...)", previousSubstring, spaceIndex)
                                }
                                val isFar = AddressIndex.isTooFar(
                                    queryLength, true, substring, queryChars,
                                    upperCyrillicChars, consonantGroups, safeDistance, minSafeDistance, lexicon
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
                val altIndex = ArrayUtils.indexOf(pairs, altChar)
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
                                    val streetName = streetRecord.searchName
                                    val isFar = AddressIndex.isTooFar(
                                        queryLength, true, streetName, queryChars,
                                        upperCyrillicChars, consonantGroups, safeDistance, minSafeDistance, lexicon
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
                val consonantIndex = ArrayUtils.indexOf(firstChars, consonantChar)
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
                                val recordName = streetRecord.searchName!!
                                startIndex = recordName.indexOf(streetName, startIndex)
                                if (startIndex > 0) {
                                    startIndex++
                                    val searchString = streetRecord.suffixCache
                                    val streetPartial =
                                        if (searchString == null) {
                                            val cacheMap: SparseArray<Any?> = SparseArray<Any?>()
                                            streetRecord.suffixCache = cacheMap
                                            StaticHelpers.substringAndStore(recordName, startIndex, "substring(...)", cacheMap, startIndex)
                                        } else {
                                            val cachedPartial = searchString.get(startIndex) as String?
                                            cachedPartial
                                                ?: StaticHelpers.substringAndStore(recordName, startIndex, "substring(...)", searchString, startIndex)
                                        }
                                    val isFar = AddressIndex.isTooFar(
                                        queryLength, true, streetPartial, queryChars,
                                        upperCyrillicChars, consonantGroups, safeDistance, minSafeDistance, lexicon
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
        results: ArrayList<Any>,
        results2: ArrayList<Any>,
        searchAll: Boolean
    ): Int {
        // The query must not be empty, since its first character is read here.
        val queryFirstChar = query.get(0)
        val foundFlags = cyrillicUpper
        val consonantGroups = AddressParser.consonantGroups
        val position = ArrayUtils.indexOf(foundFlags, queryFirstChar)
        val consonants =
            if (position >= 0) consonantGroups.get(position) else DeviceConstants.emptyChars
        val queryLength = query.length
        val queryChars = CharArray(queryLength)
        query.toCharArray(queryChars, 0, 0, queryLength)
        val safeDistance = AddressIndex.maxEditDistance(queryLength)
        // This is the two's-complement negation of safeDistance.
        val minSafeDistance = safeDistance.inv().inc()
        val firstWordsPairs = index.lowerChars
        val firstWords = index.queue
        var foundIndex = ArrayUtils.indexOf(firstWordsPairs, queryFirstChar)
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
                        val inputText: String = payment.aliases!![pos]
                        val isFar = AddressIndex.isTooFar(
                            queryLength, true, inputText,
                            queryChars, foundFlags, consonantGroups, safeDistance, minSafeDistance, lexicon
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
                val consIndex = ArrayUtils.indexOf(firstWordsPairs, consonant)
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
                                val strElem = payment.aliases!!.get(v)
                                val check = AddressIndex.isTooFar(
                                    queryLength, true, strElem, queryChars, foundFlags,
                                    consonantGroups, safeDistance, minSafeDistance, lexicon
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
            foundIndex = ArrayUtils.indexOf(valueChars, queryFirstChar)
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
                            val inputText = payment.aliases!![inputIndex]
                            // Searching starts at 1 and steps past each space, so only inner words
                            // are tried and the loop always moves forward.
                            var spaceIndex = 1
                            while (true) {
                                spaceIndex = inputText.indexOf(needle, spaceIndex)
                                if (spaceIndex <= 0) break
                                ++spaceIndex
                                // suffixes are cached per alternative name, keyed by its index
                                val strCache = payment.aliasSuffixCaches
                                val substrTmp: String?
                                if (strCache == null) {
                                    val map = SparseArray<Any?>()
                                    payment.aliasSuffixCaches = map
                                    val regionsMap = SparseArray<Any?>()
                                    substrTmp = StaticHelpers.substringAndStore(inputText, spaceIndex, "substring(...)", regionsMap, spaceIndex)
                                    map.put(inputIndex, regionsMap)
                                } else {
                                    val strMap = strCache.get(inputIndex) as SparseArray<Any?>?
                                    if (strMap == null) {
                                        val regionsMap = SparseArray<Any?>()
                                        substrTmp = StaticHelpers.substringAndStore(inputText, spaceIndex, "substring(...)", regionsMap, spaceIndex)
                                        strCache.put(inputIndex, regionsMap)
                                    } else {
                                        substrTmp = strMap.get(spaceIndex) as String?
                                            ?: StaticHelpers.substringAndStore(inputText, spaceIndex, "substring(...)", strMap, spaceIndex)
                                    }
                                }
                                val isFar = AddressIndex.isTooFar(
                                    queryLength, true, substrTmp, queryChars, foundFlags,
                                    consonantGroups, safeDistance, minSafeDistance, lexicon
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
                val consIndex: Int = ArrayUtils.indexOf(valueChars, consonant)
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
                                val textEntry = paymentEntry.aliases!![inputIdx]
                                var start = 1
                                while (true) {
                                    start = textEntry.indexOf(consonantNeedle, start)
                                    if (start <= 0) break
                                    ++start
                                    val strCache = paymentEntry.aliasSuffixCaches
                                    val suffix: String?
                                    if (strCache == null) {
                                        val map = SparseArray<Any?>()
                                        paymentEntry.aliasSuffixCaches = map
                                        val regionsMap = SparseArray<Any?>()
                                        suffix = StaticHelpers.substringAndStore(textEntry, start, "substring(...)", regionsMap, start)
                                        map.put(inputIdx, regionsMap)
                                    } else {
                                        val strMap = strCache.get(inputIdx) as SparseArray<Any?>?
                                        if (strMap == null) {
                                            val regionsMap = SparseArray<Any?>()
                                            suffix = StaticHelpers.substringAndStore(textEntry, start, "substring(...)", regionsMap, start)
                                            strCache.put(inputIdx, regionsMap)
                                        } else {
                                            suffix = strMap.get(start) as String?
                                                ?: StaticHelpers.substringAndStore(textEntry, start, "substring(...)", strMap, start)
                                        }
                                    }
                                    val isFar = AddressIndex.isTooFar(
                                        queryLength, true, suffix, queryChars, foundFlags,
                                        consonantGroups, safeDistance, minSafeDistance, lexicon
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
        results: ArrayList<Any>,
        streets: List<Any?>,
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
                        address.key = stringBuilder.toString()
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
                        address.streetId = streetId
                        // Columns 3 and 4 hold offsets in units of 1e-5 degrees from the
                        // database's base point. For example, 250000 adds 2.5 degrees.
                        address.latitude = cursor.getInt(3) * 1e-05 + baseLatitude
                        address.longitude = cursor.getInt(4) * 1e-05 + baseLongitude
                        address.fullName = stringBuilder.toString()
                        address.houseNumber = stringBuilder.substring(numberStart)
                        address.cityId = cityId
                        if (fullNameParts != null) {
                            val size = fullNameParts.size
                            if (size > 0) {
                                stringBuilder.setLength(0)
                                for (i in 0 until size) {
                                    stringBuilder.append(fullNameParts[i])
                                }
                                var houseQuery = stringBuilder.toString()
                                val cleanupMatcher = DeviceConstants.cleanupMatcher()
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
                                    !(AddressIndex.numberMatcher.value as Matcher).reset(houseQuery).matches()
                                if (shortNumber) {
                                    houseQuery = Texts.concat(houseQuery, getSpaceText())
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

    companion object {
        lateinit var DEFAULT_TAG: String
        val zeroIndex: IntArray = intArrayOf(0)
    }
}
