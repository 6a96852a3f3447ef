package app.ui3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The main button of the not-work-here dialog, under the name the city screens use: with a survey
 * to take (TakeSurvey) it opens the survey; without one (Continue) it hides the dialog through its
 * visibility callback. ConditionalClickAction's variant 0 does it.
 */
public final class NotWorkHereClickAction extends Lambda implements Function0 {
    public final ConditionalClickAction action;

    public NotWorkHereClickAction(boolean hasSurvey, Function0 onTakeSurvey, Function1 onVisibleChange, int kind) {
        super(0);
        this.action = new ConditionalClickAction(hasSurvey, onTakeSurvey, onVisibleChange, kind);
    }

    @Override
    public final Object invoke() {
        return action.invoke();
    }
}
