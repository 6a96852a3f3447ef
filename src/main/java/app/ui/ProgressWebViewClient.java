/*
 * WebViewClient for a web view activity that keeps an action bar progress indicator and a progress
 * view in step with page loads and errors. URL loads are offered to the activity's store-URL
 * handler first. Page starts and finishes adjust a loading counter. Errors make the progress view
 * visible and may hand the activity's item URL back to it. SSL errors are cancelled except for
 * date errors that the app's own clock places within the certificate's validity. A lost renderer
 * of the activity's own WebView is recorded on the activity.
 */
package app.ui;

import activities.WebViewActivity;

import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.markupartist.android.widget.ActionBar;

import java.lang.reflect.Field;
import java.security.cert.X509Certificate;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import app.flow.AppState;

public final class ProgressWebViewClient extends WebViewClient {
   // X509Certificate field of SslCertificate, found by reflection.
   public static Field certificateField;
   // Attempts made to find certificateField, at most five.
   public static int certScanCount = 0;
   // SslError codes that are checked besides the primary error.
   public static final int[] SSL_ERROR_CODES = {4, 1, 2, 5, 0, 3};
   /**
    * Number of page starts not yet matched by a finish; the first start sets it to 1 and each
    * onPageFinished decrements it.
    */
   public int loadingCount = 0;
   public final WebViewActivity activity;
   public final ActionBar actionBar;
   public final View progressView;

   public ProgressWebViewClient(WebViewActivity activity, ActionBar actionBar, View progressView) {
      this.activity = activity;
      this.actionBar = actionBar;
      this.progressView = progressView;
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // A null request is left to the WebView; returning true keeps the WebView from loading a URL
      // the activity has taken over.
      if (request != null) {
         String url = request.getUrl().toString();
         if (this.activity.handleStoreUrl(url)) return true;
      }
      return false;
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // The String overload defers straight to the activity with no null check, so a null url
      // reaches handleStoreUrl.
      return this.activity.handleStoreUrl(url);
   }

   /** Resends the form when a resend message is given, otherwise leaves it to the default handling. */
   @Override
   public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
      if (resend == null) {
         super.onFormResubmission(view, dontResend, null);
      } else {
         resend.sendToTarget();
      }
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      // The counter drops on each finish, and the action bar indicator is hidden whatever the
      // count.
      --this.loadingCount;
      if(this.actionBar != null) {
         this.actionBar.setProgressVisibility(false);
      }

   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      if(this.actionBar != null) {
         // The indicator shows for any real URL and stays hidden for a null url or about:blank.
         this.actionBar.setProgressVisibility(url != null && !Intrinsics.areEqual("about:blank", url));
      }

      // Only the first start of a loading run hides the progress view (8 is View.GONE); later
      // starts only add to the count. Example: two starts then one finish leave loadingCount at 1.
      if(this.loadingCount == 0) {
         this.loadingCount = 1;
         if(this.progressView != null) {
            AppUtils.setVisibilityIfChanged(8, this.progressView);
         }
      } else {
         ++this.loadingCount;
      }

   }

   @Override
   public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      if(this.actionBar != null) {
         this.actionBar.setProgressVisibility(false);
      }

      // 0 is View.VISIBLE, so an error makes the progress view visible again.
      if(this.progressView != null) {
         AppUtils.setVisibilityIfChanged(0, this.progressView);
      }

      // With no item URL, nothing is handed back to the activity.
      if(this.activity.itemUrl == null) return;
      String itemUrl = null;
      // -11: SSL handshake failed
      if(errorCode == -11) {
         String url = this.activity.itemUrl;
         // An empty item URL counts as none; only error -11 with a non-empty URL reaches
         // handleUrl, with 1 as its first argument.
         if(url.length() > 0) {
            itemUrl = url;
         }
      }

      if(itemUrl != null) {
         this.activity.handleUrl(1, itemUrl);
      }

   }

   @Override
   public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      int primaryError = error.getPrimaryError();
      SslCertificate certificate = error.getCertificate();
      Date validNotAfterDate;
      long notAfter;
      // A missing certificate or date gives 0, which the checks below treat as unknown and refuse.
      if (certificate != null && (validNotAfterDate = certificate.getValidNotAfterDate()) != null) {
         notAfter = validNotAfterDate.getTime();
      } else {
         notAfter = 0L;
      }

      Date validNotBeforeDate;
      long notBefore;
      if (certificate != null && (validNotBeforeDate = certificate.getValidNotBeforeDate()) != null) {
         notBefore = validNotBeforeDate.getTime();
      } else {
         notBefore = 0L;
      }

      // Only date errors are let through: an expired certificate that is still valid
      // by the app's own time (1), and a certificate that is not yet valid (0) but
      // already valid by the app's own time.
      boolean allowed;
      // 1 is SslError.SSL_EXPIRED and 0 is SSL_NOTYETVALID. Example: a certificate whose notAfter
      // is 1000 passes when AppState.currentTime() returns 900, but not when it returns 0 or 1000.
      if (primaryError == 1) {
         if (notAfter == 0L) {
            allowed = false;
         } else {
            long now = AppState.currentTime();
            allowed = now != 0L && notAfter > now;
         }
      } else if (primaryError == 0) {
         if (notBefore == 0L) {
            allowed = false;
         } else {
            long now = AppState.currentTime();
            // A not-yet-valid certificate passes only if the app clock is at or past notBefore
            // and, when an expiry is known, still before it.
            allowed = now != 0L && notBefore <= now && (notAfter == 0L || notAfter > now);
         }
      } else {
         allowed = false;
      }

      // Any other error flagged on the same SslError, such as an untrusted or mismatched
      // certificate, withdraws the permission; the date codes 0 and 1 do not.
      for (int code : SSL_ERROR_CODES) {
         if (code != primaryError && error.hasError(code) && allowed && code != 1 && code != 0) {
            allowed = false;
            break;
         }
      }

      // With no certificate, neither proceed nor cancel is called.
      if (certificate != null) {
         try {
            int attempts = certScanCount;
            // The field search runs at most five times across all instances and stops once a field
            // is found; each attempt counts even if it finds nothing. When several fields match,
            // the last one is kept.
            if (certificateField == null && attempts < 5) {
               certScanCount = attempts + 1;
               Field[] declaredFields = certificate.getClass().getDeclaredFields();
               if (declaredFields != null) {
                  for (Field field : declaredFields) {
                     if (X509Certificate.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        certificateField = field;
                     }
                  }
               }
            }
         } catch (Throwable t) {
            // Reflection failures are logged and do not stop the proceed-or-cancel decision below.
            AppState.logError(t);
         }

         if (allowed) {
            handler.proceed();
         } else {
            // On refusal the loading UI is reset as in onReceivedError before the load is
            // cancelled.
            if (this.actionBar != null) {
               this.actionBar.setProgressVisibility(false);
            }

            if (this.progressView != null) {
               AppUtils.setVisibilityIfChanged(0, this.progressView);
            }

            handler.cancel();
         }
      }
   }

   @Override
   public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
      WebViewActivity activity = this.activity;
      WebView webView = activity.webView;
      // Only the activity's own WebView is recorded. The method returns true for any view, which
      // tells the WebView the loss was handled so the app process is not ended.
      if (webView != null && webView == view) {
         activity.rendererGone = true;
         activity.renderGoneDetail = detail;
         // While the activity is paused, the detail is only stored on it and not handled.
         if (!activity.paused) {
            activity.handleRenderProcessGone(detail);
         }
      }
      return true;
   }
}
