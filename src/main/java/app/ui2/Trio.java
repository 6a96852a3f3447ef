/*
 * Immutable holder for three nullable objects with value semantics: equals compares slot by slot
 * through ObjectUtils.equal, hashCode mixes the slot hashes, and toString lists them.
 */
package app.ui2;

import app.credential.ObjectUtils;

public final class Trio {
    public final Object first;
    public final Object second;
    public final Object third;

    public Trio(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Trio is final, so this instanceof check keeps equality symmetric; a null argument
        // returns false here.
        if (!(obj instanceof Trio)) {
            return false;
        }
        Trio trio = (Trio) obj;
        if (!ObjectUtils.equal(this.first, trio.first)) {
            return false;
        }
        if (!ObjectUtils.equal(this.second, trio.second)) {
            return false;
        }
        if (!ObjectUtils.equal(this.third, trio.third)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        int i = 0;
        // The hash is (h1 × 31 + h2) × 31 + h3, with 0 for a null slot. Example: slot hashes 1, 2
        // and 3 give 1026.
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        int hashCode2 = (hashCode + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Object obj3 = this.third;
        if (obj3 != null) {
            i = obj3.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        Object obj = this.first;
        Object obj2 = this.second;
        Object obj3 = this.third;
        return "Trio(mFirst=" + obj + ", mSecond=" + obj2 + ", mThird=" + obj3 + ")";
    }
}
