/*
 * Runnable whose mode selects one of four deferred actions on its target, data and extra. These
 * are sending a bonus share request from BonusProgramActivity, finishing main-screen setup on
 * MainActivity, letting a long alert-dialog title wrap, or handing a Callable, Executor and
 * TaskCompletionSource to Crashlytics' Utils.e.
 */
package app.ui;

import activities.BaseActivity;
import activities.BonusProgramActivity;
import activities.MainActivity;

import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.XAlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import app.flow.AppState;
import app.model.BonusInfo;
import app.model.KeyValue;
import app.model.RouteRequest;
import app.search.BonusShareRequest;
import app.search.TokenAwareClient;
import app.ui5.DrawerLayoutChangeListener;
import app.ui5.MainScreenInitializer;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UiActionRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object data;
    public final Object extra;

    public UiActionRunnable(XAlertDialog target, BaseActivity activity, String message) {
        this.mode = 2;
        this.target = target;
        this.data = activity;
        this.extra = message;
    }

    /**
     * The parameter order is target, extra, data, mode, unlike the field order; the three-argument
     * constructor fixes mode 2.
     */
    public UiActionRunnable(Object target, Object extra, Object data, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BonusProgramActivity bonusActivity = (BonusProgramActivity) this.target;
                String bonusKey = (String) this.extra;
                String bonusValue = (String) this.data;
                KeyValue kv = null;

                // The pending share-check task is cleared first, whichever branch follows.
                bonusActivity.shareCheckTask = null;
                BonusCodeForm form = bonusActivity.form;
                // With no key, the form is redrawn from the cached AppState.bonusInfo only when no
                // load, new-code or activate request is in flight and both a form and bonus info
                // exist.
                if (bonusKey == null) {
                    if (!bonusActivity.loadStarted && !bonusActivity.newCodeRequested && !bonusActivity.activateRequested && form != null) {
                        BonusInfo bonusInfo = AppState.bonusInfo;
                        if (bonusInfo != null) {
                            bonusActivity.updateViews(form, bonusInfo);
                        }
                    }
                } else {
                    // A key replaces the stored AppState.bonusKeyValue, empties the form and sets
                    // nextLoadTime to 0.
                    kv = new KeyValue(bonusKey, bonusValue);
                    AppState.bonusKeyValue = kv;
                    if (form != null) {
                        form.clear();
                    }
                    BonusProgramActivity.nextLoadTime = 0L;
                }

                // The request is sent in both branches. pendingRequests is incremented first so
                // each request carries a new id, and kv stays null when no key was given.
                TokenAwareClient client = new TokenAwareClient(bonusActivity);
                int requestId = ++BonusProgramActivity.pendingRequests;
                new BonusShareRequest(client, requestId, kv, bonusKey, bonusValue).execute();
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                View drawerLayout = (DrawerLayout) this.extra;
                MainScreenInitializer initializer = (MainScreenInitializer) this.data;

                // Nothing is done once the activity is destroyed, so no listener is added after
                // that point.
                if (!mainActivity.destroyed) {
                    AddressSearchController addressSearchController = mainActivity.mapController;
                    if (addressSearchController != null) {
                        addressSearchController.refreshOrderState(0, true);
                        // The status text is posted only while the controller is not expanded. It
                        // uses the current order's tariff, or null when there is no current order.
                        if (!addressSearchController.isExpanded) {
                            RouteRequest orderMeta = addressSearchController.currentOrder;
                            addressSearchController.postStatusText(orderMeta != null ? orderMeta.tariff : null);
                        }
                    }
                    drawerLayout.addOnLayoutChangeListener(new DrawerLayoutChangeListener(mainActivity, initializer));
                }
                return;
            case 2:
                XAlertDialog dialog = (XAlertDialog) this.target;
                BaseActivity activity = (BaseActivity) this.data;
                String alertMessage = (String) this.extra;

                try {
                    // Only a dialog that is showing has a title worth inspecting.
                    if (dialog.isShowing()) {

                        Integer titleId = ReviewDialogs.cachedCode;
                        // The platform id of alertTitle is resolved once and cached in
                        // ReviewDialogs.cachedCode. A 0 from a failed or empty lookup is cached
                        // too, so later runs return at once without retrying.
                        if (titleId == null) {
                            int resolvedId = 0;
                            try {
                                resolvedId = activity.getResources().getIdentifier("alertTitle", "id", "android");
                            } catch (Throwable th) {
                                AppState.logError(th);
                            }
                            ReviewDialogs.cachedCode = Integer.valueOf(resolvedId);
                            titleId = ReviewDialogs.cachedCode;
                        }

                        if (titleId == 0) {
                            return;
                        }

                        View titleView = dialog.findViewById(titleId);
                        if (!(titleView instanceof TextView)) {
                            return;
                        }

                        TextView titleTextView = (TextView) titleView;
                        Layout layout = titleTextView.getLayout();
                        // The layout is null until the title has been laid out, so there are no
                        // lines to check yet.
                        if (layout == null) {
                            return;
                        }

                        // An ellipsized title gets its first non-breaking space replaced so it can wrap
                        int lineCount = layout.getLineCount();
                        if (lineCount > 1 && layout.getEllipsisCount(lineCount - 1) > 0) {
                            Matcher reusableMatcher = ReviewDialogs.urlMatcher;
                            Matcher matcher;

                            // A cached matcher is reset onto the new message and reused; a fresh
                            // one is compiled and cached only when none is stored.
                            if (reusableMatcher == null || (matcher = reusableMatcher.reset(alertMessage)) == null) {
                                matcher = Pattern.compile("\u00A0").matcher(alertMessage);
                                ReviewDialogs.urlMatcher = matcher;
                            }

                            alertMessage = matcher.replaceFirst(" ");
                            titleTextView.setText(alertMessage);
                        }
                    }
                } catch (Throwable th) {
                    AppState.logError(th);
                }
                return;
            default:
                // Arguments come from target, extra and data in that order, and Utils.e does the
                // rest.
                Utils.e((Callable) this.target, (Executor) this.extra, (TaskCompletionSource) this.data);
        }
    }
}
