/*
 * Thirty singleton Function0 instances, ids 0 to 29, that each supply a regular expression object
 * on invoke. Ids 0 to 5, 22 and 25 return a Matcher over an empty string, built from patterns held
 * lazily in AddressIndex or DeviceConstants or, for 25, compiled on the spot. Every other id
 * returns a Pattern compiled anew on each call. A returned Matcher must be reset with real input
 * before use. Many expressions use possessive quantifiers (*+, ++, ?+), which never give back
 * characters once matched, so a failed match doesn't backtrack into them.
 */
package app.search;

import app.flow.DeviceConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RegexPatterns extends Lambda implements Function0 {
	public static final RegexPatterns INSTANCE0;
	public static final RegexPatterns INSTANCE1;
	public static final RegexPatterns INSTANCE2;
	public static final RegexPatterns INSTANCE3;
	public static final RegexPatterns INSTANCE4;
	public static final RegexPatterns INSTANCE5;
	public static final RegexPatterns INSTANCE6;
	public static final RegexPatterns INSTANCE7;
	public static final RegexPatterns INSTANCE8;
	public static final RegexPatterns INSTANCE9;
	public static final RegexPatterns INSTANCE10;
	public static final RegexPatterns INSTANCE11;
	public static final RegexPatterns INSTANCE12;
	public static final RegexPatterns INSTANCE13;
	public static final RegexPatterns INSTANCE14;
	public static final RegexPatterns INSTANCE15;
	public static final RegexPatterns INSTANCE16;
	public static final RegexPatterns INSTANCE17;
	public static final RegexPatterns INSTANCE18;
	public static final RegexPatterns INSTANCE19;
	public static final RegexPatterns INSTANCE20;
	public static final RegexPatterns INSTANCE21;
	public static final RegexPatterns INSTANCE22;
    public static final RegexPatterns INSTANCE23;
    public static final RegexPatterns INSTANCE24;
    public static final RegexPatterns INSTANCE25;
    public static final RegexPatterns INSTANCE26;
    public static final RegexPatterns INSTANCE27;
    public static final RegexPatterns INSTANCE28;
    public static final RegexPatterns INSTANCE29;
    /**
     * Selects the expression in pattern() and matcher(), and which of the two invoke calls.
     */
    public final int $id;

    static {
        // Creation order has no effect, since the constructor only stores the id.
        INSTANCE13 = new RegexPatterns(13);
        INSTANCE14 = new RegexPatterns(14);
        INSTANCE15 = new RegexPatterns(15);
        INSTANCE16 = new RegexPatterns(16);
        INSTANCE17 = new RegexPatterns(17);
        INSTANCE18 = new RegexPatterns(18);
        INSTANCE19 = new RegexPatterns(19);
        INSTANCE20 = new RegexPatterns(20);
        INSTANCE21 = new RegexPatterns(21);
        INSTANCE22 = new RegexPatterns(22);
        INSTANCE23 = new RegexPatterns(23);
        INSTANCE24 = new RegexPatterns(24);
        INSTANCE25 = new RegexPatterns(25);
        INSTANCE26 = new RegexPatterns(26);
        INSTANCE27 = new RegexPatterns(27);
        INSTANCE28 = new RegexPatterns(28);
        INSTANCE0 = new RegexPatterns(0);
        INSTANCE1 = new RegexPatterns(1);
        INSTANCE2 = new RegexPatterns(2);
        INSTANCE3 = new RegexPatterns(3);
        INSTANCE4 = new RegexPatterns(4);
        INSTANCE5 = new RegexPatterns(5);
        INSTANCE6 = new RegexPatterns(6);
        INSTANCE7 = new RegexPatterns(7);
        INSTANCE8 = new RegexPatterns(8);
        INSTANCE9 = new RegexPatterns(9);
        INSTANCE10 = new RegexPatterns(10);
        INSTANCE11 = new RegexPatterns(11);
        INSTANCE12 = new RegexPatterns(12);
        INSTANCE29 = new RegexPatterns(29);
    }
    
    public RegexPatterns(final int $id) {
        // Arity 0, matching Function0.
        super(0);
        this.$id = $id;
    }
    
    public final Pattern pattern() {
        switch (this.$id) {
            case 6:
                // Digits, an optional letter from a listed Cyrillic range, then a fixed letter
                // pair with an optional third letter or any single letter, and digits that must
                // reach the end of the input.
                return Pattern.compile("\\d+\\s*+(?:[\u0410-\u0413\u0415-\u0418\u0401\u041b-\u041e\u0420\u0422-\u042f]\\s*+)?(\u0421\u0422\u0420?+|\\p{L})\\s*+\\d++$");
            case 7:
                // Same shape anchored at the start, capturing the optional ranged letter, the
                // letter group and at most one following digit.
                return Pattern.compile("^\\d++([\u0410-\u0413\u0415-\u0418\u0401\u041b-\u041e\u0420\u0422-\u042f]?)(\u0421\u0422\u0420?+|\\p{L})(\\d?+)");
            case 8:
                // A single digit anywhere.
                return Pattern.compile("\\d");
            case 9:
                // Splits the leading digits (group 1) from the remainder that starts at the first
                // non-digit (group 2).
                return Pattern.compile("^(\\d++)(\\D.*+)$");
            case 10:
                // Leading digits followed by up to two letters or digits, each optionally preceded
                // by one space.
                return Pattern.compile("^\\d++\\s?[\\p{L}\\d]?+\\s?[\\p{L}\\d]?+");
            case 11:
                // An ending that must follow a letter and be followed by the end or a non-letter;
                // its middle letter choice is narrowed by lookbehind and lookahead on neighbouring
                // letters.
                return Pattern.compile("(?<=\\p{L})\u041a[\u0410\u041e](?:\u0412|(?<=[^\u041e])\u0413|\u0413(?=[^\u041e]))[\u0410\u041e](?=$|(?!\\p{L}))",
                        0);
            case 12:
                // Any one of the listed punctuation characters.
                return Pattern.compile("[)(\u2116\u2014]", 0);
            case 13:
                // Period, comma or hyphen, a run of two or more whitespace characters, or one
                // whitespace character other than a plain space; id 19 compiles the same
                // expression.
                return Pattern.compile("[.,-]|\\s\\s++|[^\\S ]", 0);
            case 14:
                // An optional leading letter with optional space, then optional digits in group 1
                // and the rest from the first non-space character in group 2.
                return Pattern.compile("^(?:\u0414\\s?+)?+(\\d*+)\\s*+(\\S.*)$", 0);
            case 15:
                // A trailing run of non-digit, non-space characters after a digit or whitespace,
                // optionally plus one short word of one or two characters; id 16 compiles the same
                // expression.
                return Pattern.compile("(?:(?<=\\d)|\\s++)[^\\d\\s]++(?:\\s[^\\d\\s]{1,2})?+$");
            case 16:
                return Pattern.compile("(?:(?<=\\d)|\\s++)[^\\d\\s]++(?:\\s[^\\d\\s]{1,2})?+$");
            case 17:
                // A trailing number or one of three listed letter groups after a non-digit or
                // whitespace, with an optional short suffix that the lookbehinds keep from ending
                // as one of those groups.
                return Pattern.compile("(?:(?<=[^\\d\\s])|\\s++)(?:\\d++|\u041a\u0412|\u041f|\u041f\u041e\u0414)(?:\\s?+[^\\d\\s]{1,2}(?<!\\s\u041a\u0412)(?<!\\s\u041f)(?<!\\s\u041f\u041e\u0414))?+$");
            case 18:
                // Flag 2 is Pattern.CASE_INSENSITIVE. The first alternative matches a word and its
                // whitespace when the same word repeats next; the middle ones match listed words
                // with their variants; the empty match after one to three leading digits marks
                // where letters begin.
                return Pattern.compile("(\\p{L}+\\s+)(?=\\1+)|(?:(?:(?<=\\d(?:\\s?\\p{L})?)|^|\\s++)(?:\u0423\u041b\u0418\u0426\u0410|\u041f[\u0415\u0418]\u0420[\u0415\u0418]\u0423\u041b[\u041e\u0410][\u041a\u0413]|\u041f\u0420[\u041e\u0410][\u0415\u0418][\u0417\u0421][\u0414\u0422]|\u0414\u041e(\u041c\u0410?+)?+|\u0414\u0420\u041e\u0411\u042c?+|\u0417\u0414(?:\u0410(?:\u041d(?:[\u0415\u0418][\u0415\u0418]?)?)?)?|(?:(?<=\\d(?:\\s?\\p{L})?)|\\s)\u0421\u0422(?:\u0420(?:[\u041e\u0410](?:\u0415(?:\u041d(?:\u0418[\u0415\u0418]?)?)?)?)?)?|\u041c\\s?+\u041e\u041d|\u041c\u0418?+\u041a\u0420|\u041c\u0418\u041a|\u0423\u0427(?:\u0410(?:\u0421(?:\u0422(?:[\u041e\u0410](?:[\u041a\u0413]?)?)?)?)?)?)+(?=\\d|\\s|$)\\s*+)++|(?<=^\\d{1,3})(?=\\p{L}++(?:\\s|[%_().,^${}\\[\\]*+?|<>&;~!@#=\\-\u2010\u2212\u2012\\u2011\u2043\u2013\u2014\u2015'`\u00b4/\\\\\u00ab\u2039\u00bb\u203a\u201e\u201a\u201c\u201f\u2018\u201b\u201d\u2019\u275b\u275c\u275f\u2760\u275d\u275e\u276e\u276f\\u2E42\u301d\u301e\u301f\uff02]|$))|(?:^|\\s++)\u0414(?:\u041e\u041c?+)?+(?:(?=\\d)|\\s++|$)",
                        2);
            case 19:
                return Pattern.compile("[.,-]|\\s\\s++|[^\\S ]", 0);
            case 20:
                // Optional leading letters and a space, then group 1 captures a number of three or
                // more digits and everything after it.
                return Pattern.compile("^(?:\u0414\u041e?+\u041c?+\\s?+)?+(\\d{3,}+\\s?+\\p{L}?.*)$", 0);
            case 21:
                // Split points: whitespace runs and each zero-width boundary between a letter and
                // a digit, in either order.
                return Pattern.compile("\\s++|(?<=\\p{L})(?=\\d)|(?<=\\d)(?=\\p{L})");
            case 23:
                // The shortest text inside a pair of parentheses, without the parentheses
                // themselves.
                return Pattern.compile("(?<=\\().+?(?=\\))");
            case 24:
                // Each position lists both letter cases and a Latin alternative, so no case flag
                // is needed; the match must follow a digit or space and be followed by a digit,
                // space or the end.
                return Pattern.compile("(?<=\\d|\\s)[\u043a\u041akK][\u043e\u041eoO][\u0440\u0420rR](?:[\u043f\u041fpP](?:[\u0443\u0423uU][\u0441\u0421sScC]?)?)?(?=\\d|\\s|$)");
            case 26:
                // A word with an optional trailing period, with whitespace on both sides and a
                // non-space character beyond each side.
                return Pattern.compile("(?<=\\S)\\s+[\u0433\u0413](?:[\u043e\u041e][\u0440\u0420](?:[\u043e\u041e][\u0434\u0414])?)?\\.?\\s+(?=\\S)");
            case 27:
                // The same word at the very start, followed by whitespace.
                return Pattern.compile("^[\u0433\u0413](?:[\u043e\u041e][\u0440\u0420](?:[\u043e\u041e][\u0434\u0414])?)?\\.?\\s");
            case 28:
                // Group 1 holds the digits after the last slash, which must run to the end of the
                // input.
                return Pattern.compile("/(\\d++)$");
            default:
                // Id 29, and any id without its own case, gets a single ASCII letter.
                return Pattern.compile("[A-Za-z]", 0);
        }
    }
    
    @Override
    public final Object invoke() {
        switch (this.$id) {
            default: {
                return this.pattern();
            }
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 22:
            case 25: {
                return this.matcher();
            }
        }
    }
    
    public final Matcher matcher() {
        switch (this.$id) {
            case 0:
                return ((Pattern) AddressIndex.hyphenPattern.getValue()).matcher("");
            case 1:
                return ((Pattern) AddressIndex.wordSplitPattern.getValue()).matcher("");
            case 2:
                return ((Pattern) AddressIndex.commaPattern.getValue()).matcher("");
            case 3:
                return ((Pattern) AddressIndex.slashPattern.getValue()).matcher("");
            case 4:
                return ((Pattern) AddressIndex.digitPattern.getValue()).matcher("");
            case 5:
                return ((Pattern) AddressIndex.spacePattern.getValue()).matcher("");
            case 22:
                return ((Pattern) DeviceConstants.numberPattern.getValue()).matcher("");
            default:
                // Id 25 compiles this on every call: the listed character when a Cyrillic letter
                // sits right before or after it.
                return Pattern.compile("(?<=[\u0430-\u044f\u0451\u0410-\u042f\u0401])\u00eb|\u00eb(?=[\u0430-\u044f\u0451\u0410-\u042f\u0401])")
                        .matcher("");
        }
    }
}
