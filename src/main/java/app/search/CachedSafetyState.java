package app.search;

/**
 * The last device integrity check: its state (0 or above passed, below 0 failed), the payload
 * that requests send as its proof, and when it expires (elapsed realtime).
 */
public final class CachedSafetyState {
    public int state;
    public String payload;
    public long expiresAt;
}
