package app.ui;

import activities.AdListActivity;

import android.text.Editable;

import app.model.SearchQuery;
import app.ui2.BaseTextWatcher;

/**
 * The ad list's search field: its text becomes the list's searchQuery, which the list's refresh
 * (DispatchTask kind 0) sends as ad_search; the refresh starts at once. Emptied, the field drops the
 * query, and the categories show again.
 */
public final class AdSearchWatcher extends BaseTextWatcher {
    public final AdListActivity activity;

    public AdSearchWatcher(AdListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        AdListActivity activity = this.activity;
        activity.searchQuery = text.length() == 0 ? null : new SearchQuery(text);
        activity.selectedItem = null;
        activity.refreshList(true);
    }
}
