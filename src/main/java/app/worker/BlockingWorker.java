package app.worker;

/**
 * Work that a thread waits for under lock until it is done. A cancel (MultiTaskRunnable's kind 3,
 * through a TaskHandle) marks it done and cancelled once, wakes the waiting threads and calls
 * onCancel.
 */
public class BlockingWorker {
    public final Object lock = new Object();
    public boolean done;
    public boolean cancelled;

    /** Called once, under lock, when the work is cancelled; the work itself stops there. */
    public void onCancel() {
    }
}
