package app.motion;

/**
 * Something that reports its current offset in pixels. OffsetTracker compares it with its
 * threshold to decide whether to record the y of the offset it is handed.
 */
public interface OffsetSource {
    float getOffset();
}
