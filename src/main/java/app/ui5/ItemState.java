package app.ui5;

import app.model.FlaggedAmount;

/**
 * Mutable pending amount and label for the ItemStyle that owns it.
 */
public final class ItemState {
    public FlaggedAmount pending;
    public String label;
    public final ItemStyle owner;

    public ItemState(final ItemStyle owner) {
        this.owner = owner;
    }
}
