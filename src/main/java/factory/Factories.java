package factory;

import collect.trie.SetFactory;
import lists.ButtonPosition;

/**
 * The shared list and set factories of the collection classes.
 */
public final class Factories {
    public static final ButtonPosition listFactory = new ButtonPosition();
    public static final SetFactory setFactory = new SetFactory();

    private Factories() {
    }
}
