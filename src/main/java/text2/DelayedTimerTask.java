/*
 * A two-argument Compose lambda, taking the composer and the change flags, that provides a
 * DefaultRippleTheme built from darkTheme through LocalRippleTheme. It then composes content
 * inside that provider.
 */
package text2;

import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;

import app.theme.DefaultRippleTheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * AppTheme.ProvideAppTheme's content inside MaterialTheme: the app's ripple for the light or dark
 * theme (DefaultRippleTheme), then the caller's content.
 */
public final class DelayedTimerTask extends Lambda implements Function2 {
    public final boolean darkTheme;
    public final Function2 content;

    public DelayedTimerTask(boolean darkTheme, Function2 content) {
        super(2);
        this.darkTheme = darkTheme;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the flags under mask 11 equal 2 and the composer allows skipping, the whole group
        // is skipped and content is not recomposed.
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trailing 8 is the change-flags value passed on to CompositionLocalProvider along
            // with content.
            CompositionLocalKt.CompositionLocalProvider(RippleThemeKt.getLocalRippleTheme().provides(new DefaultRippleTheme(darkTheme)),
                    content, composer, 8);
        }
        return Unit.INSTANCE;
    }
}
