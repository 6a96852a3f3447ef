/*
 * Orders Address objects by ascending distance via Double.compare, which puts NaN after all other
 * values and -0.0 before 0.0.
 */
package app.model;

import java.util.Comparator;

public final class NumericComparator implements Comparator
{
    @Override
    public final int compare(final Object o, final Object o2) {
        final Address address = (Address)o;
        final Address address2 = (Address)o2;
        return Double.compare(address.distance, address2.distance);
    }
}
