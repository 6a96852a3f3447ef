/*
 * A JobServiceEngine that links JobScheduler callbacks to an XJobIntentService. onStartJob stores
 * the job parameters and starts a JobWorkTask on the thread pool if none is set. onStopJob cancels
 * the task, marks the service stopped and clears the parameters under the lock. JobWorkTask reads
 * the same lock and parameters to dequeue and complete work.
 */
package app.market;

import android.app.job.JobParameters;
import android.app.job.JobServiceEngine;
import android.os.AsyncTask;

import push.XJobIntentService;

public final class PushJobEngine extends JobServiceEngine {
   public JobParameters params;
   public final XJobIntentService service;
   public final Object lock;
   public final ClassLoader loader;

   public PushJobEngine(XJobIntentService service) {
      super(service);
      this.service = service;
      this.lock = new Object();
      this.loader = service.getClassLoader();
   }

   @Override
   public final boolean onStartJob(JobParameters params) {
      this.params = params;
      XJobIntentService service = this.service;
      // A task already set on the service keeps draining, and no second task is started.
      if (service.currentTask == null) {
         JobWorkTask task = new JobWorkTask(service);
         service.currentTask = task;
         task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
      }

      // True tells the system the job keeps running asynchronously.
      return true;
   }

   @Override
   public final boolean onStopJob(JobParameters params) {
      XJobIntentService service = this.service;
      AsyncTask task = service.currentTask;
      if (task != null) {
         task.cancel(false);
      }

      service.stopped = true;
      service.onStopCurrentWork();
      synchronized(this.lock) {
         this.params = null;
         // True asks JobScheduler to reschedule the stopped job.
         return true;
      }
   }
}
