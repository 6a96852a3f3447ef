/*
 * Adapts a three-argument Kotlin function into a call on an order activity. When invoked, it casts
 * the three arguments to String, casts the stored activity by kind, and passes the strings to that
 * activity's onValuesSelected, returning Unit.
 */
package app.ad.ui;

import app.ui.BaseOrderActivity;

import activities.ad.AdActivity;
import activities.ad_edit.AdEditActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

// Forwards three picked values to AdActivity (kind 0) or AdEditActivity (any other kind).
public final class ActivityCallbackAdapter extends Lambda implements Function3 {
    /**
     * Stored as Object. It is cast back to AdActivity or AdEditActivity on each call, so a target
     * of the wrong class for its kind throws ClassCastException at invoke time rather than at
     * construction.
     */
    public final Object target;
    /**
     * Selects the cast: 0 for AdActivity, any other value for AdEditActivity.
     */
    public final int kind;

    public ActivityCallbackAdapter(BaseOrderActivity activity, int kind) {
        // Arity 3 matches Function3.
        super(3);
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg, Object thirdArg) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        // Both outer branches run the same steps, so the inner switch on the same kind alone
        // decides which cast is made.
        switch (this.kind) {
            case 0: {
                // A non-String argument throws ClassCastException here, before the activity is
                // touched.
                String first = (String) firstArg;
                String second = (String) secondArg;
                String third = (String) thirdArg;
                switch (this.kind) {
                    case 0: {
                        BaseOrderActivity activity = (AdActivity) target;
                        activity.onValuesSelected(first, second, third);
                        return unit;
                    }
                    default: {
                        BaseOrderActivity activity = (AdEditActivity) target;
                        activity.onValuesSelected(first, second, third);
                        return unit;
                    }
                }
            }
            default: {
                String first = (String) firstArg;
                String second = (String) secondArg;
                String third = (String) thirdArg;
                switch (this.kind) {
                    case 0: {
                        BaseOrderActivity activity = (AdActivity) target;
                        activity.onValuesSelected(first, second, third);
                        return unit;
                    }
                    default: {
                        BaseOrderActivity activity = (AdEditActivity) target;
                        activity.onValuesSelected(first, second, third);
                        return unit;
                    }
                }
            }
        }
    }
}
