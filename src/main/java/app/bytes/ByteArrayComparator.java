/*
 * Orders byte arrays by length first, shorter before longer, then by the first differing byte
 * compared as signed values. So {1,-1} sorts before {1,0}.
 */
package app.bytes;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        byte[] array1 = (byte[]) o1;
        byte[] array2 = (byte[]) o2;
        if (array1.length == array2.length) {
            for (int i = 0; i < array1.length; i++) {
                int byte1 = array1[i];
                int byte2 = array2[i];
                if (byte1 != byte2) {
                    return byte1 - byte2;
                }
            }
            return 0;
        }
        return array1.length - array2.length;
    }
}
