/*
 * Immutable tuple of four values, built from strings, with null-aware value equality across all
 * four fields and a hash made by XOR of their hashes, null counting as 0.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

public final class Quad {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public Quad(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (!(obj instanceof Quad)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        Quad other = (Quad) obj;
        if (Intrinsics.areEqual(other.first, this.first) && Intrinsics.areEqual(other.second, this.second) && Intrinsics.areEqual(other.third, this.third) && Intrinsics.areEqual(other.fourth, this.fourth)) {
            result = true;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // XOR ignores order, so Quad(a, b, c, d) and Quad(b, a, c, d) hash alike though equals
        // tells them apart, and two equal non-null fields cancel each other to 0.
        Object first = this.first;
        int firstHash = first != null ? first.hashCode() : 0;
        Object second = this.second;
        int combined = firstHash ^ (second != null ? second.hashCode() : 0);
        Object third = this.third;
        combined = combined ^ (third != null ? third.hashCode() : 0);
        Object fourth = this.fourth;
        return (fourth != null ? fourth.hashCode() : 0) ^ combined;
    }

    @Override
    public final String toString() {
        // Prints the four values separated by spaces, nulls as "null", e.g. Quad{a b null d}.
        return "Quad{" + this.first + " " + this.second + " " + this.third + " " + this.fourth + "}";
    }
}
