package reflection;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Holds Field references for ArrayList reflection (elementData and size).
 * Pre-resolves fields once during class initialization; both stay null if either cannot be resolved.
 */
public abstract class ArrayListAccess {

    /** Direct reference to ArrayList.elementData field. */
    public static final Field elementDataField;

    /** Direct reference to ArrayList.size field. */
    public static final Field sizeField;

    static {
        Field elementData;
        Field size;
        // Both lookups and both setAccessible calls share one try, so any failure leaves both
        // fields null rather than only one.
        try {
            elementData = ArrayList.class.getDeclaredField("elementData");
            size = ArrayList.class.getDeclaredField("size");
            elementData.setAccessible(true);
            size.setAccessible(true);
        } catch (Exception e) {
            elementData = null;
            size = null;
        }
        // Assigned from locals because a static final field must be assigned exactly once, which a
        // catch block cannot guarantee.
        elementDataField = elementData;
        sizeField = size;
    }

    /**
     * Gets elementData via reflection.
     */
    public static Object[] getElementData(ArrayList<?> list) {
        try {
            // The returned array is the list's backing store. Its length can exceed the list size,
            // so only the first size slots hold elements.
            return (Object[]) elementDataField.get(list);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns true if reflection fast path is available for this list.
     * Checks threshold, field availability, and exact ArrayList type.
     */
    public static boolean isFastCopyable(ArrayList<?> list, int size) {
        // Callers must pass this check before getElementData, which uses elementDataField without
        // a null check. Subclasses of ArrayList never qualify.
        return size > 100
                && elementDataField != null
                && list.getClass() == ArrayList.class;
    }

}
