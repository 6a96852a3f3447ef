/*
 * Stores the arguments of one ComposeScreens.LabeledRow call so that Compose can replay that exact
 * call when this scope recomposes. invoke receives the Composer, ignores the int that comes with
 * it, and passes the stored title, modifier, hint, ColorScheme2 and AppTypography2 values back in
 * with the saved flags.
 */
package register;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;

public final class FieldContent extends Lambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final String hint;
    public final ColorScheme2 textStyle;
    public final AppTypography2 modifier2;
    public final int changedFlags;
    public final int defaultFlags;

    public FieldContent(String str, Modifier modifier, String str2, ColorScheme2 colorScheme2, AppTypography2 appTypography2, int i, int i2) {
        super(2);
        this.title = str;
        this.modifier = modifier;
        this.hint = str2;
        this.textStyle = colorScheme2;
        this.modifier2 = appTypography2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object changedParam, Object intParam) {
        Composer composer = (Composer) changedParam;
        int intValue = ((Number) intParam).intValue();
        FieldContent fieldContent = this;
        // The lowest bit of the saved changed flags is set before updateChangedFlags, which marks
        // the replayed call as forced so it is not skipped as unchanged; defaultFlags is passed
        // through as captured.
        ComposeScreens.LabeledRow(fieldContent.title, fieldContent.modifier, fieldContent.hint, fieldContent.textStyle, fieldContent.modifier2, composer, RecomposeScopeImplKt.updateChangedFlags(fieldContent.changedFlags | 1), fieldContent.defaultFlags);
        return Unit.INSTANCE;
    }
}
