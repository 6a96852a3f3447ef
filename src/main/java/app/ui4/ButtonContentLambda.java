/*
 * Replays one TextFieldContainer.TextFieldContent call. The constructor captures every argument,
 * and invoke passes them again with the Composer it receives. The change flags get bit 0 set and
 * pass through updateChangedFlags. The defaults mask is forwarded unchanged, so the same
 * parameters fall back to their defaults as in the captured call.
 */
package app.ui4;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ButtonContentLambda extends Lambda implements Function2 {
    public final InteractionSource interactionSource;
    public final Modifier modifier;
    public final PaddingValues contentPadding;
    public final long disabledColor;
    public final long errorColor;
    public final long focusedColor;
    public final long unfocusedColor;
    public final Function3 content;
    public final boolean enabled;
    public final boolean isError;
    public final int changed;
    public final int defaults;

    /**
     * Parameters follow the TextFieldContent order: z and z2 are enabled and isError, and j to j4
     * are the disabled, error, focused and unfocused colors.
     */
    public ButtonContentLambda(Modifier modifier, boolean z, boolean z2, InteractionSource interactionSource, long j, long j2, long j3, long j4, PaddingValues paddingValues, Function3 content, int i, int i2) {
        super(2);
        this.modifier = modifier;
        this.enabled = z;
        this.isError = z2;
        this.interactionSource = interactionSource;
        this.disabledColor = j;
        this.errorColor = j2;
        this.focusedColor = j3;
        this.unfocusedColor = j4;
        this.contentPadding = paddingValues;
        this.content = content;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The int given as invoke's second argument is not forwarded; only the captured changed
        // value reaches TextFieldContent.
        TextFieldContainer.TextFieldContent(this.modifier, this.enabled, this.isError, this.interactionSource, this.disabledColor, this.errorColor, this.focusedColor, this.unfocusedColor, this.contentPadding, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
