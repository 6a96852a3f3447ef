/*
 * Composable content lambda that draws a ClickableIcon built from the captured header and body
 * lambdas, but only while the captured visible flag is true; when the flag is false it emits
 * nothing.
 */
package app.imagepager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.ui4.ClickableIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConditionalContent extends Lambda implements Function2 {
    public final boolean $visible;
    public final Function0 $header;
    public final Function2 $body;

    public ConditionalContent(boolean visible, Function0 header, Function2 body) {
        super(2);
        this.$visible = visible;
        this.$header = header;
        this.$body = body;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // When the changed flags report no changed inputs and the composer is skipping, the output
        // from the previous composition is kept as it is.
        if ((((Number) changedArg).intValue() & 0xb) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else if (this.$visible) {
            ClickableIconKt.ClickableIcon(false, null, this.$header, this.$body, composer, 0, 3);
        }
        return Unit.INSTANCE;
    }
}
