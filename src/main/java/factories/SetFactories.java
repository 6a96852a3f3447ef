package factories;

import collect.trie.SetFactory;
import factory.Factories;

/**
 * The shared set factory, the same one that factory.Factories holds.
 */
public final class SetFactories {
    public static final SetFactory setFactory = Factories.setFactory;

    private SetFactories() {
    }
}
