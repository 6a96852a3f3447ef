/*
 * Restart callback that ProvideAppTheme registers with its recompose scope. When the scope is
 * invalidated, Compose invokes it with a composer, and it calls ProvideAppTheme again with the
 * captured colors, content and default flags.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ThemeContentLambda extends Lambda implements Function2 {
    public final Function2 content;
    public final int changedBits;
    public final int flags;
    public final long primaryColor;
    public final long secondaryColor;

    public ThemeContentLambda(long primaryColor, long secondaryColor, Function2 content, int changedBits, int flags) {
        super(2);
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.content = content;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming int is ignored. The saved changed bits get bit 0 set to force re-execution,
        // and updateChangedFlags adapts them for a restarted call.
        ThemeLocals.ProvideAppTheme(this.primaryColor, this.secondaryColor, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
        return Unit.INSTANCE;
    }
}
