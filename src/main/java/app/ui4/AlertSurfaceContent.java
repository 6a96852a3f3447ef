/*
 * Resolves the three dialog texts and hands them, with the captured colours, typography, sizes and
 * slot lambdas, to dialogContent. The text helper picks each text, and invoke calls it three times
 * in a fixed order before drawing.
 */
package app.ui4;

import android.content.res.Resources;

import androidx.compose.runtime.Composer;

import app.model.AuthInfoResponse;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.ui6.ComposeResources;
import app.ui6.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Sheet body of DialogSurfaces.roundedSurfaceWithContent: DialogSurfaces.dialogContent with the
 * title, message and button text that the server's authInfo gives, and the string resources
 * titleRes, messageRes and buttonRes where it gives none.
 */
public final class AlertSurfaceContent extends Lambda implements Function3 {
    public final AuthInfoResponse authInfo;
    public final int titleRes;
    public final int messageRes;
    public final int buttonRes;
    public final Function0 onClick;
    public final ColorScheme2 colors;
    public final AppTypography2 typography;
    public final ComposableSizes sizes;
    public final Function3 header;
    public final Function3 actions;
    public final Function3 footer;

    public AlertSurfaceContent(AuthInfoResponse authInfo, int titleRes, int messageRes, int buttonRes, Function0 onClick,
            ColorScheme2 colors, AppTypography2 typography, ComposableSizes sizes, Function3 header, Function3 actions,
            Function3 footer) {
        super(3);
        this.authInfo = authInfo;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.buttonRes = buttonRes;
        this.onClick = onClick;
        this.colors = colors;
        this.typography = typography;
        this.sizes = sizes;
        this.header = header;
        this.actions = actions;
        this.footer = footer;
    }

    /**
     * Returns given when it has at least one character, else the resource string; for example a
     * null or empty server title yields the text of titleRes. The resource is fetched before the
     * check on every pass, so the same composable calls run whatever the server sends.
     */
    private static String text(String given, Resources resources, int resId, Composer composer) {
        String remembered = ComposeUtils.rememberString(resources, resId, composer);
        return given != null && given.length() != 0 ? given : remembered;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        // If the changed flags show nothing relevant changed and the composer may skip, the
        // previous output is kept and nothing below runs.
        if ((((Number) changed).intValue() & 81) == 16 && currentComposer.getSkipping()) {
            currentComposer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Resources resources = ComposeResources.currentResources(currentComposer);
        // With authInfo null, all three texts come from the resources.
        AuthInfoResponse info = authInfo;
        // Title, message and button are resolved in this same order on every pass, which keeps the
        // lookups inside text in step between compositions.
        String title = text(info != null ? info.title : null, resources, titleRes, currentComposer);
        String message = text(info != null ? info.message : null, resources, messageRes, currentComposer);
        String button = text(info != null ? info.buttonText : null, resources, buttonRes, currentComposer);
        // Passing zero flags leaves dialogContent to compare each argument itself.
        DialogSurfaces.dialogContent(onClick, title, message, button, colors, typography, sizes, header, actions, footer,
                currentComposer, 0, 0);
        return Unit.INSTANCE;
    }
}
