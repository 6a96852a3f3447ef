package app.market;

/**
 * The UDP push loop's memory of the last 400 message ids, kept as a ring (recentIndex is the next
 * slot, recentCount how many slots are filled), so that a message repeated by the server is shown
 * once; and whether the loop only keeps the connection alive (suspended), pinging less often.
 */
public abstract class PushState {
    public static final long[] recentIds = new long[400];
    public static int recentCount;
    public static int recentIndex;
    public static volatile boolean suspended;
}
