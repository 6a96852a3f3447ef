/*
 * Runnable with two jobs chosen by kind. Kind 0 is a timeout check: if the surface-list future
 * isn't done, it fails the completer with a TimeoutException naming the timeout and cancels the
 * future with interruption. Kind 1 resets the tracked session when timeout equals
 * AppState.expectedTimeout and the id matches Tracker.encodedToken. That reset clears tracker and
 * app state, removes the stored token and sends the rebuilt state to the client.
 */
package camera.config;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import app.credential.ObjectUtils;
import app.flow.AppState;
import app.search.PreferenceStore;
import app.search.TokenAwareClient;
import app.search.Tracker;

import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;

public final class SurfaceListTask implements Runnable {
   public final int kind;
   public final long timeout;
   public final Object value;
   public final Object target;

   /**
    * Kind 1: value is an id to be matched against Tracker.encodedToken.
    */
   public SurfaceListTask(long timeout, String value, Tracker target) {
      this.kind = 1;
      this.timeout = timeout;
      this.value = value;
      this.target = target;
   }

   /**
    * Kind 0: value is the watched future, target the completer that gets the timeout failure, and
    * timeout appears only in the message.
    */
   public SurfaceListTask(ListenableFuture value, CallbackToFutureAdapter.Completer target, long timeout) {
      this.kind = 0;
      this.value = value;
      this.target = target;
      this.timeout = timeout;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            Future future = (ListenableFuture)this.value;
            CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer)this.target;
            // A future already done is left alone, so a result that arrived before this runs wins.
            if (!future.isDone()) {
               completer.setException(new TimeoutException("Cannot complete surfaceList within " + this.timeout));
               future.cancel(true);
            }
            return;
         default:
            // For kind 1, timeout acts as a request marker compared with AppState.expectedTimeout,
            // not as a duration.
            long timeout = this.timeout;
            String value = (String)this.value;
            Tracker client = (Tracker)this.target;
            int zero = TokenAwareClient.ZERO;
            // Resets the stored session only for the current request and a matching id.
            if (timeout == AppState.expectedTimeout && value != null && value.length() != 0 && ObjectUtils.matches(value, Tracker.encodedToken)) {
               Tracker.sampleCounter++;
               Tracker.started = false;
               Context context = client.appContext;
               AppState.saveLong(context, 0L);
               AppState.resetSession(context);
               AppState.sessionStart = 0L;
               Tracker.token = null;
               Tracker.encodedToken = null;
               AppState.loggedIn = false;
               AppState.clearAccountState(context);
               AppState.setNotificationState(-1, false);
               // The token key is removed with a different PreferenceStore call depending on
               // AppState.legacyStorage.
               if (AppState.legacyStorage) {
                  PreferenceStore.remove2(context, "token");
               } else {
                  PreferenceStore.removeSafe(context, "token");
               }

               // The state is rebuilt only after every field has been cleared, so the client
               // receives the logged-out values.
               client.trySend(AppState.buildState(context));
            }
            return;
      }
   }
}
