/*
 * Mutable pair of an integer id and a text label with getters and setters; ExtendedItem builds on
 * it.
 */
package app.ui2;

public class IdNameItem {
    public int itemId;

    public String label;

    public IdNameItem(int itemId, String label) {
        this.itemId = itemId;
        this.label = label;
    }


    /**
     * The accessors are final, so subclasses cannot change them.
     */
    public final int getItemId() {
        return itemId;
    }

    public final String getLabel() {
        return label;
    }

    public final void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
