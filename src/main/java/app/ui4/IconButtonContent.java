/*
 * One restart lambda shared by two composables and chosen by kind: kind 0 reruns
 * BackIconButton.BackButton, and kind 1 reruns AppTheme.ProvideAppTheme. The fields are typed
 * loosely so both argument sets fit, and render casts them back according to kind. Each
 * constructor fixes the kind and fills the fields to match it.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.theme.AppTheme;
import app.theme.ThemeColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IconButtonContent extends Lambda implements Function2 {
    public final int kind; // 0 = BackButton, 1 = ProvideAppTheme

    public final Object modifier; // Modifier or ThemeColors
    public final kotlin.Function content;
    public final boolean enabled;
    public final int changed;
    /**
     * The defaults mask from the original call, passed back unchanged.
     */
    public final int flags;

    /**
     * Kind 0 constructor, created by BackButton's restart scope.
     */
    public IconButtonContent(Modifier modifier, Function0 content, boolean enabled, int changed, int flags) {
        super(2);
        this.kind = 0;
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Restart lambda for {@link app.theme.AppTheme}'s ProvideAppTheme (kind 1).
     */
    public IconButtonContent(boolean enabled, ThemeColors colors, Function2 content, int changed, int flags) {
        super(2);
        this.kind = 1;
        this.enabled = enabled;
        this.modifier = colors;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Every kind other than 0 takes the ProvideAppTheme branch. The casts rely on the fields
     * matching the kind, which the constructors ensure. In both branches the stored changed word
     * gets bit 1 set before updateChangedFlags.
     */
    public final void render(Composer composer, int changedFlags) {
        int kind = this.kind;
        int changed = this.changed;
        kotlin.Function content = this.content;
        Object modifier = this.modifier;
        switch (kind) {
            case 0:
                BackIconButton.BackButton((Modifier) modifier, (Function0) content, this.enabled, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.flags);
                return;
            default:
                AppTheme.ProvideAppTheme(this.enabled, (ThemeColors) modifier, (Function2) content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.flags);
                return;
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.render((Composer) composerArg, ((Number) changedArg).intValue());
                return unit;
            default:
                this.render((Composer) composerArg, ((Number) changedArg).intValue());
                return unit;
        }
    }
}
