package app.imagepager;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PrimitiveResources_androidKt;

import app.resources2.Dimens;
import app.theme.ColorScheme2;
import app.ui.GeneralHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Draws a small progress indicator inside boxScope when showIndicator is true. When it is false,
 * nothing is emitted.
 */
public final class IndicatorContent extends Lambda implements Function2 {
    public final boolean showIndicator;
    public final BoxScope boxScope;
    public final ColorScheme2 uiState;

    public IndicatorContent(boolean z, BoxScope boxScope, ColorScheme2 colorScheme) {
        super(2);
        this.showIndicator = z;
        this.boxScope = boxScope;
        this.uiState = colorScheme;
    }

    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        // The mask 11 (binary 1011) keeps bits 0, 1 and 3. Only the value 2 combined with H()
        // takes the W() path instead of drawing.
        if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl = (ComposerImpl) composer).H()) {
            composerImpl.W();
        } else if (this.showIndicator) {
            Modifier.Companion companion = Modifier.a_4;
            // The outer box is sized from the action-bar item width and height resources, not from
            // fixed numbers.
            Modifier sized = SizeKt.a(companion, PrimitiveResources_androidKt.a(Dimens.actionbar_item_width, composer), PrimitiveResources_androidKt.a(Dimens.actionbar_height, composer)).k(SizeKt.b);
            Modifier padded = PaddingKt.h(sized, 5);
            Alignment.a_4.getClass();
            BiasAlignment alignment = Alignment.Companion.g;
            Modifier aligned = this.boxScope.a(padded, alignment);
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            composerImpl2.d0(733328855);
            MeasurePolicy measurePolicy = BoxKt.c(Alignment.Companion.b, false, composerImpl2);
            composerImpl2.d0(-1323940314);
            int i = composerImpl2.Q;
            PersistentCompositionLocalMap localMap = composerImpl2.p();
            ComposeUiNode.G.getClass();
            Function0 function0 = ComposeUiNode.Companion.b;
            ComposableLambdaImpl boxContent = LayoutKt.a(aligned);
            // Emitting the node requires an Applier. Any other applier ends in the throw.
            if (!(composerImpl2.b instanceof Applier)) {
                ComposablesKt.c();
                throw null;
            }
            composerImpl2.g0();
            if (composerImpl2.P) {
                composerImpl2.o(function0);
            } else {
                composerImpl2.s0();
            }
            Updater.a(composerImpl2, measurePolicy, ComposeUiNode.Companion.e);
            Updater.a(composerImpl2, localMap, ComposeUiNode.Companion.d);
            Function2 function2 = ComposeUiNode.Companion.f;
            // The key is re-recorded when P is set or when the remembered value no longer equals
            // i.
            if (composerImpl2.P || !Intrinsics.areEqual(composerImpl2.R(), i)) {
                GeneralHelpers.recordCall(i, composerImpl2, i, function2);
            }
            GeneralHelpers.invokeLambdaWithKey(0, boxContent, new SkippableUpdater<>(composerImpl2), composerImpl2, 2058660585);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.a;
            // 16dp progress indicator
            float dp = 16;
            ProgressIndicatorKt.a(boxScopeInstance.a(SizeKt.f(SizeKt.m(companion, dp, dp), dp, dp), Alignment.Companion.f), this.uiState.progressColor, 2, 0L, 0, composerImpl2, 384, 24);
            GeneralHelpers.saveFourBools(composerImpl2, false, true, false, false);
        }
        return Unit.INSTANCE;
    }
}
