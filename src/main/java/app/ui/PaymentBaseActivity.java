package app.ui;

import activities.BaseActivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.XAlertDialog;

import java.security.KeyPair;
import java.util.ArrayList;

import activities.PaymentMethodsActivity;
import app.config.ConfigHolder;
import app.flow.AlertParams;
import app.flow.AppState;
import app.model.BankList;
import app.model.BaseResponse;
import app.model.ContactRef;
import app.model.DriverOrder;
import app.model.FlaggedAmount;
import app.model.HistoryResponse2;
import app.model.Order;
import app.model.PaymentCard;
import app.model.Receipt;
import app.model.UrlResponse;
import app.resources2.StringResources;
import app.sbp.LoadBankApps;
import app.search.ApiRequest;
import app.search.ConfirmRequest;
import app.search.OrderRequest;
import app.search.PayStartRequest;
import app.search.PaymentMethod;
import app.search.PaymentMethodUtils;
import app.search.PaymentUtils;
import app.search.RequestState;
import app.search.SetPaymentMethodRequest;
import app.search.TokenAwareClient;
import app.ui2.Listener;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Base of the screens that pay for orders: the main screen, the order history and the shared
 * account. It holds the payment flow: choosing an order's payment method (set_payment_method),
 * the dialogs of the three payment modes (1 a tip for an order, 2 paid waiting and 3 a
 * prepayment, both for the current ride), paying through the provider's page (pay_start), by card
 * with its security code (pay_result) and through the bank apps of SBP.
 */
public abstract class PaymentBaseActivity extends BaseActivity {
    /** Ids of the payment requests: each takes the next value. */
    public static int requestCounter;

    /** Request code of the payment methods screen opened to pick a card. */
    public static final int PICK_PAYMENT_METHOD = 7;

    /** A method whose binding was sent; once it is answered, the payment of this record goes on. */
    public AccountRecordHolder pendingCheck;

    /** The order id and SBP account that wait for the list of banks. */
    public Pair pendingSbpRequest;

    /** The choice to take up again when the payment methods screen returns. */
    public ScrollLayoutModifier pendingSelection;

    /** The card payment in flight, kept across a restart. */
    public Receipt pendingReceipt;

    /** The payment method change in flight (set_payment_method), shown until it is answered. */
    public PendingPayment pendingCardPay;
    /** A saved card whose binding waits for its signing key. */
    public PendingPayment pendingCardAuth;
    public int lastRequestId;
    public long retryTime;

    // ---------------------------------------------------------------------------------------
    // What each screen answers for itself

    /** The order with this id among the screen's orders; the main screen keeps them in AppState. */
    public Order getOrder(String orderId) {
        DriverOrder current = AppState.currentOrder;
        if (current != null && orderId != null && orderId.equals(current.id)) {
            return current;
        }
        DriverOrder[] orders = AppState.orders;
        if (orders != null && orderId != null) {
            for (DriverOrder order : orders) {
                if (order != null && orderId.equals(order.id)) {
                    return order;
                }
            }
        }
        return null;
    }

    public Order findOrder(String orderId) {
        return getOrder(orderId);
    }

    /** The screen's tag in the payment requests, so that each takes back only its own answers. */
    public int getRetryCount() {
        return 0;
    }

    /** The id of the last payment request that the screen sent. */
    public int getRetryLimit() {
        return lastRequestId;
    }

    /** A new id for a payment request of the screen. */
    public int getRequestId() {
        lastRequestId = ++requestCounter;
        return lastRequestId;
    }

    /** Remembers when a payment was last started, so the screen's data is reloaded after it. */
    public void scheduleRetry(long time) {
        retryTime = time;
    }

    public long getLastDelay() {
        return retryTime;
    }

    public long getCurrentTime() {
        return AppState.getCurrentTime();
    }

    public long getServerTime() {
        return AppState.getServerTime();
    }

    /** Drops the screen's data version, so that the next refresh loads the orders again. */
    public void hidePendingDialog() {
        AppState.serverTime = -1L;
    }

    /** A payment of the order went through. */
    public void notifyPaymentDone(String orderId, FlaggedAmount offer) {
    }

    public void updateViewsRequest() {
        scheduleRefresh();
    }

    /** Forgets the payment steps that wait for an answer. */
    public void cancelPendingRequest() {
        pendingCheck = null;
        pendingSbpRequest = null;
        pendingCardPay = null;
        pendingCardAuth = null;
    }

    public void clearPending() {
        pendingCheck = null;
    }

    /** Reloads the orders' payment state; force drops what waits for an answer first. */
    public void refreshOrderState(boolean force) {
        if (force) {
            cancelPendingRequest();
        }
        updateViewsRequest();
    }

    public void showError(int stringRes) {
        showStringRes(stringRes);
    }

    public void dismissProgress() {
        dismissIfVisible();
    }

    // ---------------------------------------------------------------------------------------
    // Saved state

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= 34) {
                pendingSelection = (ScrollLayoutModifier) ParcelableReader.getSelectPaymentMethodOnResume(savedInstanceState);
                pendingReceipt = (Receipt) ParcelableReader.getPayResult(savedInstanceState);
            } else {
                pendingSelection = savedInstanceState.getParcelable("select_payment_method_on_resume");
                pendingReceipt = savedInstanceState.getParcelable("pay_result");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pendingSelection != null) {
            outState.putParcelable("select_payment_method_on_resume", pendingSelection);
        }
        if (pendingReceipt != null) {
            outState.putParcelable("pay_result", pendingReceipt);
        }
    }

    /** Back from the payment methods screen, the interrupted choice goes on with the card picked there. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_PAYMENT_METHOD) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        ScrollLayoutModifier selection = pendingSelection;
        pendingSelection = null;
        if (selection == null) {
            return;
        }
        Order order = findOrder(selection.orderId);
        if (order != null && resultCode == -1) {
            showPaymentMethodDialog(order, selection.offer, selection.amount, selection.mode, selection.source);
        } else {
            scheduleRefresh();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Choosing the payment method

    /** The list of methods that the order takes; ItemClickHandler applies the one picked. */
    public void showPaymentMethodDialog(Order order, FlaggedAmount offer, long amount, int mode, String source) {
        String[] allowed = order.paymentMethods;
        ArrayList<PaymentMethod> methods = new ArrayList<>();
        for (Object item : PaymentMethodUtils.getPaymentMethods()) {
            PaymentMethod method = (PaymentMethod) item;
            if (allowed == null || allowed.length == 0 || indexOf(allowed, method.name) >= 0) {
                methods.add(method);
            }
        }
        ContactRef payment = order.payment;
        int current = payment != null && payment.type != null ? PaymentMethodUtils.parseMethodString(payment.type) : 0;
        String currentValue = payment != null ? payment.value : null;
        Resources res = getResources();
        String[] names = new String[methods.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = res.getString(methods.get(i).titleRes);
        }
        Ref.ObjectRef list = new Ref.ObjectRef();
        list.element = methods;
        Ref.IntRef currentType = new Ref.IntRef();
        currentType.element = current;
        XAlertDialog.Builder builder = createListBuilder();
        builder.setTitle(StringResources.SelectPaymentMethod);
        builder.setItems(names, new ItemClickHandler(this, offer, order.id, list, currentType, currentValue, amount, mode, false, source));
        builder.setOnCancelListener(new DismissCancelListener(this, 0));
        showBuilt(builder);
    }

    /** Sends the order's new payment method; the answer comes back through onPayResult. */
    public void startCardBinding(String orderId, long version, int methodId, String merchantId, KeyPair keyPair, boolean silent, String paymentType) {
        if (!silent) {
            showProgressMessage(StringResources.PleaseWait, false);
        }
        pendingCardPay = new PendingPayment(getRequestId(), orderId, version, methodId, merchantId, silent, paymentType);
        new SetPaymentMethodRequest(new TokenAwareClient(this), pendingCardPay.requestId, orderId, version, methodId, merchantId,
                keyPair, keyPair != null, silent, paymentType).execute();
    }

    /**
     * A saved card for the order: its binding is signed with the payment key, which
     * PaymentUtils.requestPaymentKey hands back through notifyConnected.
     */
    public void applyCardSelection(Order order, String orderId, String cardId, boolean silent, PaymentMethod method, ContactRef previous, String paymentType) {
        if (silent) {
            ContactRef info = PhoneLayoutUtils.buildInfo(method, previous);
            info.value = cardId;
            order.payment = info;
        }
        pendingCardAuth = new PendingPayment(++requestCounter, orderId, order.version, 4, cardId, silent, paymentType);
        PaymentUtils.loadPaymentKey(pendingCardAuth.requestId, this, true, !silent, cardId);
    }

    @Override
    public void notifyConnected(int code, KeyPair keyPair, BaseResponse response, RequestState requestState, boolean reconnect, boolean silent, String message) {
        PendingPayment auth = pendingCardAuth;
        if (auth == null || code != auth.requestId) {
            super.notifyConnected(code, keyPair, response, requestState, reconnect, silent, message);
            return;
        }
        pendingCardAuth = null;
        // Without a key the card is bound unsigned; the server then asks for the security check.
        startCardBinding(auth.orderId, auth.version, auth.type, auth.paymentId, keyPair, auth.silent, auth.paymentType);
    }

    /**
     * Whether the order can be paid with the method now. A card method with no card picked yet
     * asks for one among the saved cards first.
     */
    public boolean canPayWithMethod(FlaggedAmount offer, String orderId, int methodId, String cardId, int status, long amount, int mode) {
        Order order = findOrder(orderId);
        if (order == null) {
            scheduleRefresh();
            return false;
        }
        if (methodId == 4 && (cardId == null || cardId.length() == 0)) {
            ArrayList<PaymentCard> cards = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            app.model.PaymentMethod[] saved = AppState.savedPaymentMethods;
            if (saved != null) {
                for (app.model.PaymentMethod card : saved) {
                    if (card != null && "card".equals(card.method) && card.itemId != null) {
                        PaymentCard saved1 = new PaymentCard();
                        saved1.itemId = card.itemId;
                        cards.add(saved1);
                        labels.add(card.name != null ? card.name : card.itemId);
                    }
                }
            }
            if (cards.isEmpty()) {
                return launchPaymentMethodsPicker(offer, orderId, 4, null, amount, mode, null);
            }
            PaymentMethod card = PaymentMethodUtils.findPaymentMethod(4, null);
            XAlertDialog.Builder builder = createListBuilder();
            builder.setTitle(StringResources.SelectCardForOrderMsg);
            builder.setItems(labels.toArray(new String[0]), (dialog, which) -> new ChoiceClickListener(this, offer, orderId, card,
                    cards.get(which), status, amount, mode, 1).onClick(dialog, which));
            builder.setOnCancelListener(new DismissCancelListener(this, 1));
            showBuilt(builder);
            return false;
        }
        startCardBinding(orderId, order.version, methodId, cardId, null, mode > 0, null);
        return true;
    }

    /** Opens the payment methods screen to add or pick a card; the choice goes on when it returns. */
    public boolean launchPaymentMethodsPicker(FlaggedAmount offer, String orderId, int type, String value, long amount, int mode, String source) {
        Intent intent = new Intent(this, PaymentMethodsActivity.class);
        intent.putExtra("id", type);
        intent.putExtra("type", source);
        pendingSelection = new ScrollLayoutModifier(offer, orderId, type, value, amount, mode, source);
        if (startActivityForResultSafely(PICK_PAYMENT_METHOD, intent)) {
            return true;
        }
        pendingSelection = null;
        return false;
    }

    /** Explains why the method can't pay, and offers to give the payment up. */
    public void showPaymentUnavailable(FlaggedAmount offer, String orderId, PaymentMethod method, long amount, int mode, int status) {
        method.setStatusCode(status);
        AlertParams params = new AlertParams();
        Resources res = getResources();
        CharSequence text = method.statusMessage;
        params.message = text != null && text.length() != 0 ? text : res.getString(StringResources.PaymentMethodNotAvailable);
        params.positiveText = res.getString(StringResources.OK);
        params.positiveListener = new DialogButtonListener(this, 0);
        params.negativeText = res.getString(StringResources.PayViaOtherMethod);
        params.negativeListener = new ContactClickListener(this, offer, orderId, amount, mode);
        if (mode > 0) {
            String merchant = method.details != null ? method.details.itemId : null;
            params.neutralText = res.getString(StringResources.Cancel);
            params.neutralListener = new PaymentClickListener(this, offer, orderId, method, merchant, amount, mode);
        }
        showDialog(params);
    }

    /** The set_payment_method answer: on success the order shows its new method and a queued payment goes on. */
    public void onPayResult(int resultCode, String orderId, int methodId, String merchantId, HistoryResponse2 response,
            RequestState state, int localResult, boolean silent, String paymentType) {
        if (resultCode != getRetryLimit()) {
            return;
        }
        pendingCardPay = null;
        dismissIfVisible();
        AccountRecordHolder check = pendingCheck;
        if (check != null && orderId != null && orderId.equals(check.label)) {
            pendingCheck = null;
        } else {
            check = null;
        }
        if (localResult == 0) {
            Order order = findOrder(orderId);
            if (order != null) {
                ContactRef info = order.payment != null ? order.payment : new ContactRef();
                info.type = PaymentMethodUtils.methodToString(methodId);
                info.value = merchantId;
                order.payment = info;
            }
            if (check != null) {
                openModeDialog(check.kind, orderId, check.account, check.timestamp);
            }
            refreshOrderState(false);
            return;
        }
        if (!silent) {
            String message = response != null ? response.message : null;
            if (message != null && message.length() != 0) {
                addTextMessage(message);
            } else {
                showStringRes(localResult == 1 ? StringResources.ConnectionError : StringResources.CouldNotChangePaymentMethod);
            }
        }
        scheduleRefresh();
    }

    // ---------------------------------------------------------------------------------------
    // The dialogs of the three modes

    /** Mode 1: a tip for a finished order, its suggested amounts to pick from. */
    public void showLeaveTipDialog(Order order, long amount) {
        long[] amounts = order.tipSuggestionAmounts;
        long selected = amount > 0L ? amount : order.tipDefaultAmount;
        showAmountDialog(1, order, null, amounts, selected, StringResources.LeaveTip,
                new DialogCancelListener2(this, order.id, selected));
    }

    /** Mode 2: paid waiting for the current ride. */
    public void showTipDialog(long amount) {
        DriverOrder order = AppState.getCurrentOrder(this);
        if (order == null) {
            scheduleRefresh();
            return;
        }
        long step = order.raiseAmount;
        long[] amounts = step > 0L ? new long[]{step, step * 2, step * 3} : new long[]{amount};
        showAmountDialog(2, order, null, amounts, amount > 0L ? amount : step, StringResources.PayForWait,
                new CancelCallback(this, amount));
    }

    /** Mode 3: the prepayment that the driver asks for the current ride. */
    public void showPrepaymentDialog(DriverOrder order, FlaggedAmount offer) {
        long amount = offer != null ? offer.amount : order.prepaymentAmount;
        showAmountDialog(3, order, offer, new long[]{amount}, amount, StringResources.PrepaymentButton,
                new CancelListener(this, offer, 1));
    }

    /** Shows the tip, waiting or prepayment dialog of mode for the order. */
    public void openModeDialog(int mode, String orderId, FlaggedAmount offer, long amount) {
        if (mode == 1) {
            Order order = findOrder(orderId);
            if (order != null) {
                showLeaveTipDialog(order, amount);
            }
        } else if (mode == 2) {
            showTipDialog(amount);
        } else if (mode == 3) {
            DriverOrder order = AppState.findDriverOrder(this);
            if (order != null) {
                showPrepaymentDialog(order, offer);
            }
        }
    }

    /**
     * Builds the dialog of a mode: the amounts as chips in a scrolling row, the order's payment
     * method (a click changes it) and the pay button, which pays the chip picked.
     */
    public void showAmountDialog(int mode, Order order, FlaggedAmount offer, long[] amounts, long selected, int titleRes,
            android.content.DialogInterface.OnCancelListener onCancel) {
        Resources res = getResources();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * res.getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, 0);
        HorizontalScrollView scroller = new HorizontalScrollView(this);
        LinearLayout chips = new LinearLayout(this);
        chips.setOrientation(LinearLayout.HORIZONTAL);
        scroller.addView(chips);
        root.addView(scroller);
        Button pay = new Button(this);
        String currency = AppState.currency;
        int selectedColor = getColor(android.R.color.holo_blue_dark);
        int normalColor = getColor(android.R.color.darker_gray);
        View selectedChip = null;
        if (amounts != null) {
            for (int i = 0; i < amounts.length; i++) {
                TextView chip = new TextView(this);
                chip.setGravity(Gravity.CENTER);
                chip.setPadding(pad, pad / 2, pad, pad / 2);
                chip.setTag(amounts[i]);
                chip.setText(formatAmount(amounts[i], currency));
                chip.setTextColor(normalColor);
                chip.setOnClickListener(mode == 1
                        ? new ScrollToChipListener(this, res, chips, scroller, res.getString(StringResources.Pay), selectedColor, normalColor, i)
                        : new ScrollTabClickListener(this, res, chips, scroller, pay, res.getString(StringResources.Pay), selectedColor, normalColor, i));
                chips.addView(chip);
                if (amounts[i] == selected || selectedChip == null) {
                    selectedChip = chip;
                }
            }
        }
        TextView method = new TextView(this);
        method.setPadding(0, pad, 0, pad);
        ContactRef payment = order.payment;
        PaymentMethod current = payment != null ? PaymentMethodUtils.findPaymentMethodByName(payment.type, payment.note) : null;
        method.setText(current != null ? res.getString(current.titleRes) : res.getString(StringResources.SelectPaymentMethod));
        kotlin.jvm.functions.Function1 onMethod = mode == 3
                ? new ComposeInputLambda(this, offer, chips, order, 0)
                : new ViewActionLambda(this, chips, order, mode == 2 ? 0 : 1);
        method.setOnClickListener(view -> onMethod.invoke(view));
        root.addView(method);
        Ref.IntRef tag = new Ref.IntRef();
        tag.element = offer != null ? (int) offer.flags : 0;
        ViewActionHandler onPay = mode == 3
                ? new ViewActionHandler(this, (DriverOrder) order, offer, selected, tag)
                : new ViewActionHandler(this, chips, order, selected, tag, mode == 2 ? 0 : 2);
        pay.setOnClickListener(view -> onPay.invoke(view));
        root.addView(pay);
        if (selectedChip != null) {
            scrollToSelectedTip(res, chips, scroller, pay, res.getString(StringResources.Pay), selectedColor, normalColor, 0, mode == 1 ? 1 : 2, selectedChip);
        }
        if (selectedChip == null || mode == 1) {
            pay.setText(StringResources.Pay);
        }
        XAlertDialog.Builder builder = createBuilder();
        builder.setTitle(titleRes);
        builder.setView(root);
        builder.setOnCancelListener(onCancel);
        showBuilt(builder);
    }

    /**
     * Marks the chip clicked in the row as picked and scrolls it into sight. Mode 2 also writes
     * its amount after label on the pay button, when there is one.
     */
    public static void scrollToSelectedTip(Resources res, LinearLayout container, HorizontalScrollView scroller, TextView button,
            String label, int selectedColor, int normalColor, int index, int mode, View clicked) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            boolean picked = child == clicked;
            child.setSelected(picked);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(picked ? selectedColor : normalColor);
            }
        }
        int x = clicked.getLeft() - (scroller.getWidth() - clicked.getWidth()) / 2;
        scroller.smoothScrollTo(Math.max(0, x), 0);
        if (mode == 2 && button != null && clicked.getTag() instanceof Long) {
            button.setText(label + " " + formatAmount((Long) clicked.getTag(), AppState.currency));
        }
    }

    /** The amount of the chip picked in the row, or 0 when none is. */
    public static long selectedAmount(LinearLayout container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.isSelected() && child.getTag() instanceof Long) {
                return (Long) child.getTag();
            }
        }
        return 0L;
    }

    public static String formatAmount(long amount, String currency) {
        Listener.formatMoneyCached(amount);
        String text = AppUtils.sharedBuilder.toString();
        return currency != null ? text + " " + currency : text;
    }

    /** The method row of a mode's dialog: the method list, keeping the amount picked. */
    public static void updateOrderView(PaymentBaseActivity activity, FlaggedAmount offer, LinearLayout chips, Order order, int mode) {
        activity.dismissCurrentDialog();
        activity.showPaymentMethodDialog(order, offer, selectedAmount(chips), mode, null);
    }

    /** The pay button of a mode's dialog: pays the amount of the chip picked. */
    public static void payWithSelectedTag(PaymentBaseActivity activity, LinearLayout chips, Order order, long amount, int mode, int tag) {
        long picked = selectedAmount(chips);
        activity.dismissCurrentDialog();
        activity.clearPending();
        activity.startPayment(order, picked > 0L ? picked : amount, false, mode, tag);
        activity.scheduleRefresh();
    }

    // ---------------------------------------------------------------------------------------
    // Paying

    /** Pays the order's amount with the method of that type. */
    public void payOrderByType(Order order, int type) {
        long amount = order.amount;
        if (order instanceof DriverOrder) {
            DriverOrder ride = (DriverOrder) order;
            amount = ride.prepaymentAmount > 0L ? ride.prepaymentAmount : amount;
        }
        ContactRef payment = order.payment;
        if (type == 8) {
            String account = payment != null ? payment.value : null;
            startSbpPayment(order.id, account);
            return;
        }
        startPayment(order, amount, false, 0, type);
    }

    /** Starts the prepayment of the ride through the offer the driver made. */
    public void startOrderPayment(DriverOrder order, FlaggedAmount offer, long amount, int mode, int flags, int tag, String source) {
        pay(order, offer, amount, false, mode, tag);
    }

    public void startPayment(Order order, long amount, boolean force, int mode, int tag) {
        pay(order, null, amount, force, mode, tag);
    }

    /**
     * A card pays here, after its security code; SBP through a bank app; the other methods on the
     * provider's page that pay_start returns.
     */
    public void pay(Order order, FlaggedAmount offer, long amount, boolean force, int mode, int tag) {
        ContactRef payment = order.payment;
        int type = payment != null && payment.type != null ? PaymentMethodUtils.parseMethodString(payment.type) : 0;
        scheduleRetry(getCurrentTime());
        if (type == 8) {
            startSbpPayment(order.id, payment.value);
        } else if (type == 4 && payment.value != null) {
            showSecurityCodeDialog(offer, order.id, PaymentMethodUtils.findPaymentMethod(4, null), payment.value, amount, mode, tag);
        } else if (type == 0) {
            showPaymentMethodDialog(order, offer, amount, mode, null);
        } else {
            showProgressMessage(StringResources.PleaseWait, false);
            new PayStartRequest(new TokenAwareClient(this), getRetryCount(), order.id, amount, force, tag, mode).execute();
        }
    }

    /** The pay_start answer: the provider's page opens, or its message shows with a pay-anyway choice. */
    public void onOrderStatus(int source, String orderId, UrlResponse response, long amount, int tag, int mode) {
        if (source != getRetryCount()) {
            return;
        }
        dismissIfVisible();
        if (response == null) {
            showStringRes(StringResources.ConnectionError);
            return;
        }
        String url = response.url;
        if (url != null && url.length() != 0) {
            openUrl(mode, url);
            return;
        }
        String message = response.message;
        if (message != null && message.length() != 0) {
            AlertParams params = new AlertParams();
            params.message = message;
            params.positiveText = getString(StringResources.PayAnyway);
            params.positiveListener = new ItemClickListener(this, orderId, amount, mode, tag);
            params.neutralText = getString(StringResources.Cancel);
            showDialog(params);
        }
    }

    /** Opens a payment page; when no app takes it, the error shows. */
    public void openUrl(int mode, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!startActivitySafely(intent)) {
            showStringRes(StringResources.ErrorTryAgain);
        }
    }

    /** Asks the card's security code; ConfirmClickListener or the enter key then pays. */
    public void showSecurityCodeDialog(FlaggedAmount offer, String orderId, PaymentMethod card, String cardId, long amount, int mode, int tag) {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        ValidatingTextWatcher watcher = new ValidatingTextWatcher(this, offer, input, card, orderId, cardId, amount, mode, tag);
        input.addTextChangedListener(watcher);
        input.setOnKeyListener(watcher);
        XAlertDialog.Builder builder = createBuilder();
        builder.setMessage(StringResources.PaymentSecurityCodeDialogMessage);
        builder.setView(input);
        builder.setPositiveButton(StringResources.Pay, new ConfirmClickListener(this, offer, input, card, orderId, cardId, amount, mode, tag));
        builder.setNegativeButton(StringResources.Cancel, new DialogButtonListener(this, 1));
        builder.setOnCancelListener(new DismissCancelListener(this, 2));
        XAlertDialog dialog = showBuilt(builder);
        if (dialog != null) {
            watcher.submitButton = dialog.getButton(-1);
            if (watcher.submitButton != null) {
                watcher.submitButton.setEnabled(false);
            }
        }
    }

    /** Pays by card with the security code typed in; pay_result answers through onPaymentStatusUpdate. */
    public void checkCardPayment(FlaggedAmount offer, EditText input, PaymentMethod card, String orderId, String cardId, long amount, int mode, int tag) {
        String code = input.getText().toString().trim();
        if (code.length() < 3) {
            return;
        }
        hideKeyboardFor(input);
        dismissCurrentDialog();
        Receipt receipt = new Receipt(offer, getCurrentTime(), amount, mode, orderId, card.name, cardId, null, null, code, String.valueOf(tag));
        pendingReceipt = receipt;
        showProgressMessage(StringResources.PleaseWait, false);
        new OrderRequest(new TokenAwareClient(this), getRequestId(), receipt).execute();
    }

    /** Pays the rest of a ride through the token that the method keeps (a bank's or a recurring one). */
    public void handlePaymentAction(Order order, FlaggedAmount offer, PaymentMethod method, String orderId, long startTime, String token,
            long amount, int mode, int tag, String email) {
        Receipt receipt = new Receipt(offer, startTime, amount, mode, orderId, method.name, token, email, null, null, String.valueOf(tag));
        pendingReceipt = receipt;
        showProgressMessage(StringResources.PleaseWait, false);
        new OrderRequest(new TokenAwareClient(this), getRequestId(), receipt).execute();
    }

    /** The pay_result answer. */
    public void onPaymentStatusUpdate(int requestCode, Receipt receipt, HistoryResponse2 response, RequestState state) {
        if (requestCode != getRetryLimit()) {
            return;
        }
        pendingReceipt = null;
        dismissIfVisible();
        if (response == null) {
            showStringRes(state != null && state.pending ? StringResources.ErrorTryAgain : StringResources.ConnectionError);
            return;
        }
        receipt.history = response;
        if (response.success < 0) {
            String message = response.message;
            if (message != null && message.length() != 0) {
                addTextMessage(message);
            } else {
                showStringRes(StringResources.ErrorTryAgain);
            }
            return;
        }
        receipt.paid = true;
        notifyPaymentDone(receipt.title, receipt.owner);
        hidePendingDialog();
        refreshOrderState(false);
    }

    // ---------------------------------------------------------------------------------------
    // SBP

    /** Pays through a bank app; the list of banks is loaded first when it is missing or stale. */
    public void startSbpPayment(String orderId, String account) {
        BankList banks = ConfigHolder.banks;
        if (banks != null && banks.banks != null && ObjectsEquals(banks.revision, ConfigHolder.configRevision)) {
            showBanks(banks, orderId, account);
            return;
        }
        pendingSbpRequest = new Pair(orderId, account);
        showProgressDialog(StringResources.PleaseWait, 0, new DialogButtonListener(this, 2), StringResources.Cancel, true);
        new ConfirmRequest(new TokenAwareClient(this), true).execute();
    }

    /** The sbp_data answer; the payment that waited for it goes on. */
    public void onSbpDataLoaded(BankList banks, String path, boolean notify) {
        Pair request = pendingSbpRequest;
        if (request == null) {
            return;
        }
        pendingSbpRequest = null;
        dismissIfVisible();
        if (banks == null || banks.banks == null) {
            AlertParams params = new AlertParams();
            params.message = getString(StringResources.ConnectionError);
            params.positiveText = getString(StringResources.Repeat);
            params.positiveListener = new ConfirmDialogClickListener2(0, this, request, notify);
            params.neutralText = getString(StringResources.Cancel);
            params.neutralListener = new DialogButtonListener(this, 2);
            showDialog(params);
            return;
        }
        ConfigHolder.banks = banks;
        ConfigHolder.configRevision = banks.revision;
        showBanks(banks, (String) request.getFirst(), (String) request.getSecond());
    }

    /** Finds the bank apps installed; their list then opens to pick the one that pays. */
    public void showBanks(BankList banks, String orderId, String account) {
        Order order = findOrder(orderId);
        long amount = order != null ? order.amount : 0L;
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new LoadBankApps(this, banks.banks, orderId, amount, 0, account, null));
    }

    /** Choices of a dialog about an order's SBP account: pay, or copy the account's phone. */
    public void onDialogChoice(String orderId, int[] options, String phone, int which) {
        int choice = options != null && which >= 0 && which < options.length ? options[which] : which;
        if (choice == StringResources.CopyNumber || choice == -3) {
            copyPhoneNumber(orderId, phone);
            return;
        }
        Order order = findOrder(orderId);
        if (order != null && (choice == StringResources.Pay || choice == -1)) {
            payOrderByType(order, 8);
        } else {
            scheduleRefresh();
        }
    }

    /** Copies the phone that SBP pays to, and says so. */
    public void copyPhoneNumber(String orderId, String phone) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || phone == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(phone, phone));
        addTextMessage(getString(StringResources.SbpCopiedPhoneToClipboardFmt, phone));
    }

    // ---------------------------------------------------------------------------------------

    /**
     * Whether a payment with this method code can go on for the ride: SBP and the bank's own need
     * their account, a card a saved card of the codes the driver takes (any, when none is given).
     */
    public boolean needsCardSelection(int code, String value, String[] cardCodes, String paymentType, String token, int mode) {
        if (code == 8 || code == 1) {
            return value != null && value.length() != 0 || token != null && token.length() != 0;
        }
        if (code != 4) {
            return code != 0;
        }
        app.model.PaymentMethod[] saved = AppState.savedPaymentMethods;
        if (saved == null) {
            return false;
        }
        for (app.model.PaymentMethod card : saved) {
            if (card != null && "card".equals(card.method)
                    && (cardCodes == null || cardCodes.length == 0 || indexOf(cardCodes, card.style) >= 0)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the ride can be paid with the method code (0: the order's own payment type). */
    public boolean canPay(int code, String value, String[] codes, String paymentType, String token, int mode) {
        if (code == 0) {
            code = paymentType != null ? PaymentMethodUtils.parseMethodString(paymentType) : 0;
            if (code == 0) {
                return false;
            }
        }
        return needsCardSelection(code, value, codes, paymentType, token, mode);
    }

    /**
     * The payment row of an order (a history item, or the order panel's details): the pay button
     * shows the order's method (the saved card option when there is one), or that the payment is
     * being processed while waiting; the select button shows when asked or while no method is set.
     * A row not yet there is inflated and put where factory says. Clicks go to listener, which
     * tells the buttons apart by their ids (Pay, Select).
     */
    public PayViews bindPaymentRow(boolean waiting, PaymentMethod method, String methodName, String paymentId,
            app.model.PaymentMethod option, String orderId, int mode, android.view.ViewGroup target, ViewFactory factory,
            PayViews current, View.OnClickListener listener, String[] extras, String paymentType, String token,
            boolean inRide, boolean showLabel, boolean select, boolean expanded, Order order) {
        PayViews row = current;
        if (row == null) {
            View view = getLayoutInflater().inflate(app.resources2.LayoutIds._order_payment, target, false);
            row = PayViews.find(view);
            row.value.setOnClickListener(listener);
            row.select.setOnClickListener(listener);
            int index = Math.max(0, Math.min(target.getChildCount(), factory.getView(mode == 1 ? 1 : 0, null, target)));
            target.addView(view, index);
            factory.onIndexChanged(index + 1);
        }
        AppUtils.setVisibilityIfChanged(View.VISIBLE, row.root);
        if (row.label != null) {
            AppUtils.setVisibilityIfChanged(showLabel ? View.VISIBLE : View.GONE, row.label);
        }
        CharSequence text;
        if (waiting) {
            text = getString(StringResources.PaymentStatusProcessing);
        } else if (method == null) {
            text = getString(StringResources.SelectPaymentMethod);
        } else if (option != null && option.name != null && option.name.length() != 0) {
            text = option.name;
        } else {
            text = getString(method.titleRes);
        }
        AppUtils.setTextIfChanged(row.text, text);
        int logo = method == null ? 0 : method.id == 4 && option != null && option.style != null
                ? PaymentMethodUtils.getCardDrawableId(this, option.style) : method.logoRes;
        if (logo != 0) {
            row.image.setImageResource(logo);
        }
        AppUtils.setVisibilityIfChanged(logo != 0 ? View.VISIBLE : View.GONE, row.image);
        AppUtils.setEnabledIfChanged(row.value, !waiting);
        row.value.setTag(orderId);
        AppUtils.setVisibilityIfChanged(!waiting && (select || method == null) ? View.VISIBLE : View.GONE, row.select);
        if (row.subtitle != null) {
            String note = method != null ? method.statusMessage : null;
            if (note != null && note.length() != 0) {
                AppUtils.setTextIfChanged(row.subtitle, note);
            }
            AppUtils.setVisibilityIfChanged(note != null && note.length() != 0 ? View.VISIBLE : View.GONE, row.subtitle);
        }
        return row;
    }

    /**
     * The payment row of a screen that holds its views itself (the shared account's order): like
     * bindPaymentRow, the frame shows the method (or asks to select one, or that the payment is
     * processed while status is 1), the select image shows when asked or while no method is set,
     * and the label and the space before the row show as asked. value goes into the frame's tag.
     */
    public void bindPaymentView(int status, int mode, PaymentMethod method, String methodName, String value,
            app.model.PaymentMethod option, android.view.ViewGroup layout, View space, TextView label, View frame,
            TextView text, android.widget.ImageView image, android.widget.ImageView selectImage, boolean showLabel,
            String[] extras, String paymentType, String token, boolean inRide, boolean select, boolean expanded,
            boolean enabled, Order order) {
        boolean waiting = status == 1;
        AppUtils.setVisibilityIfChanged(View.VISIBLE, layout);
        if (space != null) {
            AppUtils.setVisibilityIfChanged(expanded ? View.VISIBLE : View.GONE, space);
        }
        if (label != null) {
            AppUtils.setVisibilityIfChanged(showLabel ? View.VISIBLE : View.GONE, label);
        }
        CharSequence shown;
        if (waiting) {
            shown = getString(StringResources.PaymentStatusProcessing);
        } else if (method == null) {
            shown = getString(StringResources.SelectPaymentMethod);
        } else if (option != null && option.name != null && option.name.length() != 0) {
            shown = option.name;
        } else {
            shown = getString(method.titleRes);
        }
        AppUtils.setTextIfChanged(text, shown);
        int logo = method == null ? 0 : method.id == 4 && option != null && option.style != null
                ? PaymentMethodUtils.getCardDrawableId(this, option.style) : method.logoRes;
        if (logo != 0) {
            image.setImageResource(logo);
        }
        AppUtils.setVisibilityIfChanged(logo != 0 ? View.VISIBLE : View.GONE, image);
        AppUtils.setEnabledIfChanged(frame, enabled && !waiting);
        frame.setTag(value);
        AppUtils.setVisibilityIfChanged(!waiting && (select || method == null) ? View.VISIBLE : View.GONE, selectImage);
    }

    /** Shows the dialog of a mode for its current amount. */
    public void showTip(Order order, long amount) {
        showLeaveTipDialog(order, amount);
    }

    public XAlertDialog showBuilt(XAlertDialog.Builder builder) {
        if (paused || isFinishing()) {
            return null;
        }
        dismissCurrentDialog();
        XAlertDialog dialog = builder.create();
        currentDialog = dialog;
        dialog.show();
        onDialogShown();
        return dialog;
    }

    public static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (value == null ? values[i] == null : value.equals(values[i])) {
                return i;
            }
        }
        return -1;
    }

    public static boolean ObjectsEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A payment method change of an order: the request, the order and the method it sets. */
    public static final class PendingPayment {
        public final int requestId;
        public final String orderId;
        public final long version;
        public final int type;
        public final String paymentId;
        public final boolean silent;
        public final String paymentType;

        public PendingPayment(int requestId, String orderId, long version, int type, String paymentId, boolean silent, String paymentType) {
            this.requestId = requestId;
            this.orderId = orderId;
            this.version = version;
            this.type = type;
            this.paymentId = paymentId;
            this.silent = silent;
            this.paymentType = paymentType;
        }
    }
}
