/*
 * A Descriptor with a fixed label and one kotlinx Mutex created unlocked; getOptions and
 * getProvider both return that same Mutex, so both share one lock.
 */
package app.search;

import app.text.Descriptor;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class NamedValueProvider extends Descriptor {
    public final String label;
    public final Mutex provider;

    public NamedValueProvider(String label) {
        this.label = label;
        provider = MutexKt.Mutex(false);
    }

    @Override
    public final String getLabel() {
        return label;
    }

    @Override
    public final Mutex getOptions() {
        return provider;
    }

    @Override
    public final Mutex getProvider() {
        return provider;
    }
}
