/*
 * Shows the user's payment methods and lets them pick one for the current order, for a shared
 * account, or as the stored default, and also adds and deletes bank cards. Every card action first
 * requests a key pair; the reply reaches notifyConnected, which checks the static request ids,
 * starts the matching add, delete or refresh task and turns later answers into UI. The flags
 * addingCard, deletingCardId, waitingForCheck and loadingCards mark the operation in flight:
 * scheduleRefresh reads them to pick the progress view, and notifyConnected reads them to route a
 * reply. The list itself is AppState.paymentItems, which onPostCreate hands to the adapter and
 * finishFlow pushes back into it after each change. Work that can't run while paused (a chooser, a
 * pending selection, an add-card action, a card refresh) is parked in fields and replayed by
 * onResumeFlow.
 */
package activities;

import app.credential.ObjectUtils;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.flow.AlertParams;
import app.flow.AppState;
import app.flow.DeviceConstants;
import app.flow.DrawableItem;

import app.model.BaseResponse;
import app.model.CompleteResponse;
import app.model.ContactRef;
import app.model.NamedItem;
import app.model.Order;
import app.model.OrderType;
import app.model.PaymentMethodsResponse;
import app.model.RouteRequest;

import app.resources2.Dimens;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;

import app.search.CardAddRequest;
import app.search.CardDeleteTask;
import app.search.CardInitCallback;
import app.search.CardRefreshRequest;
import app.search.PaymentMethod;
import app.search.PaymentMethodUtils;
import app.search.PaymentUtils;
import app.search.PreferenceStore;
import app.search.RequestState;
import app.search.TokenAwareClient;
import app.search.ValueSource;

import app.ui.AppIconEntry;
import app.ui.BrowserLookup;
import app.ui.DialogActionListener2;
import app.ui.GeneralHelpers;
import app.ui.ParcelableReader;
import app.ui.PaymentMethodListUtil;
import app.ui.PaymentMethodsAdapter;
import app.ui.PaymentMethodsDialogListener;
import app.ui.PaymentPrefsProvider;
import app.ui.RefreshObserver;
import app.ui.ShareTargetAdapter;

import app.ui2.IdNameItem;
import common.CharMapper;
import app.ui2.TypefaceUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;

import kotlin.jvm.internal.Ref;

import data.Prefs;

import kotlin.collections.ArraysKt;

import common.DialogHelper;
import app.market.ArrayUtils;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import kotlinx.coroutines.GlobalScope;

import text2.StringUtils;

import util.XScrollView;

import java.lang.ref.WeakReference;
import java.net.Socket;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class PaymentMethodsActivity extends BaseActivity implements ValueSource, View.OnClickListener {
    /**
     * Counter for add-card key requests. Each new request increments it and passes the new value
     * along, and replies carrying another id are dropped, so bumping it (onDestroy,
     * resetAddCardState) voids a request in flight. Being static, it also outlives a recreated
     * activity.
     */
    public static int cardRequestId;
    /**
     * Id a delete reply must match in notifyConnected and handleDeleteResponse; onDestroy bumps it
     * to void a delete still in flight.
     */
    public static int deleteRequestId;
    /**
     * Id of the card-refresh key request started in onResumeFlow; notifyConnected accepts a
     * refresh reply only when its id equals this value.
     */
    public static int refreshRequestId;
    /**
     * Set whenever a card page was opened outside this screen (launchExternalUrl, the add-card web
     * view, request code 2); onResumeFlow consumes it to re-check the cards. Static and also saved
     * in instance state, so it survives recreation.
     */
    public static boolean refreshCardsOnResume;
    public static long lastUpdateTime;
    /**
     * When true, every result this activity sets carries the extra "from"=true; restored from
     * saved state or set by request code 100.
     */
    public boolean launchedFromExternal;
    /**
     * Action taken from the "id" extra or saved state; onResumeFlow runs it once, and only value 1
     * (start adding a card) does anything.
     */
    public int pendingAction;
    public ViewGroup listContainer;
    /**
     * Payment to compare a new choice against in handleOrderStatus. It is the order's payment, a
     * blank ContactRef when the stored default is missing from the list or the order has none, or
     * null; a blank one counts only type 0 as already chosen.
     */
    public ContactRef selectedPayment;
    /**
     * Chooser entries for opening the add-card page: null means not loaded yet (BrowserLookup is
     * started), an empty array means no usable app and the upgrade message is shown.
     */
    public AppIconEntry[] cards;
    /**
     * 0 = no order, 1 = the current order from AppState, 2 = the shared account; set once in
     * onPostCreate and checked again whenever the app state changes.
     */
    public int accountMode;
    public RouteRequest order;
    public PaymentMethodsAdapter adapter;
    public View doneContainer;
    /**
     * Add-card progress: 0 idle, 1 adding started by pendingAction, 2 back from the card page with
     * a refresh due, 3 refresh key received. Only finishFlow(true) at stage 3 returns the result
     * and closes; e.g. 1 → (resume) 2 → (refresh key) 3.
     */
    public int cardAddStage;
    /**
     * Id of the card being deleted, non-null while the delete runs; finishFlow clears it once no
     * type-4 item with this id is left in the list.
     */
    public String deletingCardId;
    public boolean addingCard;
    public boolean loadingCards;
    public boolean waitingForCheck;
    /**
     * URL kept from an add-card reply that arrived while paused; onResumeFlow opens the chooser
     * with it and pendingDialogFlag as showMore, then clears it.
     */
    public String pendingSystemUrl;
    public boolean pendingDialogFlag;
    /**
     * Allows one automatic repeat of the add-card key request: handleAddCardResponse clears it
     * when retrying, so a second failure is reported.
     */
    public boolean retryAllowed;
    /**
     * Item type restored from saved state; onResumeFlow moves it into returnItemType only when the
     * user is synced or in an order, and clears it either way.
     */
    public int pendingItem;
    /**
     * Method type the screen waits on. finishFlow keeps it only while that item still has status
     * -2; status 1 makes it the current method, and it is reset to 0 in both that case and when
     * the item is gone.
     */
    public int returnItemType;
    /**
     * Selection held while registration runs (set by startRegistration); onResumeFlow looks it up
     * in the list and applies it.
     */
    public IdNameItem pendingResult;
    /**
     * Cancel-button listener for the progress dialog, built on first use; mode NONE does no
     * locking, so it must only be read from one thread, here the UI thread.
     */
    public final Lazy cancelListener = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new PaymentPrefsProvider(this, 0));
    public final Lazy retryListener = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new PaymentPrefsProvider(this, 1));

    /**
     * Each resume first closes any visible dialog, then redraws the progress state for operations
     * still in flight, and finally re-syncs the adapter without leaving the screen.
     */
    @Override
    public final void onResumed() {
        dismissIfVisible();
        showCityChangedNotice();
        scheduleRefresh();
        finishFlow(false);
    }

    /**
     * Picks the blocking UI from the operation flags in priority order: logged-out error, delete,
     * add or load, refresh check; only with none of them pending does the base class redraw
     * normally.
     */
    @Override
    public final void scheduleRefresh() {
        if (!AppState.loggedIn) {
            showErrorDialog(StringResources.Back);
        } else if (deletingCardId != null) {
            showProgressMessage(StringResources.DeletingCard, true);
        } else if (addingCard || loadingCards) {
            showProgressDialog();
        } else if (waitingForCheck) {
            showProgressMessage(StringResources.PleaseWait, true);
        } else {
            super.scheduleRefresh();
        }
    }

    /**
     * Starting an add needs either a sync (lastSyncTime non-zero) or an open order (accountMode
     * 1); otherwise a register prompt holds a type-4 choice, so adding resumes after registration.
     */
    public final void addCard() {
        if (AppState.lastSyncTime != 0 || accountMode == 1) {
            // Ignored while any card operation is running, so repeated taps start only one key
            // request.
            if (!addingCard && deletingCardId == null && !waitingForCheck) {
                retryAllowed = true;
                addingCard = true;
                showProgressDialog();
                // The id is incremented before the call, so replies for any earlier request now
                // fail the id check.
                ++cardRequestId;
                PaymentUtils.loadPaymentKey(cardRequestId, this, true, false, null);
            }
        } else {
            IdNameItem registerPayload = new IdNameItem(4, null);
            showRegisterPrompt(registerPayload, true);
        }
    }

    /**
     * Syncs the adapter with AppState after any change, and closes out the finished delete or
     * refresh and a waited-on method.
     */
    public final void finishFlow(boolean goBack) {
        PaymentMethodsAdapter adapter = this.adapter;
        // No adapter means onPostCreate never finished or onDestroy cleared it, so the screen just
        // closes as cancelled, with "from" when it came from outside.
        if (adapter == null) {
            if (launchedFromExternal) {
                Intent intent = new Intent();
                intent.putExtra("from", true);
                setResult(Activity.RESULT_CANCELED, intent);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
            finish();
            return;
        }

        boolean waitingFlag = waitingForCheck;
        // Any re-sync ends the refresh check: its progress is dismissed, and the state is redrawn
        // if the screen is visible.
        if (waitingFlag) {
            waitingForCheck = false;
            dismissIfVisible();
            if (!paused) {
                scheduleRefresh();
            }
        }

        ArrayList<PaymentMethod> paymentItems = AppState.paymentItems;
        // The shared list is created when missing so the adapter and later loops never see null.
        if (paymentItems == null) {
            paymentItems = new ArrayList<>();
            AppState.paymentItems = paymentItems;
        }

        // The size is read once and reused by both loops below; both walk the same list object.
        int size = paymentItems.size();
        int returnType = returnItemType;
        // Example: returnItemType 3 and list item 3 with status 1 → setPaymentMethod(3) and
        // returnItemType back to 0; with status -2 it stays 3; with no item 3 it also drops to 0.
        if (returnType != 0) {
            boolean foundExactMatch = false;
            for (int i = 0; i < size; i++) {
                PaymentMethod method = paymentItems.get(i);
                if (method.id == returnType) {
                    int status = method.statusCode;
                    if (status == -2) {
                        foundExactMatch = true;
                        break;
                    }
                    if (status == 1) {
                        AppState.setPaymentMethod(this, returnType, null);
                    }
                    break;
                }
            }
            if (!foundExactMatch) {
                returnItemType = 0;
            }
        }

        adapter.setItems(paymentItems, true);

        String deletingId = deletingCardId;
        // The delete counts as done once the refreshed list has no type-4 item whose
        // details.itemId equals deletingCardId; e.g. deleting "abc" when only "xyz" is left clears
        // the flag and its progress.
        if (deletingId != null) {
            boolean found = false;
            for (int i = 0; i < size; i++) {
                PaymentMethod method = paymentItems.get(i);
                if (method.id == 4) {
                    NamedItem details = method.details;
                    String itemId = details != null ? details.itemId : null;
                    if (ObjectUtils.equal(deletingId, itemId)) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                deletingCardId = null;
                dismissIfVisible();
                if (!paused) {
                    scheduleRefresh();
                }
            }
        }

        // Only a caller passing goBack=true at stage 3 (refresh key received) gets the OK result
        // and closes; onResumed and other callers pass false.
        if (goBack && cardAddStage == 3) {
            returnResult();
            cardAddStage = 0;
            finish();
        }
    }

    /** showCardChooser, under the name the payment-method update calls it by. */
    public final void showChooser(AppIconEntry[] cards, boolean showMore, String returnUrl) {
        showCardChooser(cards, showMore, returnUrl);
    }

    /**
     * The user cancelled the add-card progress: the request in flight is voided (its answer fails
     * the id check, as after onDestroy) and the flow is back at its start.
     */
    public final void resetAddCardState() {
        ++cardRequestId;
        // A cancelled add gets no automatic retry, whatever error its stale reply would have
        // carried.
        retryAllowed = false;
        cardAddStage = 0;
    }

    /**
     * Picks how to open the add-card page: it tries each app directly first and falls back to a
     * dialog listing the entries, plus a "More" row when showMore is set.
     */
    public final void showCardChooser(AppIconEntry[] cards, boolean showMore, String returnUrl) {
        XAlertDialog.Builder dialogBuilder;
        XAlertController.AlertParams alertParams;

        // The array sits in a holder because the "More" row may replace it, and the dialog
        // listener receives the holder and so sees the final array.
        Ref.ObjectRef holder = new Ref.ObjectRef();
        holder.element = cards;
        dismissCurrentDialog();

        Object[] items = (Object[]) holder.element;
        int count = items.length;
        // A dialog list is built only for more than one entry, or for at least one when showMore
        // adds its extra row; e.g. showMore false with 1 entry goes to the single-launch branch
        // below.
        if (count > (showMore ? 0 : 1)) {
            // Entries without a badge are tried in order; the first that launches ends the method,
            // so the dialog appears only when each of them fails or every entry has a badge.
            for (int i = 0; i < count; i++) {
                AppIconEntry entry = ((AppIconEntry[]) holder.element)[i];
                if (!entry.showBadge && launchExternalUrl(entry, returnUrl) > 0) {
                    return;
                }
            }
            // Any throwable from building or showing the dialog ends in the shared path below: it
            // is logged, an error is shown and the activity closes.
            Throwable e;
            showDialog:
            {
                try {
                    dialogBuilder = createBuilder();
                } catch (Throwable th) {
                    e = th;
                    break showDialog;
                }
                alertParams = dialogBuilder.b;
                try {
                    Context context = alertParams.a;
                    dialogBuilder.m(StringResources.AddCard);

                    // The "More" row has an empty package and is appended as the last item, after
                    // the app entries.
                    if (showMore) {
                        Object[] copy = (Object[]) holder.element;
                        AppIconEntry moreEntry = new AppIconEntry(null, getString(StringResources.MoreElps), "", false);
                        Intrinsics.checkNotNull(copy, "<this>");
                        int originalLength = copy.length;
                        Object[] newArray = Arrays.copyOf(copy, originalLength + 1);
                        newArray[originalLength] = moreEntry;
                        holder.element = newArray;
                    }

                    ShareTargetAdapter adapter = new ShareTargetAdapter(context, (DrawableItem[]) holder.element, null, 0);
                    DialogActionListener2 dialogActionListener2 = new DialogActionListener2(this, holder, returnUrl);

                    dialogBuilder.b(adapter, dialogActionListener2);

                    PaymentMethodsDialogListener listener = new PaymentMethodsDialogListener(this, 0);
                    dialogBuilder.g(StringResources.Cancel, listener);

                    alertParams.l = false;
                    XAlertDialog dialog = dialogBuilder.p();
                    currentDialog = dialog;
                    DialogHelper.styleDialog(dialog);
                    DialogHelper.centerButtons(dialog);
                    DialogHelper.applyDialogTheme(dialog);
                    return;
                } catch (Throwable th) {
                    e = th;
                }
            }

            // Reached only on a throwable in the dialog block; the error message is shown and the
            // screen closes.
            AppState.logError(e);
            CharMapper.launchIntTask(this, StringResources.ErrorTryAgain, false);
            finish();
        } else if (showMore) {
            if (launchExternalUrl(new AppIconEntry(null, "", "", false), returnUrl) == -1) {
                showStringRes(StringResources.PaymentDeviceOrBrowserUpgradeMessage);
            }
        } else if (count == 1) {
            launchExternalUrl(((AppIconEntry[]) items)[0], returnUrl);
        } else {
            CharMapper.launchIntTask(this, StringResources.ErrorTryAgain, false);
            finish();
        }
    }

    /**
     * Returns 1 when an activity was started, -1 when the stock browser is the only handler
     * (nothing started), 0 when launching threw (an error is shown then).
     */
    public final int launchExternalUrl(AppIconEntry entry, String url) {
        String packageName = entry.packageName;
        String resolvedPackage = null;
        String browserPackage;

        // A badge entry is swapped for the store's details page of its package, aimed at the store
        // app, and skips the browser check.
        if (entry.showBadge) {
            url = GeneralHelpers.concatStrings("market://details?id=", packageName);
            packageName = "com.android.vending";
            browserPackage = null;
        } else {
            // An empty package becomes null, which routes the link through the chooser path below.
            if (packageName.length() == 0) {
                packageName = null;
            }
            browserPackage = "com.android.browser";
        }

        String chooserDialogTitle = getString(StringResources.AddCard);
        int result = 0;

        // Breaking out of this labelled try skips setting result to 1, so the -1 set just before
        // it is returned.
        launch:
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setFlags(0x10208000);

            chooser:
            {
                // Without a target package the system resolves the link; with one, the intent is
                // aimed at that app and started directly.
                if (packageName == null) {
                    if (browserPackage != null) {
                        // The stock browser as the only handler means the page cannot be opened properly
                        try {
                            PackageManager pkgManager = getPackageManager();
                            int flags = DeviceConstants.isEnabledB ? 0x20000 : 0;
                            List<ResolveInfo> activities = pkgManager.queryIntentActivities(intent, flags);
                            // -1 is chosen only when exactly one activity resolves, it belongs to
                            // the stock browser, and that browser has a launch intent; query
                            // failures are logged and the chooser is tried anyway.
                            if (activities.size() == 1) {
                                ResolveInfo info = activities.get(0);
                                if (info != null) {
                                    ActivityInfo actInfo = info.activityInfo;
                                    if (actInfo != null) {
                                        resolvedPackage = actInfo.packageName;
                                    }
                                }
                                if (ObjectUtils.equal(browserPackage, resolvedPackage)
                                        && pkgManager.getLaunchIntentForPackage(browserPackage) != null) {
                                    result = -1;
                                    break launch;
                                }
                            }
                        } catch (Throwable th) {
                            AppState.logError(th);
                        }
                    }

                    // If building or starting the chooser throws, the plain intent is started
                    // below; a successful chooser start skips that second start.
                    if (chooserDialogTitle != null) {
                        try {
                            Intent chooserIntent = Intent.createChooser(intent, chooserDialogTitle);
                            startActivity(chooserIntent);
                            break chooser;
                        } catch (Throwable th2) {
                            AppState.logError(th2);
                        }
                    }
                } else {
                    intent.setPackage(packageName);
                }
                startActivity(intent);
            }
            result = 1;
        } catch (Throwable th3) {
            AppState.logError(th3);
            showStringRes(StringResources.ErrorTryAgain);
        }

        // After a successful launch the cards are re-checked on resume; cacheMode becomes 5 for
        // account modes 0 and 1, not for the shared account.
        if (result > 0) {
            refreshCardsOnResume = true;
            int acctMode = this.accountMode;
            if (acctMode >= 0 && acctMode < 2) {
                AppState.cacheMode = 5;
            }
        }
        return result;
    }

    /**
     * Turns an add-card reply into the next step: a retry, an error, the in-app web view, or an
     * external app for the card page.
     */
    public final void handleAddCardResponse(int requestId, CompleteResponse response, int errorCode) {
        if (requestId != cardRequestId) return;
        addingCard = false;
        // addingCard is cleared first, so a reply arriving while paused still ends the operation,
        // but nothing is shown.
        if (paused) return;

        // An error code above 1 repeats the key request once; e.g. code 2 then code 2 again
        // reaches the checks below, with retryAllowed now false.
        if (errorCode > 1 && retryAllowed) {
            retryAllowed = false;
            addingCard = true;
            showProgressDialog();
            ++cardRequestId;
            PaymentUtils.loadPaymentKey(cardRequestId, this, true, false, null);
            return;
        }

        dismissIfVisible();

        if (errorCode == 1) {
            showStringRes(StringResources.ErrorTryAgain);
            return;
        }

        if (response == null) {
            showStringRes(StringResources.ConnectionError);
            return;
        }

        // A positive success with a non-empty message means the message is the card page URL; code
        // 2 skips the in-app web view and goes straight to an external app.
        int code = response.success;
        if (code > 0) {
            String msg = response.message;
            if (msg != null) {

                // Turns an empty message into null, so only non-empty text counts as a URL.
                char j = (char) ((msg.length() > 0) ? 1 : 0);
                if (j == 0) msg = null;
                if (msg != null) {
                    webView:
                    {
                        if (code != 2) {

                            // The in-app web view needs TLSv1.2 on older devices
                            if (!DeviceConstants.isEnabledB) {
                                // Result cached in a static field across calls: 0 not yet probed,
                                // 1 TLSv1.2 enabled, -1 not enabled or the probe threw.
                                int supported = PaymentMethodListUtil.cachedIndex;
                                if (supported == 0) {
                                    supported = -1;
                                    try {
                                        // Probes with a default TLS context and an unconnected
                                        // socket just to read its enabled protocols; nothing is
                                        // sent.
                                        SSLContext sslContext = SSLContext.getInstance("TLS");
                                        if (sslContext != null) {
                                            sslContext.init(null, null, null);
                                            SocketFactory factory = sslContext.getSocketFactory();
                                            Socket socket = (factory != null)
                                                    ? factory.createSocket()
                                                    : null;
                                            SSLSocket sslSocket = (socket instanceof SSLSocket)
                                                    ? (SSLSocket) socket
                                                    : null;
                                            if (sslSocket != null) {
                                                String[] protocols = sslSocket
                                                        .getEnabledProtocols();
                                                if (protocols != null) {
                                                    Number index = ArraysKt.indexOf(
                                                            protocols,
                                                            "TLSv1.2");

                                                    if (index.intValue() < 0) {
                                                        index = null;
                                                    }

                                                    if (index != null) {
                                                        index.intValue();
                                                        supported = 1;
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Throwable th) {
                                        AppState.logError(th);
                                    }
                                    PaymentMethodListUtil.cachedIndex = supported;
                                }
                                // Without TLSv1.2 the web view is skipped and the page goes to an
                                // external app instead.
                                if (supported <= 0) break webView;
                            }

                            // The web view gets the URL, the screen title, and "finish_on_domain"
                            // only when the reply's complete field is non-empty.
                            Intent intent = new Intent(this, WebViewActivity.class);
                            intent.putExtra("item", msg);
                            intent.putExtra("title", this.getString(StringResources.AddCard));
                            String cmpl = response.complete;
                            if (cmpl != null) {
                                char k = (char) ((cmpl.length() > 0) ? 1 : 0);
                                if (k == 0) cmpl = null;
                                if (cmpl != null) {
                                    intent.putExtra("finish_on_domain", cmpl);
                                }
                            }
                            // Request code 2 also sets the refresh flag in onActivityResult; if
                            // starting fails, control falls through to the external-app path.
                            if (startActivityForResultSafely(2, intent)) {
                                refreshCardsOnResume = true;
                                int mode = accountMode;
                                if (mode >= 0 && mode < 2) {
                                    AppState.cacheMode = 5;
                                }
                                return;
                            }
                        }
                    }

                    AppIconEntry[] cardArray = cards;
                    // Entries not loaded yet: they are looked up in the background while a
                    // progress dialog shows; the lookup holds this activity only by weak
                    // reference.
                    if (cardArray == null) {
                        loadingCards = true;
                        showProgressDialog();
                        WeakReference ref = new WeakReference((BaseActivity) this);
                        Context ctx = this.getApplicationContext();
                        // Falls back to the Application when no application context is available.
                        if (ctx == null) {
                            ctx = ((Object) this instanceof Application)
                                    ? this
                                    : this.getApplication();
                        }
                        ArrayUtils.launch(GlobalScope.INSTANCE, null, 0, new BrowserLookup(ctx, msg, ref, null), 3);
                    } else if (cardArray.length == 0) {
                        if (!paused) {
                            Resources res = this.getResources();
                            AlertParams params = new AlertParams();
                            params.message = res.getString(StringResources.PaymentDeviceOrBrowserUpgradeMessage);
                            params.positiveText = res.getString(StringResources.OK);
                            params.positiveListener = new PaymentMethodsDialogListener(this, 1);
                            this.showAlert(params);
                        }
                    } else if (paused) {
                        pendingSystemUrl = msg;
                        pendingDialogFlag = true;
                    } else {
                        pendingSystemUrl = null;
                        showCardChooser(cardArray, true, msg);
                    }
                    return;
                }
            }
            // A positive success without a usable URL is treated as a generic failure.
            showStringRes(StringResources.ErrorTryAgain);
        } else {
            // Code -2 clears the sync time, so the user counts as unregistered, and the register
            // prompt is shown with a card choice.
            if (code == -2) {
                AppState.setSyncTime(this, 0L);
                showRegisterPrompt(new IdNameItem(4, null), true);
                return;
            }
            kotlin.Unit handled;
            // Other non-positive replies show the server's message when it is non-empty, else a
            // generic error.
            String msg = response.message;
            if (msg != null) {

                char j = (char) ((msg.length() > 0) ? 1 : 0);
                if (j == 0) msg = null;
                if (msg != null) {
                    addTextMessage(msg);
                    handled = kotlin.Unit.INSTANCE;
                } else {
                    handled = null;
                }
            } else {
                handled = null;
            }
            if (handled == null) {
                showStringRes(StringResources.ErrorTryAgain);
            }
        }
    }

    /**
     * Ends a card delete: reports the outcome when visible, then fixes the stored or order payment
     * if it pointed at the deleted card.
     */
    public final void handleDeleteResponse(int taskId, String itemId, PaymentMethodsResponse response, RequestState state, boolean hasError) {
        if (taskId != deleteRequestId) return;
        // The id is cleared even when paused, so the operation always ends; only the messages
        // below depend on being visible.
        deletingCardId = null;
        if (!paused) {
            dismissIfVisible();

            if (response == null) {
                // With no reply, a pending request state means try later; without one it is a
                // connection error.
                boolean pending = state != null && state.pending;
                showStringRes(pending ? StringResources.ErrorTryAgainLater : StringResources.ConnectionError);
            } else if (hasError) {
                showStringRes(StringResources.ErrorTryAgain);
            } else {
                int success = response.success;
                if (success <= 0) {
                    String message = response.message;
                    kotlin.Unit handled;
                    if (message != null) {

                        char j = (char) ((message.length() > 0) ? 1 : 0);
                        if (j == 0) message = null;
                        if (message != null) {
                            addTextMessage(message);
                            handled = kotlin.Unit.INSTANCE;
                        } else {
                            handled = null;
                        }
                    } else {
                        handled = null;
                    }
                    if (handled == null) {
                        showStringRes(StringResources.ErrorTryAgain);
                    }
                } else {
                    // deletingCardId is already null here, so this redraw no longer shows the
                    // delete progress.
                    scheduleRefresh();
                }
            }
        }

        // Runs even while paused. In an order, a vanished order closes the screen; if the order's
        // own payment is the deleted card, the header is shown and the method reset to 0.
        if (accountMode == 1) {
            Order orderRef = AppState.currentOrder(this);
            if (orderRef == null) {
                finish();
                return;
            }
            ContactRef payment = orderRef.payment;
            if (payment != null) {
                String paymentCode = payment.type;
                int methodId = 0;
                if (paymentCode != null) {

                    char j = (char) ((paymentCode.length() > 0) ? 1 : 0);
                    if (j == 0) paymentCode = null;
                    if (paymentCode != null) {
                        methodId = PaymentMethodUtils.getMethodCode(paymentCode);
                    }
                }
                boolean matchesItem = methodId == 4;
                if (matchesItem &= ObjectUtils.equal(itemId, payment.value)) {
                    PaymentMethodsAdapter adapter = this.adapter;
                    if (adapter != null) {
                        adapter.showHeader = true;
                    }
                    AppState.setPaymentMethod(this, 0, null);
                } else {
                    // If the stored default was the deleted card (status 4, same merchant id), it
                    // is replaced with the order's payment type and value.
                    if (AppState.paymentStatus == 4 && ObjectUtils.equal(itemId, AppState.paymentMerchant)) {
                        AppState.setPaymentMethod(this, methodId, payment.value);
                    }
                }
            } else {
                // The order has no payment: a stored default pointing at the deleted card is reset
                // to 0.
                if (AppState.paymentStatus == 4 && ObjectUtils.equal(itemId, AppState.paymentMerchant)) {
                    AppState.setPaymentMethod(this, 0, null);
                }
            }
        } else {
            // Outside an order only the stored default is checked, and it is reset when it named
            // the deleted card.
            if (AppState.paymentStatus == 4 && ObjectUtils.equal(itemId, AppState.paymentMerchant)) {
                AppState.setPaymentMethod(this, 0, null);
            }
        }
        finishFlow(false);
    }

    /**
     * Replays work parked while paused, in this order: waited-on item, pending checks, card
     * refresh, chooser, registration result, add-card action.
     */
    @Override
    public final void onResumeFlow() {
        super.onResumeFlow();

        if (isFinishing()) return;

        // Example: pendingItem 3 restored for a synced user → returnItemType 3; for an unsynced
        // user outside an order it is simply dropped.
        int pending = pendingItem;
        if (pending != 0) {
            if (AppState.lastSyncTime != 0 || accountMode == 1) {
                returnItemType = pending;
            }
            pendingItem = 0;
        }

        PaymentUtils.runPendingChecks(this);

        // Coming back from a card page during an add moves stage 1 to 2; the flag is cleared even
        // when another operation stops the refresh from starting.
        if (refreshCardsOnResume) {
            if (cardAddStage == 1) {
                cardAddStage = 2;
            }
            refreshCardsOnResume = false;
            if (!addingCard && deletingCardId == null && !waitingForCheck) {
                waitingForCheck = true;
                showProgressMessage(StringResources.PleaseWait, true);
                ++refreshRequestId;
                PaymentUtils.loadPaymentKey(refreshRequestId, (Context) this, false, false, null);
            }
        }

        // A parked URL reopens the chooser only when entries are loaded and non-empty; it is
        // cleared first so it opens once.
        String url = pendingSystemUrl;
        if (url != null) {
            if (url.length() <= 0) {
                url = null;
            }
            if (url != null) {
                pendingSystemUrl = null;
                AppIconEntry[] cards = this.cards;
                if (cards != null) {
                    boolean on = (cards.length == 0) ^ true;

                    if (on) {
                        showCardChooser(cards, pendingDialogFlag, url);
                    }
                }
            }
        }

        // Finds the item matching the parked choice by type and details id, where an empty label
        // matches only an empty or missing id; e.g. (4,"abc") matches item 4 with itemId "abc".
        IdNameItem idNameItem = pendingResult;
        if (idNameItem != null) {
            pendingResult = null;
            ArrayList<PaymentMethod> list = AppState.paymentItems;
            if (list != null) {
                int size = list.size();
                if (size > 0) {
                    int id = idNameItem.itemId;
                    String selectedItemName = idNameItem.label;
                    for (int i = 0; i < size; i++) {
                        PaymentMethod paymentMethodItem = list.get(i);
                        if (paymentMethodItem.id != id) {
                            continue;
                        }
                        NamedItem details = paymentMethodItem.details;
                        String detailsId = details != null ? details.itemId : null;
                        boolean matches = (selectedItemName == null || selectedItemName.length() == 0)
                                ? (detailsId == null || detailsId.length() == 0)
                                : ObjectUtils.equal(selectedItemName, detailsId);
                        if (matches) {
                            int statusCode = paymentMethodItem.statusCode;
                            // Types 4, 5, 1, 8, 7 or an item with status 1 are applied now; an
                            // item with status -2 is waited on through returnItemType instead.
                            if ((id == 4) || (id == 5) || (id == 1) || (id == 8) || (id == 7) || (statusCode == 1)) {
                                handleOrderStatus(paymentMethodItem);
                            } else if (statusCode == -2) {
                                returnItemType = id;
                            }
                            break;
                        }
                    }
                }
            }
        }

        // The action is cleared before it runs, so it happens once; stage 1 marks an add begun
        // this way, which finishFlow(true) later completes.
        int action = pendingAction;
        if (action != 0) {
            pendingAction = 0;
            if (action == 1) {
                if (cardAddStage == 0) {
                    cardAddStage = 1;
                }
                addCard();
            }
        }
    }

    /**
     * Opens SberPay (type 6) as its row's button does (PaymentMethodClickListener): its cards page
     * when the method names one, else the bank's app; a toast when neither opens.
     */
    public final void openPaymentMethod(PaymentMethod item) {
        app.model.PaymentMethod details = item.details;
        String cardsUrl = details != null ? details.myCardsUrl : null;
        // A non-empty cards-page URL on the method is opened and nothing else is tried.
        if (cardsUrl != null && cardsUrl.length() > 0) {
            handleUrl(0, cardsUrl);
            return;
        }
        try {
            // The launch intent is built once and kept in a static field, so later taps reuse it.
            Intent intent = app.pay.BankAppIntent.cachedIntent;
            if (intent == null) {
                intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.removeCategory("android.intent.category.DEFAULT");
                intent.setPackage("ru.sberbankmobile");
                intent.addFlags(872415232);
                app.pay.BankAppIntent.cachedIntent = intent;
            }
            startActivity(intent);
            return;
        } catch (android.content.ActivityNotFoundException notFound) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("ru.sberbankmobile");
            if (launchIntent != null) {
                launchIntent.addFlags(872415232);
                try {
                    startActivity(launchIntent);
                    app.pay.BankAppIntent.cachedIntent = launchIntent;
                    return;
                } catch (Throwable error) {
                    AppState.logError(error);
                }
            }
        } catch (Throwable error) {
            AppState.logError(error);
        }
        // Reached after any failure to open either target.
        CharMapper.showToast(this, StringResources.ErrorTryAgainReboot, true);
    }

    /**
     * Applies a tap on a method row: some statuses only trigger checks or open the method, a card
     * row with no id starts adding a card, and the rest select the method.
     */
    public final void handleOrderStatus(PaymentMethod paymentMethodItem) {
        if (paymentMethodItem != null) {
            int itemTypeId = paymentMethodItem.id;
            if (itemTypeId != 4) {
                try {
                    // Listed statuses end without selecting; 0 and 10, 12–15 (reset to 0 first)
                    // mark types 2, 3 and 6 as waited on and run the checks; other statuses, such
                    // as 1, fall through to selection.
                    switch (paymentMethodItem.statusCode) {
                        case -2:
                        case -1:
                        case 2:
                        case 3:
                        case 9:
                        case 11:
                        case 17:
                            return;
                        case 0:
                            if (itemTypeId == 2 || itemTypeId == 3 || itemTypeId == 6) {
                                returnItemType = itemTypeId;
                            }
                            PaymentUtils.runPendingChecks(this);
                            return;
                        case 6:
                            // Status 6 only opens the method for type 6; for other types the tap
                            // does nothing.
                            if (itemTypeId == 6) {
                                openPaymentMethod(paymentMethodItem);
                            }
                            return;
                        case 4:
                        case 5:
                        case 8:
                            return;
                        case 7:
                        case 16:
                            return;
                        case 10:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            paymentMethodItem.updateStatus(0);
                            if (itemTypeId == 2 || itemTypeId == 3 || itemTypeId == 6) {
                                returnItemType = itemTypeId;
                            }
                            PaymentUtils.runPendingChecks(this);
                            return;
                        default:
                            break;
                    }
                } catch (Throwable e) {
                    AppState.logError(e);
                    showStringRes(StringResources.ErrorTryAgainReboot);
                    return;
                }
            } else {
                NamedItem det = paymentMethodItem.details;
                CharSequence cs = det != null ? ((CharSequence) det.itemId) : null;
                // A card row with no card id is the add-card row, so it starts adding instead of
                // selecting.
                if (cs == null || cs.length() == 0) {
                    addCard();
                    return;
                }
            }
        }

        int selectedType;
        String merchant;
        // A null item selects type 0 with no merchant.
        if (paymentMethodItem == null) {
            selectedType = 0;
            merchant = null;
        } else {
            String merchType = null;
            NamedItem det = paymentMethodItem.details;
            if (det != null) {
                merchType = det.itemId;
            }
            // The merchant is the item's details id, with an empty string made null.
            if (merchType != null && merchType.length() <= 0) {
                merchType = null;
            }
            merchant = merchType;
            selectedType = paymentMethodItem.id;
        }

        // The OK result is set before the checks, so every path that closes the screen reports it.
        returnResult();
        ContactRef ref = selectedPayment;
        boolean alreadySelected;
        // Without an order payment the choice is compared with the stored default, else with the
        // order's payment code; merchants count only for types 4 and 5. E.g. type 4 "abc" vs
        // stored 4 "abc" → already selected.
        if (ref == null) {
            alreadySelected = AppState.paymentStatus == selectedType
                    && ((selectedType != 4 && selectedType != 5)
                    || TextUtils.equals(merchant, AppState.paymentMerchant));
        } else {
            String payCode = ref.type;
            if (payCode == null || payCode.length() == 0) {
                alreadySelected = selectedType == 0;
            } else {
                alreadySelected = PaymentMethodUtils.getMethodCode(payCode) == selectedType
                        && ((selectedType != 4 && selectedType != 5)
                        || TextUtils.equals(merchant, ref.value));
            }
        }

        if (alreadySelected) {
            // With an order payment the choice is still written to AppState before closing.
            if (ref != null) {
                AppState.setPaymentMethod(this, selectedType, merchant);
            }
            finish();
            return;
        }

        // A real method needs a sync or an open order; otherwise registration starts with the
        // choice parked. Type 0 is allowed without it.
        if (selectedType != 0 && AppState.lastSyncTime == 0 && accountMode != 1) {
            IdNameItem idName = new IdNameItem(selectedType, merchant);
            showRegisterPrompt(idName, true);
            return;
        }

        // Clearing selectedPayment makes later comparisons use the stored default; the screen
        // stays open and shows the new choice.
        selectedPayment = null;
        AppState.setPaymentMethod(this, selectedType, merchant);
        finishFlow(false);
    }

    /**
     * Sets RESULT_OK (-1) with the order (its clone) when one was passed in, and "from" when
     * launched from outside.
     */
    public final void returnResult() {
        Intent intent = new Intent();
        if (order != null) {
            intent.putExtra("order", order.clone());
        }

        if (launchedFromExternal) {
            intent.putExtra("from", true);
        }

        setResult(-1, intent);
    }

    public final void showProgressDialog() {
        // The lazily built listener is cast to a dialog click listener and attached to the
        // dialog's Cancel button.
        Object listener = cancelListener.getValue();
        DialogInterface.OnClickListener clickListener = (DialogInterface.OnClickListener) listener;

        this.showProgressDialog(
                StringResources.PleaseWait,
                0,
                clickListener,
                StringResources.Cancel,
                true
        );
    }

    /**
     * autoPayment is 0 (unset) or ±1. From 0 it becomes 1 only when the stored method and merchant
     * resolve to an enabled method, else -1; otherwise the sign flips, e.g. 1 → -1 → 1.
     */
    public final void toggleAutoPayment(PaymentMethodsAdapter adapter) {
        int current = AppState.autoPayment;
        int newAutoPayment;

        if (current == 0) {
            String merchant = AppState.paymentMerchant;
            if (merchant != null && merchant.length() != 0) {
                app.model.PaymentMethod pm = AppState.findPaymentMethod(AppState.paymentStatus, merchant);
                if (pm != null && pm.isEnabledFlag()) {
                    newAutoPayment = 1;
                } else {
                    newAutoPayment = -1;
                }
            } else {
                newAutoPayment = -1;
            }
        } else {
            newAutoPayment = -current;
        }

        AppState.autoPayment = newAutoPayment;
        Uri prefsUri = PreferenceStore.uri;
        // The new value is written under "dpauto" inside a lock on Prefs, then the list is redrawn
        // to show it.
        synchronized (Prefs.class) {
            PreferenceStore.edit2(this).putInt("dpauto", newAutoPayment).apply();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The progress state is redrawn only when finishIfNoCity returned false.
     */
    @Override
    public final void showEmptyState() {
        boolean cityChanged = finishIfNoCity();

        if (!cityChanged) {
            scheduleRefresh();
        }
    }

    /**
     * Routes a key-pair reply by the operation in flight, checked in this order: adding, deleting,
     * refresh; a null key pair means the key request failed.
     */
    @Override
    public final void notifyConnected(
            int requestId,
            KeyPair keyPair,
            BaseResponse response,
            RequestState requestState,
            boolean usePlatformStore,
            boolean isBackground,
            String storageHint
    ) {
        if (addingCard) {
            // A reply for an older add request is ignored, as are replies while no operation or
            // another one is running.
            if (requestId != cardRequestId) return;

            if (paused) {
                addingCard = false;
                return;
            }

            if (keyPair == null) {
                addingCard = false;
                dismissIfVisible();

                // With no request state the reboot error is shown, and unless usePlatformStore is
                // set a CardInitCallback task is started.
                if (requestState == null) {
                    showStringRes(StringResources.ErrorTryAgainReboot);
                    if (!usePlatformStore) {
                        TokenAwareClient client = new TokenAwareClient(this);
                        new CardInitCallback(client, null).execute();
                    }
                } else {
                    showStringRes(requestState.pending ? StringResources.ErrorTryAgain : StringResources.ConnectionError);
                }
                return;
            }

            // A CompleteResponse that already carries a URL is handled as an add-card reply with
            // error code 0, with no CardAddRequest.
            CompleteResponse responseCandidate = response instanceof CompleteResponse ? (CompleteResponse) response : null;
            if (responseCandidate != null) {
                String message = responseCandidate.message;
                boolean messageValid = message != null && message.length() > 0;
                if (messageValid) {
                    handleAddCardResponse(requestId, responseCandidate, 0);
                    return;
                }
            }
            // Otherwise the add request goes out under the same id, so its answer passes the id
            // check; addingCard stays true and the progress stays up.
            TokenAwareClient client = new TokenAwareClient(this);
            new CardAddRequest(client, requestId, keyPair, true).execute();
            scheduleRefresh();
            return;
        }

        if (deletingCardId != null) {
            if (requestId != deleteRequestId) return;

            // Paused or failed deletes just end (a failure also resets AppState); otherwise the
            // delete task runs with the key pair and card id.
            if (paused) {
                deletingCardId = null;
            } else if (keyPair == null) {
                deletingCardId = null;
                AppState.reset(this);
                dismissIfVisible();
            } else {
                TokenAwareClient client = new TokenAwareClient(this);
                new CardDeleteTask(client, requestId, keyPair, deletingCardId, true).execute();
            }
            scheduleRefresh();
            return;
        }

        // A refresh reply must match refreshRequestId; waitingForCheck stays true until finishFlow
        // clears it.
        if (waitingForCheck && requestId == refreshRequestId) {
            if (paused) {
                waitingForCheck = false;
                return;
            }

            // A failed refresh resets AppState, re-syncs the list and starts a CardInitCallback
            // task; a successful one starts CardRefreshRequest and moves stage 2 to 3.
            if (keyPair == null) {
                dismissIfVisible();
                AppState.reset(this);
                finishFlow(false);
                TokenAwareClient client = new TokenAwareClient(this);
                new CardInitCallback(client, null).execute();
            } else {
                TokenAwareClient client = new TokenAwareClient(this);
                new CardRefreshRequest(client, keyPair, true).execute();
                if (cardAddStage == 2) {
                    cardAddStage = 3;
                }
            }
            scheduleRefresh();
        }
    }

    /**
     * When the app state changes, the screen closes if its order or shared account is gone;
     * otherwise the list is re-synced.
     */
    @Override
    public final void onStateChanged(int value) {
        super.onStateChanged(value);

        if (accountMode == 1) {
            Order order = AppState.currentOrder(this);
            if (order == null) {
                finish();
                return;
            }
        } else if (accountMode == 2) {
            Object shared = AppState.sharedAccount;
            if (shared == null) {
                finish();
                return;
            }
        }

        finishFlow(false);
    }

    /**
     * Code 1 is ignored, 2 (web view back) re-checks cards on resume, and 100 (registration) keeps
     * the parked choice only for a synced user or an order.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                break;
            case 2:
                refreshCardsOnResume = true;
                break;
            case 100:
                if (AppState.lastSyncTime != 0 || accountMode == 1) {
                    launchedFromExternal = true;
                } else {
                    pendingResult = null;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * The Done button returns the OK result with the order and closes.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            if (id == ViewIds.Done) {
                returnResult();
                finish();
            }
        }
    }

    /**
     * The bottom padding of the Done area is a dimension that can change with the configuration,
     * so it is read again and applied only when it differs.
     */
    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        View container = doneContainer;
        if (container != null) {
            Resources resources = getResources();
            int padding = resources.getDimensionPixelOffset(Dimens.order_actions_padding_bottom);

            int currentPadding = container.getPaddingBottom();
            if (currentPadding != padding) {
                container.setPadding(
                        container.getPaddingLeft(),
                        container.getPaddingTop(),
                        container.getPaddingRight(),
                        padding
                );
            }
        }
    }

    /**
     * The layout is set here because onPostCreate looks up its views.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyWindowFlags();
        setContentView(LayoutIds.payment_methods);
        initPlayServices();
    }

    /**
     * Bumps the id of each operation in flight so late replies fail the id check, then drops view
     * and adapter references; finishFlow then just closes.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (addingCard) {
            ++cardRequestId;
        }
        if (this.deletingCardId != null) {
            deletingCardId = null;
            ++deleteRequestId;
        }
        if (waitingForCheck) {
            ++refreshRequestId;
        }
        cards = null;
        listContainer = null;
        order = null;
        adapter = null;
        doneContainer = null;
    }

    /**
     * Builds the screen: reads the order, action and parked state from the intent or saved state,
     * picks the account mode and comparison payment, then creates the adapter.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Get or create payment items list
        ArrayList<PaymentMethod> paymentItems = AppState.paymentItems;
        if (paymentItems == null) {
            paymentItems = new ArrayList<>();
            AppState.paymentItems = paymentItems;
        }

        // Set title
        setTitleRes(StringResources.PaymentMethod);

        // Find views
        ViewGroup contentRoot = (ViewGroup) findViewById(ViewIds.Scroll);
        ViewGroup containerView = (ViewGroup) contentRoot.findViewById(ViewIds.Container);
        ViewGroup listView = (ViewGroup) containerView.findViewById(ViewIds.List);
        boolean isDarkTheme = nightMode;

        XScrollView scrollView = (XScrollView) contentRoot;
        View shadowView = findViewById(ViewIds.BottomShadow);
        scrollView.setIndicator(shadowView);

        this.listContainer = listView;

        int savedOrderType = 0;
        RouteRequest orderInfo = null;
        String typeAttr = null;
        boolean statusStaying = false;
        boolean findCity = true;

        // Extract values from intent or savedInstanceState
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                // Any throwable while reading extras resets order, action and type to their
                // defaults instead of crashing.
                try {
                    // On API 34 and above parcelables are read through ParcelableReader; older
                    // versions use the untyped getters.
                    if (Build.VERSION.SDK_INT >= 34) {
                        orderInfo = (RouteRequest) ParcelableReader.getOrderExtra(intent);
                    } else {
                        Parcelable parcelable = intent.getParcelableExtra("order");
                        orderInfo = parcelable instanceof RouteRequest ? (RouteRequest) parcelable : null;
                    }

                    savedOrderType = intent.getIntExtra("id", 0);
                    typeAttr = intent.getStringExtra("type");
                } catch (Throwable th) {
                    savedOrderType = 0;
                    typeAttr = null;
                    orderInfo = null;
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= 34) {
                orderInfo = (RouteRequest) ParcelableReader.getOrder(savedInstanceState);
            } else {
                Parcelable parcelable = savedInstanceState.getParcelable("order");
                orderInfo = parcelable instanceof RouteRequest ? (RouteRequest) parcelable : null;
            }

            savedOrderType = savedInstanceState.getInt("id", 0);
            typeAttr = savedInstanceState.getString("type");
            cardAddStage = savedInstanceState.getInt("card_add_stage", 0);

            int pendingItemType = savedInstanceState.getInt("item", 0);
            if (pendingItemType != 0) {
                pendingItem = pendingItemType;
            }

            // The parked choice is rebuilt only when "result_id" was saved; the tag may be null.
            if (savedInstanceState.containsKey("result_id")) {
                pendingResult = new IdNameItem(savedInstanceState.getInt("result_id", 0),
                        savedInstanceState.getString("tag"));
            }

            if (savedInstanceState.containsKey("from")) {
                launchedFromExternal = true;
            }

            // Tariffs are restored only when AppState has lost them. Before API 34 each element is
            // cast into a new OrderType[], since a Parcelable[] can't be cast as a whole; an empty
            // array becomes null.
            if (AppState.tariffs == null) {
                Parcelable[] tariffs;
                if (Build.VERSION.SDK_INT >= 34) {
                    tariffs = (Parcelable[]) ParcelableReader.getTariffs(savedInstanceState);
                } else {
                    Parcelable[] raw = savedInstanceState.getParcelableArray("tariffs");
                    if (raw != null) {
                        int length = raw.length;
                        boolean valid = length > 0;
                        if (valid) {
                            OrderType[] orderTypes = new OrderType[length];
                            for (int i = 0; i < length; i++) {
                                orderTypes[i] = (OrderType) raw[i];
                            }
                            tariffs = orderTypes;
                        } else {
                            tariffs = null;
                        }
                    } else {
                        tariffs = null;
                    }
                }
                AppState.tariffs = (OrderType[]) tariffs;
            }

            if (savedInstanceState.containsKey("refresh_cards_on_resume")) {
                refreshCardsOnResume = true;
            }
        }

        pendingAction = savedOrderType;

        int mode;
        Order activeOrder;
        // A shared account requires AppState.sharedAccount. It also sets findCity to false, which
        // keeps statusStaying false.
        if (ObjectUtils.equal("SHARED_ACCOUNT", typeAttr)) {
            activeOrder = AppState.sharedAccount;
            if (activeOrder == null) {
                finish();
                return;
            }
            mode = 2;
            findCity = false;
        } else {
            activeOrder = AppState.currentOrder(this);
            mode = (activeOrder == null) ? 0 : 1;
        }

        String[] stringValues = null;

        // With no order, the stored default is searched for from the end of the list; if it is
        // missing (for type 4, also by merchant), a blank ContactRef becomes the comparison
        // payment. E.g. stored 4 "abc" with only "xyz" listed → blank.
        if (activeOrder == null) {
            int status = AppState.paymentStatus;
            merFind:
            {
                if (status != 0) {
                    String merchant = AppState.paymentMerchant;
                    int lastIndex = paymentItems.size() - 1;
                    if (lastIndex >= 0) {
                        int i = lastIndex;

                        while (true) {
                            int prev = i - 1;

                            PaymentMethod pm = paymentItems.get(i);
                            if (pm.id == status && (status != 4 ||
                                    ((merchant != null && merchant.length() != 0)
                                            && StringUtils.equals(merchant,
                                            pm.details != null ? pm.details.itemId : null)))) {
                                break merFind;
                            }

                            if (prev < 0) break;
                            i = prev;
                        }
                    }
                    selectedPayment = new ContactRef();
                }
            }
            statusStaying = findCity;
        } else {
            // An order with no allowed methods closes the screen. A missing payment, or an empty
            // or unknown code other than "SELECT", sets statusStaying.
            String[] allowedValues = activeOrder.paymentMethods;
            if (allowedValues != null && allowedValues.length != 0) {
                ContactRef activePayment = activeOrder.payment;
                if (activePayment == null) {
                    activePayment = new ContactRef();
                    statusStaying = findCity;
                } else {
                    String code = activePayment.type;
                    if ((code == null || code.length() == 0 || PaymentMethodUtils.getMethodCode(code) == 0)
                            && !ObjectUtils.equal("SELECT", code)) {
                        statusStaying = findCity;
                    }
                }
                selectedPayment = activePayment;
                stringValues = allowedValues;
            } else {
                finish();
                return;
            }
        }

        this.accountMode = mode;
        this.order = orderInfo;

        // Select divider drawable based on orientation and theme
        int dividerRes;
        // Requested orientation value 2 takes the second divider set; each set has a dark-theme
        // (white) variant.
        int orientation = getRequestedOrientation();
        if (orientation == 2) {
            boolean version = isDarkTheme;
            dividerRes = version ? DrawableIds.list_divider2_white : DrawableIds.list_divider2;
        } else {
            boolean version = isDarkTheme;
            dividerRes = version ? DrawableIds.list_divider_white : DrawableIds.list_divider;
        }

        int dividerSize = getResources().getDimensionPixelSize(Dimens.list_divider);

        PaymentMethodsAdapter adapterCandidate = new PaymentMethodsAdapter(
                this,
                paymentItems,
                stringValues,
                dividerRes,
                dividerSize,
                statusStaying
        );

        // The adapter is also published through a weak reference in AppState, so the global
        // reference doesn't keep it alive.
        AppState.adapterRef = new WeakReference<>(adapterCandidate);
        // The observer connects the adapter to the list view so data changes refresh the rows.
        RefreshObserver observer = new RefreshObserver(listView, adapterCandidate);
        adapterCandidate.registerDataSetObserver(observer);

        this.adapter = adapterCandidate;

        // Fill payment group UI
        PaymentMethodListUtil.fillPaymentGroup(listView, adapterCandidate);

        // Attach container view
        View bottomContainer = containerView.findViewById(ViewIds.DoneContainer);
        Button button = (Button) bottomContainer.findViewById(ViewIds.Done);
        TypefaceUtils.setMedium(button);
        button.setOnClickListener(this);

        // Kept so onConfigurationChanged can adjust the Done area's padding.
        doneContainer = bottomContainer;
    }

    /**
     * Writes only non-default values; onPostCreate reads each back with a default or a containsKey
     * check, so an absent key means the default.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        RouteRequest routeRequest = this.order;
        if (routeRequest != null) {
            RouteRequest copy = routeRequest.clone();
            outState.putParcelable("order", copy);
        }

        // Only the shared account is saved as a type; the other modes are worked out again from
        // AppState on restore.
        int accountMode = this.accountMode;
        if (accountMode == 2) {
            outState.putString("type", "SHARED_ACCOUNT");
        }

        int pendingItem = this.pendingItem;
        if (pendingItem != 0) {
            outState.putInt("item", pendingItem);
        }

        IdNameItem item_atom = this.pendingResult;
        if (item_atom != null) {
            int itemId = item_atom.itemId;
            String tag = item_atom.label;
            outState.putInt("result_id", itemId);
            outState.putString("tag", tag);
        }

        int pendingAction = this.pendingAction;
        if (pendingAction != 0) {
            // Kept under "id", apart from pendingResult's id, which has its own key.
            outState.putInt("id", pendingAction);
        }

        boolean launched = this.launchedFromExternal;
        if (launched) {
            outState.putBoolean("from", true);
        }

        int cardAddStage = this.cardAddStage;
        if (cardAddStage != 0) {
            outState.putInt("card_add_stage", cardAddStage);
        }

        // The static refresh flag is saved as well, so a process restart still re-checks the cards
        // on resume.
        boolean reloadOnResume = refreshCardsOnResume;
        if (reloadOnResume) {
            outState.putBoolean("refresh_cards_on_resume", true);
        }

        OrderType[] tariffs = AppState.tariffs;
        if (tariffs != null) {
            outState.putParcelableArray("tariffs", (Parcelable[]) tariffs);
        }
    }

    /**
     * When registration starts, an IdNameItem argument is kept as the parked choice; any other
     * argument clears it.
     */
    @Override
    public final boolean startRegistration(Object data) {
        boolean result = super.startRegistration(data);

        if (result) {
            IdNameItem id_atom = (data instanceof IdNameItem) ? (IdNameItem) data : null;
            pendingResult = id_atom;
        }

        return result;
    }

    /**
     * This screen never shows the options menu.
     */
    @Override
    public final boolean isMenuEnabled() {
        return false;
    }
}
