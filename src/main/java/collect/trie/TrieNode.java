package collect.trie;

public final class TrieNode {
    // removes the last stored value and returns it; returns null instead when the removed
    // value sat in slot colIdx or in the first slot of this node
    public final Object extractAt(final int colIdx) {
        // In the chained case this walks to the last node and takes its last value, ignoring
        // colIdx. If only first remains there, that whole node is unlinked from its parent.
        // Callers store the result into the slot being cleared, so the last value fills the hole.
        if (next instanceof TrieNode) {
            TrieNode parent = this;
            TrieNode node = (TrieNode) parent.next;
            for (; node.next instanceof TrieNode; parent = node, node = (TrieNode) parent.next) {
                // loop until the last of the TrieNode children is reached
            }
            Object bit;
            if ((bit = node.next) != null) {
                node.next = null;
            } else if ((bit = node.third) != null) {
                node.third = null;
            } else if ((bit = node.second) != null) {
                node.second = null;
            } else {
                bit = node.first;
                parent.next = null;
            }
            return bit;
        } else {
            Object bit;
            if (next != null) {
                bit = next;
                next = null;
                if (colIdx == 3) return null;
            } else if (third != null) {
                bit = third;
                third = null;
                if (colIdx == 2) return null;
            } else if (second != null) {
                bit = second;
                second = null;
                if (colIdx == 1) return null;
            } else {
                // Only first was left, so the node is now empty. Callers detect this by first
                // being null.
                first = null;
                return null;
            }
            return bit;
        }
    }

    /**
     * Logical index 0 to 2 are this node's slots, and 3 onward continue in the chained node. For
     * example, 5 is the third slot of the second node. Index 4 on an unchained node returns null
     * as the end marker, and larger ones throw AssertionError.
     */
    public final Object valueAt(int colIdx) {
        TrieNode node = this;
        // descend through chained nodes while the index lies past this node's slots
        while (colIdx > 3 && node.next instanceof TrieNode) {
            node = (TrieNode) node.next;
            colIdx -= 3;
        }
        while (true)
            switch (colIdx) {
                case 0:
                    return node.first;
                case 1:
                    return node.second;
                case 2:
                    return node.third;
                case 3:
                    if (node.next instanceof TrieNode) {
                        // the fourth slot chains to another node: continue there
                        node = (TrieNode) node.next;
                        colIdx -= 3;
                        continue; // and loop anew
                    } else {
                        return node.next;
                    }
                case 4:
                    return null;
                default:
                    throw new AssertionError();
            }
    }

    // clears the slot at colIdx, counted from the node chained after the given one
    public static void clearFrom(TrieNode node, final int colIdx) {
        node = (TrieNode) node.next;
        switch (colIdx) {
            case 0:
                node.first = node.extractAt(0);
                return;
            case 1:
                node.second = node.extractAt(1);
                return;
            case 2:
                node.third = node.extractAt(2);
                return;
            case 3:
                if (node.next instanceof TrieNode) {
                    clearFrom(node, 0);
                } else
                    node.next = null;
                return;
            default:
                // Indices past 3 move one node further down with the index reduced by 3.
                if (node.next instanceof TrieNode) {
                    clearFrom(node, colIdx - 3);
                } else
                    throw new AssertionError();
        }
    }

    // three value slots plus a fourth that holds a value or chains to the next node
    public Object first, second, third, next;

    /**
     * third and next start null, so a node built here holds two values.
     */
    public TrieNode(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public TrieNode() {}
}
