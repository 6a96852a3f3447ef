/*
 * Holds one shared regex matcher, null until assigned elsewhere.
 */
package app.text;

import java.util.regex.Matcher;

public abstract class MatcherHolder {
    public static Matcher matcher = null;
}
