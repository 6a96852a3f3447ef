/*
 * Ranks cities against a search query and groups names under index letters. addToBucket places a
 * city in the first bucket that fits: prefix match, match at a word start, match at a word end,
 * any other substring, then fuzzy match on the name or its aliases. firstLetterBucket reduces a
 * name to an uppercase index letter. Both regex matchers are cached in static fields and reset for
 * each character rather than recompiled.
 */
package app.text;

import app.credential.ObjectUtils;
import app.search.AddressIndex;
import app.ui2.ValueHolder2;
import app.ui3.UiCity;

import kotlin.jvm.internal.ArrayIteratorKt;

import java.util.Iterator;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import text2.StringUtils;

public abstract class LetterIndex {
    public static Matcher spaceMatcher;
    public static Matcher letterMatcher;

    /**
     * Returns the result of the list add, or false when neither name nor aliases match;
     * queryLength must be the query's length for the word-end test.
     */
    public static final boolean addToBucket(ArrayList<UiCity> prefixMatches, ArrayList wordStartMatches, ArrayList wordEndMatches, ArrayList<UiCity> otherMatches, ValueHolder2 progressEvent, char[] chars, char[][] charTable, String query, int queryLength, UiCity city, String name, String[] aliases) {
        int index = StringUtils.indexOf(name, query, 0, false, 6);
        if (index == 0) {
            return prefixMatches.add(city);
        }
        if (index > 0) {
            int length = name.length();
            int endsWord = 0;
            // Walk every occurrence: one starting a word wins, otherwise remember whether any ends a word
            do {
                if (name.charAt(index - 1) == ' ') {
                    return wordStartMatches.add(city);
                }
                // E.g. name "Bayport", query "port": index 3, end 7 equals length, so it ends a
                // word.
                int end = index + queryLength;
                if (end == length || name.charAt(end) == ' ') {
                    endsWord = 1;
                }
                index++;
                index = StringUtils.indexOf(name, query, index, false, 4);
            } while (index > 0);
            if (endsWord != 0) {
                return wordEndMatches.add(city);
            }
            return otherMatches.add(city);
        }
        // Fuzzy matching is tried only when the query is not a substring of the name.
        if (AddressIndex.fuzzyMatches(query, name, progressEvent, chars, charTable)) {
            return otherMatches.add(city);
        }
        if (aliases != null) {
            Iterator iterator = ArrayIteratorKt.iterator(aliases);
            while (iterator.hasNext()) {
                if (AddressIndex.fuzzyMatches(query, (String) iterator.next(), progressEvent, chars, charTable)) {
                    return otherMatches.add(city);
                }
            }
        }
        return false;
    }

    /**
     * E.g. "  élan" skips spaces, uppercases é to É and maps it to "E"; empty or all-space text
     * gives "#".
     */
    public static final String firstLetterBucket(String text) {
        Matcher spaces = spaceMatcher;
        int last = text.length() - 1;
        String first = null;
        for (int i = 0; i <= last; i++) {
            String current = String.valueOf(text.charAt(i));
            // Recompiles only when no matcher is cached yet; afterwards the cached one is reset to
            // the current character.
            if (spaces == null || (spaces = spaces.reset(current)) == null) {
                spaces = Pattern.compile("\\s", 2).matcher(current);
                spaceMatcher = spaces;
            }
            if (spaces == null || !spaces.matches()) {
                first = current;
            }
            if (first != null) {
                break;
            }
        }
        String bucket = "#";
        if (first != null) {
            String upper = first.toUpperCase(Locale.ROOT);
            ObjectUtils.checkExpressionNotNull(upper, "toUpperCase(...)");
            Matcher letters = letterMatcher;
            Matcher matcher;
            if (letters == null || (matcher = letters.reset(upper)) == null) {
                matcher = Pattern.compile("\\p{L}", 2).matcher(upper);
                letterMatcher = matcher;
            }
            // Letters outside the accent tables keep their uppercase form as the bucket;
            // non-letters stay "#".
            if (matcher.matches()) {
                // Accented Latin capitals fall into the bucket of their base letter
                bucket = StringUtils.contains("ÀÁÂÃÄÅÆĀĂĄ", upper) ? "A" : (StringUtils.contains("ÈÉÊËĒĔ", upper) ? "E" : (StringUtils.contains("ÌÍÎÏĪĲ", upper) ? "I" : (StringUtils.contains("ÒÓÔÕÖØŌŐŒ", upper) ? "O" : (StringUtils.contains("ÙÚÛÜŪŬŮŰ", upper) ? "U" : (StringUtils.contains("ÝŸ", upper) ? "Y" : upper)))));
            }
        }
        return bucket;
    }
}
