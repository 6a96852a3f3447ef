/*
 * Shows the ride history screen and keeps it in step with the shared history state in AppState.
 * The account type and id come from the launching intent or the saved state. refreshOrderState
 * loads the history through ApiRequest2 only while historyMode is 0, and onResumeFlow starts that
 * load whenever lastUpdate has been zeroed. updateViews draws one of several states: hidden
 * without a session, a status with an Enable button, an empty message, the list, or a progress
 * status. A SHARED_ACCOUNT screen reads sharedEntries, which onPayResult fills, instead of
 * AppState.historyTariffs.
 */
package activities;

import common.CharMapper;
import app.credential.ObjectUtils;
import app.flow.AlertParams;
import app.flow.AppState;
import app.model.FlaggedAmount;
import app.model.HistoryResponse2;
import app.model.Order;
import app.model.TariffInfo;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.search.ApiRequest2;
import app.search.CombinedServiceContract;
import app.search.PaymentUtils;
import app.search.RequestState;
import app.search.TokenAwareClient;
import app.search.Tracker;
import app.ui.PaymentBaseActivity;
import app.ui.AppUtils;
import app.ui.ChildClickListener;
import app.ui.DialogActionHandler;
import app.ui.DialogCancelListener;
import app.ui.HistoryAdapter;
import app.ui.StatusPanelViews;
import app.ui2.GrammaticalCase;
import app.ui2.Listener;
import app.ui2.CompanionType;
import app.ui2.TypefaceUtils;

import android.content.Intent;
import android.net.Uri;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;

import java.util.Iterator;

import kotlin.jvm.internal.ArrayIteratorKt;
import common.DialogHelper;

import util.XListView;

public final class HistoryActivity extends PaymentBaseActivity implements View.OnClickListener,
    CombinedServiceContract {

  /**
   * updateViews compares these against view tags by reference and only resets the text when the
   * tag is a different object. Each label must therefore stay one fixed instance, and new Integer
   * gives each label its own object even when two resource ids are equal.
   */
  public static final Integer enablingHistoryLabel = new Integer(StringResources.EnablingHistory);
  public static final Integer clearingHistoryLabel = new Integer(StringResources.ClearingHistory);
  public static final Integer disablingHistoryLabel = new Integer(StringResources.DisablingHistory);
  public static final Integer historyDisabledLabel = new Integer(StringResources.HistoryDisabled);
  public static final Integer enableLabel = new Integer(StringResources.Enable);
  public static final Integer disableLabel = new Integer(StringResources.Disable);
  public static final Integer historyEmptyLabel = new Integer(StringResources.HistoryIsEmpty);
  public static final Integer historyEmptySharedLabel =
      new Integer(StringResources.HistoryIsEmptySharedAccount);

  /**
   * showActionMenu picks this array when hasPhone is true and callMenuIds otherwise. It passes the
   * array to DialogActionHandler beside the labels built from it, so the labels and ids share the
   * same index order.
   */
  public static final int[] phoneMenuIds = new int[]{StringResources.RequestPhone,
      StringResources.ChatWithFmt, StringResources.Back};
  public static final int[] callMenuIds = new int[]{StringResources.Call,
      StringResources.ChatWithFmt, StringResources.Back};

  /**
   * Static, so the value outlives the activity. setPendingTimestamp and scheduleRetry write it,
   * and getLastDelay returns it.
   */
  public static long pendingTimestamp;
  /**
   * getRequestId decrements this before each use, so the first id is -2, then -3, and so on.
   */
  public static int retryCounter = -1;
  public static int defaultState = 1;
  /**
   * requestPhone counts down from here in the same way: the first phone request gets id -2.
   */
  public static int requestCounter2 = -1;

  public HistoryAdapter historyAdapter;
  public StatusPanelViews listHolder;
  public String accountType;
  /**
   * The history of a SHARED_ACCOUNT screen. onPayResult sets it from
   * HistoryResponse2.historyShared, and findOrder and updateViews read it in place of
   * AppState.historyTariffs.
   */
  public TariffInfo[] sharedEntries;
  /**
   * A value of 0 shows the history and lets refreshOrderState load it. updateViews shows a
   * progress status for any other value: enabling when positive, clearing at -1, disabling for
   * other negatives.
   */
  public int historyMode;
  public String itemId;
  /**
   * Built on the first showActionMenu call for each variant and reused after that.
   */
  public CharSequence[] callMenuItems;
  public CharSequence[] phoneMenuItems;
  /**
   * Non-null while a phone request runs. It blocks a second requestPhone call and makes
   * scheduleRefresh show RequestingPhone.
   */
  public String requestingPhone;
  /**
   * While non-null, scheduleRefresh shows DeleteingOrder. This check runs before the phone check.
   */
  public String deletingOrderId;
  /**
   * Set by onCreate and showLoading. onResumeFlow consumes it by zeroing the load times, which
   * forces a reload.
   */
  public boolean pendingReload;
  /**
   * The order whose phone was requested. onResumeFlow keeps forcing reloads until that order's
   * entry in AppState.historyTariffs has a phone.
   */
  public String pendingRequest;
  /** Zeroed, with AppUtils.sentinelTime and lastTime, when the history is to be loaded anew. */
  public long lastUpdate;
  /** Read by the retry dialog's listener; nothing sets it. */
  public static Integer pendingPage;

  /** The time of the history that the screen shows (AppState.historyTimestamp). */
  public final void setPendingTimestamp(long timestamp) {
    pendingTimestamp = timestamp;
  }

  public final void pendingTimestamp(long timestamp) {
    setPendingTimestamp(timestamp);
  }

  public final void checkPendingRequests(long timestamp) {
    setPendingTimestamp(timestamp);
  }

  /** The retry dialog's Repeat: loads the history again. */
  public final void reloadHistory(boolean force) {
    refreshOrderState(force);
  }

  /** Dials the phone of a ride of the history. */
  public final void startCall(String phone, Order order) {
    // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
    startActivitySafely(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
  }

  @Override
  public final void onResumed() {
    super.onResumed();
    checkPendingRequests(AppState.historyTimestamp);
    updateViews();
  }

  @Override
  public final void scheduleRetry(long requestId) {
    // The id goes into pendingTimestamp, so getLastDelay returns it afterwards.
    pendingTimestamp = requestId;
  }

  @Override
  public final void scheduleRefresh() {
    // A pending deletion wins over a pending phone request. The base refresh runs only when
    // neither is pending.
    if (deletingOrderId != null) {
      showProgressMessage(StringResources.DeleteingOrder, false);
    } else if (requestingPhone != null) {
      showProgressMessage(StringResources.RequestingPhone, false);
    } else {
      super.scheduleRefresh();
    }
  }

  @Override
  public final void onPreLeave() {
  }

  @Override
  public final void refreshOrderState(boolean force) {
    super.refreshOrderState(force);
    // No load is sent while an enable, clear or disable is shown (historyMode not 0).
    if (historyMode == 0) {
      String type = accountType;
      String id = itemId;
      // Only one history request runs at a time.
      if (!Tracker.historyLoading && PaymentUtils.canRequest(this)) {
        Tracker.historyLoading = true;
        // The pre-increment gives each history request a fresh sequence number. The call passes
        // the same type and id that onCreate stored.
        new ApiRequest2(new TokenAwareClient(this), ++Tracker.requestSequence, type, id).execute();
      }
    }
  }

  @Override
  public final void notifyPaymentDone(String error, FlaggedAmount cancelInfo) {
  }

  @Override
  public final int getRetryCount() {
    return -1;
  }

  /**
   * Does nothing before onPostCreate builds listHolder or after onDestroy clears it. Every branch
   * sets the visibility of the list and retry area, so calling it again after any state change is
   * enough.
   */
  public final void updateViews() {
    StatusPanelViews holder = listHolder;
    if (holder != null) {
      XListView list = holder.listView;
      View retryButton = holder.retryView;
      // Without a valid session, the list and retry area are made invisible rather than
      // gone.
      if (AppState.validUntil <= 1L) {
        AppUtils.setVisibilityIfChanged(View.INVISIBLE, list);
        AppUtils.setVisibilityIfChanged(View.INVISIBLE, retryButton);
      } else {
        int mode = historyMode;
        if (mode == 0) {
          TariffInfo[] orders;
          Integer label;
          // The SHARED_ACCOUNT check picks both the source array and the empty-state label, so the
          // two always match.
          boolean sharedAccount = ObjectUtils.equalsSafe("SHARED_ACCOUNT", accountType);
          if (sharedAccount) {
            orders = sharedEntries;
            label = historyEmptySharedLabel;
          } else {
            orders = AppState.historyTariffs;
            label = historyEmptyLabel;
          }
          // A null array is drawn as history that is off. Your own account gets the disabled text
          // and an Enable button, and a shared account gets its empty label with no button.
          if (orders == null) {
            AppUtils.setVisibilityIfChanged(View.GONE, list);
            AppUtils.setVisibilityIfChanged(View.INVISIBLE, holder.getBottomShadow());
            AppUtils.setVisibilityIfChanged(View.GONE, holder.progressView);
            AppUtils.setVisibilityIfChanged(View.VISIBLE, retryButton);
            TextView statusView = holder.getStatus();
            AppUtils.setVisibilityIfChanged(View.VISIBLE, statusView);
            if (sharedAccount) {
              // The tag records which label is showing, so the text is not set again on each
              // refresh.
              if (statusView.getTag() != label) {
                statusView.setText(label.intValue());
                statusView.setTag(label);
              }
              AppUtils.setVisibilityIfChanged(View.GONE, holder.getButton());
            } else {
              if (statusView.getTag() != historyDisabledLabel) {
                statusView.setText(historyDisabledLabel.intValue());
                statusView.setTag(historyDisabledLabel);
              }

              Button b = holder.getButton();
              AppUtils.setVisibilityIfChanged(View.VISIBLE, b);
              if (b.getTag() != enableLabel) {
                b.setText(enableLabel.intValue());
                b.setTag(enableLabel);
              }
            }
          } else if (orders.length == 0) {
            // An empty but present array means history is on with no rides yet.
            AppUtils.setVisibilityIfChanged(View.GONE, list);
            AppUtils.setVisibilityIfChanged(View.INVISIBLE, holder.getBottomShadow());
            AppUtils.setVisibilityIfChanged(View.VISIBLE, retryButton);
            AppUtils.setVisibilityIfChanged(View.GONE, holder.progressView);
            TextView statusView = holder.getStatus();
            if (statusView.getTag() != label) {
              statusView.setText(label.intValue());
              statusView.setTag(label);
            }
            AppUtils.setVisibilityIfChanged(View.VISIBLE, statusView);
            Button b = holder.getButton();
            // Disable is offered only when AppState.historyToggleable is set and the account is
            // not shared.
            if (AppState.historyToggleable && (!sharedAccount)) {
              AppUtils.setVisibilityIfChanged(View.VISIBLE, b);
              if (b.getTag() != disableLabel) {
                b.setText(disableLabel.intValue());
                b.setTag(disableLabel);
              }
            } else {
              AppUtils.setVisibilityIfChanged(View.GONE, b);
            }
          } else {
            AppUtils.setVisibilityIfChanged(View.VISIBLE, list);
            HistoryAdapter adapter = historyAdapter;
            // The adapter is created once. Later refreshes swap its items and notify it, so the
            // list keeps its position.
            if (adapter == null) {
              adapter = new HistoryAdapter(this, orders, accountType);
              historyAdapter = adapter;
            } else {
              adapter.items = orders;
              adapter.notifyDataSetChanged();
            }
            // The adapter is attached only once. A second setAdapter would rebuild the list.
            if (list.getAdapter() == null) {
              list.setAdapter(adapter);
            }
            AppUtils.setVisibilityIfChanged(View.GONE, retryButton);
          }
        } else {
          // Any nonzero mode hides the list and shows progress with a status that names the
          // operation.
          AppUtils.setVisibilityIfChanged(View.GONE, list);
          AppUtils.setVisibilityIfChanged(View.INVISIBLE, holder.getBottomShadow());
          AppUtils.setVisibilityIfChanged(View.VISIBLE, retryButton);
          AppUtils.setVisibilityIfChanged(View.VISIBLE, holder.progressView);
          TextView statusView = holder.getStatus();
          Integer label;
          // For example, a mode of 1 shows enablingHistoryLabel, -1 shows clearingHistoryLabel,
          // and -2 shows disablingHistoryLabel.
          if (mode > 0) {
            label = enablingHistoryLabel;
          } else if (mode == -1) {
            label = clearingHistoryLabel;
          } else {
            label = disablingHistoryLabel;
          }
          if (statusView.getTag() != label) {
            statusView.setText(label.intValue());
            statusView.setTag(label);
          }
          AppUtils.setVisibilityIfChanged(View.VISIBLE, statusView);
          AppUtils.setVisibilityIfChanged(View.GONE, holder.getButton());
        }
      }
    }
  }

  /**
   * Returns false, and sends nothing, while another phone request is pending.
   */
  public final boolean requestPhone(String orderId) {
    if (requestingPhone == null) {
      requestingPhone = orderId;
      pendingRequest = orderId;
      // min(-1, …) keeps the id negative even if the counter had become non-negative. Starting
      // from -1, it gives -2.
      int reqId = Math.min(-1, requestCounter2 - 1);
      requestCounter2 = reqId;
      TokenAwareClient client = new TokenAwareClient(this);
      new ApiRequest2(client, reqId, orderId, 8).execute();
      showProgressMessage(StringResources.RequestingPhone, true);
      return true;
    }
    return false;
  }

  /**
   * The labels are resolved from string ids. The chat entry's format argument is the companion
   * noun in the instrumental case, resolved for the given order.
   */
  public final void showActionMenu(String name, String phone, boolean hasPhone,
      TariffInfo order) {
    Resources res;
    CharSequence[] menuItems;
    int[] actionIds;
    if (hasPhone) {
      menuItems = phoneMenuItems;
      actionIds = phoneMenuIds;
    } else {
      menuItems = callMenuItems;
      actionIds = callMenuIds;
    }
    if (menuItems == null) {
      res = getResources();
      int len = actionIds.length;
      menuItems = new CharSequence[len];
      for (int i = 0; i < len; ++i) {
        int id = actionIds[i];
        String label;
        if (id == StringResources.ChatWithFmt) {
          Object[] formatArgs = new Object[1];
          int nounId = Listener.getDriverCompanionResByProfile(GrammaticalCase.INSTRUMENTAL, order,
              CompanionType.RIDE_COMPANION, false);
          Resources nounRes = getResources();
          formatArgs[0] = nounRes.getString(nounId);
          label = Listener.format(nounRes, id, formatArgs);
        } else {
          label = res.getString(id);
        }
        menuItems[i] = label;
      }
      if (hasPhone) {
        phoneMenuItems = menuItems;
      } else {
        callMenuItems = menuItems;
      }
    }
    // Closes any open dialog first, so only one menu is shown at a time.
    dismissCurrentDialog();
    // If the dialog cannot be built or shown, the error is logged, the progress state is cleared
    // through scheduleRefresh, and ErrorTryAgain is reported.
    try {
      XAlertDialog.Builder builder = createBuilder();
      builder.e(menuItems,
              new DialogActionHandler(this, name, phone, actionIds, order));
      XAlertController.AlertParams alertParams = builder.b;
      alertParams.l = true;
      alertParams.m = new DialogCancelListener(this, 2);
      XAlertDialog dialog = builder.p();
      currentDialog = dialog;
      DialogHelper.showDialogSafely(dialog, true, false);
      DialogHelper.adjustDialogLayout(dialog);
    } catch (Throwable e) {
      AppState.logError(e);
      scheduleRefresh();
      CharMapper.launchIntTask(this, StringResources.ErrorTryAgain, false);
    }
  }

  @Override
  public final void showLoading() {
    // Only flags the reload. The times are zeroed on the next onResumeFlow.
    pendingReload = true;
  }

  @Override
  public final void onResumeFlow() {
    // A flagged reload zeroes lastUpdate and both AppUtils times.
    if (pendingReload) {
      pendingReload = false;
      lastUpdate = 0L;
      AppUtils.sentinelTime = 0L;
      AppUtils.lastTime = 0L;
    } else {
      // With no reload flagged, a pending phone request is checked against the loaded history. The
      // search stops at the first entry with that id. A missing phone zeroes the times to load
      // again, and a present phone ends the wait. If no entry matches, nothing changes.
      String pending = pendingRequest;
      if (pending != null) {
        TariffInfo[] tariffs = AppState.historyTariffs;
        if (tariffs != null) {
          Iterator iterator = ArrayIteratorKt.iterator(tariffs);
          while (iterator.hasNext()) {
            TariffInfo tariff = (TariffInfo) iterator.next();
            if (tariff != null) {
              if (ObjectUtils.equalsSafe(pending, tariff.id)) {
                if (tariff.phone == null) {
                  lastUpdate = 0L;
                  AppUtils.sentinelTime = 0L;
                  AppUtils.lastTime = 0L;
                } else {
                  pendingRequest = null;
                }
                break;
              }
            }
          }
        }
      }
    }
    super.onResumeFlow();
    // The history loads again once its times were zeroed (on the first resume, or while a phone
    // is awaited).
    if (lastUpdate == 0L) {
      // Stamping the current time stops this block from firing again until something zeroes
      // lastUpdate.
      lastUpdate = SystemClock.elapsedRealtime();
      refreshOrderState(false);
    }
  }

  @Override
  public final void hidePendingDialog() {
    // The own-account value that getServerTime returns goes back to -1.
    AppState.serverTime = -1L;
  }

  @Override
  public final Order findOrder(String orderId) {
    // Searches the same array that updateViews shows, so an id is looked up in the list the user
    // sees.
    TariffInfo[] ord = ObjectUtils.equalsSafe("SHARED_ACCOUNT", accountType)
        ? sharedEntries
        : AppState.historyTariffs;
    if (ord != null) {
      Iterator iter = ArrayIteratorKt.iterator(ord);
      while (iter.hasNext()) {
        TariffInfo st = (TariffInfo) iter.next();
        if (st != null) {
          if (ObjectUtils.equalsSafe(orderId, st.id)) {
            return st;
          }
        } else if (orderId == null) {
          return null;
        }
      }
    }
    return null;
  }

  @Override
  public final long getCurrentTime() {
    long time;
    // A shared account reports time 0 instead of AppState.historyTimestamp.
    if (ObjectUtils.equalsSafe("SHARED_ACCOUNT", accountType)) {
      time = 0L;
    } else {
      time = AppState.historyTimestamp;
    }
    return time;
  }

  @Override
  public final long getLastDelay() {
    return pendingTimestamp;
  }

  @Override
  public final long getServerTime() {
    return ObjectUtils.equalsSafe("SHARED_ACCOUNT", accountType) ? AppState.sharedServerTime
        : AppState.serverTime;
  }

  @Override
  public final int getRetryLimit() {
    return retryCounter;
  }

  @Override
  public final int getRequestId() {
    int retry = retryCounter;
    // Same count-down as requestPhone: from -1 the result is -2, then -3.
    retry = Math.min(-1, retry - 1);
    retryCounter = retry;
    return retry;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1) {
      // -1 is Activity.RESULT_OK. Only a successful result for request code 1 zeroes the AppUtils
      // times. Other request codes go to the base class.
      if (resultCode == -1) {
        AppUtils.lastTime = 0L;
        AppUtils.sentinelTime = 0L;
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onClick(View view) {
    // Only the status panel button comes here; onPostCreate registers it.
    if (view != null && view.getId() == ViewIds.Button) {
      TariffInfo[] tariffs = AppState.historyTariffs;
      AlertParams params = new AlertParams();
      Resources res = getResources();
      int titleId;
      int strId;
      int which;
      // A null history array means history is off, so the dialog offers to enable it. The listener
      // codes 1 and -2 fall in the historyMode ranges that updateViews shows as enabling and
      // disabling.
      if (tariffs == null) {
        strId = StringResources.EnableHistoryMsgQst;
        titleId = StringResources.Enable;
        which = 1;
      } else {
        strId = StringResources.DisableHistoryMsgQst;
        titleId = StringResources.Disable;
        which = -2;
      }

      params.message = res.getString(strId);
      params.positiveText = res.getString(titleId);
      params.positiveListener = new ChildClickListener(this, which);
      params.neutralText = res.getString(StringResources.Back);
      showDialog(params);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.history);
    // Resets the shared sync counter and history status each time the screen is created.
    AppState.syncCounter = 0;
    AppState.historyStatus = 0;
    // Makes the first onResumeFlow load the history.
    pendingReload = true;
    // A fresh start reads the launch extras. A restore reads the same keys that
    // onSaveInstanceState writes.
    if (savedInstanceState == null) {
      Intent intent = getIntent();
      Bundle info = intent != null ? intent.getExtras() : null;
      if (info != null) {
        accountType = info.getString("type");
        itemId = info.getString("id");
      }
    } else {
      accountType = savedInstanceState.getString("type");
      itemId = savedInstanceState.getString("id");
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Clearing the holder makes later updateViews calls do nothing.
    this.listHolder = null;
  }

  @Override
  public final void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    setTitleRes(StringResources.OrderHistory);
    StatusPanelViews holder =
        new StatusPanelViews((ViewGroup) this.findViewById(ViewIds.Container), 1);
    XListView list = holder.listView;
    list.setIndicator(holder.getBottomShadow());
    Button button = holder.getButton();
    TypefaceUtils.setRegular(holder.getStatus());
    TypefaceUtils.setMedium(button);
    // Routes the Enable/Disable button to onClick.
    button.setOnClickListener(this);
    this.listHolder = holder;
    // Runs once the holder exists, so the first state is drawn right away.
    this.updateViews();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("type", accountType);
    outState.putString("id", itemId);
  }

  @Override
  public final void updateViewsRequest() {
    this.updateViews();
  }

  @Override
  public final void cancelPendingRequest() {
    super.cancelPendingRequest();
    BaseAdapter adapter = historyAdapter;
    if (adapter != null) {
      // Redraws the rows so they drop any request state that was just cancelled.
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public final void onPayResult(int resultCode, String orderId, int tariffId, String phone,
      HistoryResponse2 historyResponse, RequestState inquiryState, int localResult,
      boolean isRefund, String action) {
    super.onPayResult(resultCode, orderId, tariffId, phone, historyResponse, inquiryState,
        localResult, isRefund, action);
    // Only a response whose action equals this screen's accountType is used. A missing
    // historyShared starts a new load instead of clearing the entries.
    if (historyResponse != null && action != null && ObjectUtils.equalsSafe(action, accountType)) {
      TariffInfo[] historyShared = historyResponse.historyShared;
      if (historyShared == null) {
        refreshOrderState(false);
      } else {
        sharedEntries = historyShared;
      }
    }
  }
}
