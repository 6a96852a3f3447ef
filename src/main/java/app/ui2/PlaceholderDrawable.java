package app.ui2;

/**
 * The image-cache entry that a failed load leaves (util.StaleableDrawable): screens keep showing
 * the image as loading instead of drawing it.
 */
public interface PlaceholderDrawable {
}
