package ad_edit.ui;

import androidx.activity.ComponentActivity;

public final class GetActivityLambda extends b9.case_ implements a9.do_ {
    public final ComponentActivity activity;

    public GetActivityLambda(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Calls activity.s() on every invoke; the result is not cached.
     */
    @Override
    public final Object invoke() {
        return this.activity.s();
    }
}
