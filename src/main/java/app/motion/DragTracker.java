package app.motion;

/**
 * What the image pager's drag handlers (app.imagepager.DragChangeHandler, DragEndAction) read of a
 * page's zoom: the current scale. They act on a vertical drag only while it equals the base scale,
 * so a zoomed image pans instead of closing. ZoomState implements it.
 */
public interface DragTracker {
    float currentValue();
}
