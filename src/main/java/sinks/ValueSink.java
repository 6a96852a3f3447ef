package sinks;

import java.io.Serializable;

/**
 * Receives the values of a collection one by one (Listing.iterate, forEachTo). One type under the
 * names the collection classes import it by.
 */
public interface ValueSink extends Serializable {
    void consume(Object value);
}
