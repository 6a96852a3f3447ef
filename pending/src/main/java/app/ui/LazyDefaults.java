package app.ui;

public abstract class LazyDefaults {
    /**
     * Static default shared by all users, built from ObjectFactory.listFactory.
     */
    public static final p8.for_ DEFAULT_VALUE = f8.aux.C(p8.Int.NONE, ObjectFactory.listFactory);
}
