/*
 * Row content that emits a Column holding one or two CitySpacer calls, each sized from a text
 * style's font size. The first uses bodyMedium, and a second uses bodySmall when hasSecondLine is
 * true. The Column is built by hand through the composer: it opens groups, creates or reuses the
 * layout node, and pushes the measure policy, composition locals and key hash. It then
 * materializes the modifier and emits the children. The font-derived sizes are remembered, so each
 * is computed once for its slot.
 */
package app.ui3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.theme.AppTypography2;
import app.theme.ComposableSizes;
import app.ui.GeneralHelpers;
import app.jvm.UpdaterJvm;
import kotlin.jvm.internal.Intrinsics;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.DpJvm;
import app.jvm.SpanStyleJvm;
import app.jvm.TextUnitJvm;

public final class PlaceholderLinesContent extends Lambda implements Function3 {
    public final ComposableSizes dimens;
    public final boolean hasSecondLine;
    public final AppTypography2 textStyle;

    public PlaceholderLinesContent(ComposableSizes composableSizes, boolean z, AppTypography2 appTypography2) {
        super(3);
        this.dimens = composableSizes;
        this.hasSecondLine = z;
        this.textStyle = appTypography2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope CityRegionsGrid = (RowScope) obj;
        Composer composer = (Composer) obj2;
        // Runs the body unless the flags masked with 81 equal 16 while the composer is skipping;
        // in that case the whole group is skipped.
        if ((((Number) obj3).intValue() & 81) != 16 || !((ComposerImpl) composer).getSkipping()) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceableGroup(-483455358);
            Modifier.Companion modifier = Modifier.Companion;
            Arrangement.INSTANCE.getClass();
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Companion.getClass();
            // Column measure policy with top vertical arrangement and start horizontal alignment.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, Alignment.Companion.getStart(), composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int i = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap map = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl modifierMaterialized = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifier);
            // The composer's applier must be an Applier; otherwise invalidApplier throws before
            // any node is touched.
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // While inserting on first composition, a new node is created from the factory; on
            // recomposition the existing node is reused.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            UpdaterJvm.set_impl(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composerImpl, map, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 function2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key hash is written when inserting or when it differs from the
            // remembered value, so an unchanged hash causes no update.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), i)) {
                GeneralHelpers.recordCall(i, composerImpl, i, function2);
            }
            GeneralHelpers.invokeLambdaWithKey(0, modifierMaterialized, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            float f = this.dimens.lineSpacing;
            composerImpl.startReplaceableGroup(-1532835530);
            Object R = composerImpl.rememberedValue();
            Composer.Companion.getClass();
            // Computed only while the slot is empty, so the first bodyMedium size is kept. A 14 sp
            // font yields a 14 dp value, and a later textStyle with 16 sp still gives 14.
            if (R == Composer.Companion.getEmpty()) {
                Dp dp = DpJvm.box_impl(TextUnitJvm.getValue_impl(SpanStyleJvm.getFontSize_XSAIIZE(this.textStyle.bodyMedium.getSpanStyle$ui_text_release())));
                composerImpl.updateRememberedValue(dp);
                R = dp;
            }
            float f2 = ((Dp) R).getValue();
            composerImpl.endReplaceableGroup();
            // First spacer: lineSpacing from dimens, the cached bodyMedium size and the factor
            // 0.5f.
            CityScreenKt.CitySpacer(f, f2, 0.5f, composerImpl, 432);
            // The optional spacer sits in its own replaceable group so the slots after it stay in
            // place whether or not it is emitted.
            composerImpl.startReplaceableGroup(2011631079);
            if (this.hasSecondLine) {
                composerImpl.startReplaceableGroup(-1532835333);
                Object R2 = composerImpl.rememberedValue();
                if (R2 == Composer.Companion.getEmpty()) {
                    // Same caching as above, from bodySmall; it has its own group and slot, so the
                    // two cached sizes never mix.
                    Dp dp2 = DpJvm.box_impl(TextUnitJvm.getValue_impl(SpanStyleJvm.getFontSize_XSAIIZE(this.textStyle.bodySmall.getSpanStyle$ui_text_release())));
                    composerImpl.updateRememberedValue(dp2);
                    R2 = dp2;
                }
                float f3 = ((Dp) R2).getValue();
                composerImpl.endReplaceableGroup();
                // The second spacer uses the same lineSpacing with the factor 0.75f.
                CityScreenKt.CitySpacer(f, f3, 0.75f, composerImpl, 432);
            }
            GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
            composerImpl.endReplaceableGroup();
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
