package app.ui2;

/**
 * The image-cache entry that a failed load leaves (util.StaleableDrawable): while isLoading() is
 * false it stands for the image, and the list shows its placeholder; once it is true (a minute
 * later) the image is asked for again.
 */
public interface LoadingDrawable {
    boolean isLoading();
}
