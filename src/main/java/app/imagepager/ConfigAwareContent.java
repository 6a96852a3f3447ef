/*
 * Dual-purpose lambda whose behaviour is fixed by mode. Mode 0 forwards its two arguments, as
 * Strings, to the wrapped Function2. Any other mode acts as a composable body. It reads the
 * current Configuration from LocalConfiguration and remembers densityDpi, orientation,
 * smallestScreenWidthDp and screenLayout, each in its own replaceable group. It then joins the
 * four values into one key and runs the wrapped content, with a changed mask of 0, inside a
 * movable group carrying that key.
 */
package app.imagepager;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConfigAwareContent extends Lambda implements Function2 {
    /**
     * A value of 0 selects String forwarding; every other value selects the composable branch.
     */
    public final int mode;
    /**
     * Must accept (String, String) in mode 0 and (Composer, Integer) in any other mode, because
     * each branch casts its arguments that way.
     */
    public final Function2 content;

    public ConfigAwareContent(Function2 function2, int i) {
        super(2);
        this.mode = i;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                this.content.invoke((String) obj, (String) obj2);
                return Unit.INSTANCE;
            default: {
                Composer composer = (Composer) obj;
                // The body is left out only when the mask ANDed with 11 equals 2 and the composer
                // is skipping. A mask of 2 can skip; masks of 0 or 3 cannot.
                if ((((Number) obj2).intValue() & 11) == 2) {
                    ComposerImpl skippingComposer = (ComposerImpl) composer;
                    if (skippingComposer.getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ProvidableCompositionLocal dynamicProvidableCompositionLocal = AndroidCompositionLocals_androidKt.getLocalConfiguration();
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                // Reading through consume ties this body to the configuration local, so a new
                // Configuration reaches the checks below.
                Configuration configuration = (Configuration) composerImpl2.consume(dynamicProvidableCompositionLocal);
                composerImpl2.startReplaceableGroup(-1510741274);
                boolean densityChanged = composerImpl2.changed(configuration);
                Object density = composerImpl2.rememberedValue();
                Composer.Companion.getClass();
                // The number is recomputed when the composer sees a different Configuration, or
                // when the slot is still empty on first composition; otherwise the remembered
                // number is reused.
                if (densityChanged || density == Composer.Companion.getEmpty()) {
                    density = configuration.densityDpi;
                    composerImpl2.updateRememberedValue(density);
                }
                int densityDpi = ((Number) density).intValue();
                composerImpl2.endReplaceableGroup();
                // Each field gets its own group, so the four remembered values occupy separate
                // slots and cannot overwrite one another.
                composerImpl2.startReplaceableGroup(-1510741217);
                boolean orientationChanged = composerImpl2.changed(configuration);
                Object orientation = composerImpl2.rememberedValue();
                if (orientationChanged || orientation == Composer.Companion.getEmpty()) {
                    orientation = configuration.orientation;
                    composerImpl2.updateRememberedValue(orientation);
                }
                int orientationValue = ((Number) orientation).intValue();
                composerImpl2.endReplaceableGroup();
                composerImpl2.startReplaceableGroup(-1510741149);
                boolean widthChanged = composerImpl2.changed(configuration);
                Object smallestWidth = composerImpl2.rememberedValue();
                if (widthChanged || smallestWidth == Composer.Companion.getEmpty()) {
                    smallestWidth = configuration.smallestScreenWidthDp;
                    composerImpl2.updateRememberedValue(smallestWidth);
                }
                int smallestScreenWidthDp = ((Number) smallestWidth).intValue();
                composerImpl2.endReplaceableGroup();
                composerImpl2.startReplaceableGroup(-1510741080);
                boolean layoutChanged = composerImpl2.changed(configuration);
                Object layout = composerImpl2.rememberedValue();
                if (layoutChanged || layout == Composer.Companion.getEmpty()) {
                    layout = configuration.screenLayout;
                    composerImpl2.updateRememberedValue(layout);
                }
                int screenLayout = ((Number) layout).intValue();
                composerImpl2.endReplaceableGroup();
                // Restart the content whenever one of the configuration values changes.
                composerImpl2.startMovableGroup(-1510741039, composerImpl2.joinKey(composerImpl2.joinKey(composerImpl2.joinKey(densityDpi, orientationValue), smallestScreenWidthDp), screenLayout));
                this.content.invoke(composerImpl2, 0);
                composerImpl2.endReplaceableGroup();
                return Unit.INSTANCE;
            }
        }
    }
}
