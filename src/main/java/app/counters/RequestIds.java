package app.counters;

/** The ids of the history screen's requests: they count down from -1, so they never meet the others. */
public final class RequestIds {
    public static int current;
}
