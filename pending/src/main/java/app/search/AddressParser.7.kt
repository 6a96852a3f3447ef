package app.search

import android.text.TextUtils
import app.flow.AppState
import app.flow.Matchers
import app.model.Address
import app.model.CollatedNameComparator
import app.ui2.ValueHolder
import app.ui2.ValueHolder2
import java.util.Arrays
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * This parses a free-text address query into matching addresses. It holds reusable matchers and
 * buffers, so one instance must not be used from two threads at once.
 */
class AddressParser {
    /**
     * Created on first use and then reused through reset.
     */
    var tokenMatcher: Matcher? = null
    var remainderMatcher: Matcher? = null
    var localeDatabase: LocaleDatabase? = null
    var valueHolder: ValueHolder? = null
    lateinit var textBuffer: StringBuilder
    lateinit var secondaryValueHolder: ValueHolder2
    /**
     * These Lazy matchers are stateful and reset before each use. Reading any lateinit field here
     * before it is assigned throws.
     */
    lateinit var ELLIPSIS_PATTERN: Lazy<Matcher>
    lateinit var LOOKUP_PATTERN: Lazy<Matcher>
    lateinit var ESCAPE_PATTERN: Lazy<Matcher>
    lateinit var FALLBACK_PATTERN: Lazy<Matcher>
    lateinit var TRIPLE_PATTERN: Lazy<Matcher>
    lateinit var houseBuffer: ArrayList<Address>

    /**
     * This first looks up the whole query. When that finds nothing and the score is at most 25, it
     * cuts separator-led parts off the end of the query. It retries with the shorter head, using
     * the cut parts as house text, and merges results across rounds. The shared builder is
     * overwritten throughout.
     */
    fun parseAddress(database: LocaleDatabase, builder: StringBuilder, layoutBuffer: TextLayoutBuffer, mode: Int, query: String, altQuery: String?, normalized: String, shortForms: Array<String>?, fullForms: Array<String>?, matches: ArrayList<Address>, partialMatches: ArrayList<Address>, nearMatches: ArrayList<Address>, otherMatches: ArrayList<Address>, altMatches: ArrayList<Address>?, altPartialMatches: ArrayList<Address>?, altNearMatches: ArrayList<Address>?, options: Int): ParseResult {
        val secondaryTokens = SECONDARY_TOKENS
        val prefixTokens = PREFIX_TOKENS
        val prefixChars = PREFIX_CHARS
        // This is 0 unless both form arrays are given. Only shortForms is counted.
        val formCount = if (shortForms != null && fullForms != null) shortForms.size else 0
        val initial = lookup(database, builder, layoutBuffer, query, altQuery, null, null, false, matches, partialMatches, nearMatches, otherMatches, null, null, null, 0, null, null, false, options)
        var score = initial.score
        val initialAddresses = initial.addresses
        if (initialAddresses != null) {
            // Results are pinned only for a case-insensitive database whose locale tag equals that
            // of the current locale. TextUtils.equals treats two null tags as equal.
            if (!database.caseSensitive) {
                val current = AppState.CURRENT_LOCALE
                if (current != null && TextUtils.equals(LocaleTags.localeTag(database.locale), LocaleTags.localeTag(current))) {
                    for (address in initialAddresses) {
                        address.pinned = true
                    }
                }
            }
            return ParseResult(initialAddresses, initial.remainder, score, false, false)
        }
        if (score <= 25) {
            var splitMatcher = ESCAPE_PATTERN.value
            val altSplitMatcher = TRIPLE_PATTERN.value
            // ESCAPE_PATTERN is tried before TRIPLE_PATTERN. Whichever matches first drives the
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
                val kindMatcher = LOOKUP_PATTERN.value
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
                    // on, the head is searched with FALLBACK_PATTERN first and with TRIPLE_PATTERN
                    // second.
                    if (partCount <= 1) {
                        splitMatcher = FALLBACK_PATTERN.value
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
                        val linkMatcher = Matchers.getLinkMatcher()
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
                                            val restMatcher = Matchers.getLinkMatcher()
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
                                                    digitsMatcher = QueryPatterns.digitsMatcher.value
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
                                                        val subtitle = entry.subtitle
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
                                                if (QueryPatterns.isNewUpdatedAt(entry.updatedAt, houseList)) {
                                                    houseList.add(entry)
                                                }
                                            } else {
                                                val key = entry.key!!
                                                if (QueryPatterns.isNewKey(key, houseList)) {
                                                    houseList.add(entry)
                                                } else {
                                                    val existing = QueryPatterns.indexOfKey(key, houseList)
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
                                                        comparator = CollatedNameComparator(database.collator())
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
                                    val headMatcher = Matchers.getLinkMatcher()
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
                                            val fullText = candidate.fullText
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
                                                            val restMatcher = Matchers.getLinkMatcher()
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
                                    val restMatcher = Matchers.getLinkMatcher()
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
                                        // PREFIX_CHARS must stay sorted for the binary search. A
                                        // rest made of one of those chars followed by digits is
                                        // treated as a number. The char is dropped, and one or two
                                        // digits get the space text appended.
                                        if (restLength > 1 && Arrays.binarySearch(prefixChars, rest[0]) >= 0) {
                                            var digits = rest.substring(1)
                                            val digitsCleaner = Matchers.getLinkMatcher()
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
                                            digitsMatcher = QueryPatterns.digitsMatcher.value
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
                                        val subtitle = address.subtitle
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
                                    val key = item.key
                                    if (key != null && key.length != 0) {
                                        for (position in merged.size - 1 downTo 0) {
                                            if (key == merged[position].key) {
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
                                            val existingKey = existing.key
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
                val restFinder = remainderMatcher?.reset(head) ?: QueryPatterns.remainderPattern().matcher(head).also { remainderMatcher = it }
                if (restFinder.find()) {
                    var tail = restFinder.group()
                    val tailMatcher = Matchers.getLinkMatcher()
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
                    val spacingMatcher = Matchers.getSpacingMatcher()
                    var take = 1
                    var index = 0
                    // Rebuild the street name from the parts and look it up with the remainder as house text.
                    while (index < partCount) {
                        var part = queryParts[index]
                        spacingMatcher.reset(part)
                        if (spacingMatcher.find()) {
                            if (index <= 0) {
                                val partMatcher = Matchers.getLinkMatcher()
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
                                val restMatcher = Matchers.getLinkMatcher()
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
                                        val digitsCleaner = Matchers.getLinkMatcher()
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
                                        digitsMatcher = QueryPatterns.digitsMatcher.value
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
                                        val subtitle = address.subtitle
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
                                    val key = item.key
                                    if (key != null && key.length != 0) {
                                        for (existingIndex in merged.size - 1 downTo 0) {
                                            if (key == merged[existingIndex].key) {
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
                                            val existingKey = existing.key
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
        // its first group is one of PREFIX_TOKENS. That array must stay sorted for the binary
        // search.
        val prefixFinder = tokenMatcher?.reset(query) ?: QueryPatterns.tokenPattern().matcher(query).also { tokenMatcher = it }
        if (prefixFinder.find()) {
            val token = prefixFinder.group(1)!!
            if (Arrays.binarySearch(PREFIX_TOKENS, token) >= 0) {
                partial = true
            }
        } else {
            partial = true
        }
        // Null addresses tell the caller nothing was found. The score comes from the form lookup
        // when that ran.
        return ParseResult(null, null, score, partial, false)
    }

    companion object {
        /**
         * A one-element array lets the count be changed in place through the final reference.
         */
        @JvmField
        val SHARED_COUNTER = intArrayOf(0)

        // Sorted: searched with Arrays.binarySearch.
        @JvmField
        val PREFIX_CHARS = charArrayOf('\u0414', '\u0419', '\u041f', '\u0434', '\u0439', '\u043f')

        // Sorted: searched with Arrays.binarySearch.
        @JvmField
        val PREFIX_TOKENS = arrayOf("\u0414", "\u0419", "\u041a", "\u041f", "\u0421", "\u0421\u0422", "\u0421\u0422\u0420")

        /**
         * This uses the same order as PREFIX_TOKENS, of which it is a subset.
         */
        @JvmField
        val SECONDARY_TOKENS = arrayOf("\u041a", "\u0421", "\u0421\u0422", "\u0421\u0422\u0420")

        /**
         * Reading this before it is assigned throws.
         */
        lateinit var DEFAULT_TEXT: String
    }
}
