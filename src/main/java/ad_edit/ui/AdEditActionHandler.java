/*
 * Adapts one AdEditActivity action to a Kotlin zero-argument function, so a UI callback can
 * trigger saving, publishing, the date picker or photo selection. The code is fixed at
 * construction and both invoke and perform read it, so one instance always runs the same action
 * against the same activity.
 */
package ad_edit.ui;

import activities.ad_edit.AdEditActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdEditActionHandler extends Lambda implements Function0 {
    /**
     * Selects the branch taken in perform and stays fixed for the life of the instance.
     */
    public final int action;
    public final AdEditActivity activity;

    public AdEditActionHandler(AdEditActivity activity, int action) {
        super(0);
        this.action = action;
        this.activity = activity;
    }

    /**
     * Code 0 saves the ad, 1 opens the date picker and 2 the choice of a new photo. Any other
     * value, including negatives, saves and publishes it.
     */
    public final void perform() {
        int action = this.action;
        AdEditActivity activity = this.activity;
        switch (action) {
            case 0: {
                int requestCode = AdEditActivity.REQUEST_CODE;
                activity.submitAd(false);
                return;
            }
            case 1: {
                int requestCode = AdEditActivity.REQUEST_CODE;
                activity.showDatePicker();
                return;
            }
            case 2: {
                int requestCode = AdEditActivity.REQUEST_CODE;
                activity.showAddImageOptions();
                return;
            }
            default:
                activity.submitAd(true);
                return;
        }
    }

    /**
     * Every case calls perform, so the real choice of action is made there, and the caller gets
     * Unit in each case. Example: an instance built with 7 falls to the default branch of perform
     * and calls submitAd(true).
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                this.perform();
                return unit;
            case 1:
                this.perform();
                return unit;
            case 2:
                this.perform();
                return unit;
            default:
                this.perform();
                return unit;
        }
    }
}
