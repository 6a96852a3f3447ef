/*
 * Class whose static initializer only builds and discards one instance of itself.
 */
package collect.trie;

import app.marker3.Flagged;

public final class SetsInitHolder implements Flagged {
    static {
        new SetsInitHolder();
    }
}
