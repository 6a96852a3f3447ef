package app.collections;

/**
 * Holds one shared EmptyList that a() and b() both return.
 */
public final class EmptyListHolder implements kb.do_ {
    public static final EmptyList EMPTY_LIST;

    static {
        new EmptyListHolder();
        EMPTY_LIST = new EmptyList();
    }

    public pb.do_ a() {
        return EMPTY_LIST;
    }

    public pb.do_ b() {
        return a();
    }
}
