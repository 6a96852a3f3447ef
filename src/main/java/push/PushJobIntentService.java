/*
 * Forwards each queued work intent to a bound push service over Messenger and blocks the work
 * thread until the reply wait ends. onHandleWork binds on first use and waits up to 10 s for
 * onServiceConnected to publish the service and reply messenger pair. It then sends the intent
 * under a fresh id registered in SparseRegistry.registry and waits up to 30 s for that entry to
 * disappear. A bind count kept under lock lets overlapping works share one binding.
 * releaseConnection unbinds at zero, either at once or 5 s later on the main thread, and
 * onStopCurrentWork tears everything down and wakes all waiters.
 */
package push;

import app.market.NotificationHelper;
import app.flow.AppState;
import app.market.SparseRegistry;
import app.ui.DispatchTask2;
import app.ui2.MainHandlerHolder;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import android.util.Pair;
import android.util.SparseArray;

import com.huawei.location.crowdsourcing.do_;

import java.lang.ref.WeakReference;

public final class PushJobIntentService extends XJobIntentService implements ServiceConnection {

    /**
     * Process-wide message id counter, bumped under the class monitor so concurrent works get
     * distinct ids; each id is also the work's key in the shared registry.
     */
    public static int sequence;
    /**
     * Guards bindCount, connection and timeoutTask, and is the monitor onHandleWork waits on for
     * the binding.
     */
    public final Object lock = new Object();
    /**
     * Number of works using the binding: the increment from zero starts the bind, and the
     * decrement back to zero unbinds.
     */
    public int bindCount;
    /**
     * First holds a Messenger for the bound service, second this service's reply Messenger; it
     * stays null while unbound or while a bind is pending.
     */
    public Pair connection;
    /**
     * Deferred-unbind task, created on first deferred release and reposted later; onHandleWork
     * cancels it so a new work can reuse a binding that was about to be dropped.
     */
    public DispatchTask2 timeoutTask;
    /**
     * Created on the first published connection and kept across rebinds until onDestroy clears it.
     */
    public Messenger replyMessenger;

    @Override
    public final void onStopCurrentWork() {
        Object lock = this.lock;
        synchronized (lock) {
            // Zeroing the count makes releaseConnection a no-op for works still unwinding, and
            // makes a late onServiceConnected unbind instead of publishing.
            this.bindCount = 0;
            this.connection = null;
            try {
                Context applicationContext = getApplicationContext();
                if (applicationContext == null) {
                    if ((Object) this instanceof Application) {
                        applicationContext = this;
                    } else if ((Object) this instanceof Activity) {
                        applicationContext = ((Activity) (Object) this).getApplication();
                    } else {
                        applicationContext = getApplication();
                    }
                }
                // Unbinds through the application context, falling back to getApplication() when
                // that is null; any failure, such as nothing being bound, is swallowed.
                applicationContext.unbindService(this);
            } catch (Throwable ignored) {
            }
            // Wakes a work blocked in the bind wait, which then finds no connection.
            lock.notifyAll();
        }

        SparseArray registry = SparseRegistry.registry;
        synchronized (registry) {
            // Removing every entry and notifying lets each reply wait find its id missing and
            // return at once.
            registry.clear();
            registry.notifyAll();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.replyMessenger = null;
    }

    @Override
    public final void onHandleWork(Intent intent) {
        Pair pair;
        // Reset to the send time before the reply wait below.
        long prev = SystemClock.elapsedRealtime();
        Object lock = this.lock;
        synchronized (lock) {
            // A work arriving within the 5 s unbind delay cancels the pending unbind so the
            // existing binding is reused.
            DispatchTask2 task = this.timeoutTask;
            if (task != null) {
                Handler handler = MainHandlerHolder.handler;
                if (handler != null) {
                    handler.removeCallbacks(task);
                }
            }
            // A negative count is clamped to zero before this work is counted.
            int previousCount = Math.max(0, this.bindCount);
            this.bindCount = previousCount + 1;
            pair = this.connection;
            if (pair == null) {
                boolean bound = true;
                // Only the work that moves the count up from zero starts a bind; later works
                // finding no connection just wait for the same one.
                if (previousCount == 0) {
                    try {
                        synchronized (NotificationHelper.class) {
                            NotificationHelper.bindPushService(this, this, true);
                        }
                    } catch (Throwable th) {
                        AppState.logError(th);
                        // Undoes this work's count and unbinds at once, since no bind is pending.
                        releaseConnection(false);
                        bound = false;
                    }
                }
                if (bound) {
                    // Wait for onServiceConnected to publish the connection.
                    try {
                        // wait releases lock so onServiceConnected can run; it returns on
                        // notifyAll from connect, disconnect or stop, or after 10 s, and a
                        // connection still null then counts as failure.
                        lock.wait(10000L);
                        pair = this.connection;
                    } catch (Throwable th4) {
                        AppState.logError(th4);
                    }
                    if (pair == null) {
                        releaseConnection(false);
                    }
                }
            }
        }
        if (pair != null) {
            SparseArray registry = SparseRegistry.registry;
            int i;
            synchronized (PushJobIntentService.class) {
                i = sequence + 1;
                sequence = i;
            }

            // arg1 carries the id under which the intent is registered below, and replyTo the
            // reply messenger from the pair.
            Message message = new Message();
            message.what = 9;
            message.arg1 = i;
            message.obj = intent;
            message.replyTo = (Messenger) pair.second;
            synchronized (registry) {
                // Registered before the send; the loop below treats removal of this entry as
                // completion.
                registry.put(i, intent);
                Messenger messenger = (Messenger) pair.first;
                boolean sent = true;
                try {
                    // A failed send is retried once; if the retry also fails, the wait is skipped
                    // and the entry dropped.
                    messenger.send(message);
                } catch (Throwable th2) {
                    try {
                        messenger.send(message);
                    } catch (Throwable th3) {
                        sent = false;
                    }
                }
                if (sent) {
                    // Wait up to 30 seconds until the reply removes the entry.
                    long end = 30000L;
                    prev = SystemClock.elapsedRealtime();
                    // end counts down only by real elapsed time: with no reply each 1 s slice
                    // takes it from 30000 to 29000 and so on, about 30 slices; early wakeups
                    // subtract just the time actually passed, and a zero delta carries over to the
                    // next check.
                    while (end > 0L) {
                        try {
                            // wait releases the registry monitor, so other threads can change
                            // entries meanwhile.
                            registry.wait(Math.min(1000L, end));
                        } catch (Throwable ignored) {
                        }
                        // Ends early once the work is marked stopped or entry i no longer exists.
                        if (this.stopped || registry.get(i) == null) {
                            break;
                        }
                        long current = SystemClock.elapsedRealtime();
                        long delta = current - prev;
                        if (delta > 0L) {
                            end -= delta;
                            prev = current;
                        }
                    }
                }
                // Removes the entry on every path, including timeout and failed sends.
                registry.remove(i);
            }
            synchronized (this.lock) {
                // Deferred release, so the last finishing work keeps the binding 5 s for follow-up
                // work.
                releaseConnection(true);
            }
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder service) {
        Object lock = this.lock;
        synchronized (lock) {
            // A connection arriving with no service, or after every work has given up, is unbound
            // at once rather than published.
            if (service == null || this.bindCount <= 0) {
                try {
                    Context applicationContext = getApplicationContext();
                    if (applicationContext == null) {
                        if ((Object) this instanceof Application) {
                            applicationContext = this;
                        } else if ((Object) this instanceof Activity) {
                            applicationContext = ((Activity) (Object) this).getApplication();
                        } else {
                            applicationContext = getApplication();
                        }
                    }
                    applicationContext.unbindService(this);
                } catch (Throwable ignored) {
                }
            } else {
                Messenger messenger = this.replyMessenger;
                if (messenger == null) {
                    // The reply handler holds this service only through a weak reference.
                    messenger = new Messenger(new do_(new WeakReference(this)));
                    this.replyMessenger = messenger;
                }
                // Publishing the pair and the notifyAll below wake works waiting in onHandleWork.
                this.connection = new Pair(new Messenger(service), messenger);
            }
            lock.notifyAll();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Object lock = this.lock;
        synchronized (lock) {
            // Waiting works then give up, while works already sending keep their local copy of the
            // pair.
            this.connection = null;
            lock.notifyAll();
        }
    }

    @Override
    public final void onWorkError(Throwable th) {
        AppState.logError(th);
    }

    /**
     * Must be called holding lock, as every caller does. The count never drops below zero, and
     * only the call that reaches exactly zero unbinds. Example: overlapping works take it 0→1→2;
     * the first release leaves 1 and keeps the binding, the second reaches 0 and unbinds.
     */
    public final void releaseConnection(boolean deferUnbind) {
        int i = this.bindCount - 1;
        if (i >= 0) {
            this.bindCount = i;
        }
        if (i == 0) {
            DispatchTask2 task = this.timeoutTask;
            if (deferUnbind) {
                // Unbind later through the timeout task posted on the main looper.
                if (task == null) {
                    task = new DispatchTask2(this, 17);
                    this.timeoutTask = task;
                } else {
                    Handler handler = MainHandlerHolder.handler;
                    if (handler != null) {
                        handler.removeCallbacks(task);
                    }
                }
                // Reuses the shared main-thread handler, creating it under MainHandlerHolder.lock
                // with a recheck when it is missing or tied to another looper.
                Looper mainLooper = Looper.getMainLooper();
                Handler handler2 = MainHandlerHolder.handler;
                if (handler2 == null || handler2.getLooper() != mainLooper) {
                    synchronized (MainHandlerHolder.lock) {
                        handler2 = MainHandlerHolder.handler;
                        if (handler2 == null || handler2.getLooper() != mainLooper) {
                            handler2 = new Handler(mainLooper);
                            MainHandlerHolder.handler = handler2;
                        }
                    }
                }
                handler2.postDelayed(task, 5000L);
            } else {
                if (task != null) {
                    Handler handler3 = MainHandlerHolder.handler;
                    if (handler3 != null) {
                        handler3.removeCallbacks(task);
                    }
                }
                // Immediate path: cancel any pending deferred unbind, forget the pair and unbind
                // now.
                this.connection = null;
                try {
                    Context applicationContext = getApplicationContext();
                    if (applicationContext == null) {
                        if ((Object) this instanceof Application) {
                            applicationContext = this;
                        } else if ((Object) this instanceof Activity) {
                            applicationContext = ((Activity) (Object) this).getApplication();
                        } else {
                            applicationContext = getApplication();
                        }
                    }
                    applicationContext.unbindService(this);
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
