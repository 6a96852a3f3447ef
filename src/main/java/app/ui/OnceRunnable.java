/*
 * Runnable that starts the activity's store intent at most once per BooleanHolder: the first run
 * sets the flag and opens the store, and later runs with the same holder do nothing. Both type
 * values behave the same.
 */
package app.ui;

import activities.BaseActivity;

import app.ui2.BooleanHolder;

public final class OnceRunnable implements Runnable {
    public final BaseActivity activity;
    public final BooleanHolder holder;
    public final int type;

    public OnceRunnable(BooleanHolder holder, BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                // The flag is set before the call, so the holder counts as used even if
                // startStoreIntent throws.
                if (!holder.value) {
                    holder.value = true;
                    activity.startStoreIntent();
                }
                return;
            }
            default: {
                if (!holder.value) {
                    holder.value = true;
                    activity.startStoreIntent();
                }
            }
        }
    }
}
