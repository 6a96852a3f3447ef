/*
 * A plain mutable holder with no logic; every field starts at zero, false or null until callers
 * set it.
 */
package app.search;

import java.util.Map;

public final class RequestState {
    public int count;
    public String lastError;
    public long timestamp;
    public boolean loading;
    public boolean done;
    public boolean changed;
    public int retryCount;
    public String currentPath;
    public boolean failed;
    public boolean pending;
    public Map cache;
}
