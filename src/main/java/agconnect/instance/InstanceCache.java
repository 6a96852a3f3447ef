/*
 * Holds one shared static raw HashMap, created when the class loads.
 */
package agconnect.instance;

import java.util.HashMap;

public abstract class InstanceCache {
    public static final HashMap cache = new HashMap();
}
