/*
 * Handles taps on list items. Taps closer together than 250 ms, measured across every instance,
 * are ignored. Each accepted tap is posted to the main thread as an ItemClickTask tagged with a
 * running count, and only the newest task acts. The main-thread Handler is shared through
 * MainHandlerHolder and is created lazily under its lock.
 */
package app.ui5;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import app.search.PaymentCallbacks;
import app.ui2.MainHandlerHolder;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Static, so a tap in any list blocks taps in all lists until this time passes.
     */
    public static long lastClickTime;
    public final PaymentCallbacks adapter;
    public int clickCount;

    public ItemClickListener(PaymentCallbacks adapter_) {
        this.adapter = adapter_;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        long now_ = SystemClock.elapsedRealtime();
        // Example: a tap at 1000 ms sets the limit to 1250, a tap at 1100 is dropped, and a tap at
        // 1250 is accepted.
        if (now_ < lastClickTime) {
            return;
        }
        lastClickTime = now_ + 250L;
        int requestId_ = ++clickCount;
        ItemClickTask task_ = new ItemClickTask(requestId_, this, position);

        Looper mainLooper_ = Looper.getMainLooper();
        Handler mainHandler_ = MainHandlerHolder.handler;
        if (mainHandler_ != null && mainHandler_.getLooper() == mainLooper_) {
            mainHandler_.post(task_);
            return;
        }
        // The handler is checked again under the lock, so two threads racing here end up storing a
        // single handler.
        synchronized (MainHandlerHolder.lock) {
            mainHandler_ = MainHandlerHolder.handler;
            if (mainHandler_ == null || mainHandler_.getLooper() != mainLooper_) {
                mainHandler_ = new Handler(mainLooper_);
                MainHandlerHolder.handler = mainHandler_;
            }
        }
        mainHandler_.post(task_);
    }
}
