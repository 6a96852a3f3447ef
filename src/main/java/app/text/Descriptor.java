package app.text;

import kotlinx.coroutines.sync.Mutex;

/**
 * Subclasses supply a label and the lock that guards the work done under it.
 */
public abstract class Descriptor {
    public abstract String getLabel();
    public abstract Mutex getProvider();

    /** getProvider, under the name that NamedValueProvider gives it. */
    public Mutex getOptions() {
        return getProvider();
    }
}
