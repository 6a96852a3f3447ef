package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The main button of the not-work-here dialog: with a survey to take (TakeSurvey) it opens the
 * survey; without one (Continue) it hides the dialog through its visibility callback.
 */
public final class NotWorkHereClickAction extends Lambda implements Function0 {
    public final boolean hasSurvey;
    public final Function0 onTakeSurvey;
    public final Function1 onVisibleChange;
    public final int kind;

    public NotWorkHereClickAction(boolean hasSurvey, Function0 onTakeSurvey, Function1 onVisibleChange, int kind) {
        super(0);
        this.hasSurvey = hasSurvey;
        this.onTakeSurvey = onTakeSurvey;
        this.onVisibleChange = onVisibleChange;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (hasSurvey) {
            onTakeSurvey.invoke();
        } else {
            onVisibleChange.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
