package app.util;

/**
 * Marker type of the synthetic constructors of the model's creators and holders (AddressHolder,
 * OrderCreator …): callers pass null, and nothing makes an instance.
 */
public final class ScrollRunnables {
    private ScrollRunnables() {
    }
}
