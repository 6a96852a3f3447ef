package com.huawei.location.lite.common.chain;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Huawei location kit's chain Data (its shrunk name do_; SDK not served): the key-value output of
 * a chain task, held in the map a.
 */
public final class do_ {
    /** The empty data. */
    public static final do_ b = new do_();
    public final Map a;

    public do_() {
        this(new HashMap());
    }

    public do_(Map values) {
        this.a = new HashMap(values);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof do_ && a.equals(((do_) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "Data {" + a + "}";
    }
}
