/*
 * A composable lambda. When showIndicator is true, it places a Box at the center-end of the
 * enclosing BoxScope, sized to at least one action-bar item wide and one action-bar high, filling
 * the height with 5 dp padding, and draws a 16 dp circular progress indicator at the Box's center.
 * When showIndicator is false it emits nothing. When the change flags allow it and the composer is
 * skipping, the whole group is skipped.
 */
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
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.jvm.PaddingKtJvm;
import app.jvm.SizeKtJvm;
import app.jvm.ProgressIndicatorKtJvm;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.UpdaterJvm;

public final class IndicatorContent extends Lambda implements Function2 {
    public final boolean showIndicator;
    public final BoxScope boxScope;
    /**
     * A color scheme; only its primary color is read, to tint the indicator.
     */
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
        // (flags & 11) == 2 means bit 1 is set and bits 0 and 3 are clear. Only in that case, and
        // only if the composer is skipping, is the earlier output kept without running the body.
        if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else if (this.showIndicator) {
            Modifier.Companion companion = Modifier.Companion;
            // The minimum size comes from the actionbar_item_width and actionbar_height dimension
            // resources; fillMaxHeight then stretches the height to the parent's.
            Modifier sized = SizeKtJvm.defaultMinSize_VpY3zN4(companion, PrimitiveResources_androidKt.dimensionResource(Dimens.actionbar_item_width, composer, 0), PrimitiveResources_androidKt.dimensionResource(Dimens.actionbar_height, composer, 0)).then(SizeKt.fillMaxHeight(Modifier.Companion, 1.0f));
            // Because the padding is chained after the size modifiers, the 5 dp goes inside the
            // sized area.
            Modifier padded = PaddingKtJvm.padding_3ABfNKs(sized, 5);
            Alignment.Companion.getClass();
            BiasAlignment alignment = (BiasAlignment) Alignment.Companion.getCenterEnd();
            // The placement comes from the outer BoxScope; the inner Box lays out its own children
            // from TopStart.
            Modifier aligned = this.boxScope.align(padded, alignment);
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            composerImpl2.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl2, 0);
            composerImpl2.startReplaceableGroup(-1323940314);
            int i = composerImpl2.getCompoundKeyHash();
            PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composerImpl2.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 function0 = ComposeUiNode.Companion.getConstructor();
            Function3 boxContent = LayoutKt.modifierMaterializerOf(aligned);
            // Emits the Box node like any layout: check the applier, create the node on insert or
            // reuse it otherwise, then set the measure policy, the locals and, when needed, the
            // key hash.
            if (!(composerImpl2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl2.startReusableNode();
            if (composerImpl2.getInserting()) {
                composerImpl2.createNode(function0);
            } else {
                composerImpl2.useNode();
            }
            UpdaterJvm.set_impl(composerImpl2, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composerImpl2, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 function2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl2.getInserting() || !Intrinsics.areEqual(composerImpl2.rememberedValue(), i)) {
                GeneralHelpers.recordCall(i, composerImpl2, i, function2);
            }
            GeneralHelpers.invokeLambdaWithKey(0, boxContent, SkippableUpdaterJvm.box_impl(composerImpl2), composerImpl2, 2058660585);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // 16dp progress indicator
            float dp = 16;
            // widthIn and heightIn with equal minimum and maximum pin both sides to 16 dp whatever
            // the Box's size, and the indicator is centered in the Box in the scheme's primary
            // color.
            ProgressIndicatorKtJvm.CircularProgressIndicator_LxG7B9w(boxScopeInstance.align(SizeKtJvm.heightIn_VpY3zN4(SizeKtJvm.widthIn_VpY3zN4(companion, dp, dp), dp, dp), Alignment.Companion.getCenter()), this.uiState.primary, 2, 0L, 0, composerImpl2, 384, 24);
            // Runs last, after the indicator is emitted inside the Box.
            GeneralHelpers.saveFourBools(composerImpl2, false, true, false, false);
        }
        return Unit.INSTANCE;
    }
}
