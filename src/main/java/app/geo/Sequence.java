/*
 * Holds one process-wide atomic counter, starting at zero, shared through a static field.
 */
package app.geo;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class Sequence {
    public static final AtomicInteger counter = new AtomicInteger(0);
}
