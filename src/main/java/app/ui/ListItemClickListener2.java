/*
 * Click listener for the rows of a ChatAdapter, with two behaviours chosen by kind. Kind 0 finds
 * the clicked row's list position and takes that item; on Android 13 or later it handles the item
 * that asks for notifications through the ChatActivity callback. Any other kind asks for location
 * permissions on devices before Android 10 when the adapter has order text, and otherwise brings
 * up MainActivity with an order extra.
 */
package app.ui;

import activities.BaseActivity;
import activities.ChatActivity;
import activities.MainActivity;

import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;

import app.App;
import app.flow.AppState;
import app.flow.DeviceConstants;
import app.model.RecordEntry;
import app.search.ChatCallback;

import kotlin.jvm.internal.Intrinsics;
import app.R;

public final class ListItemClickListener2 implements View.OnClickListener {
    public final int kind;
    public final ChatAdapter owner;

    public ListItemClickListener2(ChatAdapter listAdapter2, int i) {
        this.kind = i;
        this.owner = listAdapter2;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ChatAdapter owner = this.owner;
        switch (kind) {
            case 0:
                {
                    // Walks up to the enclosing list to find the clicked row's position.
                    ViewParent parent = view.getParent();
                    int index;
                    // The climb ends at the first AbsListView ancestor, leaving view as that
                    // list's direct child; index stays -1 if there is no such list or the child is
                    // not among the visible ones.
                    while (true) {
                        boolean isView = parent instanceof View;
                        index = -1;
                        if (!isView) {
                            break;
                        }
                        if (parent instanceof AbsListView) {
                            AbsListView list = (AbsListView) parent;
                            for (int child = list.getChildCount() - 1; -1 < child; child--) {
                                if (view == list.getChildAt(child)) {
                                    // For first visible position 4 and a match in child slot 1,
                                    // the item index is 5.
                                    index = list.getFirstVisiblePosition() + child;
                                    break;
                                }
                            }
                            break;
                        }
                        view = (View) parent;
                        parent = view.getParent();
                    }
                    // A -1 index is passed to getItem unchanged; only a non-null item goes on.
                    RecordEntry item = owner.getItem(index);
                    if (item != null) {
                        ChatCallback callback = owner.callback;
                        if (callback != null) {
                            // The callback must be a ChatActivity, or this cast throws
                            // ClassCastException.
                            ChatActivity activity = (ChatActivity) callback;
                            // Only this exact uri on Android 13 or later is handled; other items
                            // do nothing here.
                            if (DeviceConstants.isAndroid13OrLater
                                    && Intrinsics.areEqual("app:///enable_notifications", item.uri)) {
                                // Resets the activity's request flag, then tells the user the
                                // function is already on when the notification permissions are
                                // already held.
                                activity.notificationsRequested = false;
                                if (activity.hasPermissions(AppState.notificationPermissions)) {
                                    activity.showMessage(R.string.DialogFunctionAlreadyActivated);
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    boolean beforeAndroid10 = DeviceConstants.isBeforeAndroid10;
                    BaseActivity activity = owner.activity;
                    // On older devices with a non-empty order text, the location permission dialog
                    // replaces navigation.
                    if (beforeAndroid10) {
                        String orderText = owner.orderText;
                        if (orderText != null && orderText.length() != 0) {
                            activity.showPermissionDialog(App.locationPermissionIds, 4, true, true);
                            return;
                        }
                    }
                    // Otherwise MainActivity is brought up with order set to 1; a failing start is
                    // logged and not rethrown.
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.addFlags(603979776);
                    intent.putExtra("order", 1);
                    try {
                        activity.startActivity(intent);
                    } catch (Throwable e) {
                        AppState.logError(e);
                    }
                    return;
                }
        }
    }
}
