package compare;

import android.util.Size;

import java.util.Comparator;

/**
 * Orders camera output sizes from the smallest area to the largest (kind 7, the camera's size
 * chooser); sizes of equal area keep their order.
 */
public final class SizeComparator implements Comparator<Size> {
    public final int kind;

    public SizeComparator(final int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(final Size a, final Size b) {
        return Long.compare((long) a.getWidth() * a.getHeight(), (long) b.getWidth() * b.getHeight());
    }
}
