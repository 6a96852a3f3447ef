/*
 * Fetches per-category ad counts for one city from ad_count and writes them into the categories of
 * AppState.currentAdCategory, then refreshes the ad list screen. Counts apply only when the answer
 * is current by sequence and the city equals the group's groupId. Matching goes through the shared
 * Tracker.pending list and Tracker.lookupItem probe. Both are emptied again before onResponse
 * finishes, so the next use starts empty.
 */
package app.search;

import activities.AdListActivity;

import android.widget.BaseAdapter;

import app.flow.AppState;
import app.model.AdItem;
import app.model.CategoryGroup;
import app.model.CountedId;
import app.model.NamedItem;
import java.util.Iterator;
import kotlin.jvm.internal.ArrayIteratorKt;

import java.util.ArrayList;

public final class AdCountRequest extends ApiCall {
    public final int version;
    public final int city;
    public final int sequence;

    private static String countQuery(int city) {
        StringBuilder builder = PaymentUtils.queryBuilder;
        builder.setLength(0);
        // Unlike the categories query, city is always sent, even when it is 0.
        builder.append("city=").append(city);
        return builder.toString();
    }

    public AdCountRequest(TokenAwareClient owner, int version, int city, int sequence) {
        super(owner, CountedId[].class, "ad_count", countQuery(city));
        this.version = version;
        this.city = city;
        this.sequence = sequence;
        this.requestFlags = 1;
    }

    @Override
    public final void onResponse(Object result, RequestState state) {
        CountedId[] counts = (CountedId[]) result;
        // Answers to superseded requests are ignored
        if (this.sequence >= Tracker.adCountRequestId) {
            boolean received;
            if (counts == null) {
                received = false;
            } else {
                received = true;
                // An empty array still counts as received but leaves every existing count
                // unchanged.
                if (counts.length != 0) {
                    CategoryGroup group = AppState.currentAdCategory;
                    if (group != null) {
                        AdItem[] categories = group.categories;
                        // Counts for a city other than the stored group's are not applied, though
                        // the screen is still refreshed.
                        if (categories != null && categories.length != 0 && this.city == group.groupId) {
                            NamedItem probe = Tracker.lookupItem;
                            ArrayList pending = Tracker.pending;
                            // Null categories are skipped so every pending entry can be cast and
                            // updated.
                            for (AdItem item : categories) {
                                if (item != null) {
                                    pending.add(item);
                                }
                            }

                            Iterator iterator = ArrayIteratorKt.iterator(counts);
                            while (iterator.hasNext()) {
                                CountedId counted = (CountedId) iterator.next();
                                if (counted != null) {
                                    String id = counted.id;
                                    if (id != null && id.length() > 0) {
                                        probe.itemId = id;
                                        // indexOf compares each pending item with the probe
                                        // through equals. A matched item leaves the list, so a
                                        // repeated id in the answer cannot update it twice.
                                        // Example: categories A, B, C with counts A=5 and C=2
                                        // leave B pending, and B then gets 0.
                                        int index = pending.indexOf(probe);
                                        if (index >= 0) {
                                            ((AdItem) pending.remove(index)).count = counted.count;
                                        }
                                    }
                                }
                            }

                            // Resets the shared probe so it holds no id after the lookup.
                            probe.itemId = null;
                            // Categories missing from the answer have no ads
                            for (int i = pending.size() - 1; i >= 0; i--) {
                                ((AdItem) pending.get(i)).count = 0;
                            }

                            pending.clear();
                        }
                    }
                }
            }

            Observer2 host = AppState.getAdListActivity();
            if (host != null) {
                AdListActivity activity = (AdListActivity) host;
                // Only the screen whose pageVersion still matches this request's version is
                // updated.
                if (this.version == AdListActivity.pageVersion) {
                    activity.pendingLoad = false;
                    if (activity.selectedItem == null) {
                        activity.setProgressVisible(false);
                        if (received) {
                            BaseAdapter adapter = activity.listAdapter;
                            // Without an adapter the list is built from scratch; otherwise the
                            // adapter is told its data changed.
                            if (adapter == null) {
                                activity.refreshList(false);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

        }
    }
}
