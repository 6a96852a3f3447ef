package app.persistent;

import java.util.NoSuchElementException;

/**
 * Iterates the leaves of a trie of 32-wide arrays, height levels deep. path holds the arrays from
 * the root down to the leaf of the current index; atEnd marks a cursor past the last element,
 * whose path is kept at the last leaf.
 */
public final class ActivityEventCollector extends DatabaseHandle {
    public int height;
    public Object[] path;
    public boolean atEnd;

    public ActivityEventCollector(Object[] root, int index, int size, int height) {
        super(index, size);
        this.height = height;
        this.path = new Object[height];
        this.path[0] = root;
        this.atEnd = index == size;
        fillPath(index - (atEnd ? 1 : 0), 1);
    }

    /** Walks down from level startLevel to the leaf that holds index. */
    public void fillPath(int index, int startLevel) {
        int shift = (height - startLevel) * 5;
        for (int level = startLevel; level < height; level++) {
            path[level] = ((Object[]) path[level - 1])[(index >> shift) & 31];
            shift -= 5;
        }
    }

    // After a step, only the levels whose segment wrapped around (to 0 going forward, to 31 going
    // back) need refilling.
    private void fillPathIfNeeded(int segment) {
        int startLevel = height - 1;
        while (startLevel > 0 && ((index >> ((height - startLevel - 1) * 5)) & 31) == segment) {
            startLevel--;
        }
        fillPath(index, startLevel + 1);
    }

    private Object elementAtCurrentIndex() {
        return ((Object[]) path[height - 1])[index & 31];
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = elementAtCurrentIndex();
        index++;
        if (index == size) {
            atEnd = true;
            return result;
        }
        fillPathIfNeeded(0);
        return result;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        index--;
        if (atEnd) {
            atEnd = false;
            return elementAtCurrentIndex();
        }
        fillPathIfNeeded(31);
        return elementAtCurrentIndex();
    }
}
