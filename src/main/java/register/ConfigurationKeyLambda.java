/*
 * Acts as a two-argument composable lambda in one of two modes, chosen by the constructor. Kind 0
 * restarts ComposeScreens.RegisterScreen with a TopBarHandler and an ErrorClassifier. Kind 1 runs
 * a content lambda inside a movable group keyed on the screen configuration.
 */
package register;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConfigurationKeyLambda extends Lambda implements Function2 {

    // 来自函数的字段 or 参数
    public final Object primary;
    public final int value;
    public final int kind;
    public final Object secondary;

    // 构造函数
    public ConfigurationKeyLambda(TopBarHandler handler, ErrorClassifier mode, int changed) {
        super(2);
        this.kind = 0;
        this.primary = handler;
        this.secondary = mode;
        this.value = changed;
    }

    /**
     * Here value holds the caller's key, which is mixed into the group key rather than used as
     * changed flags.
     */
    public ConfigurationKeyLambda(Configuration config, int key, Function2 content) {
        super(2);
        this.kind = 1;
        this.primary = config;
        this.value = key;
        this.secondary = content;
    }

    public final void invoke(Composer composer, int changed) {
        switch (this.kind) {
            case 0:
                ComposeScreens.RegisterScreen((TopBarHandler) this.primary, (ErrorClassifier) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return;
            default:
                // Skips only when (changed & 11) == 2 and the composer is skipping. For example,
                // changed 2 gives 2 and may skip, while changed 3 gives 3 and always runs the
                // content.
                if ((changed & 11) == 2) {
                    ComposerImpl skipComposer = (ComposerImpl) composer;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return;
                    }
                }
                // 以屏幕配置作为可移动分组的键
                Configuration configuration = (Configuration) this.primary;
                int densityDpi = configuration.densityDpi;
                int orientation = configuration.orientation;
                int screenLayout = configuration.screenLayout;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Joins densityDpi, orientation, the caller's key and screenLayout into one key. A
                // change in any of them yields a different movable group, so state remembered
                // inside the content does not carry over from the old key.
                composerImpl.startMovableGroup(-455275177, composerImpl.joinKey(composerImpl.joinKey(composerImpl.joinKey(densityDpi, orientation), this.value), screenLayout));
                ((Function2) this.secondary).invoke(composerImpl, 0);
                // Closes the group started above; the start and the end must stay paired around
                // the content call.
                composerImpl.endReplaceableGroup();
                return;
        }
    }

    @Override
    public final Object invoke(Object composable, Object composable2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                invoke((Composer) composable, ((Number) composable2).intValue());
                return unit;
            default:
                invoke((Composer) composable, ((Number) composable2).intValue());
                return unit;
        }
    }
}
