/*
 * Holds a report's app id, label, retry count and delay, and starts a UdpPushLoop coroutine on
 * GlobalScope when constructed. The owner is held weakly, so the session doesn't keep it alive.
 * launchResetJob queues a ResetRefCoroutine on the main dispatcher to drop the shared MarketUtils
 * session if it is this one. finalize cancels the loop job once the session is garbage collected.
 */
package app.market;

import java.lang.ref.WeakReference;
import java.util.concurrent.CancellationException;

import app.market.ArrayUtils;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class ReportSession {
   public final String appId;
   public final String label;
   public final WeakReference ownerRef;
   public final int retries;
   public final int delay;
   public final Job job;

   public ReportSession(PushContext owner, String label, String appId, int retries, int delay) {
      this.label = label;
      this.appId = appId;
      this.retries = retries;
      this.delay = delay;
      this.ownerRef = new WeakReference(owner);
      this.job = ArrayUtils.launch(GlobalScope.INSTANCE, null, 2, new UdpPushLoop(this, label, retries, appId, delay, null), 1);
   }

   public static final void launchResetJob(ReportSession session) {
      // Throws NullPointerException at once if session is null.
      session.getClass();
      GlobalScope scope = GlobalScope.INSTANCE;
      MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
      ArrayUtils.launch(scope, mainDispatcher, 0, new ResetRefCoroutine(session, null), 2);
   }

   @Override
   public final void finalize() {
      this.job.cancel((CancellationException)null);
   }
}
