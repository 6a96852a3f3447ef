/*
 * Handles a click that steps the payment amount of the activity's current order down (mode 0) or
 * up (any other mode). Both branches read the current order from AppState. They take the amount
 * from the activity's payment cache, falling back to the order's own amount, round it to the order
 * type's default step, clamp it, and write the new value back into the cache. After a change, the
 * activity schedules a delayed update and rebinds the trip details, and the badge panel, when
 * present, is notified through onPayClick.
 */
package app.ui;

import activities.MainActivity;

import android.app.Activity;
import android.view.View;

import app.flow.AppState;
import app.model.Order;
import app.model.OrderType;
import app.ui5.MainScreenInitializer;
import app.ui5.ValueState;

import java.util.HashMap;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 rounds down, and any other value rounds up.
     */
    public final int mode;
    public final Activity activity;

    public ActivityClickListener(Activity activity,
                                 int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int mode = this.mode;
        String orderId;
        long orderedAmount;
        ValueState existingState;
        switch (mode) {
            case 0 -> {
                // The cast assumes the listener was built with a MainActivity; any other Activity
                // throws ClassCastException here.
                MainActivity activity = (MainActivity) this.activity;
                MainScreenInitializer bottomPanel = activity.bottomPanel;
                if (bottomPanel == null) {
                    return;
                }

                Order order = AppState.getCurrentOrder(this.activity);
                if (order == null) {
                    return;
                }

                orderId = order.id;

                if(orderId == null) {
                    return;
                } else {
                    // An empty id or a non-zero cancelMode makes orderId null, which skips every
                    // step below, so no amount changes while cancelMode is set.
                    orderId = orderId.length() <= 0 || activity.cancelMode != 0
                            ? null : order.id;
                    if (orderId != null) {
                        // The cache maps an order id to a ValueState whose amount overrides
                        // order.amount once the user has stepped it.
                        HashMap<String, ValueState> paymentCache = activity.getPaymentCache();
                        existingState = paymentCache.get(orderId);

                        if (existingState != null){
                           orderedAmount = existingState.amount;
                        } else {
                           orderedAmount = order.amount;
                        }

                        // With no order type, the step passed to the rounding is 0.
                        OrderType orderType = AppState.getOrderType(null);
                        // The result is never below order.minAmount or 1. Example: if floorToStep
                        // returns 200 for an amount of 250 and minAmount is 100, the result is
                        // 200, which is below 250, so the cache is updated.
                        long resultValue = Math.max(1, Math.max(order.minAmount,
                                AppUtils.floorToStep(orderedAmount,
                                        orderType != null ? orderType.defaultAmount : 0L)));
                        // Only a lower value is written in this mode; if clamping to minAmount
                        // keeps or raises the amount, the click does nothing.
                        if (orderedAmount > resultValue) {
                            // The first change for an order adds a cache entry; later changes
                            // mutate the existing ValueState in place.
                            if(existingState == null) {
                                paymentCache.put(orderId, new ValueState(resultValue));
                            } else {
                                existingState.amount = resultValue;
                            }
                            activity.scheduleDelayedUpdate( orderId);
                            activity.bindTripDetails(bottomPanel);
                            OrderPanel offerActions = activity.badgePanel;
                            if (offerActions != null) {
                                // -1 marks a step down here; the other branch passes 1.
                                offerActions.onPayClick(true, -1, resultValue);
                            }

                        }
                    }
                }
            }
            default -> {
                MainActivity activity = (MainActivity) this.activity;
                MainScreenInitializer bottomPanel = activity.bottomPanel;
                if (bottomPanel == null) {
                    return;
                }

                Order order = AppState.getCurrentOrder(this.activity);
                if (order == null) {
                    return;
                }

                orderId = order.id;
                if (orderId == null) {
                    return;
                } else {

                    orderId = orderId.length() <= 0 || activity.cancelMode != 0 ? null : order.id;
                    if (orderId != null) {
                        HashMap<String, ValueState> paymentCache = activity.getPaymentCache();
                        existingState = paymentCache.get(orderId);

                        if (existingState != null){
                            orderedAmount = existingState.amount;
                        } else {
                            orderedAmount = order.amount;
                        }

                        OrderType orderType = AppState.getOrderType(null);
                        // Same clamping as mode 0, but rounded with ceilToStep. Example: if
                        // ceilToStep returns 300 for 250 and minAmount is 100, the result is 300.
                        long resultValue = Math.max(1, Math.max(order.minAmount,
                                AppUtils.ceilToStep(orderedAmount,
                                        orderType != null ? orderType.defaultAmount : 0L)));
                        // Unlike mode 0, any difference is written, whether clamping moved the
                        // value up or down.
                        if (orderedAmount != resultValue) {
                            if(existingState == null) {
                                paymentCache.put(orderId, new ValueState(resultValue));
                            } else {
                                existingState.amount = resultValue;
                            }
                            activity.scheduleDelayedUpdate(orderId);
                            activity.bindTripDetails(bottomPanel);
                            OrderPanel offerActions = activity.badgePanel;
                            if (offerActions != null) {
                                offerActions.onPayClick(true, 1, resultValue);
                            }

                        }
                    }
                }
            }
        }
    }
}
