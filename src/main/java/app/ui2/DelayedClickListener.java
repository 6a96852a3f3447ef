/*
 * Delays view clicks and adapter item clicks by a device-dependent interval and drops further
 * clicks until the delayed one has run. A click stores its arguments, sets the static pending flag
 * shared by every instance, and posts this object to a lazily created main-thread Handler. run
 * then forwards the stored click to the subclass callback and clears that state. For item clicks
 * the listener also observes the adapter, so a data change or invalidation cancels the pending
 * click through reset; with a zero delay the callback runs at once.
 */
package app.ui2;

import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.resources2.BoolIds;

public abstract class DelayedClickListener extends DataSetObserver implements AdapterView.OnItemClickListener, Runnable, View.OnClickListener {
    /**
     * Shared by all instances: while one delayed click is queued anywhere, every other click is
     * ignored.
     */
    public static boolean pending;
    /**
     * Zero means not yet resolved; resolveDelay sets it only to 200 or 260 and then keeps
     * returning that value.
     */
    public static long clickDelay;
    public Adapter adapter;
    public long itemId;
    /**
     * Selects the dispatch run performs: 1 for a view click, 2 for an item click.
     */
    public int mode;
    public AdapterView parent;
    public int position;
    public View view;

    // Click delay in milliseconds, resolved once from the device type.
    public static long resolveDelay(View view) {
        // If nothing is cached and view is null, 0 is returned and nothing is stored, so the
        // caller dispatches the click immediately.
        long delay = DelayedClickListener.clickDelay;
        if (delay == 0L && view != null) {
            if (view.getContext().getResources().getBoolean(BoolIds.is_tablet)) {
                delay = 260L;
            } else {
                delay = 200L;
            }
            DelayedClickListener.clickDelay = delay;
        }
        return delay;
    }

    /**
     * Cancels any queued click: it drops the stored references, stops observing the adapter,
     * clears the shared flag and removes this runnable from the handler, so a click queued before
     * a data change never fires.
     */
    private final void reset() {
        this.view = null;
        this.parent = null;
        Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.unregisterDataSetObserver(this);
            this.adapter = null;
        }
        pending = false;
        Handler handler = MainHandlerHolder.handler;
        if (handler != null) {
            handler.removeCallbacks(this);
        }
    }

    @Override
    public final void onChanged() {
        reset();
    }

    @Override
    public final void onClick(View v) {
        // While another delayed click is pending, this click is dropped; for example, a second tap
        // within 260 ms on a tablet does nothing.
        if (!pending) {
            long delay = resolveDelay(v);
            if (delay > 0) {
                pending = true;
                this.mode = 1;
                this.view = v;
                Looper looper = Looper.getMainLooper();
                // The cached handler is reused only if it runs on the main looper; otherwise one
                // is created under the lock, rechecking inside so that two threads don't both
                // install a handler.
                Handler h = MainHandlerHolder.handler;
                if (h != null) {
                    if (h.getLooper() != looper) {
                        h = null;
                    }
                }
                if (h == null) {
                    synchronized (MainHandlerHolder.lock) {
                        Handler handler = MainHandlerHolder.handler;
                        if (handler != null) {
                            if (handler.getLooper() != looper) {
                                handler = null;
                            }
                        }
                        if (handler == null) {
                            handler = new Handler(looper);
                            MainHandlerHolder.handler = handler;
                        }
                        h = handler;
                    }
                }
                // The handler holds this listener for the delay, and run then completes the click.
                h.postDelayed(this, delay);
                return;
            }
            onViewClick(v);
        }
    }

    private void onViewClick(View v) {
        // Every subclass must be a StepResult. Kind 0 means the callback is a Function1; other
        // kinds ignore view clicks.
        StepResult listener = (StepResult) this;
        switch (listener.position) {
            case 0:
                ((Function1) listener.continuation).invoke(v);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onInvalidated() {
        reset();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!pending) {
            long delay = resolveDelay(view);
            if (delay > 0) {
                pending = true;
                // Item clicks also store parent, position and id, and register with the adapter so
                // that a data change calls reset before the delay ends.
                this.mode = 2;
                this.view = view;
                this.position = position;
                this.itemId = id;
                this.parent = parent;
                this.adapter = parent != null ? parent.getAdapter() : null;
                Adapter ad = this.adapter;
                if (ad != null) {
                    ad.registerDataSetObserver(this);
                }
                Looper looper = Looper.getMainLooper();
                Handler h = MainHandlerHolder.handler;
                if (h != null) {
                    if (h.getLooper() != looper) {
                        h = null;
                    }
                }
                if (h == null) {
                    synchronized (MainHandlerHolder.lock) {
                        Handler handler = MainHandlerHolder.handler;
                        if (handler != null) {
                            if (handler.getLooper() != looper) {
                                handler = null;
                            }
                        }
                        if (handler == null) {
                            handler = new Handler(looper);
                            MainHandlerHolder.handler = handler;
                        }
                        h = handler;
                    }
                }
                h.postDelayed(this, delay);
                return;
            }
            // With a zero delay the item callback runs synchronously and pending is never set.
            onItemSelected(parent, view, position, id);
        }
    }

    private void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Kind 1 means the callback is a Function4; other kinds ignore item clicks.
        StepResult listener = (StepResult) this;
        switch (listener.position) {
            case 1:
                ((Function4) listener.continuation).invoke(adapterView, view, i, j);
                break;
            default:
                break;
        }
    }

    @Override
    public final void run() {
        // Dispatches by the mode set when the click was queued, then clears the stored references
        // and the pending flag so the next click is accepted.
        switch (mode) {
            case 2: {
                AdapterView parent = this.parent;
                View view = this.view;
                int position = this.position;
                long itemId = this.itemId;
                onItemSelected(parent, view, position, itemId);
                this.view = null;
                this.parent = null;
                Adapter adapter = this.adapter;
                if (adapter != null) {
                    adapter.unregisterDataSetObserver(this);
                    this.adapter = null;
                }
                pending = false;
                return;
            }
            case 1: {
                View view = this.view;
                onViewClick(view);
                this.view = null;
                pending = false;
                return;
            }
        }
    }
}
