package app.consumers;

import java.io.Serializable;
import java.util.function.ObjIntConsumer;

/**
 * Whatever implements this must also implement tb.do_, or the cast fails. accept passes the index
 * first and the value second.
 */
public interface SerializableObjIntConsumer extends ObjIntConsumer, Serializable {
    @Override
    default void accept(final Object value, final int index) {
        ((tb.do_) this).a(index, value);
    }
}
