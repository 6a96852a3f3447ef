package app.wheel;

/** The items a wheel shows: count items from first on. */
public final class ItemsRange {
    public final int first;
    public final int count;

    public ItemsRange(int first, int count) {
        this.first = first;
        this.count = count;
    }
}
