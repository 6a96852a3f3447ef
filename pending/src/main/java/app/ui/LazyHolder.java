package app.ui;

import app.credential.aux;
import p8.Int;
import p8.for_;

/**
 * Both fields are built once, at class initialization, with Int.NONE.
 */
public abstract class LazyHolder {
    public static final for_ primary;
    public static final for_ secondary;

    static {
        Int mode = Int.NONE;
        primary = aux.C(mode, ObjectFactory.primaryInitializer);
        secondary = aux.C(mode, ObjectFactory.secondaryInitializer);
    }
}
