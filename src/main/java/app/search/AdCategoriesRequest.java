/*
 * Asks the ad_categories endpoint for the category group of a city and applies the answer to
 * shared app state and the ad list screen. The query is built in the shared
 * PaymentUtils.queryBuilder. onResponse drops stale answers by sequence and stores the group in
 * AppState.currentAdCategory. While the screen's listVersion still matches, it clears the sync
 * flag, sets pendingRequestCode, may show the refresh button, and then reloads the list or reports
 * a connection error.
 */
package app.search;

import common.CharMapper;
import activities.AdListActivity;

import android.view.View;

import app.flow.AppState;
import app.model.AdItem;
import app.model.CategoryGroup;
import app.model.NamedItem;
import app.resources2.StringResources;
import app.ui.AppUtils;
import app.credential.ObjectUtils;

public final class AdCategoriesRequest extends ApiCall {
    public final int version;
    public final int sequence;

    private static String categoriesQuery(int city) {
        // The builder is shared by every query helper, so it is emptied first and its text copied
        // out with toString before returning.
        StringBuilder builder = PaymentUtils.queryBuilder;
        builder.setLength(0);
        // City 0 omits the city parameter, leaving only what appendLocation adds.
        if (city != 0) {
            builder.append("city=").append(city);
        }

        PaymentUtils.appendLocation(builder, null);
        return builder.toString();
    }

    public AdCategoriesRequest(TokenAwareClient owner, int version, int city, int sequence) {
        super(owner, CategoryGroup.class, "ad_categories", categoriesQuery(city), 1);
        this.version = version;
        this.sequence = sequence;
        this.requestFlags = 1;
    }

    @Override
    public final void onResponse(Object result, RequestState state) {
        CategoryGroup group = (CategoryGroup) result;
        // Answers to superseded requests are ignored
        if (this.sequence >= Tracker.categoryRequestId) {
            boolean received = group != null;
            if (group != null) {
                // A group with groupId 0 clears the current category. A null answer leaves the
                // previous category in place, and the resultPending check below still sees it.
                AppState.currentAdCategory = group.groupId == 0 ? null : group;
            }

            Observer2 host = AppState.getAdListActivity();
            if (host != null) {
                AdListActivity activity = (AdListActivity) host;
                // A list rebuilt since this request was made has a newer listVersion, so its state
                // is left alone.
                if (this.version == AdListActivity.listVersion) {
                    activity.pendingSync = false;
                    // With an item selected, only autoRefresh is touched; progress, request code
                    // and list refresh are skipped.
                    if (activity.selectedItem == null) {
                        activity.setProgressVisible(false);
                        if (received) {
                            activity.autoRefresh = false;
                            CategoryGroup current = AppState.currentAdCategory;
                            if (current != null) {
                                Number groupId = current.groupId;
                                // pendingRequestCode gets the group id, or 0 when there is no
                                // group or its id is 0.
                                Number selected = groupId.intValue() != 0 ? groupId : null;
                                if (selected != null) {
                                    activity.pendingRequestCode = selected.intValue();
                                    AdItem[] categories = current.categories;
                                    showButton:
                                    {
                                        // The button needs AppState.ads above 1 and a non-null
                                        // categories array. For example, [] or ["0"] keeps it
                                        // hidden, while ["5"] or any two entries show it; 0 passed
                                        // to setVisibilityIfChanged is View.VISIBLE.
                                        if (AppState.ads > 1 && categories != null) {
                                            // A single empty or "0" category leaves nothing to choose from
                                            if (categories.length <= 1) {
                                                if (categories.length == 0) {
                                                    break showButton;
                                                }
                                                NamedItem first = categories[0];
                                                if (first == null || ObjectUtils.equal("0", first.itemId)) {
                                                    break showButton;
                                                }
                                            }
                                            View refreshButton = activity.refreshButton;
                                            if (refreshButton != null) {
                                                AppUtils.setVisibilityIfChanged(0, refreshButton);
                                            }
                                        }
                                    }
                                    selected.intValue();
                                } else {
                                    activity.pendingRequestCode = 0;
                                }
                            } else {
                                activity.pendingRequestCode = 0;
                            }

                            activity.refreshList(false);
                        } else {
                            // With no answer, the screen shows the connection error text instead
                            // of refreshing the list.
                            CharMapper.launchIntTask(activity, StringResources.ConnectionError, false);
                        }
                    } else if (received) {
                        activity.autoRefresh = false;
                    }

                    // A pending edit starts only if a category is known, but the flag is cleared
                    // either way.
                    if (activity.resultPending) {
                        if (AppState.currentAdCategory != null) {
                            activity.startAdEdit();
                        }

                        activity.resultPending = false;
                    }
                }
            }

        }
    }
}
