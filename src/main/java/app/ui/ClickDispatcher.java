/*
 * One click listener whose kind chooses the action and fixes the runtime type of target. Kinds 0
 * to 4 close or go back from a screen, hide a view or open a spinner; kind 5 turns a tapped offer
 * into an acceptance; any other kind leaves the car-arrived screen. Each branch casts target, so a
 * listener built with a mismatched target throws ClassCastException on its first click. The
 * clicked view matters only for kind 5, which reads its ItemState tag.
 */
package app.ui;

import activities.AddPricesActivity;
import activities.CommentActivity;
import activities.MainActivity;
import activities.PreferencesActivity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;

import app.flow.AlertParams;
import app.flow.AppState;
import app.market.NotificationHelper;
import app.model.DriverOrder;
import app.model.FlaggedAmount;
import app.resources2.AppResources;
import app.search.Tracker;
import app.ui2.Listener;
import app.ui2.MainHandlerHolder;
import app.ui5.DispatchRunnable;
import app.ui5.ItemState;
import app.ui5.OfferListAdapter;

import app.credential.aux;

import push.CarArrivedActivity;

import util.XSpinner;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ItemState state = null;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    AddPricesActivity activity = (AddPricesActivity) target;
                    int defaultValue = AddPricesActivity.DEFAULT_VALUE;
                    activity.finish();
                    return;
                }
            case 1:
                {
                    CommentActivity activity = (CommentActivity) target;
                    int zeroIndex = CommentActivity.ZERO_INDEX;
                    activity.onBackPressed();
                    return;
                }
            case 2:
                {
                    View targetView = (View) target;
                    int pendingCount = AddressSearchController.pendingCount;
                    targetView.setVisibility(View.GONE);
                    return;
                }
            case 3:
                {
                    PreferencesActivity activity = (PreferencesActivity) target;
                    int zeroIndex = PreferencesActivity.ZERO_INDEX;
                    activity.onBackPressed();
                    return;
                }
            case 4:
                {
                    XSpinner spinner = (XSpinner) target;
                    int zeroIndex = PreferencesActivity.ZERO_INDEX;
                    spinner.performClick();
                    return;
                }
            case 5:
                {
                    OfferListAdapter adapter = (OfferListAdapter) target;
                    StringBuilder priceBuilder = OfferListAdapter.priceBuilder;
                    Object tag;
                    // The offer comes from the clicked view's tag. A null view, a tag of another
                    // type, a missing label or no pending amount ends the click with no effect.
                    if (view != null) {
                        tag = view.getTag();
                    } else {
                        tag = null;
                    }
                    if (tag instanceof ItemState) {
                        state = (ItemState) tag;
                    }
                    if (state != null) {
                        String label = state.label;
                        if (label != null) {
                            FlaggedAmount flagged = state.pending;
                            if (flagged != null) {
                                MainActivity mainActivity = (MainActivity) adapter.activity;
                                DriverOrder driverOrder = AppState.getDriverOrder(mainActivity);
                                // The offer applies only to the driver order that the aux.o check
                                // pairs with the label, and only while that order's status is -1
                                // and the activity's cancelMode is 0; otherwise the click does
                                // nothing.
                                if (driverOrder != null && aux.o(label, driverOrder.id) && driverOrder.status == -1 && mainActivity.cancelMode == 0) {
                                    // When bit 0 of flags is set, a title is present and the
                                    // prepayment is positive, the offer goes to orderViewsExtra
                                    // instead of the confirmation dialog.
                                    if ((flagged.flags & 1L) != 0L && flagged.title != null && driverOrder.prepaymentAmount > 0L) {
                                        mainActivity.orderViewsExtra(driverOrder, flagged);
                                    } else {
                                        AlertParams params = new AlertParams();
                                        Resources resources = mainActivity.getResources();
                                        Object[] args = new Object[2];
                                        StringBuilder builder = ViewUtils.sharedBuilder;
                                        // The amount shown is the offer minus the prepayment, with
                                        // a negative prepayment counted as 0. Example: 500 with
                                        // 200 prepaid shows 300, and 500 with -1 shows 500.
                                        Listener.formatMoneyInto(builder, flagged.amount - Math.max(driverOrder.prepaymentAmount, 0L), AppState.currency, AppState.currencyDigits);
                                        int messageRes = AppResources.StringResources.AcceptOfferMsgQstFmt2;
                                        args[0] = flagged.name;
                                        args[1] = builder.toString();
                                        params.message = resources.getString(messageRes, args);
                                        params.positiveText = resources.getString(AppResources.StringResources.Yes);
                                        params.neutralText = resources.getString(AppResources.StringResources.Back);
                                        // Confirming runs SharedDialogClickListener kind 4, which
                                        // passes the label, the order's version and the offer to
                                        // updateOrderFromPush.
                                        params.positiveListener = new SharedDialogClickListener(mainActivity, label, driverOrder, flagged, 4);
                                        mainActivity.showDialog(params);
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    CarArrivedActivity activity = (CarArrivedActivity) target;
                    // Marks the activity as finishing and removes any queued launch runnable from
                    // the shared main handler before clearing the static reference.
                    activity.finishRequested = true;
                    DispatchRunnable pendingLaunch = CarArrivedActivity.pendingLaunch;
                    if (pendingLaunch != null) {
                        Handler handler = MainHandlerHolder.handler;
                        if (handler != null) {
                            handler.removeCallbacks(pendingLaunch);
                        }
                        CarArrivedActivity.pendingLaunch = null;
                    }
                    NotificationHelper.releaseRepeatSound(2);
                    long itemId = activity.itemId;
                    // Only a non-zero itemId is remembered in lastItemId and reported to Tracker
                    // with "ok".
                    if (itemId != 0L) {
                        CarArrivedActivity.lastItemId = itemId;
                        new Tracker(activity).sendLoad(itemId, null, "ok", false);
                    }
                    Intent intent = new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A failure to start MainActivity is reported and swallowed, so
                    // dismissAndFinish still runs.
                    try {
                        activity.startActivity(intent);
                    } catch (Throwable error) {
                        AppState.reportError(error);
                    }
                    activity.dismissAndFinish();
                    return;
                }
        }
    }
}
