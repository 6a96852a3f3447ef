/*
 * Holds every argument of one AdEditContent.render call so the composer can re-run that call with
 * the same arguments when its scope is invalidated. Its invoke receives a new composer, ignores
 * the incoming changed value and forwards the stored model, flags and callbacks unchanged.
 */
package ad_edit.ui;

import ad_edit.content.AdEditContent;
import app.ui.ThemedBaseActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class AdEditScreenWrapper extends Lambda implements Function2 {
    public final AdEditFormModel advertisement;
    public final boolean darkTheme;
    public final ThemedBaseActivity scope;
    public final Function0 onBack;
    public final Function0 onClick;
    public final Function0 onClose;
    public final Function1 onFocus;
    public final Function3 onRetry;
    public final Function1 onSelect;
    public final Function0 onChange;
    public final Function0 onReset;
    public final Function1 onSave;
    public final Function0 onPublish;
    public final Function2 callback;
    /**
     * The three changed masks recorded at the original call; invoke adjusts the first two before
     * forwarding them.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public AdEditScreenWrapper(AdEditFormModel advertisement, boolean darkTheme, ThemedBaseActivity scope, Function0 onBack, Function0 onClick, Function0 onClose, Function1 onFocus, Function3 onRetry, Function1 onSelect, Function0 onChange, Function0 onReset, Function1 onSave, Function0 onPublish, Function2 callback, int changed, int changed1, int changed2) {
        super(2);
        this.advertisement = advertisement;
        this.darkTheme = darkTheme;
        this.scope = scope;
        this.onBack = onBack;
        this.onClick = onClick;
        this.onClose = onClose;
        this.onFocus = onFocus;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onReset = onReset;
        this.onSave = onSave;
        this.onPublish = onPublish;
        this.callback = callback;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The first mask gets its lowest bit set before updateChangedFlags, the second goes
        // through updateChangedFlags as is, and the third is passed unchanged. The composer comes
        // from the invoke argument, not from any stored value.
        AdEditContent.render(this.advertisement, this.darkTheme, this.scope, this.onBack, this.onClick, this.onClose, this.onFocus, this.onRetry, this.onSelect, this.onChange, this.onReset, this.onSave, this.onPublish, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.changed2);
        return Unit.INSTANCE;
    }
}
