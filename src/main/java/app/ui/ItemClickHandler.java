/*
 * Applies the payment method picked from a dialog list to an order. The order is looked up again
 * by id when the click happens, and the tapped row is mapped to a PaymentMethod from the list held
 * in listData. If the method is among the order's allowed paymentMethods, the current payment type
 * and the status of the chosen method decide between card binding, a pending check, an unavailable
 * notice or the picker. A DriverOrder can instead start a direct payment of the unpaid amount.
 * Unless a branch returns early, mode then chooses a follow-up dialog and a refresh is scheduled.
 */
package app.ui;

import android.content.DialogInterface;

import java.util.List;

import app.flow.AppState;
import app.model.ContactRef;
import app.model.DriverOrder;
import app.model.FlaggedAmount;
import app.model.NamedItem;
import app.model.Order;
import app.search.PaymentMethod;
import app.search.PaymentMethodUtils;
import app.search.PaymentUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ItemClickHandler implements DialogInterface.OnClickListener {
    public final PaymentBaseActivity host;

    public final FlaggedAmount item;

    public final String itemId;

    /**
     * Holder for the list of PaymentMethod rows. It is read when the click happens, so a list set
     * after construction is still used.
     */
    public final Ref.ObjectRef listData;

    /**
     * Holder for the current payment method type. It is compared with the chosen method's id and
     * with the type stored on the order.
     */
    public final Ref.IntRef listInfo;

    public final String query;

    public final long startTime;

    /**
     * A value above 0 makes card binding ask for the card and store the new payment on the order.
     * Values 1, 2 and 3 choose the follow-up dialog.
     */
    public final int mode;

    /**
     * When true and the current type is 0, the list has one extra first row, so which is shifted
     * down by one.
     */
    public final boolean autoSkip;

    public final String source;


    public ItemClickHandler(PaymentBaseActivity context, FlaggedAmount param2, String str, Ref.ObjectRef cardsHolder, Ref.IntRef viewTag, String query, long startTime, int order, boolean skipSelect, String str2) {
        host = context;
        item = param2;
        itemId = str;
        listData = cardsHolder;
        listInfo = viewTag;
        this.query = query;
        this.startTime = startTime;
        mode = order;
        autoSkip = skipSelect;
        source = str2;
    }


    @Override
    public final void onClick(DialogInterface di, int which) {
        FlaggedAmount item = this.item;
        String itemId = this.itemId;
        String query = this.query;
        long startTime = this.startTime;
        int mode = this.mode;
        String source = this.source;

        List payMethods = (List) listData.element;
        int i = listInfo.element;

        Order order;
        PaymentBaseActivity host = this.host;
        // If the order no longer exists, only the refresh at the end runs.
        order = host.findOrder(itemId);

        if (order != null) {
            int index;
            // Example: which 2, current type 0 and autoSkip true give index 1. which 0 in the same
            // case gives -1, and that index skips all method handling.
            if (i == 0 && autoSkip) {
                index = which - 1;
            } else {
                index = which;
            }
            // An index outside the list skips the method handling but still reaches the mode-based
            // follow-up dialog.
            if (index >= 0 && index < payMethods.size()) {

                long version = order.version;

                String[] lockedMethods = order.paymentMethods;
                PaymentMethod newMethod = (PaymentMethod) payMethods.get(index);

                // The method name must be among the order's paymentMethods.
                // Otherwise only the DriverOrder branch can act.
                if (lockedMethods != null && kotlin.collections.ArraysKt.contains(lockedMethods, newMethod.name)) {

                    ContactRef contactRef = order.payment;
                    String code;
                    int type;
                    String typeName;
                    // The order's stored payment type is parsed from its contact reference. Its
                    // value is kept as code only when the parsed type is not 0.
                    if (contactRef != null && (typeName = contactRef.type) != null && typeName.length() != 0) {
                        type = PaymentMethodUtils.parseMethodString(typeName);
                        code = type == 0 ? null : contactRef.value;
                    } else {
                        code = null;
                        type = 0;
                    }

                    // With no stored type the choice goes ahead only if the current type is 0.
                    // Otherwise the stored type must equal the current one, and for types 4 and 5
                    // query must be non-empty and equal to code. Example: stored 4, current 4 and
                    // query equal to code go ahead, while an empty query does not.
                    if (type == 0 ? i == 0
                            : type == i && (i != 4 && i != 5 || query != null && query.length() != 0 && Intrinsics.areEqual(query, code))) {

                        int methodId = newMethod.id;
                        NamedItem details = newMethod.details;
                        int cardNumber;

                        // Methods 2, 3 and 6 do anything only when they differ from the current
                        // type. Choosing the current one falls through to the follow-up.
                        if (methodId == 2 || methodId == 3 || methodId == 6) {

                            if (methodId != i) {

                                int statusCode = newMethod.statusCode;
                                int status;

                                switch (statusCode) {

                                    case 0:
                                    case 12: {
                                        // checkProvider runs before statusCode is read again, and
                                        // cardNumber is 1 when that status is not 1. Card binding
                                        // starts only when the provider check fails and cardNumber
                                        // is 0. Otherwise a passed check records a pending check,
                                        // and cardNumber 1 shows the unavailable notice.
                                        boolean positiveBalance = PaymentUtils.checkProvider(host, newMethod);
                                        status = newMethod.statusCode;
                                        cardNumber = 0;
                                        if (status != 1) cardNumber = 1;
                                        if (!positiveBalance && cardNumber == 0) {
                                            boolean askCardNumber = false;
                                            if (mode > 0) askCardNumber = true;
                                            host.startCardBinding(itemId, version, methodId, details != null ? details.itemId : null, null, askCardNumber, source);
                                            if (askCardNumber) {
                                                order.payment = PhoneLayoutUtils.buildInfo(newMethod, contactRef);
                                            }
                                        } else {
                                            if (positiveBalance) host.pendingCheck = new AccountRecordHolder(item, itemId, newMethod, startTime, mode);
                                            if (cardNumber != 0) host.showPaymentUnavailable(item, itemId, newMethod, startTime, mode, statusCode);
                                        }
                                        break;
                                    }

                                    // Status 1 goes straight to card binding. When mode is above
                                    // 0, the order's payment is updated after binding starts.
                                    case 1: {
                                        boolean askCardNumber = false;
                                        if (mode > 0) askCardNumber = true;
                                        host.startCardBinding(itemId, version, methodId, details != null ? details.itemId : null, null, askCardNumber, source);
                                        if (askCardNumber) {
                                            order.payment = PhoneLayoutUtils.buildInfo(newMethod, contactRef);
                                        }
                                        break;
                                    }

                                    // These statuses show the unavailable notice and return, which
                                    // skips the follow-up dialog and the refresh.
                                    case 2:
                                    case 3:
                                    case 9:
                                    case 17:
                                    case 11:
                                        host.showPaymentUnavailable(item, itemId, newMethod, startTime, mode, statusCode);
                                        return;

                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 10:
                                    case 13:
                                    case 14:
                                    case 15:
                                    case 16:
                                        // canPayWithMethod decides. On true a pending check is
                                        // recorded and the follow-up still runs. On false the
                                        // unavailable notice is shown and the method returns.
                                        if (host.canPayWithMethod(item, itemId, methodId, details != null ? details.itemId : null, statusCode, startTime, mode)) {
                                            host.pendingCheck = new AccountRecordHolder(item, itemId, newMethod, startTime, mode);
                                            break;
                                        }
                                        host.showPaymentUnavailable(item, itemId, newMethod, startTime, mode, statusCode);
                                        return;

                                    default:
                                        break;

                                }
                            }

                        }
                        else if (methodId == 4) {

                            // Method 4 without a details id opens the methods picker, or the
                            // payment method dialog if launchPaymentMethodsPicker returns false.
                            // It then returns without a follow-up or refresh.
                            String unlockerId = details != null ? details.itemId : null;
                            if (unlockerId == null || unlockerId.length() == 0) {
                                if (!host.launchPaymentMethodsPicker(item, itemId, i, query, startTime, mode, source)) {
                                    host.showPaymentMethodDialog(order, item, startTime, mode, source);
                                }
                                return;
                            }

                            // Nothing happens when the current type is already 4 and query equals
                            // this method's id, because it is the same selection.
                            if (i != 4 || !Intrinsics.areEqual(unlockerId, query)) {
                                boolean askCardNumber = false;
                                if (mode > 0) askCardNumber = true;
                                host.applyCardSelection(order, itemId, unlockerId, askCardNumber, newMethod, contactRef, source);
                            }

                        } else if (methodId != i) {

                            // In this branch order.payment is updated before startCardBinding, and
                            // only when mode is above 0.
                            boolean askCardNumber = false;
                            if (mode > 0) askCardNumber = true;
                            if (askCardNumber) {
                                order.payment = PhoneLayoutUtils.buildInfo(newMethod, contactRef);
                            }
                            host.startCardBinding(itemId, version, methodId, details != null ? details.itemId : null, null, askCardNumber, source);
                        }
                    }
                } else if (order instanceof DriverOrder) {

                    DriverOrder driverOrder = (DriverOrder)order;
                    long remaining;

                    if (newMethod.id == 1) {
                        if (driverOrder.sbol != null && driverOrder.sbol.length() != 0) {
                            // A negative prepayment counts as 0: amount 500 with prepayment -20
                            // leaves 500, and with prepayment 200 it leaves 300. The payment
                            // starts only when the rest is above 0, and then the method returns.
                            remaining = driverOrder.amount - Math.max(0L, driverOrder.prepaymentAmount);
                            if (remaining > 0L) {
                                host.handlePaymentAction(order, item, newMethod, itemId, 0L, driverOrder.sbol, remaining, 0, -1, null);
                                return;
                            }
                        }
                    }
                    else if (newMethod.id == 8 && driverOrder.sbp != null) {
                        String unlockerId = driverOrder.sbp;
                        // An empty sbp value counts as absent, so no payment starts.
                        if (unlockerId.length() <= 0) {
                            unlockerId = null;
                        }

                        if (unlockerId != null) {
                            remaining = driverOrder.amount - Math.max(0L, driverOrder.prepaymentAmount);
                            if (remaining > 0L) {
                                host.handlePaymentAction(order, item, newMethod, itemId, 0L, unlockerId, remaining, 0, -1, null);
                                return;
                            }
                        }
                    }
                }
            }

            // mode 1 opens the leave-tip dialog, mode 2 the tip dialog, and mode 3 the prepayment
            // dialog if a driver order is found. Other modes add no dialog.
            if (mode != 1) {
                if (mode != 2) {
                    if (mode == 3) {
                        DriverOrder driverOrder = AppState.findDriverOrder(host);
                        if (driverOrder != null) {
                            host.showPrepaymentDialog(driverOrder, item);
                        }
                    }
                } else {
                    host.showTipDialog(startTime);
                }
            } else {
                host.showLeaveTipDialog(order, startTime);
            }
        }
        // Runs for every path that did not return early, including an order that was not found.
        host.scheduleRefresh();
    }

}
