/*
 * Pairs a growable untyped list with a timestamp that its users set.
 */
package app.flow;

import java.util.ArrayList;

public final class TimedList {
    public final ArrayList items = new ArrayList();
    public long timestamp;
}
