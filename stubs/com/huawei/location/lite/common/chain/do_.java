package com.huawei.location.lite.common.chain;

import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Huawei location kit's chain Data (its shrunk name do_; SDK not served): the key-value output of
 * a chain task, held in the map a; a(key) reads a Parcelable value out of it.
 */
public final class do_ {
    /** The empty data. */
    public static final do_ b = new do_();
    public Map a;

    public do_() {
        this(new HashMap());
    }

    public do_(Map values) {
        this.a = new HashMap(values);
    }

    /** The value under key when it is a Parcelable, else null. */
    public Parcelable a(String key) {
        Object value = a.get(key);
        return value instanceof Parcelable ? (Parcelable) value : null;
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
