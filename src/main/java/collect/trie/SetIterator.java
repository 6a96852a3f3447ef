/*
 * Iterates a HamtSet by walking its table array. Each slot is null, a single wrapped element, or a
 * TrieNode holding several elements. rootIndex points at the current slot and nodeOffset at a
 * position inside a node, with 0 meaning no node is in progress. Iteration ends when returned
 * reaches the owner's count rather than at the end of the table. remove deletes the element last
 * returned and refills its node slot with the last value stored in that node.
 */
package collect.trie;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A  SetIterator for HamtSet.
 */
public final class SetIterator implements Iterator {
    public final HamtSet owner;
    public int returned, rootIndex;
    /**
     * Nonzero only while partway through the node in table[rootIndex].
     */
    public int nodeOffset;
    /**
     * Set by each next and cleared by remove, so remove works at most once per next.
     */
    public boolean canRemove;

    public SetIterator(final HamtSet owner) {
        this.owner = owner;
    }

    public final Object nextFromNode() {
        TrieNode node = (TrieNode) owner.table[rootIndex];
        Object next = node.valueAt(nodeOffset);
        // Looks one position ahead: for a node holding a and b, returning b finds valueAt(2) null,
        // so the walk moves to the next slot with offset 0.
        Object nextNext = node.valueAt(++nodeOffset);
        if (nextNext == null) {
            ++rootIndex;
            nodeOffset = 0;
        }
        canRemove = true;
        return HamtSet.unwrap(next);
    }

    @Override
    public final boolean hasNext() {
        // Depends on count matching the stored elements; the table itself is not scanned to find
        // the end.
        return returned < owner.count;
    }

    @Override
    public final Object next() {
        if (!hasNext())
            throw new NoSuchElementException("next() called, but the iterator is exhausted");
        returned++;
        Object[] root = owner.table;
        Object next = null;
        if (nodeOffset != 0) {
            return nextFromNode();
        } else {
            // Skips empty slots; hasNext guarantees a filled slot lies ahead.
            while ((next = root[rootIndex]) == null)
                ++rootIndex;
            if (next instanceof TrieNode) {
                return nextFromNode();
            } else {
                // A plain element fills the whole slot, so the walk steps past it at once.
                ++rootIndex;
                canRemove = true;
                return HamtSet.unwrap(next);
            }
        }
    }

    @Override
    public final void remove() {
        if (!this.canRemove)
            throw new IllegalStateException("next() must be called as many times as remove()");
        // Both counters drop together, so hasNext still compares like with like.
        --returned;
        --owner.count;
        if (0 != nodeOffset) {
            TrieNode node = (TrieNode) owner.table[rootIndex];
            int colIdx;
            // nodeOffset sits one past the last returned value: with a node holding a, b and c,
            // after b it is 2, colIdx becomes 1, extractAt(1) removes c and returns it into
            // second, and the next call reads offset 1 and gets c.
            switch (colIdx = --nodeOffset) {
                case 0:
                    node.first = node.extractAt(0);
                    break;
                case 1:
                    node.second = node.extractAt(1);
                    break;
                case 2:
                    node.third = node.extractAt(2);
                    break;
                case 3:
                    if (node.next instanceof TrieNode) {
                        TrieNode.clearFrom(node, 0);
                    } else {
                        node.next = null;
                    }
                    break;
                default:
                    // Offsets past 3 lie in chained nodes; clearFrom steps 3 positions per link.
                    if (colIdx > 3) {
                        TrieNode.clearFrom(node, colIdx - 3);
                    } else {
                        throw new AssertionError();
                    }
            }
            this.canRemove = false;
        } else {
            // Offset 0 means the value came from the end of table[rootIndex - 1], either a single
            // element or the last value of a node.
            int previous = rootIndex - 1;
            if (owner.table[previous] instanceof TrieNode) {
                TrieNode node = (TrieNode) owner.table[previous];
                // The removed element was the node's last value, so extractAt drops it; a node
                // left without a first value clears its slot.
                node.extractAt(0);
                if (node.first == null)
                    owner.table[previous] = null;
            } else {
                owner.table[previous] = null;
                // Stepping back onto the now empty slot is harmless, since next skips null slots.
                rootIndex = previous;
            }
            this.canRemove = false;
        }
    }
}
