package app.consumers;

import java.io.Serializable;
import java.util.function.ObjIntConsumer;

/**
 * accept hands on to set, passing the index first and the value second.
 */
public interface SerializableObjIntConsumer extends ObjIntConsumer, Serializable {
    @Override
    default void accept(final Object value, final int index) {
        set(index, value);
    }

    void set(int index, Object value);
}
