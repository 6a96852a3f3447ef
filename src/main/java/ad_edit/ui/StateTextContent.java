/*
 * Composes one line of text from AdEditState, picked by kind: kind 0 shows primaryText and every
 * other kind shows secondaryText. Both variants use the linkText style from AppTypography, so they
 * differ only in which string they read. invoke unpacks the composer and the change flags and
 * delegates to content.
 */
package ad_edit.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.theme.AppTypography;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.jvm.TextKtJvm;

public final class StateTextContent extends Lambda implements Function2 {
    public final int kind;
    public final AdEditState state;
    public final AppTypography typography;

    public StateTextContent(AdEditState adEditState, AppTypography appTypography, int i) {
        super(2);
        this.kind = i;
        this.state = adEditState;
        this.typography = appTypography;
    }

    /**
     * Each branch first skips when the flags mark nothing changed and the composer is skipping.
     * Otherwise it composes a Text with the chosen string.
     */
    public final void content(Composer composer, int changed) {
        int kind = this.kind;
        AppTypography appTypography = this.typography;
        AdEditState adEditState = this.state;
        switch (kind) {
            case 0: {
                if ((changed & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                String str = adEditState.primaryText;
                appTypography.getClass();
                // linkText is called with the composer, so the style is resolved inside this
                // composition.
                TextKtJvm.Text__4IGK_g(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.linkText(composer), composer, 0, 0, 65534);
                return;
            }
            default: {
                if ((changed & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                String str = adEditState.secondaryText;
                appTypography.getClass();
                TextKtJvm.Text__4IGK_g(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.linkText(composer), composer, 0, 0, 65534);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit = Unit.INSTANCE;
        // Both branches pass the same arguments, and content examines the kind again.
        switch (this.kind) {
            case 0:
                content((Composer) p0, ((Number) p1).intValue());
                return unit;
            default:
                content((Composer) p0, ((Number) p1).intValue());
                return unit;
        }
    }
}
