package app.codec;

/**
 * The first value of an app.pair.Pair2. No file reads a member of it.
 */
public final class StemResult {
}
