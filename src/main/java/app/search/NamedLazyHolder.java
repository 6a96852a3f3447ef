/*
 * A Descriptor whose label is the fixed name and whose options and provider are the same Mutex,
 * created on first request. getOptions is synchronized, so concurrent first calls still get one
 * Mutex, and getProvider returns that same instance.
 */
package app.search;

import app.text.Descriptor;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class NamedLazyHolder extends Descriptor {
    public Mutex cachedValue;
    public final String name;

    public NamedLazyHolder(String name) {
        this.name = name;
    }

    @Override
    public final String getLabel() {
        return this.name;
    }

    @Override
    public final synchronized Mutex getOptions() {
        Mutex value = this.cachedValue;
        if (value == null) {
            value = MutexKt.Mutex(false);
            this.cachedValue = value;
        }
        return value;
    }

    @Override
    public final Mutex getProvider() {
        return getOptions();
    }
}
