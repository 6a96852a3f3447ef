/*
 * Column-scoped content lambda that emits a Column padded by navigation-bar and IME insets. Inside
 * it goes a remembered decorative Box styled from the captured colour scheme and sizes, followed
 * by the caller's body. All of this runs only when the composer cannot skip. Each start group or
 * node call is paired with a later end, so changing one side of a pair requires the same change on
 * the other. The Box modifier is cached and rebuilt only when either captured input changes.
 */
package app.ui4;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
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
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.GeneralHelpers;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.jvm.UpdaterJvm;
import app.jvm.RoundedCornerShapeKtJvm;
import app.jvm.SizeKtJvm;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.PaddingKtJvm;
import app.jvm.BackgroundKtJvm;

public final class StyledButtonContent extends Lambda implements Function3 {
    /**
     * Supplies background, the fill colour of the Box.
     */
    public final ColorScheme2 contentSlot;
    /**
     * Supplies width, height, topPadding and cornerRadius for the Box.
     */
    public final ComposableSizes style;
    /**
     * Invoked inside the column after the Box, receiving the shared ColumnScopeInstance.
     */
    public final Function3 body;

    public StyledButtonContent(ColorScheme2 colorScheme, ComposableSizes sizes, Function3 body) {
        super(3);
        this.contentSlot = colorScheme;
        this.style = sizes;
        this.body = body;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // The incoming ColumnScope is not used; the body receives ColumnScopeInstance.INSTANCE
        // instead.
        ColumnScope columnScope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();

        ComposerImpl composerImpl;

        // Skips only when (changed & 81) equals 16 and the composer reports skipping. A changed
        // value of 16 while skipping jumps to the group end; 17 masks to 17 and always recomposes.
        if (!((changed & 81) == 16 && (composerImpl = (ComposerImpl) composer).getSkipping())) {
            Modifier.Companion companion = Modifier.Companion;
            WindowInsets.Companion insetsCompanion = WindowInsets.Companion;
            ComposerImpl columnComposer = (ComposerImpl) composer;
            columnComposer.startReplaceableGroup(1596175702);
            WindowInsetsHolder.Companion.getClass();
            // The insets holder is fetched inside its own replaceable group, which is closed right
            // after.
            WindowInsetsHolder holder = WindowInsetsHolder.Companion.current(columnComposer, 0);
            columnComposer.endReplaceableGroup();

            // The union takes the larger inset on each side, so when the keyboard is open the IME
            // inset replaces the navigation-bar inset at the bottom.
            Modifier paddedModifier = WindowInsetsPaddingKt.windowInsetsPadding(companion, WindowInsetsKt.union(holder.getNavigationBars(), WindowInsets_androidKt.getIme(WindowInsets.Companion, composer, 0)));
            columnComposer.startReplaceableGroup(-483455358);
            Arrangement.INSTANCE.getClass();
            Arrangement.Vertical vertical = Arrangement.INSTANCE.getTop();
            Alignment.Companion.getClass();
            // Children stack from the top and align to the start edge.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(vertical, Alignment.Companion.getStart(), columnComposer, 0);
            columnComposer.startReplaceableGroup(-1323940314);
            int compositeKeyHash = columnComposer.getCompoundKeyHash();
            PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) columnComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // The materializer lambda applies the padded modifier to the node once it is invoked
            // further down.
            ComposableLambdaImpl columnContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(paddedModifier);
            // invalidApplier throws, so no node is created under a composer with an unexpected
            // applier.
            if (!(columnComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            columnComposer.startReusableNode();
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (columnComposer.getInserting()) {
                columnComposer.createNode(nodeFactory);
            } else {
                columnComposer.useNode();
            }
            UpdaterJvm.set_impl(columnComposer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(columnComposer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is recorded only when inserting or when the remembered value differs,
            // so an unchanged node is not rewritten.
            if (columnComposer.getInserting() || !Intrinsics.areEqual(columnComposer.rememberedValue(), compositeKeyHash)) {
                GeneralHelpers.recordCall(compositeKeyHash, columnComposer, compositeKeyHash, setKeyHash);
            }
            // Applies the padded modifier through the materializer before any children are
            // emitted.
            GeneralHelpers.invokeLambdaWithKey(0, columnContent, SkippableUpdaterJvm.box_impl(columnComposer), columnComposer, 2058660585);

            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            columnComposer.startReplaceableGroup(897217483);
            ColorScheme2 colorScheme = this.contentSlot;
            ComposableSizes sizes = this.style;
            // The non-short-circuit | makes both changed() calls run, so each input is recorded
            // every pass. With ||, sizes would go unrecorded whenever colorScheme changed.
            boolean inputsChanged = columnComposer.changed(colorScheme) | columnComposer.changed(sizes);

            // Rebuild the divider modifier when the inputs changed or nothing was remembered yet
            Object remembered = columnComposer.rememberedValue();
            if (!inputsChanged) {
                Composer.Companion.getClass();
            }
            if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                float height = sizes.height;
                // Chain: size width by height, padding of topPadding, alpha 0.4, then a background
                // of colorScheme.background with corners of cornerRadius. For example, width 32,
                // height 4 and cornerRadius 2 give a rounded 32 by 4 bar at 40 percent opacity.
                Modifier background = BackgroundKtJvm.background_bw27NRU(AlphaKt.alpha(PaddingKtJvm.padding_VpY3zN4$default(SizeKtJvm.size_VpY3zN4(companion, sizes.width, height), 0.0f, sizes.topPadding, 1, null), 0.4f), colorScheme.background, RoundedCornerShapeKtJvm.RoundedCornerShape_0680j_4(sizes.cornerRadius));
                BiasAlignment.Horizontal horizontal = (BiasAlignment.Horizontal) Alignment.Companion.getCenterHorizontally();
                columnScopeInstance.getClass();
                // The HorizontalAlignElement centres the Box within the column regardless of the
                // column's start alignment.
                remembered = background.then(new HorizontalAlignElement(horizontal));
                // Stored so later passes reuse the same modifier until either captured instance
                // changes.
                columnComposer.updateRememberedValue(remembered);
            }
            Modifier dividerModifier = (Modifier) remembered;
            columnComposer.endReplaceableGroup();
            BoxKt.Box(dividerModifier, columnComposer, 0);
            // The body receives ColumnScopeInstance and the changed value 6, not the caller's
            // flags.
            this.body.invoke(columnScopeInstance, columnComposer, 6);
            GeneralHelpers.saveFourBools(columnComposer, false, true, false, false);
        } else {
            // Skipping keeps the previously composed column, Box and body as they are.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
