/*
 * IdNameItem with an added description and tag array, both null after construction.
 */
package app.ui2;

public final class ExtendedItem extends IdNameItem {
    public String description;
    public String[] tags;

    public ExtendedItem(int itemId, String label) {
        super(itemId, label);
    }


}
