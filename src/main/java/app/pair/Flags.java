package app.pair;

/**
 * The request flags that CodecHelper reads while it copies a request; none are set by default.
 */
public abstract class Flags {
    public static int value;
}
