/*
 * Wraps one AdActivity operation, with its stored message, as a no-argument callback. invoke
 * always delegates to run, which picks the operation from classId. Ids 0 and 1 call showAd with
 * false as the second argument. Id 2 first asks for confirmation through an alert, and every other
 * id opens the ad.
 */
package app.ad.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import activities.ad.AdActivity;

import android.content.res.Resources;

import app.flow.AlertParams;
import app.resources2.StringResources;

import app.ui.MultiActionClickListener;

import app.search.ResultSource;

/**
 * Runs one AdActivity operation for message, chosen by classId. The activity is held as ResultSource and
 * cast, so it must be an AdActivity.
 */
public final class AdActivityAction extends Lambda implements Function0 {
    public final int classId;
    public final ResultSource activity;
    public final String message;

    public AdActivityAction(ResultSource activity, String str, int classId) {
        super(0);
        this.classId = classId;
        this.activity = activity;
        this.message = str;
    }

    /**
     * The cast happens on each call, so a ResultSource that is not an AdActivity is accepted by
     * the constructor and fails with ClassCastException only when the action runs.
     */
    public final void run() {
        String message = this.message;
        ResultSource activity = this.activity;
        switch (this.classId) {
            case 0:
                ((AdActivity) activity).showAd(message, false);
                return;
            case 1:
                ((AdActivity) activity).showAd(message, false);
                return;
            case 2: {
                AdActivity adActivity = (AdActivity) activity;
                AlertParams params = new AlertParams();
                Resources resources = adActivity.getResources();
                params.message = resources.getString(StringResources.AdCancelMsg);
                params.positiveText = resources.getString(StringResources.DoCancel);
                params.negativeText = resources.getString(StringResources.Back);
                // Only the positive button gets a listener carrying the activity and message, so
                // the follow-up work happens only when the user confirms; the negative button just
                // dismisses.
                params.positiveListener = new MultiActionClickListener(16, adActivity, message);
                adActivity.showAlert(params);
                return;
            }
            // Any id other than 0, 1 or 2 lands here, with null as openAd's second argument.
            default:
                ((AdActivity) activity).openAd(message, null);
                return;
        }
    }

    @Override // a9.Function0
    public final Object invoke() {
        // Every branch calls run and returns Unit, so this switch does not change the outcome.
        kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                run();
                return unit2;
            case 1:
                run();
                return unit2;
            case 2:
                run();
                return unit2;
            default:
                run();
                return unit2;
        }
    }
}
