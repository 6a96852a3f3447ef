package app.search

import android.util.SparseArray
import app.model.Address
import app.util.ArrayUtils
import text2.StringUtils

class AddressParser {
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
        rejectedA: ArrayList<PaymentDetails>?,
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
        var elements: ArrayList<Address>? = null; val len = token.length; val entry = token[0]; val index = ArrayUtils.indexOf(layout.keyChars, entry)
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
                    } else if (AddressIndex.notInResults(add, primary)) {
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
                            if (match || string.length > len && string[len] == ' ' && (partial || AddressIndex.containsStreetType(len + 1, string))) {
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
            return if (primary.isEmpty()) search(coms, type, cityName, remaining, complete)
            else mergeResults(primary, coms, type, cityName, remaining)
        }
        if (remaining < SEARCH_LIMIT) {
            val index2 = ArrayUtils.indexOf(layout.buffer, entry)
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
                        } else if (add != fuzzyGeoId && AddressIndex.notInResults(add, primary)) {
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
                            } else if (out != null && AddressIndex.notInResults(add, out)) {
                                if (match || string.length > len && string[len] == ' ' && (partial || AddressIndex.containsStreetType(len + 1, string))) {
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
            return if (primary.isEmpty()) search(coms, type, cityName, remaining, complete)
            else mergeResults(primary, coms, type, cityName, remaining)
        }
        // The alt-token passes run only when no city is given.
        if (altToken != null && noCity && remaining < SEARCH_LIMIT) {
            val index3 = ArrayUtils.indexOf(layout.upperChars, entry)
            if (index3 >= 0) {
                val bytes = layout.secondaryTable[index3]
                // secondaryTable rows are flat lists of item indices, not ranges.
                entries@for (i in bytes) {
                    val trackedEntry: TrackedEntry = arrayList[i] as PaymentDetails; val subtitle = trackedEntry.subtitle
                    if (!StringUtils.containsToken(subtitle, altToken))
                        continue
                    val add = trackedEntry.id
                    if (AddressIndex.notInResults(add, primary) && AddressIndex.notInResults(add, secondary)) {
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
            val index4 = ArrayUtils.indexOf(layout.bufferCopy, entry)
            if (index4 >= 0) {
                val second2 = layout.selectedItems.get(index4) as SparseArray<IntArray>; val size = second2.size()
                for (i in 0..<size) {
                    val keyAt2 = second2.keyAt(i); val array2 = second2.valueAt(i); val trackedEntry = arrayList[keyAt2] as PaymentDetails
                    val tags2 = trackedEntry.tags2; tags@for (tagIndex in array2) {
                        val string = tags2!![tagIndex]
                        if (StringUtils.containsToken(string, altToken)) {
                            val add = trackedEntry.id
                            if (AddressIndex.notInResults(add, primary) && AddressIndex.notInResults(add, secondary)) {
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
            val index5 = ArrayUtils.indexOf(layout.lowerChars, entry)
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
                        val sub = if (string.length != len || noCity || !AddressIndex.notInResults(add, tertiary)) null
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
                        } else if (AddressIndex.notInResults(add, primary) &&
                            AddressIndex.notInResults(add, secondary) &&
                            AddressIndex.notInResults(add, tertiary)) {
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
                        if (AddressIndex.notInResults(add, primary)) {
                            remaining -= AddressIndex.removeByGeoId(add, secondary) + AddressIndex.removeByGeoId(add, quaternary)
                            if (out != null) AddressIndex.removeByGeoId(add, out)
                            primary.add(n); remaining++
                        }
                    }
                }
            }
        }
        if (altToken != null && noCity && remaining < SEARCH_LIMIT) {
            val index6 = ArrayUtils.indexOf(layout.valueChars, entry)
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
                        if (AddressIndex.notInResults(add, primary) && AddressIndex.notInResults(add, secondary) && AddressIndex.notInResults(add, tertiary) && AddressIndex.notInResults(add, quaternary)) {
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

    companion object {
        @JvmField
        val PAIR_INDEX = intArrayOf(0, 1)

        private const val SEARCH_LIMIT = 25
    }

}
