package app.factory;

import app.intset.IntSetFactory;

/**
 * The shared factory of int sets.
 */
public final class IntSetFactories {
    public static final IntSetFactory instance = new IntSetFactory();

    private IntSetFactories() {
    }
}
