/*
 * Reports an integrity request as timed out if it has not finished when this runs. It sets
 * finished so later success or failure callbacks are ignored. It then passes onIntegrityError a
 * TimeoutException whose message is the time since construction in seconds. Timing starts in the
 * constructor, so the figure counts from when the runnable was created.
 */
package app.search;

import android.os.SystemClock;

import app.flow.AppState;
import app.model.IntegrityRequest;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

public final class TimeoutRunnable implements Runnable {
   public final long startTime;
   public final IntegrityRequest task;

   public TimeoutRunnable(IntegrityRequest task) {
      this.task = task;
      this.startTime = SystemClock.elapsedRealtime();
   }

   @Override
   public final void run() {
      IntegrityRequest task = this.task;
      if (!task.finished) {
         task.finished = true;
         StringBuilder builder = PaymentUtils.queryBuilder;
         // Clears and reuses the shared PaymentUtils.queryBuilder.
         builder.setLength(0);
         NumberFormat numberFormat = AppState.secondsFormat;
         if (numberFormat == null) {
            // Built once with US formatting and up to three decimals, then shared through
            // AppState.secondsFormat.
            numberFormat = NumberFormat.getInstance(Locale.US);
            numberFormat.setMaximumFractionDigits(3);
            numberFormat.setMinimumFractionDigits(0);
            AppState.secondsFormat = numberFormat;
         }

         // Example: 2,500 ms elapsed gives "2.5 seconds", and 3,000 ms gives "3 seconds".
         long elapsedMs = SystemClock.elapsedRealtime() - this.startTime;
         String hint = builder.append(numberFormat.format((double) elapsedMs / 1000.0D)).append(" seconds").toString();
         PaymentUtils.onIntegrityError(task.params, task.requestKey, new TimeoutException(hint), task.requestType,
               task.attempt, task.source);
      }
   }
}
