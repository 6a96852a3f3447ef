package ui;

/**
 * Told the scroll position of the order panel's scroll view, so that it can tell whether the
 * offers have come into view.
 */
public interface OfferActions {
    void pollOffersVisibility(int scrollY);
}
