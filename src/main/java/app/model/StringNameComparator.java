/*
 * Orders Address objects by name. A null address counts as an empty name, and empty names sort
 * last. Names containing an opening bracket, a numero sign or an em dash sort after names with
 * none of these. Within the same group the names are scanned to the first differing character,
 * which ArrayUtils.compareDiffering settles with the collator; when one name is a prefix of the
 * other, the shorter comes first.
 */
package app.model;

import app.market.ArrayUtils;
import java.text.Collator;
import java.util.Comparator;
import text2.StringUtils;

public final class StringNameComparator implements Comparator
{
    public final Collator collator;
    
    public StringNameComparator(final Collator collator) {
        this.collator = collator;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        final int n = 0;
        final Address address = (Address)o;
        final Address address2 = (Address)o2;
        if (address == address2) {
            return 0;
        }
        final String str = null;
        String name;
        if (address != null) {
            name = address.name;
        }
        else {
            name = null;
        }
        String name2 = str;
        if (address2 != null) {
            name2 = address2.name;
        }
        if (name == null || name.length() == 0) {
            return (name2 == null || name2.length() == 0) ? n : 1;
        }
        if (name2 == null || name2.length() == 0) {
            return -1;
        }
        final Collator collator = this.collator;
        // Names holding a bracket, a numero sign or a dash sort after plain ones
        if (!StringUtils.containsChar(name, '(') && !StringUtils.containsChar(name, '\u2116') && !StringUtils.containsChar(name, '\u2014')) {
            if (StringUtils.containsChar(name2, '(') || StringUtils.containsChar(name2, '\u2116') || StringUtils.containsChar(name2, '\u2014')) {
                return -1;
            }
        }
        else if (!StringUtils.containsChar(name2, '(') && !StringUtils.containsChar(name2, '\u2116') && !StringUtils.containsChar(name2, '\u2014')) {
            return 1;
        }
        // For "Park" against "Park 2" the first four characters agree, so length decides and
        // "Park" sorts first.
        final int length = name.length();
        final int length2 = name2.length();
        for (int min = Math.min(length, length2), i = 0; i < min; ++i) {
            final char char1 = name.charAt(i);
            final char char2 = name2.charAt(i);
            if (char1 != char2) {
                return ArrayUtils.compareDiffering(collator, name, length, char1, name2, length2, char2, i);
            }
        }
        // Equal lengths with no differing character mean identical text, so the result is 0.
        if (length == length2) {
            return 0;
        }
        return (length < length2) ? -1 : 1;
    }
}
