package app.search;

import activities.AdListActivity;

import android.net.Uri;
import android.widget.BaseAdapter;

import app.flow.AppState;
import app.model.FeedbackResponse;
import app.resources2.StringResources;
import common.CharMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the ads of one category of a city's board (ad_list) into the category's list in
 * AppState.itemLists, the list that the ad list screen shows. version lets stale answers be
 * dropped.
 */
public final class AdListRequest extends ApiCall {
    public final int version;
    public final String categoryId;

    private static String listQuery(int city, String categoryId) {
        StringBuilder builder = PaymentUtils.queryBuilder;
        builder.setLength(0);
        builder.append("city=").append(city);
        builder.append("&category=").append(Uri.encode(categoryId));
        return builder.toString();
    }

    public AdListRequest(Tracker owner, int version, int city, String categoryId) {
        super(owner, FeedbackResponse[].class, "ad_list", listQuery(city, categoryId), 1);
        this.version = version;
        this.categoryId = categoryId;
        this.requestFlags = 1;
    }

    /** The category's list in AppState.itemLists, created empty on first use. */
    static List itemList(String categoryId) {
        HashMap map = AppState.itemLists;
        if (map == null) {
            AppState.itemLists = map = new HashMap();
        }
        List items = (List) map.get(categoryId);
        if (items == null) {
            items = new ArrayList();
            map.put(categoryId, items);
        }
        return items;
    }

    @Override
    public final void onResponse(Object result, RequestState state) {
        FeedbackResponse[] ads = (FeedbackResponse[]) result;
        if (ads != null && version == AdListActivity.requestVersion) {
            // The same list instance stays, so an adapter that holds it shows the new ads.
            List items = itemList(categoryId);
            items.clear();
            Collections.addAll(items, ads);
        }
        Observer2 host = AppState.getAdListActivity();
        if (host != null && version == AdListActivity.requestVersion) {
            AdListActivity activity = (AdListActivity) host;
            activity.loadInProgress = false;
            activity.setProgressVisible(false);
            if (ads == null) {
                CharMapper.launchIntTask(activity, StringResources.ConnectionError, false);
            } else {
                BaseAdapter adapter = activity.itemAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
