/*
 * Column content that shows a full-width tertiary button labelled with the Close string when
 * visible is true, and emits nothing otherwise. The click handler passed to the button is built
 * from onClick and kept in a remembered slot. Recompositions reuse it until a different onClick
 * instance arrives.
 */
package app.ui3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import android.content.res.Resources;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Lambda;
import app.ui4.ButtonStyles;
import app.ui4.TextAttributes2;
import kotlin.Unit;
import app.resources2.StringResources;
import app.theme.ComposableSizes;
import app.ui6.ComposeUtils;
import app.jvm.PaddingKtJvm;

public final class CloseButtonContent extends Lambda implements Function3 {
    public final boolean visible;
    public final ComposableSizes dimens;

    public final Resources resources;
    public final Function1 onClick;

    public CloseButtonContent(boolean z, ComposableSizes composableSizes, Resources resources, Function1 function1) {
        super(3);
        this.visible = z;
        this.dimens = composableSizes;
        this.resources = resources;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope NotWorkHereContent = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        // Skips only when the flags masked with 81 equal 16 and the composer is skipping;
        // otherwise the body runs, even when visible is false.
        if ((((Number) obj3).intValue() & 81) != 16 || !((ComposerImpl) composer).getSkipping()) {
            if (this.visible) {
                // The default mask 13 sets bits 0, 2 and 3, so start, end and bottom padding keep
                // their defaults and only the top gets dimens.spacingMedium.
                Modifier modifier = SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(Modifier.Companion, 0.0f, this.dimens.spacingMedium, 0.0f, 0.0f, 13, null), 1.0f);
                String stringResource = ComposeUtils.rememberString(this.resources, StringResources.Close, composer);
                TextAttributes2 textAttributes2 = new TextAttributes2(stringResource, 0L, 0L, null, 62);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The replaceable group scopes the remembered slot so it stays at the same
                // position across recompositions.
                composerImpl.startReplaceableGroup(975214036);
                Function1 function1 = this.onClick;
                boolean i = composerImpl.changedInstance(function1);
                Object R = composerImpl.rememberedValue();
                // Rebuilds the IndexedAction when onClick has changed by instance or when the slot
                // is still empty on first composition; otherwise the remembered one is reused.
                if (i || R == Composer.Companion.getEmpty()) {
                    R = new IndexedAction(0, function1);
                    composerImpl.updateRememberedValue(R);
                }
                Function0 function0 = (Function0) R;
                composerImpl.endReplaceableGroup();
                ButtonStyles.tertiaryButton(modifier, null, false, false, null, null, null, null, null, null, null, null, textAttributes2, null, null, function0, composerImpl, 0, 0, 28670);
            }
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
