package app.search

import android.util.SparseArray
import app.arrays.ArrayUtils
import app.flow.DeviceConstants
import app.iteration.ArrayIterators
import app.model.Address
import text2.StringUtils
import app.ui2.ValueHolder2
import app.ui4.StaticHelpers
import app.values.LazyValue
import java.util.regex.Matcher

/**
 * Holds matcher and lexicon state for address lookups. collectMatches reads only lexicon, which
 * must be assigned before the call, because reading an unset lateinit property throws.
 */
class AddressParser {
    lateinit var queryArgs: Array<String>
    lateinit var lexicon: ValueHolder2
    lateinit var keyIndex: LazyValue
    lateinit var cityCache: LazyValue
    lateinit var compoundPattern: LazyValue
    lateinit var fallbackPattern: LazyValue
    lateinit var queryBuilder: StringBuilder
    lateinit var matcher: Matcher
    lateinit var secondaryMatcher: Matcher
    lateinit var results: ArrayList<Any>
    lateinit var labels: Array<String>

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
        filterIds: ArrayList<Any>,
        typoResults: ArrayList<Any>,
        fuzzyResults: ArrayList<Any>,
        exactMatches: ArrayList<Any>,
        types: ArrayList<Any>,
        altWordResults: ArrayList<Any>,
        name: ArrayList<Any>?,
        houses: ArrayList<Any>?,
        nameParts: ArrayList<Any>?,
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
        val maxEdit = AddressIndex.maxEditDistance(length)
        val minLen = -maxEdit
        // A null prefix counts as empty. In that case no house lookup is made, and only then do
        // the later-word, stem and alternate passes run.
        val queryIsEmpty = prefixText.isNullOrEmpty()
        val cache = cyrillicUpper
        val groups = consonantGroups

        // Similar letters are looked up only when the query length allows edits. When maxEdit is
        // 0, the group is empty and the similar-letter steps below find nothing.
        val firstCharIndex = if (maxEdit > 0) ArrayUtils.indexOfChar(cache, firstChar) else -1
        // consonantGroups must be indexed in step with cyrillicUpper: groups[i] lists the letters
        // tried in place of cache[i].
        val firstCharConsonantGroup = if (firstCharIndex >= 0) groups[firstCharIndex] else DeviceConstants.emptyChars

        val firstCharKeys = index.primaryKeys
        val simpleDelChars = firstCharConsonantGroup.size
        val currentLexicon = lexicon
        val numberPattern = DeviceConstants.getNumberPattern()

        val primaryIndex = ArrayUtils.indexOfChar(firstCharKeys, firstChar)
        val includeIdsSize: Int = filterIds.size

        val textIndex = index.entries

        // Names filed under the query's first letter
        if (primaryIndex >= 0) {
            val selection = index.primaryIndices[primaryIndex]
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
                            if (!AddressIndex.containsIdFrom(includeIdsSize, id, filterIds)) {
                                break@candidate
                            }
                            val subtitle = entry.subtitle
                            if (AddressIndex.isTooFar(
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
                                if (AddressIndex.notInResults(id, typoResults)) {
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
                                                val maxEd = AddressIndex.maxEditDistance(wordLength)
                                                if (!AddressIndex.isTooFar(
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
                                    address.label = title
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
                val otherCharIndex = ArrayUtils.indexOfChar(firstCharKeys, otherChar)
                if (otherCharIndex >= 0) {
                    val selection = index.primaryIndices[otherCharIndex]
                    var rangeIdx = 0
                    while (rangeIdx < selection.size) {
                        val rangeEnd = selection[rangeIdx + 1]
                        var j = selection[rangeIdx]
                        if (j <= rangeEnd) {
                            while (true) {
                                val entry = textIndex[j]
                                val id = entry.id
                                candidate@ do {
                                    if (!AddressIndex.containsIdFrom(includeIdsSize, id, filterIds)) {
                                        break@candidate
                                    }
                                    val subtitle = entry.subtitle
                                    if (AddressIndex.isTooFar(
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
                                        if (AddressIndex.notInResults(id, typoResults) &&
                                            AddressIndex.notInResults(id, fuzzyResults)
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
                                                        val maxEd = AddressIndex.maxEditDistance(wordLength)
                                                        if (!AddressIndex.isTooFar(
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
                                            address.label = title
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
            val spellingKeys = index.spellingKeys
            val spellingLists = index.spellingLists
            val spellingIndex = ArrayUtils.indexOfChar(spellingKeys, firstChar)
            if (spellingIndex >= 0) {
                val spellings = spellingLists[spellingIndex]
                val spellingCount = spellings.size()
                for (k in 0 until spellingCount) {
                    val entry = textIndex[spellings.keyAt(k)]
                    val id = entry.id
                    if (AddressIndex.notInResults(id, filterIds)) {
                        val subtitleLength = entry.subtitle.length
                        spelling@ for (variant in spellings.valueAt(k)) {
                            // Entries listed under a spelling key must have tags2. Each variant
                            // value is an index into it.
                            val tag = entry.tags2!![variant]
                            val lengthDiff = Math.abs(tag.length - subtitleLength)
                            // Only variants whose length differs from the subtitle by at least 2
                            // are tried. For example, with a subtitle of length 10, a variant of
                            // length 11 is skipped and one of length 12 is checked.
                            if (lengthDiff >= 2 && !AddressIndex.isTooFar(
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
                                    if (AddressIndex.notInResults(id, typoResults)) {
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
                                                val partIterator = ArrayIterators.of(parts)
                                                while (partIterator.hasNext()) {
                                                    val namePart = partIterator.next() as String
                                                    val wordLength = wordChar.size
                                                    val maxEd = AddressIndex.maxEditDistance(wordLength)
                                                    if (!AddressIndex.isTooFar(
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
                                        address.label = title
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
                val otherIndex = ArrayUtils.indexOfChar(spellingKeys, otherChar)
                if (otherIndex >= 0) {
                    val spellings = spellingLists[otherIndex]
                    val spellingCount = spellings.size()
                    for (k in 0 until spellingCount) {
                        val entry = textIndex[spellings.keyAt(k)]
                        val id = entry.id
                        if (AddressIndex.notInResults(id, filterIds)) {
                            val subtitleLength = entry.subtitle.length
                            spelling@ for (variant in spellings.valueAt(k)) {
                                val tag = entry.tags2!![variant]
                                val lengthDiff = Math.abs(tag.length - subtitleLength)
                                if (lengthDiff >= 2 && !AddressIndex.isTooFar(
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
                                        if (AddressIndex.notInResults(id, typoResults) &&
                                            AddressIndex.notInResults(id, fuzzyResults)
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
                                                    val partIterator = ArrayIterators.of(parts)
                                                    while (partIterator.hasNext()) {
                                                        val namePart = partIterator.next() as String
                                                        val wordLength = wordChar.size
                                                        val maxEd = AddressIndex.maxEditDistance(wordLength)
                                                        if (!AddressIndex.isTooFar(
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
                                            address.label = title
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
            val secondaryIndex = ArrayUtils.indexOfChar(index.secondaryKeys, firstChar)
            if (secondaryIndex >= 0) {
                val indices = index.secondaryIndices[secondaryIndex]
                for (element in indices) {
                    val entry = textIndex[element]
                    val id = entry.id
                    // Entries already held in any higher list are skipped.
                    if (AddressIndex.notInResults(id, filterIds) &&
                        AddressIndex.notInResults(id, typoResults) &&
                        AddressIndex.notInResults(id, fuzzyResults) &&
                        AddressIndex.notInResults(id, exactMatches)
                    ) {
                        // The search begins at offset 1, so an offset of zero or less means no
                        // later word was found.
                        var start = 1
                        words@ while (true) {
                            val subtitle = entry.subtitle
                            start = StringUtils.indexOfFrom(subtitle, wordStart, start, false, 4)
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

                            if (AddressIndex.isTooFar(length, queryIsEmpty, key, queryChars, cache, groups, maxEdit, minLen, currentLexicon)) {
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
                                        val maxEd = AddressIndex.maxEditDistance(wordLength)
                                        if (!AddressIndex.isTooFar(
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
                            address.label = entry.title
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
            val spellingWordIndex = ArrayUtils.indexOfChar(index.spellingWordKeys, firstChar)
            if (spellingWordIndex >= 0) {
                val spellings = index.spellingWordLists[spellingWordIndex]
                val spellingCount = spellings.size()
                for (k in 0 until spellingCount) {
                    val entryKey = spellings.keyAt(k)
                    val variants = spellings.valueAt(k)
                    val entry = textIndex[entryKey]
                    val id = entry.id
                    // Entries already held in typoResults, fuzzyResults or exactMatches are
                    // skipped.
                    if (AddressIndex.notInResults(id, filterIds) &&
                        (AddressIndex.notInResults(id, typoResults) &&
                            (AddressIndex.notInResults(id, fuzzyResults) && AddressIndex.notInResults(id, exactMatches)))
                    ) {
                        val subtitleLength = entry.subtitle.length
                        spelling@ for (variant in variants) {
                            val tag = entry.tags2!![variant]
                            // Same length rule as the spelling pass: variants within 1 character
                            // of the subtitle length are skipped.
                            if (Math.abs(tag.length - subtitleLength) >= 2) {
                                var start = 1
                                while (true) {
                                    start = StringUtils.indexOfFrom(tag, wordStart, start, false, 4)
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

                                        if (AddressIndex.isTooFar(length, queryIsEmpty, key, queryChars, cache, groups, maxEdit, minLen, currentLexicon)) {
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
                                                    val partIterator = ArrayIterators.of(parts)
                                                    while (partIterator.hasNext()) {
                                                        val namePart = partIterator.next() as String
                                                        val wordLength = wordChar.size
                                                        val maxEd = AddressIndex.maxEditDistance(wordLength)
                                                        if (!AddressIndex.isTooFar(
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
                                            address.label = entry.title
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
            val stemKeys = index.stemKeys
            val stemLists = index.stemLists
            // Always true, since a size is never negative. The loop covers firstChar and then each
            // similar letter.
            if (simpleDelChars >= 0) {
                var charIdx = 0
                while (true) {
                    // Position 0 is the first letter itself, and position i is group letter i - 1.
                    // For example, with a group of 2 letters, charIdx runs 0, 1, 2.
                    val stemChar = if (charIdx == 0) firstChar else firstCharConsonantGroup[charIdx - 1]
                    val stemIndex = ArrayUtils.indexOfChar(stemKeys, stemChar)
                    if (stemIndex >= 0) {
                        val stems = stemLists[stemIndex]
                        val stemCount = stems.size()
                        for (k in 0 until stemCount) {
                            val entry = textIndex[stems.keyAt(k)]
                            val id = entry.id
                            // Ids already held in any list ranked above types are skipped.
                            if (AddressIndex.notInResults(id, filterIds) &&
                                AddressIndex.notInResults(id, typoResults) &&
                                AddressIndex.notInResults(id, fuzzyResults) &&
                                AddressIndex.notInResults(id, exactMatches) &&
                                AddressIndex.notInResults(id, types)
                            ) {
                                stemTags@ for (tagIndex in stems.valueAt(k)) {
                                    // Entries listed under a stem key must have tags. Each value
                                    // is an index into it.
                                    val tag = entry.tags!![tagIndex]
                                    if (!AddressIndex.isTooFar(length, queryIsEmpty, tag, queryChars, cache, groups, maxEdit, minLen, currentLexicon)) {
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
                                                val partIterator = ArrayIterators.of(parts)
                                                while (partIterator.hasNext()) {
                                                    val namePart = partIterator.next() as String
                                                    val wordLength = wordChar.size
                                                    val maxDistance = AddressIndex.maxEditDistance(wordLength)
                                                    if (!AddressIndex.isTooFar(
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
                                        address.label = entry.title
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
            val altIndex = ArrayUtils.indexOfChar(index.altKeys, firstChar)
            if (altIndex >= 0) {
                val alts = index.altLists[altIndex]
                val altSize = alts.size()

                for (k in 0 until altSize) {
                    val entry = textIndex[alts.keyAt(k)]
                    val id = entry.id
                    // Ids already held in typoResults, fuzzyResults, exactMatches or types are
                    // skipped.
                    if (AddressIndex.notInResults(id, filterIds) &&
                        AddressIndex.notInResults(id, typoResults) &&
                        AddressIndex.notInResults(id, fuzzyResults) &&
                        AddressIndex.notInResults(id, exactMatches) &&
                        AddressIndex.notInResults(id, types)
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
                                start = StringUtils.indexOfFrom(tagName, wordStart, start, false, 4)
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

                                    if (AddressIndex.isTooFar(length, queryIsEmpty, key, queryChars, cache, groups, maxEdit, minLen, currentLexicon)) {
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
                                                val partIterator = ArrayIterators.of(parts)
                                                while (partIterator.hasNext()) {
                                                    val namePart = partIterator.next() as String
                                                    val wordLength = wordChar.size
                                                    val maxEditDistance = AddressIndex.maxEditDistance(wordLength)
                                                    if (!AddressIndex.isTooFar(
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
                                        address.label = entry.title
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
}
