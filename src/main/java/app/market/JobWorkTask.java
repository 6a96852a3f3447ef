/*
 * Background task that drains a JobScheduler job's work queue for an XJobIntentService. Each pass
 * dequeues one JobWorkItem under the engine's lock, passes its intent to onHandleWork, then
 * completes the item under the same lock. The task ends when the service has no engine, when the
 * engine's params are null (cleared by onStopJob), or when the queue is empty. Failures in dequeue
 * or completion go to the service's onWorkError.
 */
package app.market;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.os.AsyncTask;

import push.XJobIntentService;

public final class JobWorkTask extends AsyncTask {
   public final XJobIntentService service;

   public JobWorkTask(XJobIntentService service) {
      this.service = service;
   }

   // Dequeues and handles work items until the job has none left.
   @Override
   public final Object doInBackground(Object[] params) {
      while(true) {
         PushJobEngine engine = this.service.engine;
         PendingWork work = null;
         if (engine != null) {
            JobWorkItem item = null;
            Throwable error = null;
            // The lock is shared with onStopJob, which nulls params, so params can't be cleared
            // halfway through a dequeue.
            synchronized(engine.lock) {
               JobParameters jobParams = engine.params;
               if (jobParams != null) {
                  try {
                     item = jobParams.dequeueWork();
                  } catch (Throwable e) {
                     error = e;
                  }
               }
            }

            if (item != null) {
               // Setting the extras class loader to the service's loader lets Parcelable extras
               // unparcel with the app's classes.
               item.getIntent().setExtrasClassLoader(engine.loader);
               work = new PendingWork(engine, item);
            } else if (error != null) {
               engine.service.onWorkError(error);
            }
         }

         if (work == null) {
            // Returning ends the task. This also happens after a dequeue error, once it is
            // reported.
            return null;
         }

         this.service.onHandleWork(work.item.getIntent());
         PushJobEngine owner = work.engine;
         JobWorkItem done = work.item;
         // If the job was stopped while the item was being handled, params is now null and
         // completeWork is skipped.
         synchronized(owner.lock) {
            JobParameters jobParams = owner.params;
            if (jobParams != null) {
               try {
                  jobParams.completeWork(done);
               } catch (Throwable e) {
                  owner.service.onWorkError(e);
               }
            }
         }
      }
   }

   @Override
   public final void onCancelled(Object result) {
      this.service.getClass();
   }

   @Override
   public final void onPostExecute(Object result) {
      this.service.getClass();
   }
}
