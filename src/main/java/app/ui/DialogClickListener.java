/*
 * Turns a dialog button press or list pick into an activity action, where which is either the
 * button constant or the picked row index. Kinds 2 and 3 read the option array or method list from
 * Ref.ObjectRef holders at click time. An out-of-range which, such as a negative button constant,
 * falls through to scheduleRefresh. Kind 4 completes offer acceptance for ClickDispatcher, and the
 * default branch opens a second confirmation dialog whose positive button runs
 * AccountDeleteListener.
 */
package app.ui;

import activities.BaseActivity;
import activities.MainActivity;
import activities.SharedAccountActivity;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.EditText;

import app.flow.AlertParams;
import app.flow.AppState;
import app.model.DriverOrder;
import app.model.FlaggedAmount;
import app.model.NamedItem;
import app.model.RatingInfo;
import app.model.RequestState;
import app.resources2.StringResources;
import app.search.PaymentMethod;
import app.search.PaymentUtils;
import app.search.PreferenceStore;
import app.ui2.Listener;


import data.Prefs;

import java.util.List;
import kotlin.jvm.internal.Ref;

/**
 * Shared dialog button handler. kind picks the branch and fixes the types of activity, first,
 * second and third, which a caller must pass in that order.
 */
// The shared dialog button handler; it stands in DialogClickListener.java beside app.ui's other
// DialogClickListener (DialogClickListener.kt), whose callers take a command code alone.
final class SharedDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 4 have their own branches; any other value takes the shared-account branch.
     */
    public final int kind;
    public final BaseActivity activity;
    public final Object first;
    public final Object second;
    public final Object third;

    public SharedDialogClickListener(BaseActivity activity, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        BaseActivity host = this.activity;
        String selectedText = null;
        int ratingFlag = 0;
        switch (kind) {
            case 0:
                {
                    int[] ids = (int[]) first;
                    Ref.IntRef viewTag = (Ref.IntRef) second;
                    Ref.BooleanRef booleanRef = (Ref.BooleanRef) third;
                    // Permission ids are passed with the option and checked values taken from the
                    // Ref.IntRef and Ref.BooleanRef holders.
                    host.requestPermissionsWithRationale(ids, viewTag.element, booleanRef.element);
                    return;
                }
            case 1:
                {
                    PaymentBaseActivity paymentActivity = (PaymentBaseActivity) host;
                    String key = (String) first;
                    Ref.ObjectRef holder = (Ref.ObjectRef) second;
                    String value = (String) third;
                    int requestCounter = PaymentBaseActivity.requestCounter;
                    // The holder's element must be an int[]; which is passed on unchanged, so
                    // onDialogChoice gets button constants and row indices alike.
                    paymentActivity.onDialogChoice(key, (int[]) holder.element, value, which);
                    return;
                }
            case 2:
                {
                    MainActivity activity = (MainActivity) host;
                    RequestState requestState = (RequestState) first;
                    Ref.ObjectRef holder = (Ref.ObjectRef) second;
                    PaymentMethod method = (PaymentMethod) third;
                    boolean showHints = MainActivity.showHints;
                    int[] optionIds = (int[]) holder.element;
                    // Negative which values, such as the standard button constants, and indices
                    // past the option array skip straight to scheduleRefresh.
                    if (which >= 0) {
                        if (which < optionIds.length) {
                            int option = optionIds[which];
                            // Configure and AddCard act only for method id 4 and then return
                            // without the refresh. For other ids, or after an exception that is
                            // reported and shown as an error message, the branch ends in
                            // scheduleRefresh.
                            if (option == StringResources.Configure || option == StringResources.AddCard) {
                                try {
                                    if (method.id == 4) {
                                        activity.startPaymentMethods(1);
                                        return;
                                    }
                                } catch (Throwable error) {
                                    AppState.reportError(error);
                                    activity.showStringRes(StringResources.ErrorTryAgainReboot);
                                }
                            } else if (option == StringResources.Install) {
                                // Install acts only for method id 6.
                                if (method.id == 6) {
                                    activity.handleDeepLink(method);
                                }
                            } else if (option == StringResources.Retry) {
                                // Retry stores the request as the pending one with retryCount 2
                                // and shows a cancellable progress dialog. It then resets the
                                // method's status code to 0 unless it is already 0 or -2, and runs
                                // the pending checks.
                                requestState.retryCount = 2;
                                activity.pendingRequest = requestState;
                                int titleRes = method.titleRes;
                                activity.showProgressDialog(StringResources.CheckingPaymentMethodAvailability, titleRes,
                                        (DialogInterface.OnClickListener) activity.cancelClickListener.getValue(), StringResources.Cancel, true);
                                int statusCode = method.statusCode;
                                if (statusCode != -2 && statusCode != 0) {
                                    method.setStatusCode(0);
                                }
                                PaymentUtils.runPendingChecks(activity);
                            } else if (option == StringResources.PayViaOtherMethod) {
                                activity.startPaymentMethods(0);
                            } else if (option == StringResources.PayInCash) {
                                // Cash is recorded as payment method 0; the request is cleared and
                                // the price confirmation shown only when the bottom panel exists.
                                AppState.setPaymentMethod(activity, 0, null);
                                if (activity.bottomPanel != null) {
                                    requestState.cookieStore = null;
                                    requestState.loading = false;
                                    activity.showPriceConfirmation(requestState);
                                }
                            }
                        }
                    }
                    // Every path in this branch that does not return early ends here.
                    activity.scheduleRefresh();
                    return;
                }
            case 3:
                {
                    MainActivity activity = (MainActivity) host;
                    Ref.ObjectRef holder = (Ref.ObjectRef) first;
                    RequestState requestState = (RequestState) second;
                    RatingInfo rating = (RatingInfo) third;
                    boolean showHints = MainActivity.showHints;
                    List methods = (List) holder.element;
                    // A non-null rating changes the end of a successful pick from the price
                    // confirmation to resetIfExpired.
                    if (rating != null) {
                        ratingFlag = 1;
                    }
                    if (which >= 0) {
                        if (which < methods.size()) {
                            PaymentMethod method = (PaymentMethod) methods.get(which);
                            NamedItem details = method.details;
                            if (details != null) {
                                String itemId = details.itemId;
                                if (itemId != null) {
                                    // An empty itemId leaves selectedText null, so the pick falls
                                    // through to opening payment methods, as a method without
                                    // details does.
                                    if (itemId.length() > 0) {
                                        selectedText = itemId;
                                    }
                                    if (selectedText != null) {
                                        AddressSearchController mapController = activity.mapController;
                                        if (mapController != null) {
                                            // The picked method is stored on the request, marked
                                            // loading and completed, and saved as payment method 4
                                            // with its itemId before the order is redrawn.
                                            requestState.cookieStore = method;
                                            requestState.loading = true;
                                            requestState.completed = true;
                                            AppState.setPaymentMethod(activity, 4, selectedText);
                                            AppState.paymentSelected = 1;
                                            Uri uri = PreferenceStore.uri;
                                            // The dpauto flag is written while holding the Prefs
                                            // class lock.
                                            synchronized (Prefs.class) {
                                                PreferenceStore.edit2(activity).putInt("dpauto", 1).apply();
                                            }
                                            mapController.refreshPaymentMethods();
                                            mapController.renderOrder(true);
                                            if (ratingFlag != 0) {
                                                mapController.resetIfExpired();
                                                return;
                                            }
                                            ((MainActivity) mapController.activity).showPriceConfirmation(requestState);
                                            return;
                                        }
                                        // Without a map controller the pick is not applied, and
                                        // the screen is only refreshed.
                                        activity.scheduleRefresh();
                                        return;
                                    }
                                }
                            }
                            // A false result from startPaymentMethods(1) is the only case on this
                            // path that also refreshes.
                            if (!activity.startPaymentMethods(1)) {
                                activity.scheduleRefresh();
                            }
                            return;
                        }
                    }
                    activity.scheduleRefresh();
                    return;
                }
            case 4:
                {
                    MainActivity activity = (MainActivity) host;
                    String orderId = (String) first;
                    DriverOrder order = (DriverOrder) second;
                    FlaggedAmount flagged = (FlaggedAmount) third;
                    boolean showHints = MainActivity.showHints;
                    // Receives ClickDispatcher's label, the driver order and the offer, and takes
                    // only the version from the order.
                    activity.updateOrderFromPush(orderId, order.version, flagged);
                    return;
                }
            default:
                {
                    SharedAccountActivity activity = (SharedAccountActivity) host;
                    String phone = (String) first;
                    String areaCode = (String) second;
                    EditText text = (EditText) third;
                    int requestCounter3 = SharedAccountActivity.requestCounter3;
                    // The keyboard is hidden for the input field before the confirmation dialog
                    // opens.
                    activity.hideSoftInput(text);
                    Resources resources = activity.getResources();
                    AlertParams params = new AlertParams();
                    int messageRes = StringResources.SharedAccountConfirmExclude;
                    Object[] args = new Object[1];
                    StringBuilder builder = ViewUtils.sharedBuilder;
                    // The shared builder is reset, then filled with +7, a figure space and the
                    // formatted phone. A non-empty areaCode is prepended with " (" and a closing
                    // parenthesis is appended, so areaCode "abc" yields "abc (+7 …)".
                    builder.setLength(0);
                    builder.append('+');
                    builder.append('7');
                    builder.append('\u2007');
                    builder.append(Listener.formatPhone(phone, null));
                    if (areaCode != null && areaCode.length() != 0) {
                        builder.insert(0, " (");
                        builder.insert(0, areaCode);
                        builder.append(')');
                    }
                    args[0] = builder.toString();
                    params.message = resources.getString(messageRes, args);
                    params.positiveText = resources.getString(StringResources.Exclude);
                    params.neutralText = resources.getString(StringResources.Back);
                    // Confirming runs AccountDeleteListener kind 1 with the raw phone, not the
                    // formatted text.
                    params.positiveListener = new AccountDeleteListener(activity, phone, 1);
                    activity.showDialog(params);
                    return;
                }
        }
    }
}
