package app.size;

/** A byte total that several sizing threads add to under its own lock. */
public final class SizeAccumulator {
    public long total;
}
