/*
 * Kotlin zero-argument function object that, when invoked, returns the activity's default
 * ViewModel CreationExtras. The variant selects a switch branch, but every branch returns the same
 * thing, so one class can serve several call sites.
 */
package app.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityExtrasFactory extends Lambda implements Function0 {
    public final int variant;
    public final ComponentActivity activity;

    public ActivityExtrasFactory(ComponentActivity componentActivity, int i) {
        // Arity 0 matches Function0, the interface this lambda implements.
        super(0);
        this.variant = i;
        this.activity = componentActivity;
    }

    public final CreationExtras getExtras() {
        int i = this.variant;
        ComponentActivity activity = this.activity;
        switch (i) {
            case 0:
                return activity.getDefaultViewModelCreationExtras();
            case 1:
                return activity.getDefaultViewModelCreationExtras();
            case 2:
                return activity.getDefaultViewModelCreationExtras();
            case 3:
                return activity.getDefaultViewModelCreationExtras();
            case 4:
                return activity.getDefaultViewModelCreationExtras();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }

    /**
     * invoke delegates to getExtras. The extras are asked of the activity on each call, and
     * nothing is kept here.
     */
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return getExtras();
            case 1:
                return getExtras();
            case 2:
                return getExtras();
            case 3:
                return getExtras();
            case 4:
                return getExtras();
            default:
                return getExtras();
        }
    }
}
