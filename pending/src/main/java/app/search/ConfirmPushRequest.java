/*
 * Sends the "confirm_push" call with a query that the client signs from the flag, timestamp,
 * signature and method. On any response, including a null one, it just runs the cleanup task it
 * was given and ignores the reply text.
 */
package app.search;

import app.ui.ServiceCleanupTask;

public final class ConfirmPushRequest extends ApiCall {
   public final Runnable callback;

   public ConfirmPushRequest(AuthRequest client, StringBuilder query, ServiceCleanupTask cleanupTask, Boolean flag, Long timestamp, String signature, String method) {
      super(client, String.class, "confirm_push", client.buildSignedQuery(query, flag, timestamp, true, signature, method), 4);
      this.callback = cleanupTask;
   }

   @Override
   public final void onResponse(Object data, RequestState state) {
      String response = (String) data;
      this.callback.run();
   }
}
