/*
 * Composable content lambda that places the app's snackbar host for the captured
 * SnackbarHostState, skipping when Compose allows it.
 */
package app.ui3;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.credential.ObjectUtils;

import kotlin.Unit;

public final class SnackbarHostLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Both branches of content and invoke run the same code, so this value only tells instances
     * apart.
     */
    public final int kind;
    public final SnackbarHostState hostState;

    public SnackbarHostLambda(SnackbarHostState snackbarHostState, int i) {
        super(2);
        this.kind = i;
        this.hostState = snackbarHostState;
    }

    /**
     * Draws AppSnackbarHost unless the mask's low bits equal 2 and the composer is skipping. For
     * example, mask 0 always draws, while mask 2 draws only when the composer is not skipping.
     */
    public final void content(Composer composer, int i) {
        int switchingField = this.kind;
        SnackbarHostState hostState2 = this.hostState;
        switch (switchingField) {
            case 0:
                if ((i & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ObjectUtils.AppSnackbarHost(hostState2, composer, 6, 0);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            default:
                if ((i & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    ObjectUtils.AppSnackbarHost(hostState2, composer, 6, 0);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to Composer and the second to the changed mask; every kind
        // takes the same path into content.
        Unit resource = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                content((Composer) obj, ((Number) obj2).intValue());
                return resource;
            default:
                content((Composer) obj, ((Number) obj2).intValue());
                return resource;
        }
    }
}
