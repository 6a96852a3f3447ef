package util.sink;

import java.io.Serializable;

/**
 * Receives a value together with a second argument, such as the collection to add it to
 * (CollectionUpdater).
 */
public interface PairSink extends Serializable {
    void accept(Object value, Object argument);
}
