/*
 * Re-renders the order on each run and posts itself once more 500 ms later, so each trigger yields
 * two runs. firstRun is true on the first run, false on the second, and then reset to true. Wide
 * screens rebuild the tabs and queue the tab layout on both runs, while narrow screens scroll to
 * the bottom only on the second run.
 */
package app.ui5;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import activities.MainActivity;

import app.search.PaymentCallbacks;
import app.search.SoftInputHider;
import app.ui.AddressSearchController;
import common.CharMapper;
import app.ui2.MainHandlerHolder;

import util.NewOrderScrollView;

public final class PostLayoutRunnable implements Runnable {
    public final PaymentCallbacks target;
    public boolean firstRun;

    public PostLayoutRunnable(AddressSearchController target) {
        this.target = target;
        firstRun = true;
    }

    @Override
    public void run() {
        final boolean initial = firstRun;
        final AddressSearchController c = (AddressSearchController) target;
        c.renderOrder(true);
        if (((MainActivity) (SoftInputHider) c.activity).isWideScreen()) {
            c.rebuildTabs(c.getPriceList(), -1, false);
            TabLayoutRunnable r = c.cityInfo;
            if (r == null) {
                r = new TabLayoutRunnable(c.tabLayout2);
                c.cityInfo = r;
            }
            // Removing any pending copy before posting keeps a single TabLayoutRunnable queued.
            CharMapper.cancelMainCallbacks(r);
            CharMapper.postToMain(r);
        } else if (!initial) {
            View header = c.headerView;
            if (header != null && header.getVisibility() == 0) {
                NewOrderScrollView scroll = c.scrollView;
                // The scroll range is content height minus viewport height; for example 1500 minus
                // 1000 scrolls to 500, while content shorter than the viewport gives no scroll.
                int scrollsid = scroll.getChildAt(0).getHeight() - scroll.getHeight();
                if (scrollsid > 0) {
                    scroll.scrollTo(0, scrollsid);
                }
                scroll.run();
            }
        }

        if (initial) {
            firstRun = false;
            // reuse the shared main-thread handler, creating it under the lock if needed
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = MainHandlerHolder.handler;
            // The lock is taken only when no handler is bound to the main looper, and the check is
            // repeated inside it so that two threads cannot both create one.
            if (handler == null || handler.getLooper() != mainLooper) {
                synchronized (MainHandlerHolder.lock) {
                    handler = MainHandlerHolder.handler;
                    if (handler == null || handler.getLooper() != mainLooper) {
                        handler = new Handler(mainLooper);
                        MainHandlerHolder.handler = handler;
                    }
                }
            }
            handler.postDelayed(this, 500);
        } else {
            firstRun = true;
        }
    }
}
