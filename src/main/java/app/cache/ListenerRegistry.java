/*
 * Holds one static CopyOnWriteArrayList of listeners, shared by every user in the process.
 */
package app.cache;

import agconnect.instance.InstanceHolder;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry extends InstanceHolder {
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
}
