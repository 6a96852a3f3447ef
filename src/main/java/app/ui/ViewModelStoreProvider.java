/*
 * Supplies the given activity's ViewModelStore through a Kotlin zero-argument function, so it can
 * be passed where a Function0 producer is expected. invoke returns the activity's store whatever
 * the mode is.
 */
package app.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final int mode;
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity, int i) {
        // Arity 0 matches Function0.
        super(0);
        this.mode = i;

        this.activity = componentActivity;
    }

    public final ViewModelStore obtainViewModelStore() {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            default:
                break;
        }
        return this.activity.getViewModelStore();
    }

    @Override
    public final Object invoke() {
        return obtainViewModelStore();
    }
}
