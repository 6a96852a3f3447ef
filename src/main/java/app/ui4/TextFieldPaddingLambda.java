/*
 * A two-argument restart function object that stores a text field's enabled and readOnly flags,
 * interaction source, four colors and padding. When the composer invokes it, it calls
 * TextFieldContainer.TextFieldContent with those values. classId selects a switch branch, but both
 * branches do the same work.
 */
package app.ui4;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TextFieldPaddingLambda extends Lambda implements Function2 {
    public final int classId;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final MutableInteractionSource $interactionSource;
    public final long $colorLeft;
    public final long $colorTop;
    public final long $colorRight;
    public final long $colorBottom;
    public final PaddingValues $paddingValues;

    public TextFieldPaddingLambda(boolean enabled, boolean readOnly, MutableInteractionSource interactionSource,
            long colorLeft, long colorTop, long colorRight, long colorBottom, PaddingValues paddingValues,
            int classId) {
        // super(2) declares arity two, matching invoke(composer, changed).
        super(2);
        this.classId = classId;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$interactionSource = interactionSource;
        this.$colorLeft = colorLeft;
        this.$colorTop = colorTop;
        this.$colorRight = colorRight;
        this.$colorBottom = colorBottom;
        this.$paddingValues = paddingValues;
    }

    public final void recompose(Composer composer, int changed) {
        switch (classId) {
            case 0:
                // Masking with 11 keeps bits 0, 1 and 3. A result of 2 means there is no restart
                // bit and the first slot reads 'same', so nothing is recomposed while the composer
                // is skipping.
                if ((changed & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // defaults 513 sets bits 0 and 9, so the null modifier and content become
                // Modifier.Companion and EmptyScrollSpec.INSTANCE. The stored source, colors and
                // padding are used as given, and changed 0 leaves every slot uncertain.
                TextFieldContainer.TextFieldContent(null, $enabled, $readOnly, $interactionSource, $colorLeft,
                        $colorTop, $colorRight, $colorBottom, this.$paddingValues, null, composer, 0, 513);
                return;
            default:
                if ((changed & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                TextFieldContainer.TextFieldContent(null, $enabled, $readOnly, $interactionSource, $colorLeft,
                        $colorTop, $colorRight, $colorBottom, this.$paddingValues, null, composer, 0, 513);
                return;
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The boxed changed value is unwrapped with intValue, and the result is always Unit.
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                recompose((Composer) composer, ((Number) changed).intValue());
                return unit;
            default:
                recompose((Composer) composer, ((Number) changed).intValue());
                return unit;
        }
    }
}
