package ad_edit.ui;

import android.view.View;

import androidx.compose.runtime.MutableIntState;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The ad editor's insets effect (AdEditScreen2, launched once): keeps the keyboard's and the
 * navigation bar's bottom insets and the status bar's top inset of the screen's view in the three
 * states that the editor's layout reads, as the window applies new insets.
 */
public final class InsetsEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final View view;
    public final int imeType;
    public final int navigationType;
    public final int statusType;
    public final MutableIntState imeInset;
    public final MutableIntState navigationInset;
    public final MutableIntState statusInset;

    public InsetsEffect(View view, int imeType, int navigationType, int statusType, MutableIntState imeInset,
            MutableIntState navigationInset, MutableIntState statusInset, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.imeType = imeType;
        this.navigationType = navigationType;
        this.statusType = statusType;
        this.imeInset = imeInset;
        this.navigationInset = navigationInset;
        this.statusInset = statusInset;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new InsetsEffect(view, imeType, navigationType, statusType, imeInset, navigationInset, statusInset, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InsetsEffect) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets ime = insets.getInsets(imeType);
            Insets navigation = insets.getInsets(navigationType);
            Insets status = insets.getInsets(statusType);
            imeInset.setIntValue(ime.bottom);
            navigationInset.setIntValue(navigation.bottom);
            statusInset.setIntValue(status.top);
            return ViewCompat.onApplyWindowInsets(v, insets);
        });
        ViewCompat.requestApplyInsets(view);
        return Unit.INSTANCE;
    }
}
