package app.util;

import java.io.Serializable;

/**
 * Two values held together: a city's key and its extra names, a header image's URL and bitmap, an
 * interval's start and end. Equal when both values are equal.
 */
public final class FieldValue implements Serializable {
    public final Object first;
    public final Object second;

    public FieldValue(final Object first, final Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FieldValue)) {
            return false;
        }
        final FieldValue that = (FieldValue) other;
        return java.util.Objects.equals(first, that.first) && java.util.Objects.equals(second, that.second);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(first) * 31 + java.util.Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
