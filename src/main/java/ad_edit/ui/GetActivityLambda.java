/*
 * Wraps a ComponentActivity as a zero-argument function that returns the activity's default
 * ViewModel provider factory when invoked, and keeps the activity referenced for as long as the
 * function itself is.
 */
package ad_edit.ui;

import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GetActivityLambda extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public GetActivityLambda(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Calls activity.getDefaultViewModelProviderFactory() on every invoke; the result is not cached.
     */
    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
