package ui;

import activities.ad.AdActivity;

import app.model.FeedbackResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * An action of the ad screen's own ad. Kind 3 (Edit) opens the ad in the editor.
 */
public final class ActivityCallback extends Lambda implements Function0 {
    public final AdActivity activity;
    public final int kind;

    public ActivityCallback(AdActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        AdActivity activity = this.activity;
        FeedbackResponse ad = activity.ownerInfo;
        activity.openAd(ad != null ? ad.id : null, null);
        return Unit.INSTANCE;
    }
}
