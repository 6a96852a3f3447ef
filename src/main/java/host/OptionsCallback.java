package host;

import java.util.List;

import app.model.IndexedItem;

/**
 * A screen that takes back chosen options: each listed option is dropped from its order.
 */
public interface OptionsCallback {
    void onDataLoaded(List<IndexedItem> items);
}
