package app.search

import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import app.flow.AppState
import app.flow.DeviceConstants
import app.model.Address
import app.model.StringNameComparator
import app.ui2.BooleanHolder
import app.ui2.Listener
import app.ui2.ValueHolder
import app.ui2.ValueHolder2
import arrays.ArrayUtils
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import lists.ListAccess
import lists.Sorting
import sorting.SortComparator
import streams.Closeables
import values.LazyValue

/**
 * Keeps matchers and bind arrays between calls so each search does not compile or allocate them
 * again.
 */
class AddressParser {

    var state: Int = 0
    var secondaryMatcher: Matcher? = null
    var houseMatcher: Matcher? = null
    var altNameMatcher: Matcher? = null
    var substitutionMatcher: Matcher? = null
    var entryMatcher: Matcher? = null
    var database: SQLiteDatabase? = null
    var valueHolder: ValueHolder? = null

    lateinit var lexicon: ValueHolder2
    lateinit var keyIndex: LazyValue
    lateinit var cityCache: LazyValue
    lateinit var compoundPattern: LazyValue
    lateinit var fallbackPattern: LazyValue
    lateinit var fallbackPattern2: LazyValue
    /**
     * This is one shared bind array for every house-number query. Only index 0 is written before
     * each rawQuery, so its contents are only valid until the next query.
     */
    lateinit var queryArgs: Array<String?>
    lateinit var twoArgs: Array<String?>
    lateinit var names: Array<String?>
    lateinit var numberPattern: LazyValue

    /**
     * The matchers, queryArgs and the other members are reused by every call, and
     * java.util.regex.Matcher keeps per-match state. Locking on the instance lets only one search
     * use them at a time.
     */
    @Synchronized
    fun search(
        context: SearchOptions,
        query: String,
        mode: Int,
        regionCode: Locale
    ): SearchResult? {
        // No index for the locale, or no database behind it, means there is no result at all, not
        // an empty one.
        val addressIndex = openForLocale(context, regionCode) ?: return null
        val db = addressIndex.openDatabase() ?: return null
        var normalized: String = Listener.normalize(query)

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
            val linkMatcher = DeviceConstants.linkMatcher()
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
            preprocessedNormalized = Listener.normalize(preprocessed)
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
            if (nameEntries == null) return SearchResult(normalized, null)
        }
        val nameArray = nameEntries.entries
        val nameCount = nameArray.size

        var trieNodes = addressIndex.listener
        if (trieNodes == null) {
            trieNodes = AddressIndex.loadNumberTrie(db, addressIndex, nameArray)
            if (trieNodes == null) return SearchResult(normalized, null)
        }
        val secondaryLookup = trieNodes

        val results = ArrayList<Address>()
        val trailingResults = ArrayList<Address>()
        val firstBatch = ArrayList<Address>()
        val secondBatch = ArrayList<Address>()
        val thirdBatch = ArrayList<Address>()

        val tokens: Array<String> = (DeviceConstants.lazyWordMatcher.value as Pattern).split(normalized)

        // Strip phone-number fragments from each token
        val phoneCleanMatcher = DeviceConstants.phoneMatcher()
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
        var altHits: ArrayList<PaymentInfo>? = null
        var wordHits: ArrayList<PaymentInfo>? = null
        var prefixHits: ArrayList<PaymentInfo>? = null
        var trimmedFirstLength = 0
        var filteredTokensPrefixed: Array<String>? = null
        var filteredNameKeys: Array<String>? = null

        // Only multi-token queries get prefixed tokens, char arrays and hit lists. For a single
        // token these stay null, and every first-token and combo stage below is skipped by its
        // null checks.
        if (tokenCount > 1) {
            // Sorting decides which token ends up at index 0. Every "first token" stage below, and
            // trimmedFirstLength, refer to that sorted order.
            ArrayUtils.sort(tokens, emptyComparator)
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

        val flags = context.flags

        // First parse with the original tokens
        var nameMatcher = parseAddress(
            addressIndex, sb, nameEntries, mode, normalized, prefixedInput,
            query, tokens, filteredTokensPrefixed,
            results, firstBatch, secondBatch, thirdBatch, prefixHits, wordHits, altHits, flags
        )
        val firstMatchCount = nameMatcher.matchCount
        var parseResult = nameMatcher.addresses
        var matchCount: Int

        // No result: drop immediately repeated words and parse again
        if (parseResult == null) {
            val currentMatcher = AddressIndex.repeatedWordMatcher()?.reset(normalized)
                ?: Pattern.compile("(\\p{L}+\\s+)(?=\\1+)", 2).matcher(normalized)
                    .also { AddressIndex.setRepeatedWordMatcher(it) }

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
                matchCount = nameMatcher.matchCount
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
            if (!nameMatcher.expandable) {
                // Final answer, extended by the prefix matches of the whole query
                val expandedResults = ArrayList<PaymentInfo>()
                val expandedCount = AddressIndex.searchByPrefix(
                    secondaryLookup, normalized, prefixedInput,
                    expandedResults, false, BooleanHolder(false)
                )
                val addresses = if (expandedCount > 0) {
                    ListAccess.concat(
                        buildResults(
                            addressIndex, sb, expandedResults, expandedCount,
                            nameArray, nameCount, false, flags
                        ), parseResult
                    ).toTypedArray()
                } else parseResult
                return SearchResult(normalized, addresses, nameMatcher.regionCode, nameMatcher.strictMatch, tokens)
            }
            // An expandable parse seeds results, and the remaining stages add to it. A definite
            // parse also means the anchors cannot all be filled.
            for (addr in parseResult) results.add(addr)
            allAnchorsFilled = false
        } else {
            // With no address, the strict flag from the parse decides the starting value. Later
            // stages can only turn it off.
            allAnchorsFilled = nameMatcher.strictMatch
        }

        // Try the abbreviation-stripped query
        var preprocessedTokenChars: Array<CharArray>? = null
        var preprocessedTokenCount = 0
        var preprocessedFirstLength = 0
        // The abbreviation-stripped query is parsed only when no parse so far produced a match.
        if (preprocessedNormalized != null && preprocessed != null && matchCount <= 0) {
            // These tokens are split with splitPattern. Unlike the main tokens, they skip the
            // phone-fragment cleanup.
            val preprocessTokens: Array<String> = DeviceConstants.splitPattern().split(preprocessedNormalized)
            preprocessedTokenCount = preprocessTokens.size

            var prevTokens: Array<String>? = null
            if (preprocessedTokenCount > 1) {
                ArrayUtils.sort(preprocessTokens, emptyComparator)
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
                if (!preOutcome.expandable) {
                    // An early return still reports the original normalized query and tokens, not
                    // the stripped ones.
                    return SearchResult(normalized, preAddresses, preOutcome.regionCode, preOutcome.strictMatch, tokens)
                }
                for (addr in preAddresses) results.add(addr)
                allAnchorsFilled = false
            } else if (!preOutcome.strictMatch) {
                allAnchorsFilled = false
            }
            // matchCount is replaced here rather than maximised, so the later stages see only the
            // count from the stripped parse.
            matchCount = preOutcome.matchCount
        }

        // Substitution variant of the query
        val substitutionFinder = substitutionMatcher?.reset(normalized)
            ?: AddressIndex.substitutionPattern().matcher(normalized).also { substitutionMatcher = it }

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
                    if (!subOutcome.expandable) {
                        return SearchResult(normalized, subAddresses, subOutcome.regionCode, subOutcome.strictMatch, tokens)
                    }
                    for (addr in subAddresses) results.add(addr)
                    allAnchorsFilled = false
                } else if (!subOutcome.strictMatch) {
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
                // PAIR_INDEX filters against token 0 only.
                val kept = AddressIndex.filterByNames(filteredCandidates, hitCount, tokens, filteredTokensPrefixed, PAIR_INDEX)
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
                        filteredCandidates, tokenSynonymCount, tokens, filteredTokensPrefixed, PAIR_INDEX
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
                        filteredCandidates, hitCount, substitutedTokens, substitutedTokensPrefixed, PAIR_INDEX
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
                            filteredCandidates, tokenSynonymCount, tokens, filteredTokensPrefixed, PAIR_INDEX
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
                ?: AddressIndex.yoPattern().matcher(normalized).also { houseMatcher = it }

            if (houseFinder.find()) {
                // Group 1 of the house pattern is the number text that is looked up.
                var houseNumberBase: String = houseFinder.group(1)
                // This is the same shared array as queryArgs, so writing index 0 replaces whatever
                // the last query bound.
                val queryArgs2 = queryArgs
                val stripMatcher = altNameMatcher?.reset(houseNumberBase)
                    ?: AddressIndex.stripPattern().matcher(houseNumberBase).also { altNameMatcher = it }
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
                Closeables.closeQuietly(fullCursor)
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
                    Closeables.closeQuietly(noPostfixCursor)
                }

                // More than five direct hits skip the house-number answer
                val tooMany = fullCount > 5
                // Cutting is tried only when at most one direct hit was found.
                if (fullCount <= 1) {
                    // Cut trailing pieces off the number until a lookup finds something
                    var leadMatcher = compoundPattern.value as Matcher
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
                            Closeables.closeQuietly(retryCursor)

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
                    Sorting.sort(houseResults, comparator)
                    val nCount = houseResults.size
                    val finalResults = Array<Address>(nCount) { houseResults[it] }
                    // A house-number answer carries no region, and its strict flag is always
                    // false.
                    return SearchResult(normalized, finalResults, null, false, tokens)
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
                            filteredNameChars, filteredNameKeys, PAIR_INDEX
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
                            substitutedTokenChars, substitutedTokenKeys, PAIR_INDEX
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
            val extraCount = collectExtraMatches(sb, secondaryLookup, normalized, candidates, filteredCandidates, false)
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
                    val tokenExtraCount = collectExtraMatches(sb, secondaryLookup, firstToken, candidates, filteredCandidates, true)
                    if (tokenExtraCount > 0) {
                        for (idx in 0 until tokenExtraCount) hits.add(filteredCandidates[idx])
                        val kept = pruneByAltName(
                            filteredCandidates, tokenExtraCount,
                            filteredNameChars, filteredNameKeys, PAIR_INDEX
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
            val extraCount = collectExtraMatches(sb, secondaryLookup, substituted, candidates, filteredCandidates, false)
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
                    val tokenExtraCount = collectExtraMatches(
                        sb, secondaryLookup, firstTokenStripped, candidates, filteredCandidates, true
                    )
                    if (tokenExtraCount > 0) {
                        for (idx in 0 until tokenExtraCount) firstTokenExtraHits.add(filteredCandidates[idx])
                        val kept = pruneByAltName(
                            filteredCandidates, tokenExtraCount,
                            substitutedTokenChars, substitutedTokenKeys, PAIR_INDEX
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
            var indices = PAIR_INDEX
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
                // A fresh array is built every round, so PAIR_INDEX and the previous set are never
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
                        var pairIndices = FIRST_PAIR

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
                            var secondExtraCount = collectExtraMatches(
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
        var tokenComboHits: ArrayList<PaymentInfo>? = null
        var foundRegion: String? = null
        // Name parsing runs only when no address parse matched.
        if (matchCount <= 0) {
            val parsed = ArrayList<Address>()
            val namePrefixHits: ArrayList<PaymentInfo>?
            val nameWordHits: ArrayList<PaymentInfo>?
            val nameAltHits: ArrayList<PaymentInfo>?
            if (tokenCount > 1) {
                namePrefixHits = ArrayList()
                nameWordHits = ArrayList()
                nameAltHits = ArrayList()
            } else {
                nameAltHits = null
                nameWordHits = null
                namePrefixHits = null
            }
            val nameOutcome = parseByName(
                addressIndex, sb, nameEntries, mode, normalized, query, parsed,
                filteredNameChars, tokenCount, trimmedFirstLength,
                results, trailingResults, firstBatch, secondBatch, thirdBatch,
                namePrefixHits, nameWordHits, nameAltHits, flags
            )
            var nameHitCount = nameOutcome.hitCount
            foundRegion = nameOutcome.region
            if (nameOutcome.ambiguous) {
                allAnchorsFilled = false
            }
            // The stripped query is parsed by name only if the plain query found nothing, and its
            // count replaces the earlier one.
            if (preprocessedNormalized != null && preprocessed != null && nameHitCount <= 0) {
                val preNameOutcome = parseByName(
                    addressIndex, sb, nameEntries, mode, preprocessedNormalized, preprocessed, parsed,
                    preprocessedTokenChars, preprocessedTokenCount, preprocessedFirstLength,
                    results, trailingResults, firstBatch, secondBatch, thirdBatch,
                    null, null, null, flags
                )
                val preRegion = preNameOutcome.region
                if (preRegion != null) {
                    foundRegion = preRegion
                }
                if (preNameOutcome.ambiguous) {
                    allAnchorsFilled = false
                }
                nameHitCount = preNameOutcome.hitCount
            }
            // The substituted query is parsed by name only when both earlier name parses found
            // nothing.
            if (substituted != null && nameHitCount <= 0) {
                val subNameOutcome = parseByName(
                    addressIndex, sb, nameEntries, mode, substituted, query, parsed,
                    substitutedTokenChars, tokenCount, trimmedFirstLength,
                    results, trailingResults, firstBatch, secondBatch, thirdBatch,
                    null, null, null, flags
                )
                val subRegion = subNameOutcome.region
                if (subRegion != null) {
                    foundRegion = subRegion
                }
                if (subNameOutcome.ambiguous) {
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
                    val comboHits = ArrayList<PaymentInfo>()
                    tokenComboHits = comboHits
                    var indices = PAIR_INDEX
                    val scratch = ArrayList<PaymentInfo>()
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
                                prefixCount = AddressIndex.removeKnownIds(scratch, prefixCount, known, knownCount)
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
                                wordCount = AddressIndex.removeKnownIds(scratch, wordCount, known, knownCount)
                            }
                            if (wordCount > 0) {
                                val kept = AddressIndex.filterByWords(scratch, wordCount, tokens, filteredTokensPrefixed, nextIndices)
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
                                altCount = AddressIndex.removeKnownIds(scratch, altCount, known, knownCount)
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
                                kept = AddressIndex.removeKnownIds(scratch, kept, known, knownCount)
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
                            var kept = pruneByWords(scratch, nameWordCount, filteredNameChars, filteredNameKeys, nextIndices)
                            if (kept > 0 && knownCount > 0) {
                                kept = AddressIndex.removeKnownIds(scratch, kept, known, knownCount)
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
                                kept = AddressIndex.removeKnownIds(scratch, kept, known, knownCount)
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
            val comboResults = AddressIndex.buildComboResults(flags, tokenComboHits)
            tokenComboHits.clear()
            val comboResultCount = comboResults.size
            for (idx in 0 until comboResultCount) results.add(comboResults[idx])
        }

        val total = results.size
        if (total > 0) {
            // Every result is marked as a locale match when the index does not ignore locale and
            // its language equals the language of regionCode.
            if (!addressIndex.ignoreLocale
                && TextUtils.equals(LocaleNames.languageOf(addressIndex.locale), LocaleNames.languageOf(regionCode))
            ) {
                for (idx in 0 until total) {
                    results[idx].localeMatch = true
                }
            }
            // normalized here may be the version with repeated words removed.
            return SearchResult(normalized, results.toTypedArray(), foundRegion, allAnchorsFilled, tokens)
        }
        // With no results, only the query and tokens are reported.
        return SearchResult(normalized, tokens)
    }

    companion object {
        @JvmField
        val PAIR_INDEX = intArrayOf(0)

        @JvmField
        val FIRST_PAIR = intArrayOf(0, 1)

        @JvmField
        val emptyComparator = SortComparator(6)
    }
}
