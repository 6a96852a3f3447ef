package app.ui;

import activities.BaseActivity;
import app.items.IndexedItem;

/**
 * BackItem that also reports, through IndexedItem, the fixed index given at construction.
 */
final public class ActivityIndexedItem extends BackItem implements IndexedItem {
    public final int index;

    public ActivityIndexedItem(BaseActivity activity, int index) {
        super(activity);
        this.index = index;
    }

    @Override
    public int getIndex() {
        return this.index;
    }
}
