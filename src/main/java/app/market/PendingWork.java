/*
 * Pairs a dequeued JobWorkItem with the engine whose lock and params are used to complete it.
 */
package app.market;

import android.app.job.JobWorkItem;

public final class PendingWork {
   public final PushJobEngine engine;
   public final JobWorkItem item;

   public PendingWork(PushJobEngine engine, JobWorkItem item) {
      this.engine = engine;
      this.item = item;
   }
}
