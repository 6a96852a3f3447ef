/*
 * Orders Address objects by name through ArrayUtils.compareCollated with the given Collator. Null
 * addresses sort after all others, and null names sort after present names; identical references
 * and two null names compare equal.
 */
package app.model;

import app.market.ArrayUtils;
import java.text.Collator;
import java.util.Comparator;

public final class CollatedNameComparator implements Comparator
{
    public final Collator collator;
    
    public CollatedNameComparator(final Collator collator) {
        this.collator = collator;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        final int n = 0;
        // Any argument that is not an Address throws ClassCastException here.
        final Address address = (Address)o;
        final Address address2 = (Address)o2;
        if (address == address2) {
            return 0;
        }
        if (address != null) {
            if (address2 == null) {
                return -1;
            }
            final String name = address.name;
            final String name2 = address2.name;
            if (name == null) {
                return (name2 == null) ? n : 1;
            }
            if (name2 == null) {
                return -1;
            }
            return ArrayUtils.compareCollated(this.collator, name, name2);
        }
        return 1;
    }
}
