package app.ui5;

import app.model.FlaggedAmount;

/**
 * Mutable pending amount and label for the OfferViews that owns it.
 */
public final class ItemState {
    public FlaggedAmount pending;
    public String label;
    public final OfferViews owner;

    public ItemState(final OfferViews owner) {
        this.owner = owner;
    }
}
