package app.ad.ui;

import androidx.activity.ComponentActivity;

/**
 * Defers activity.s() until invoked; arity 0 matches the no-argument invoke.
 */
public final class ActivityLambda extends b9.case_ implements a9.do_ {

    public final ComponentActivity activity;

    public ActivityLambda(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.s();
    }
}
