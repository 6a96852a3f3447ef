package app.model;

/**
 * The order being composed, which the review panel hands on to the screen's offers binding.
 */
public final class OrderDraft {
}
