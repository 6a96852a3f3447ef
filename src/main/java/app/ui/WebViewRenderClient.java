/*
 * Turns WebView renderer responsiveness callbacks into RenderProcessRunnable tasks posted on the
 * main looper. Kind 0 runs when the renderer is responsive again and clears the alert; kind 1 runs
 * when it is unresponsive and shows the alert. Both methods share one main-looper Handler in
 * MainHandlerHolder. A handler on the wrong looper is replaced, and it is created only once under
 * MainHandlerHolder.lock.
 */
package app.ui;

import activities.WebViewActivity;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;
import android.webkit.WebViewRenderProcessClient;

import app.ui2.MainHandlerHolder;

public final class WebViewRenderClient extends WebViewRenderProcessClient {
   public final WebViewActivity activity;

   public WebViewRenderClient(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRenderProcessResponsive(WebView webView, WebViewRenderProcess renderer) {
      RenderProcessRunnable task = new RenderProcessRunnable(this, 0);
      Looper mainLooper = Looper.getMainLooper();
      Handler handler = MainHandlerHolder.handler;
      // This fast path reads the shared handler without taking the lock.
      if (handler != null && handler.getLooper() == mainLooper) {
         handler.post(task);
         return;
      }

      // Create and cache the main-thread handler once.
      synchronized (MainHandlerHolder.lock) {
         Handler cached = MainHandlerHolder.handler;
         // The second check under the lock keeps a handler that another thread cached in the
         // meantime, so only one instance ends up stored.
         if (cached != null && cached.getLooper() == mainLooper) {
            handler = cached;
         } else {
            handler = new Handler(mainLooper);
            MainHandlerHolder.handler = handler;
         }
      }

      handler.post(task);
   }

   @Override
   public void onRenderProcessUnresponsive(WebView webView, WebViewRenderProcess renderer) {
      // Kind 1 falls into the runnable's default branch, which shows the unresponsive alert.
      RenderProcessRunnable task = new RenderProcessRunnable(this, 1);
      Looper mainLooper = Looper.getMainLooper();
      Handler handler = MainHandlerHolder.handler;
      if (handler != null && handler.getLooper() == mainLooper) {
         handler.post(task);
         return;
      }

      synchronized (MainHandlerHolder.lock) {
         Handler cached = MainHandlerHolder.handler;
         if (cached != null && cached.getLooper() == mainLooper) {
            handler = cached;
         } else {
            handler = new Handler(mainLooper);
            MainHandlerHolder.handler = handler;
         }
      }

      handler.post(task);
   }
}
