/*
 * Four-argument item-click callback shared by three lists and chosen by index: 0 opens a category
 * in AdListActivity, 1 opens the clicked ad in AdActivity, and any other value opens a chat room
 * from RoomsActivity. invoke unpacks AdapterView-style arguments, keeps only the position and
 * hands it to handleItemClick. handleItemClick casts host to the activity its index expects, so
 * host must match the index or the cast throws ClassCastException.
 */
package app.ui;

import activities.AdListActivity;
import activities.BaseActivity;
import activities.ChatActivity;
import activities.RoomsActivity;
import activities.ad.AdActivity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.flow.AppState;
import app.model.AdItem;
import app.model.CategoryGroup;
import app.model.FeedbackResponse;
import app.model.NamedItem;
import app.model.City;
import app.model.StatusMessage;
import app.resources2.StringResources;
import app.ui2.Notices;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListItemClickListener extends Lambda implements kotlin.jvm.functions.Function4
{
    /**
     * Chooses the branch in both methods and has to agree with the host's type.
     */
    public final int index;

    public final BaseActivity host;

    public ListItemClickListener(final BaseActivity host, final int index) {
        super(4);
        this.index = index;
        this.host = host;
    }

    public final void handleItemClick(final int n) {
        final BaseActivity host = this.host;
        switch (this.index) {
            case 0: {
                final AdListActivity activity = (AdListActivity) host;
                CategoryAdapter categoryAdapter;
                // A negative position leaves the adapter null, so the click is ignored.
                if (n >= 0) {
                    categoryAdapter = activity.listAdapter;
                }
                else {
                    final int requestCode = AdListActivity.requestVersion;
                    categoryAdapter = null;
                }
                AdItem group = null;
                // The upper bound is checked before getItem, so a position past the end is ignored
                // as well.
                if (categoryAdapter != null && n < categoryAdapter.getCount()) {
                    group = categoryAdapter.getItem(n);
                }
                if (group != null) {
                    final String itemId = group.itemId;
                    // Only groups with a non-empty id load a category; the region id falls back to
                    // 0 when there is no current region.
                    if (itemId != null && itemId.length() != 0) {
                        // Marks the list for reset and records the selected group before the load
                        // starts.
                        activity.resetRequested = true;
                        activity.selectedItem = group;
                        final City session = AppState.currentRegion;
                        activity.loadCategory(session != null ? session.id : 0, itemId, group.name);
                    }
                }
                return;
            }
            case 1: {
                final AdListActivity activity = (AdListActivity) host;
                final ArrayAdapter adAdapter = activity.itemAdapter;
                Parcelable item = null;
                if (adAdapter != null) {
                    // The item must be a FeedbackResponse, since it is cast as soon as it is read.
                    item = (FeedbackResponse) adAdapter.getItem(n);
                }
                if (n >= 0 && item != null) {
                    final Intent intent = new Intent(activity, AdActivity.class);
                    intent.putExtra("item", item);
                    final NamedItem selectedItem = activity.selectedItem;
                    if (selectedItem != null) {
                        // A selected group whose id is "0" adds the boolean extra mine; any other
                        // selected group is passed as the extra from.
                        if (Intrinsics.areEqual("0", selectedItem.itemId)) {
                            intent.putExtra("mine", true);
                        }
                        else {
                            intent.putExtra("from", selectedItem);
                        }
                    }
                    // Request code 1 tags the result for the activity; when the start fails, the
                    // error notice is shown.
                    if (!activity.startActivityForResultSafely(1, intent)) {
                        Notices.show(activity, StringResources.ErrorTryAgain, false);
                    }
                }
                return;
            }
            default: {
                final RoomsActivity roomsActivity = (RoomsActivity) host;
                final ArrayAdapter adapter = roomsActivity.adapter;
                if (adapter != null) {
                    final StatusMessage statusMessage = (StatusMessage) adapter.getItem(n);
                    if (statusMessage != null) {
                        final String id = statusMessage.id;
                        // Rooms with a missing or empty id are skipped; the id and title are
                        // passed on to ChatActivity.
                        if (id != null && id.length() != 0) {
                            final Intent intent = new Intent(roomsActivity, ChatActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("title", statusMessage.title);
                            roomsActivity.startActivitySafely(intent);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2, final Object o, final Object o2) {
        final Unit unit = Unit.INSTANCE;
        // All three branches do the same thing: the view and the id are ignored, only the position
        // reaches handleItemClick, and the id is still unboxed, so it must be a Number.
        switch (this.index) {
            case 0: {
                final AdapterView adapterView = (AdapterView) obj;
                final View view = (View) obj2;
                final int intValue = ((Number) o).intValue();
                ((Number) o2).longValue();
                this.handleItemClick(intValue);
                return unit;
            }
            case 1: {
                final AdapterView adapterView = (AdapterView) obj;
                final View view = (View) obj2;
                final int intValue = ((Number) o).intValue();
                ((Number) o2).longValue();
                this.handleItemClick(intValue);
                return unit;
            }
            default: {
                final AdapterView adapterView = (AdapterView) obj;
                final View view = (View) obj2;
                final int intValue = ((Number) o).intValue();
                ((Number) o2).longValue();
                this.handleItemClick(intValue);
                return unit;
            }
        }
    }
}
