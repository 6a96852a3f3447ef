/*
 * Holds the arguments of one of two composable calls and replays that call when invoked with a
 * Composer. Mode 0 targets ToggleButtonKt.otpFieldFrame and mode 1 targets
 * MessageBannerUtils.MessageBanner. The constructor that ran fixes the mode, and render casts the
 * loosely typed callback and payload back to the types that call expects. Both paths set bit 0 of
 * the captured change flags and pass the defaults mask unchanged.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.imagepager.MessageBannerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class DelegatingLambda extends Lambda implements Function2 {
    /**
     * Typed as kotlin.Function so it can hold a Function1 in mode 0 or a Function0 in mode 1.
     */
    public final kotlin.Function callback;
    public final Modifier modifier;
    /**
     * The flags keep their positions: in mode 0 they are the second and third arguments of
     * otpFieldFrame, and in mode 1 the third and fifth of MessageBanner.
     */
    public final boolean firstFlag;
    /**
     * Typed as Object so it can hold a Function3 in mode 0 or a String in mode 1.
     */
    public final Object payload;
    public final boolean secondFlag;
    public final int changed;
    public final int defaults;
    // 0 renders the OTP field frame, 1 renders the message banner
    public final int mode;

    /**
     * Mode 1 constructor. callback must be an Function0 and payload a String, because render casts
     * them back for MessageBanner.
     */
    public DelegatingLambda(Modifier modifier, Function0 callback, boolean z, String str, boolean z2, int i, int i2) {
        super(2);
        this.mode = 1;
        this.callback = callback;
        this.modifier = modifier;
        this.firstFlag = z;
        this.payload = str;
        this.secondFlag = z2;
        this.changed = i;
        this.defaults = i2;
    }

    public final void render(Composer composer, int i) {
        // Only mode 0 selects otpFieldFrame; every other value, including 1, falls through to
        // MessageBanner.
        switch (this.mode) {
            case 0:
                ToggleButtonKt.otpFieldFrame(this.modifier, this.firstFlag, this.secondFlag, (Function1) this.callback, (Function3) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
            default:
                MessageBannerUtils.MessageBanner(this.modifier, (Function0) this.callback, this.firstFlag, (String) this.payload, this.secondFlag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Both branches make the same render call, so the mode takes effect only inside render.
        switch (this.mode) {
            case 0:
                render((Composer) obj, ((Number) obj2).intValue());
                break;
            default:
                render((Composer) obj, ((Number) obj2).intValue());
                break;
        }
        return unit;
    }

    /**
     * Mode 0 constructor. callback must be an Function1 and payload an Function3; a mismatched pair
     * fails with ClassCastException in render.
     */
    public DelegatingLambda(Modifier modifier, boolean z, boolean z2, Function1 callback, Function3 payload, int i, int i2) {
        super(2);
        this.mode = 0;
        this.modifier = modifier;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.callback = callback;
        this.payload = payload;
        this.changed = i;
        this.defaults = i2;
    }
}
