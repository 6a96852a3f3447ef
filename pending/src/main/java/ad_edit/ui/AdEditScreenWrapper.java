package ad_edit.ui;

import app.screens.MarkerFactory;
import app.ui.ThemedBaseActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Calls MarkerFactory.AdEditScreen again with the arguments captured at construction, so a
 * repeated call reuses the original inputs.
 */
public final class AdEditScreenWrapper extends b9.case_ implements a9.new_ {
    public final AdEditStore advertisement;
    public final boolean darkTheme;
    public final ThemedBaseActivity scope;
    public final a9.do_ onBack;
    public final a9.do_ onClick;
    public final a9.do_ onClose;
    public final a9.for_ onFocus;
    public final a9.try_ onRetry;
    public final a9.for_ onSelect;
    public final a9.do_ onChange;
    public final a9.do_ onReset;
    public final a9.for_ onSave;
    public final a9.do_ onPublish;
    public final a9.new_ callback;
    public final int changed;
    public final int changed1;
    public final int changed2;

    public AdEditScreenWrapper(AdEditStore advertisement, boolean darkTheme, ThemedBaseActivity scope, a9.do_ onBack, a9.do_ onClick, a9.do_ onClose, a9.for_ onFocus, a9.try_ onRetry, a9.for_ onSelect, a9.do_ onChange, a9.do_ onReset, a9.for_ onSave, a9.do_ onPublish, a9.new_ callback, int changed, int changed1, int changed2) {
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
        // The low bit of changed is forced on before going through RecomposeScopeImplKt.a.
        // changed1 goes through the same call without it, and changed2 is passed unchanged. The
        // incoming changedArg is read but not used.
        MarkerFactory.AdEditScreen(this.advertisement, this.darkTheme, this.scope, this.onBack, this.onClick, this.onClose, this.onFocus, this.onRetry, this.onSelect, this.onChange, this.onReset, this.onSave, this.onPublish, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.changed2);
        return p8.Byte.a;
    }
}
