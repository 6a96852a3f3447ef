/*
 * Replays one of two composable calls from a restart scope, chosen by type. Type 0 draws
 * ObjectUtils.AppSnackbarHost with target as its SnackbarHostState; any other value draws
 * ComposeScreens.ScreenContent with target as its Modifier. invoke forwards to render, which adds
 * the force bit to the stored flags.
 */
package app.ui4;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.credential.ObjectUtils;
import register.ComposeScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeLambda extends Lambda implements Function2 {
    public final int changedBits;
    public final int defaultBits;
    public final int type;
    /**
     * Its runtime type must match type, or the cast in render throws ClassCastException.
     */
    public final Object target;

    public ComposeLambda(Object target, int changedBits, int defaultBits, int type) {
        super(2);
        this.type = type;
        this.target = target;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * The changed argument goes unused. The callee gets changedBits with bit 0 set, so it cannot
     * skip, plus the stored defaultBits.
     */
    public final void render(Composer composer, int changed) {
        int type = this.type;
        int defaultBits = this.defaultBits;
        int changedBits = this.changedBits;
        Object target = this.target;
        switch (type) {
            case 0:
                ObjectUtils.AppSnackbarHost((SnackbarHostState) target, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
                return;
            default:
                ComposeScreens.ScreenContent((Modifier) target, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Both branches do the same work; the split on type happens inside render.
        switch (this.type) {
            case 0:
                render((Composer) obj, ((Number) obj2).intValue());
                return unit;
            default:
                render((Composer) obj, ((Number) obj2).intValue());
                return unit;
        }
    }
}
