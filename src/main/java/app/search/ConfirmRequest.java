/*
 * One request class with two modes chosen by the constructor. Mode 0 sends "confirm_message" with
 * an id, optional comma-joined join ids and a channel type. Mode 1 fetches "sbp_data" as a
 * BankList. In mode 0 the reply text is ignored, and when notifyOnConfirm is set and a confirm
 * host exists, the tracker is sent a freshly loaded confirm state. In mode 1 Tracker.ready is
 * cleared and the bank list, with the request's current path, goes to the main and history screens
 * if they are open.
 */
package app.search;

import android.net.Uri;
import app.flow.AppState;
import app.model.BankList;
import app.ui.PaymentBaseActivity;

public final class ConfirmRequest extends ApiCall {
   public final int type;
   public final Tracker owner;
   public final boolean notifyOnConfirm;

   public ConfirmRequest(Tracker tracker, long id, long[] addressIds, String channel, boolean notifyOnConfirm) {
      super(tracker, String.class, "confirm_message", buildConfirmQuery(id, addressIds, channel), 9);
      this.type = 0;
      this.owner = tracker;
      this.notifyOnConfirm = notifyOnConfirm;
      this.requestFlags = 1;
   }

   public ConfirmRequest(TokenAwareClient client, boolean notifyOnConfirm) {
      super(client, BankList.class, "sbp_data", "", 1);
      this.type = 1;
      this.owner = client;
      this.notifyOnConfirm = notifyOnConfirm;
   }

   private static String buildConfirmQuery(long id, long[] addressIds, String channel) {
      // The builder is shared, so it is cleared before use and the query holds only this call's
      // parts.
      StringBuilder sb = PaymentUtils.queryBuilder;
      sb.setLength(0);
      sb.append("id=").append(id);
      // Example: id 7, ids {3, 5} and channel "sms" give id=7&join=3,5&type=sms. Null or empty ids
      // leave out the join part.
      if (addressIds != null && addressIds.length != 0) {
         sb.append("&join=");
         int n = addressIds.length;
         String joined;
         if (n > 0) {
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < n; i++) {
               // A comma goes only between values, never before the first one.
               if (ids.length() > 0) {
                  ids.append(',');
               }
               ids.append(addressIds[i]);
            }
            joined = ids.toString();
         } else {
            joined = "";
         }
         sb.append(joined);
      }
      sb.append("&type=").append(Uri.encode(channel));
      return sb.toString();
   }

   @Override
   public final void onResponse(Object data, RequestState state) {
      switch (this.type) {
         case 0: {
            String response = (String) data;
            if (this.notifyOnConfirm && AppState.getConfirmHost() != null) {
               Tracker owner = this.owner;
               owner.trySend(AppState.loadConfirmState(owner.appContext));
            }
            break;
         }
         // Any type other than 0 is handled as the sbp_data reply.
         default: {
            BankList response = (BankList) data;
            Tracker.ready = false;
            String path = state.currentPath;
            ActivityHost host = AppState.getMainActivity();
            if (host != null) {
               PaymentBaseActivity activity = (PaymentBaseActivity) host;
               activity.onSbpDataLoaded(response, path, this.notifyOnConfirm);
            }
            CombinedServiceContract history = AppState.getHistoryActivity();
            if (history != null) {
               PaymentBaseActivity activity = (PaymentBaseActivity) history;
               activity.onSbpDataLoaded(response, path, this.notifyOnConfirm);
            }
         }
      }
   }
}
