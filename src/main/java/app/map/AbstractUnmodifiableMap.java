/*
 * Base for maps that reject every mutating call: clear, put, putAll and remove each throw
 * UnsupportedOperationException naming the runtime subclass. All four are final, so subclasses
 * cannot re-enable writes.
 */
package app.map;

import app.map2.AbstractMapView;

import java.util.Map;

public abstract class AbstractUnmodifiableMap extends AbstractMapView {
    public final void clear() {
        // getSimpleName reports the concrete class, e.g. "Cannot call clear() on EmptyMap".
        String obj = this.getClass().getSimpleName();
        throw new UnsupportedOperationException("Cannot call clear() on ".concat(obj));
    }

    public final Object put(Object key, Object value) {
        String obj = this.getClass().getSimpleName();
        throw new UnsupportedOperationException("Cannot call put() on ".concat(obj));
    }

    public final void putAll(Map from) {
        String obj = this.getClass().getSimpleName();
        throw new UnsupportedOperationException("Cannot call putAll() on ".concat(obj));
    }

    public final Object remove(Object key) {
        String obj = this.getClass().getSimpleName();
        throw new UnsupportedOperationException("Cannot call remove() on ".concat(obj));
    }
}
