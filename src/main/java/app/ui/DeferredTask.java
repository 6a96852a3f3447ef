/*
 * Runnable whose work is chosen by kind; the three object slots mean different things for each
 * kind. Kind 0 takes a web view activity, a WebView and a URL. Unless the activity is destroyed or
 * finishing, it posts a probe task to a shared main-thread handler for two seconds later and then
 * loads the URL. Kind 1 stores a custom metadata key and value in the writer's map, capped at 64
 * keys. Any other kind runs a Callable and completes a TaskCompletionSource with its result or its
 * exception.
 */
package app.ui;

import activities.WebViewActivity;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.huawei.agconnect.common.api.Logger;

import java.util.concurrent.Callable;

import app.crash2.ExecutorHolder;
import app.crash2.UserMetadataWriter;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.ui2.MainHandlerHolder;

public final class DeferredTask implements Runnable {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Slots are stored as given; a slot of the wrong type for its kind fails only when run casts
    * it.
    */
   public DeferredTask(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   /** Stores a custom user metadata key and value. */
   public DeferredTask(String key, String value) {
      ExecutorHolder holder = ExecutorHolder.instance;
      this.kind = 1;
      this.first = holder;
      // The key goes into third and the value into second, the order in which run reads them for
      // kind 1.
      this.third = key;
      this.second = value;
   }

   @Override
   public final void run() {
      if (kind == 0) {
         WebViewActivity activity = (WebViewActivity) first;
         if (activity.destroyed || activity.isFinishing()) return;
         // Post a delayed check, then load the URL.
         WebViewActivity self = (WebViewActivity) first;
         DispatchTask2 probe = new DispatchTask2(self, 1);
         Looper mainLooper = Looper.getMainLooper();
         Handler handler = MainHandlerHolder.handler;
         // The cached handler is reused only if it is bound to the main looper. The check is
         // repeated under the lock so two threads do not both replace it.
         if (handler == null || handler.getLooper() != mainLooper) {
            synchronized (MainHandlerHolder.lock) {
               handler = MainHandlerHolder.handler;
               if (handler == null || handler.getLooper() != mainLooper) {
                  handler = new Handler(mainLooper);
                  MainHandlerHolder.handler = handler;
               }
            }
         }
         // The probe runs on the main thread two seconds after it is posted, however the load goes
         // meanwhile.
         handler.postDelayed(probe, 2000L);
         WebView webView = (WebView) second;
         String url = (String) third;
         webView.loadUrl(url);
         return;
      }
      if (kind == 1) {
         // Store a custom user metadata key.
         UserMetadataWriter writer = UserMetadataWriter.instance;
         String key = (String) third;
         String value = (String) second;
         // A null key is logged and dropped; a null value is handed to trimValue unchanged.
         if (key == null) {
            Logger.w("UserMetadata", "Custom key can not be null.");
            return;
         }
         String trimmedKey = UserMetadataWriter.trimValue(key);
         synchronized (writer) {
            // At the cap an existing key can still be overwritten; only a new distinct key is
            // refused. Example: with 64 keys stored, updating one of them succeeds, while adding a
            // 65th logs a warning and returns.
            if (writer.statusMap.size() >= 64 && !writer.statusMap.containsKey(trimmedKey)) {
               Logger.w("UserMetadata", "Exceeded maximum number of custom key (64)");
               return;
            }
            String trimmedValue = UserMetadataWriter.trimValue(value);
            writer.statusMap.put(trimmedKey, trimmedValue);
         }
         // persist runs after the map update, outside the lock.
         writer.persist();
         return;
      }
      // Run the callable and hand over its result or failure.
      Object completion = second;
      // An exception thrown by call becomes the task's failure and does not escape run.
      try {
         ((TaskCompletionSource) completion).setResult(((Callable<?>) third).call());
      } catch (Exception e) {
         ((TaskCompletionSource) completion).setException(e);
      }
   }
}
