package app.update;

import java.util.Timer;
import java.util.TimerTask;

import update.BaseUpdateService;

/**
 * Clears the pending task of the service and runs its update check on a new thread.
 */
public final class UpdateCheckTask2 extends TimerTask {

	public final BaseUpdateService service;

	public UpdateCheckTask2(final BaseUpdateService service) {
		super();
		this.service = service;
	}

	@Override
	public final void run() {
		BaseUpdateService service = this.service;
		synchronized (service.timerLock) {
			// The reference is cleared under the service lock so other code sees no pending task
			// once this one has fired. purge drops cancelled tasks from the timer queue.
			service.scheduledTask = null;
			Timer timer = service.timer;
			if (timer != null) {
				timer.purge();
			}
		}
		// The check runs on its own thread so it never blocks the shared Timer thread.
		new Thread(service.checkTask, "update-cheker-task").start();
	}
}
