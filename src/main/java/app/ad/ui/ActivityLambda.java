/*
 * Wraps a ComponentActivity so its default ViewModel factory can be supplied on demand; each
 * invoke calls the getter again and keeps no result.
 */
package app.ad.ui;

import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Defers activity.getDefaultViewModelProviderFactory() until invoked; arity 0 matches the no-argument invoke.
 */
public final class ActivityLambda extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public ActivityLambda(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
