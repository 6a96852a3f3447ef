/*
 * Checks a TrieNode that holds up to three values and links to a next node, which continues the
 * indexing. valueAt reads across the chain. extractAt takes values from the end and unlinks a node
 * once it is emptied. clearFrom fills the cleared slot of the linked node with its last value.
 */
package collect.trie;

import static org.junit.Assert.*;

import org.junit.Test;

public class TrieNodeTest {

    /**
     * Builds a chain whose head holds a, b and c, and whose next node holds d and e.
     */
    private static TrieNode chain() {
        TrieNode head = new TrieNode("a", "b");
        head.third = "c";
        head.next = new TrieNode("d", "e");
        return head;
    }

    @Test
    public void indexesRunOnIntoChainedNodes() {
        TrieNode head = chain();
        String[] expected = {"a", "b", "c", "d", "e", null, null};
        for (int i = 0; i < expected.length; i++) {
            // Indexes 0 to 2 come from the head and 3 to 4 from the next node; 5 and 6 give null.
            assertEquals("index " + i, expected[i], head.valueAt(i));
        }
        TrieNode single = new TrieNode("a", "b");
        assertNull(single.valueAt(4));
        // On a node with no next one, index 4 gives null, but index 5 fails with an
        // AssertionError.
        assertThrows(AssertionError.class, () -> single.valueAt(5));
    }

    @Test
    public void extractingTakesTheLastValueAndUnlinksEmptiedNodes() {
        TrieNode head = chain();
        // Each extraction returns the last value in the chain: first e, then d. Once d is gone the
        // next node is empty and is unlinked.
        assertEquals("e", head.extractAt(0));
        assertEquals("d", head.extractAt(0));
        assertNull(head.next);
        assertEquals("c", head.extractAt(0));
        assertNull(head.extractAt(1));
        assertNull(head.second);
        assertNull(head.extractAt(0));
        assertNull(head.first);
    }

    @Test
    public void clearingASlotFillsItWithTheLastValue() {
        TrieNode parent = new TrieNode();
        TrieNode node = new TrieNode("a", "b");
        node.third = "c";
        parent.next = node;
        // clearFrom acts on the node linked from parent. Clearing slot 0 moves the last value c
        // into it and empties the third slot.
        TrieNode.clearFrom(parent, 0);
        assertEquals("c", node.first);
        assertEquals("b", node.second);
        assertNull(node.third);
        // Slot 1 now holds b, which is also the last value, so it just becomes null.
        TrieNode.clearFrom(parent, 1);
        assertEquals("c", node.first);
        assertNull(node.second);
    }
}
