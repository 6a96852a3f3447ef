/*
 * Collects key/value pairs into a HashMap, accepting only null, Integer, String, Serializable or
 * Parcelable values; putAll copies another do_'s entries through the same check.
 */
package location.chain;

import android.os.Parcelable;

import com.huawei.location.lite.common.chain.do_;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class DataBuilder {
    public final HashMap values = new HashMap();

    public final void putValue(Object value, String key) {
        if (value == null) {
            // A null value is stored under its key rather than skipped, so the key still appears
            // in values.
            this.values.put(key, null);
        } else {
            Class<?> valClass = value.getClass();

            // Integer and String are already Serializable, so in effect any Serializable or
            // Parcelable value passes, while a plain new Object() is rejected.
            boolean isValid = valClass == Integer.class
                    || valClass == String.class
                    || value instanceof Serializable
                    || value instanceof Parcelable;

            if (!isValid) {
                throw new IllegalArgumentException(
                        String.format(
                                Locale.ENGLISH,
                                "Key %s has invalid type %s",
                                key,
                                valClass
                        )
                );
            }
            this.values.put(key, value);
        }

    }
    public final void putAll(do_ data) {
        // Entries go through putValue one by one, so a rejected value throws partway and the
        // entries copied before it stay in values.
        for (Map.Entry entry : (Set<Map.Entry>) data.a.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            putValue(value, key);
        }
    }


}
