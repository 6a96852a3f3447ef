/*
 * Holds four captured arguments plus Compose changed and default bits, and when the composer
 * invokes it, re-calls one of two composables with them. Kind 0 calls ComposeScreens.StepHeader,
 * and every other kind calls ObjectUtils.StateDialog. The two-argument invoke unwraps the composer
 * and flag, calls the typed invoke, and returns Unit.
 */
package register;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.credential.ObjectUtils;
import app.theme.AppShapes;
import app.theme.ColorScheme2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ScreenLambda extends Lambda implements Function2 {

    // 来自函数的字段 or 参数
    public final Object first;
    public final Object third;
    public final Object second;
    public final int defaults;
    /**
     * Selects the target composable. The Object fields must hold that target's argument types, or
     * the casts in invoke throw ClassCastException.
     */
    public final int kind;
    public final int changed;
    public final Object fourth;

    // 构造函数
    public ScreenLambda(Object first, Object second, Object third, Object fourth, int changed, int defaults, int kind) {
        super(2);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The incoming flags are ignored. Instead, the stored changed value with bit 0 set goes
     * through updateChangedFlags, and defaults is forwarded unchanged.
     */
    public final void invoke(Composer composer, int flags) {
        switch (this.kind) {
            case 0:
                ComposeScreens.StepHeader((RegisterPage) this.first, (Modifier) this.second, (ColorScheme2) this.third, (AppShapes) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return;
            default:
                // Any kind other than 0 takes this branch, which expects a MutableState in first
                // and Function0 values in second, third and fourth.
                ObjectUtils.StateDialog((MutableState) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return;
        }
    }

    @Override
    public final Object invoke(Object composable, Object composable2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                invoke((Composer) composable, ((Number) composable2).intValue());
                return unit;
            default:
                invoke((Composer) composable, ((Number) composable2).intValue());
                return unit;
        }
    }
}
