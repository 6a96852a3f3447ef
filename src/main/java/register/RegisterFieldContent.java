/*
 * Stores every argument of one ComposeScreens.CodeInputScreen call so that Compose can replay it
 * when this scope recomposes. The constructor takes three strings, three booleans, a long, two
 * more booleans, two Function1 callbacks, two Function0 callbacks, a ColorScheme2, an
 * AppTypography2 and three int flag words, in the same order as the fields. invoke casts its first
 * argument to a Composer, ignores the int, and passes all fifteen stored values back with the
 * flags.
 */
package register;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;

public final class RegisterFieldContent extends Lambda implements Function2 {
    public final String title;
    public final String hint;
    public final String errorText;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean visible;
    public final long timeoutMillis;
    public final boolean singleLine;
    public final boolean focused;
    public final Function1 onValueChange;
    public final Function1 onFocusChange;
    public final Function0 onNext;
    public final Function0 onDone;
    public final ColorScheme2 textStyle;
    public final AppTypography2 modifier;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    /**
     * The position of each argument is fixed by the field it fills. Swapping two same-typed
     * arguments, such as the booleans or the two Function0 callbacks, compiles but routes values
     * into the wrong parameters of CodeInputScreen.
     */
    public RegisterFieldContent(String str, String str2, String str3, boolean z, boolean z2, boolean z3, long j, boolean z4, boolean z5, Function1 function1, Function1 function12, Function0 function0, Function0 function02, ColorScheme2 colorScheme2, AppTypography2 appTypography2, int i, int i2, int i3) {
        super(2);
        this.title = str;
        this.hint = str2;
        this.errorText = str3;
        this.enabled = z;
        this.readOnly = z2;
        this.visible = z3;
        this.timeoutMillis = j;
        this.singleLine = z4;
        this.focused = z5;
        this.onValueChange = function1;
        this.onFocusChange = function12;
        this.onNext = function0;
        this.onDone = function02;
        this.textStyle = colorScheme2;
        this.modifier = appTypography2;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object changedParam, Object intParam) {
        Composer composer = (Composer) changedParam;
        int intValue = ((Number) intParam).intValue();
        RegisterFieldContent registerFieldContent = this;
        // Only the first changed-flags word gets its lowest bit set to force the replay. The
        // second word goes through updateChangedFlags unchanged, and defaultFlags is passed as
        // captured.
        ComposeScreens.CodeInputScreen(registerFieldContent.title, registerFieldContent.hint, registerFieldContent.errorText, registerFieldContent.enabled, registerFieldContent.readOnly, registerFieldContent.visible, registerFieldContent.timeoutMillis, registerFieldContent.singleLine, registerFieldContent.focused, registerFieldContent.onValueChange, registerFieldContent.onFocusChange, registerFieldContent.onNext, registerFieldContent.onDone, registerFieldContent.textStyle, registerFieldContent.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(registerFieldContent.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(registerFieldContent.changedFlags2), registerFieldContent.defaultFlags);
        return Unit.INSTANCE;
    }
}
