/*
 * Holds three shared regex matchers for reuse; none is initialised here.
 */
package app.text;

import java.util.regex.Matcher;

public abstract class Matchers {
    public static Matcher primaryMatcher;
    public static Matcher secondaryMatcher;
    public static Matcher tertiaryMatcher;
}
