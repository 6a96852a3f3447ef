/*
 * Holds one static ListenerRegistry, created when the class first loads.
 */
package agconnect.instance;

import app.cache.ListenerRegistry;

public abstract class InstanceHolder {
    public static final ListenerRegistry defaultInstance = new ListenerRegistry();
}
