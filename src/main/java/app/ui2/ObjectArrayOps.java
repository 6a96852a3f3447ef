/*
 * Keeps its own copy of an object array and returns rearranged copies: rotate turns a leading
 * range, and swap exchanges two slots. Neither changes items, so every call starts from the array
 * given to the constructor.
 */
package app.ui2;

import app.credential.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class ObjectArrayOps  {

    public final Object[] items;

    public ObjectArrayOps(Object[] objArray) {
        ArrayList arrayList = new ArrayList();
        // Because of this copy, later writes to the caller's array do not reach items.
        Object[] copyObjArray = Arrays.copyOf(objArray, objArray.length);
        ObjectUtils.checkNotNullExpression(copyObjArray, "copyOf(...)");
        this.items= copyObjArray;
    }

    /**
     * Rotates items[0..rightMostIndex] right by rightShift places and leaves later slots as they
     * are; a negative shift rotates left. Example: [A, B, C, D, E] with (1, 2) gives [C, A, B, D,
     * E], and (−1, 2) gives [B, C, A, D, E].
     */
    public final Object[] rotate(int rightShift, int rightMostIndex) {
        if (this.items == null) {
            ObjectUtils.throwUninitialized("list");
            throw null;
        }
        Object[] objArray =  Arrays.copyOf(this.items, this.items.length);
        ObjectUtils.checkNotNullExpression(objArray, "copyOf(...)");
        // An index of 0 returns an unchanged copy before any range check, even for an empty array.
        if (rightMostIndex == 0) {
            return objArray;
        }

        // From here on, a negative index, an empty array or an index past the end throws
        // IllegalStateException.
        if (rightMostIndex < 0)
            throw new IllegalStateException("\"to\" field can't be smaller than \"from\" field".toString());

        int size = objArray.length;
        if (size <= 0)
            throw new IllegalStateException("\"from\" field must be in the range from 0 to array size -1".toString());
        if (rightMostIndex < 0 || rightMostIndex >= size)
            throw new IllegalStateException("\"to\" field must be in the range from 0 to array size -1".toString());
        int rightShift2 = rightMostIndex + 1;
        // Java's % keeps the sign of rightShift, so a negative remainder is moved into the range 0
        // to length−1; for example, −1 over a length of 3 becomes 2. A shift that is a multiple of
        // the length returns an unchanged copy.
        int newIndex = rightShift % rightShift2;
        if (newIndex == 0)
            return objArray;
        if (newIndex < 0)
            newIndex += rightShift2;
        Object[] sourceArray = Arrays.copyOfRange(this.items, 0, rightMostIndex+1);
        Object[] objArray2 =  Arrays.copyOf(sourceArray, sourceArray.length);
        ObjectUtils.checkNotNullExpression(objArray2, "copyOf(...)");
        int sourceFromStart = sourceArray.length - newIndex;

        Object[] rotatedRange = Arrays.copyOfRange(sourceArray, sourceFromStart, sourceArray.length);
        //  copy the tail of the range to the start
        System.arraycopy(rotatedRange, 0, objArray2, 0, newIndex);

        int remainingCount = objArray2.length - newIndex;
        Object[] mainRange = Arrays.copyOfRange(sourceArray, 0, sourceFromStart);
        //  copy main range to destination starting at newIndex
        System.arraycopy(mainRange, 0, objArray2, newIndex, remainingCount);

        System.arraycopy(objArray2, 0, objArray, 0, rightMostIndex + 1);
        return objArray;
    }
    /**
     * Returns a copy with the two slots exchanged; equal indices give a plain copy, and an index
     * out of range throws ArrayIndexOutOfBoundsException.
     */
    public final Object[] swap(int index1, int index2) {
        if (this.items ==null) {
            ObjectUtils.throwUninitialized("list");
            throw null;
        }
        Object[] copy = Arrays.copyOf(this.items, this.items.length);
        ObjectUtils.checkNotNullExpression(copy, "copyOf(...)");
        Object temp = copy[index1];
        copy[index1] = copy[index2];
        copy[index2] = temp;
        return copy;
    }
}
