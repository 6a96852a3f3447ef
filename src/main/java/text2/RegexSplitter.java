/*
 * Splits a string around matches of a regex compiled once at construction. The limit caps how many
 * pieces come back.
 */
package text2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import common.DialogHelper;

public final class RegexSplitter implements Serializable {
    public final Pattern pattern;

    public RegexSplitter(String pattern) {
        Pattern pattern2 = Pattern.compile(pattern);
        Intrinsics.checkNotNullExpressionValue(pattern2, "compile(...)");
        this.pattern = pattern2;
    }

    /**
     * With a positive limit, at most that many pieces are returned; with 0 there is no cap, and a
     * negative limit is refused.
     */
    public final List split(int dataLength, String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        StringChecks.checkLimit(dataLength);
        Matcher matcher = pattern.matcher(input);
        // Limit 1 or no match returns the whole input as its only piece.
        if (dataLength == 1 || !matcher.find()) {
            return DialogHelper.listOf(input.toString());
        }
        // Initial capacity is the limit when it is 1–10, else 10. This is only presizing; the list
        // still grows.
        ArrayList result = new ArrayList(dataLength > 0 && dataLength <= 10 ? dataLength : 10);
        int start = 0;
        // A limit of 0 makes i equal -1, so the size check below never breaks. Every match is then
        // consumed.
        int i = dataLength - 1;
        do {
            result.add(input.subSequence(start, matcher.start()).toString());
            start = matcher.end();
            if (i >= 0) {
                // With limit 3, "a,b,c,d" split on "," stops after "a" and "b". The tail "c,d"
                // then becomes the third piece.
                if (result.size() == i) {
                    break;
                }
            }
        } while (matcher.find());
        // Adds the text after the last consumed match. This can be empty when the input ends with
        // a match.
        result.add(input.subSequence(start, input.length()).toString());
        return result;
    }

    @Override
    public final String toString() {
        String ret = pattern.toString();
        return ret;
    }
}
