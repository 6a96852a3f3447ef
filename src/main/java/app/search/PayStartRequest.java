/*
 * Starts a payment with a "pay_start" call. The UrlResponse goes to onOrderStatus on the main
 * screen and the history screen, each only if it is open, together with the source, id, amount,
 * fee and currency the request was created with. The query holds the encoded payment id and the
 * amount, any part appendTipOrType adds for the currency, and force=1 when mode is set.
 */
package app.search;

import android.net.Uri;
import app.flow.AppState;
import app.model.UrlResponse;
import app.ui.PaymentBaseActivity;

public final class PayStartRequest extends ApiCall {

   public final int source;
   public final String paymentId;
   public final long amount;
   public final int fee;
   public final int currency;

   public PayStartRequest(TokenAwareClient client, int source, String paymentId, long amount, boolean mode, int fee, int currency) {
      super(client, UrlResponse.class, "pay_start", buildQuery(paymentId, amount, mode, currency));
      this.source = source;
      this.paymentId = paymentId;
      this.amount = amount;
      this.fee = fee;
      this.currency = currency;
   }

   private static String buildQuery(String paymentId, long amount, boolean mode, int currency) {
      // The builder is shared, so it is cleared first and no earlier query leaks into this one.
      StringBuilder sb = PaymentUtils.queryBuilder;
      sb.setLength(0);
      sb.append("id=").append(Uri.encode(paymentId));
      sb.append("&amount=").append(amount);
      PaymentUtils.appendTipOrType(sb, amount, currency);
      // Example: id "p1", amount 500 and mode true give id=p1&amount=500, then the helper's part,
      // then &force=1.
      if (mode) sb.append("&force=1");
      return sb.toString();
   }

   @Override
   public final void onResponse(Object data, RequestState state) {
      UrlResponse response = (UrlResponse) data;
      ActivityHost activity = AppState.getMainActivity();
      if (activity != null) {
         ((PaymentBaseActivity)activity).onOrderStatus(source, paymentId, response, amount, fee, currency);
      }

      CombinedServiceContract history = AppState.getHistoryActivity();
      if (history != null) {
         ((PaymentBaseActivity)history).onOrderStatus(source, paymentId, response, amount, fee, currency);
      }
   }
}
