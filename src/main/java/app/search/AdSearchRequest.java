package app.search;

import activities.AdListActivity;

import android.net.Uri;

import app.flow.AppState;
import app.model.FeedbackResponse;
import app.resources2.StringResources;
import app.ui.AdAdapter;
import common.CharMapper;

import java.util.Collections;
import java.util.List;

/**
 * Searches the ads of a city's board for a text (ad_search); the ads found fill the item list
 * that the ad list screen shows. version lets stale answers be dropped.
 */
public final class AdSearchRequest extends ApiCall {
    /** The key of the ads found in AppState.itemLists, beside the categories' ids. */
    public static final String RESULTS = "search";

    public final int version;
    public final String text;

    private static String searchQuery(int city, String text) {
        StringBuilder builder = PaymentUtils.queryBuilder;
        builder.setLength(0);
        builder.append("city=").append(city);
        builder.append("&text=").append(Uri.encode(text));
        return builder.toString();
    }

    public AdSearchRequest(Tracker owner, int version, int city, String text) {
        super(owner, FeedbackResponse[].class, "ad_search", searchQuery(city, text), 1);
        this.version = version;
        this.text = text;
        this.requestFlags = 1;
    }

    @Override
    public final void onResponse(Object result, RequestState state) {
        FeedbackResponse[] ads = (FeedbackResponse[]) result;
        Observer2 host = AppState.getAdListActivity();
        if (host != null && version == AdListActivity.requestVersion) {
            AdListActivity activity = (AdListActivity) host;
            activity.loadInProgress = false;
            activity.setProgressVisible(false);
            if (ads == null) {
                CharMapper.launchIntTask(activity, StringResources.ConnectionError, false);
                return;
            }
            // The ads found are shown in the item list as a category of their own, which no load
            // replaces (source 0).
            List items = AdListRequest.itemList(RESULTS);
            items.clear();
            Collections.addAll(items, ads);
            activity.showCategoryItems(0, RESULTS, text);
            AdAdapter adapter = activity.itemAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
