package app.imagepager;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * Two-argument lambda whose behaviour is chosen by mode. Mode 0 passes two Strings on to content;
 * any other value runs content as composable with a Composer and an int mask. Arguments of the
 * wrong type for the mode throw ClassCastException.
 */
public final class ConfigAwareContent extends b9.case_ implements a9.new_ {
    public final int mode;
    public final a9.new_ content;

    public ConfigAwareContent(a9.new_ function2, int i) {
        super(2);
        this.mode = i;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                this.content.invoke((String) obj, (String) obj2);
                return p8.Byte.a;
            default: {
                Composer composer = (Composer) obj;
                // 11 keeps bits 0, 1 and 3. The skip check is reached only when bit 1 alone is set
                // among them, e.g. mask 2, and then only if H() returns true.
                if ((((Number) obj2).intValue() & 11) == 2) {
                    ComposerImpl skippingComposer = (ComposerImpl) composer;
                    if (skippingComposer.H()) {
                        skippingComposer.W();
                        return p8.Byte.a;
                    }
                }
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal = AndroidCompositionLocals_androidKt.a_4;
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                // Each value is remembered in its own group and refreshed when g(configuration)
                // returns true or the slot is still empty. Slots are matched by position, so these
                // four groups must keep their order and keys.
                Configuration configuration = (Configuration) composerImpl2.m(dynamicProvidableCompositionLocal);
                composerImpl2.d0(-1510741274);
                boolean densityChanged = composerImpl2.g(configuration);
                Object density = composerImpl2.R();
                Composer.a_4.getClass();
                if (densityChanged || density == Composer.Companion.b) {
                    density = configuration.densityDpi;
                    composerImpl2.p0(density);
                }
                int densityDpi = ((Number) density).intValue();
                composerImpl2.u(false);
                composerImpl2.d0(-1510741217);
                boolean orientationChanged = composerImpl2.g(configuration);
                Object orientation = composerImpl2.R();
                if (orientationChanged || orientation == Composer.Companion.b) {
                    orientation = configuration.orientation;
                    composerImpl2.p0(orientation);
                }
                int orientationValue = ((Number) orientation).intValue();
                composerImpl2.u(false);
                composerImpl2.d0(-1510741149);
                boolean widthChanged = composerImpl2.g(configuration);
                Object smallestWidth = composerImpl2.R();
                if (widthChanged || smallestWidth == Composer.Companion.b) {
                    smallestWidth = configuration.smallestScreenWidthDp;
                    composerImpl2.p0(smallestWidth);
                }
                int smallestScreenWidthDp = ((Number) smallestWidth).intValue();
                composerImpl2.u(false);
                composerImpl2.d0(-1510741080);
                boolean layoutChanged = composerImpl2.g(configuration);
                Object layout = composerImpl2.R();
                if (layoutChanged || layout == Composer.Companion.b) {
                    layout = configuration.screenLayout;
                    composerImpl2.p0(layout);
                }
                int screenLayout = ((Number) layout).intValue();
                composerImpl2.u(false);
                // Restart the content whenever one of the configuration values changes.
                composerImpl2.a0(-1510741039, composerImpl2.J(composerImpl2.J(composerImpl2.J(densityDpi, orientationValue), smallestScreenWidthDp), screenLayout));
                // content receives 0 as its changed mask and runs inside the group keyed by the
                // combined values.
                this.content.invoke(composerImpl2, 0);
                composerImpl2.u(false);
                return p8.Byte.a;
            }
        }
    }
}
