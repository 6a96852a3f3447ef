/*
 * Holds a target array and a mode number, and set(index, value) writes the value into that array
 * slot. AbstractObjectCollection passes one to copyInto to fill its toArray results.
 */
package collections;

import app.consumers.SerializableObjIntConsumer;

import java.io.Serializable;

public final class ArrayIndexSetter implements SerializableObjIntConsumer, Serializable {
    public final int mode;
    public final Object[] array;

    public ArrayIndexSetter(Object[] array, int i) {
        this.mode = i;
        this.array = array;
    }

    /**
     * An index outside the array bounds throws ArrayIndexOutOfBoundsException.
     */
    public final void set(int index, Object value) {
        // every mode stores the value the same way
        switch (this.mode) {
            case 0:
            default:
                this.array[index] = value;
                return;
        }
    }
}
