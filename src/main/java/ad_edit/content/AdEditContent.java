package ad_edit.content;

import ad_edit.ui.AdEditFormModel;
import ad_edit.ui.AdEditScreen2;
import ad_edit.ui.AdEditScreenWrapper;
import ad_edit.ui.IntUnitLambda;
import ad_edit.ui.NoOpAction;
import ad_edit.ui.NoOpAction2;
import ad_edit.ui.NoOpAction3;
import ad_edit.ui.NoOpFunction0;
import ad_edit.ui.NoOpFunction3;
import ad_edit.ui.NoOpIntAction;
import ad_edit.ui.NoOpIntFunction;
import ad_edit.ui.NoopLambda;
import ad_edit.ui.PreviewLambda;
import ad_edit.ui.UnitLambda;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import app.ui.ThemedBaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The ad editor screen as a whole: AdEditScreen2 over the editor's model, with the activity's
 * actions put where the screen shows them. AdEditContentLambda passes the handlers in this order;
 * a set bit of defaultsMask (bit 1 for darkTheme, bits 3 to 13 for the handlers) takes a default
 * that does nothing.
 */
public abstract class AdEditContent {
    private AdEditContent() {
    }

    /**
     * onPublish asks whether to delete the ad on leaving, onReset cancels a running request,
     * onClose offers a new photo, onClick opens the date picker, onBack saves and onChange saves
     * and publishes; onSelect deletes a photo, onFocus picks a category and onSave opens a photo.
     */
    public static void render(AdEditFormModel advertisement, boolean darkTheme, ThemedBaseActivity scope, Function0 onBack, Function0 onClick, Function0 onClose, Function1 onFocus, Function3 onRetry, Function1 onSelect, Function0 onChange, Function0 onReset, Function1 onSave, Function0 onPublish, Function2 callback, Composer composer, int changed, int changed1, int defaultsMask) {
        Composer c = composer.startRestartGroup(-1449404342);
        if ((defaultsMask & 2) != 0) darkTheme = DarkThemeKt.isSystemInDarkTheme(c, 0);
        if ((defaultsMask & 8) != 0) onBack = NoOpAction.INSTANCE;
        if ((defaultsMask & 16) != 0) onClick = NoOpAction2.INSTANCE;
        if ((defaultsMask & 32) != 0) onClose = NoOpAction3.INSTANCE;
        if ((defaultsMask & 64) != 0) onFocus = NoOpIntAction.INSTANCE;
        if ((defaultsMask & 128) != 0) onRetry = NoOpFunction3.INSTANCE;
        if ((defaultsMask & 256) != 0) onSelect = NoOpIntFunction.INSTANCE;
        if ((defaultsMask & 512) != 0) onChange = NoOpFunction0.INSTANCE;
        if ((defaultsMask & 1024) != 0) onReset = NoopLambda.instance;
        if ((defaultsMask & 2048) != 0) onSave = IntUnitLambda.instance;
        if ((defaultsMask & 4096) != 0) onPublish = UnitLambda.instance;
        if ((defaultsMask & 8192) != 0) callback = PreviewLambda.preview;
        new AdEditScreen2(advertisement, darkTheme, scope, onRetry, onPublish, callback, onReset, onSelect, onClose, onFocus, onSave, onClick, onBack, onChange)
                .invoke(c, Integer.valueOf(0));
        ScopeUpdateScope restart = c.endRestartGroup();
        if (restart != null) {
            restart.updateScope(new AdEditScreenWrapper(advertisement, darkTheme, scope, onBack, onClick, onClose, onFocus, onRetry, onSelect, onChange, onReset, onSave, onPublish, callback, changed, changed1, defaultsMask & ~0x3ff8));
        }
    }
}
