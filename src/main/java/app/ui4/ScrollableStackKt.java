/*
 * Lays out content in a scrollable Row or Column inside a Box, with an optional scrollbar and, in
 * the vertical case only, an optional fade along the bottom edge. ScrollableStack first builds a
 * dirty mask from the caller's change flags and skips the whole body when nothing changed.
 * Otherwise it resolves the parameters flagged in defaults, then emits the Box node and one of the
 * two child layouts. At the end it registers a ScrollableColumn with the restart scope so the call
 * can be replayed with the resolved values.
 */
package app.ui4;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.InspectableValueKt;
import kotlin.jvm.internal.Intrinsics;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.theme.Palette;
import app.theme.ThemeLocals;
import app.ui.GeneralHelpers;
import app.jvm.ColorCompanionJvm;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.jvm.UpdaterJvm;
import app.jvm.SizeKtJvm;
import app.jvm.SkippableUpdaterJvm;

public abstract class ScrollableStackKt {
    /**
     * Parameters take bits of defaults in declared order: 1 is modifier, 2 is horizontal, 4 is
     * scrollState, 8 is verticalArrangement, and so on up to 0x200 for content. changed holds
     * three bits per parameter starting at bit 1, with bit 0 as the force flag. Within a slot, 2
     * means same, 4 means different and 6 means static.
     */
    public static final void ScrollableStack(Modifier modifier, boolean horizontal, ScrollState scrollState, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignmentSetting, boolean showScrollbar, boolean showBottomFade, Function2 content, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The group key must stay fixed across recompositions. endRestartGroup near the end closes
        // this group.
        composerImpl.startRestartGroup(-474541641);
        int defaultModifier = defaults & 1;
        int dirty;
        // A defaulted parameter is marked static (6) at once, since its value will come from this
        // function rather than from the caller.
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultHorizontal = defaults & 2;
        if (defaultHorizontal != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changed(horizontal) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            // A defaulted scrollState is marked same (128) rather than static, because its default
            // comes from remembered state. Its slot is cleared again once defaults are resolved.
            dirty |= (defaults & 4) == 0 && composerImpl.changed(scrollState) ? 256 : 128;
        }
        int defaultVerticalArrangement = defaults & 8;
        if (defaultVerticalArrangement != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.changed(verticalArrangement) ? 2048 : 1024;
        }
        int defaultHorizontalAlignment = defaults & 0x10;
        // horizontalAlignment2 and horizontalArrangement2 carry either the caller's value or the
        // resolved default into the layout and into the restart scope.
        Alignment.Horizontal horizontalAlignment2;
        if (defaultHorizontalAlignment != 0) {
            dirty |= 0x6000;
            horizontalAlignment2 = horizontalAlignment;
        } else if ((0xe000 & changed) == 0) {
            horizontalAlignment2 = horizontalAlignment;
            dirty |= composerImpl.changed(horizontalAlignment) ? 16384 : 8192;
        } else {
            horizontalAlignment2 = horizontalAlignment;
        }
        int defaultHorizontalArrangement = defaults & 0x20;
        Arrangement.Horizontal horizontalArrangement2;
        if (defaultHorizontalArrangement != 0) {
            dirty |= 0x30000;
            horizontalArrangement2 = horizontalArrangement;
        } else if ((0x70000 & changed) == 0) {
            horizontalArrangement2 = horizontalArrangement;
            dirty |= composerImpl.changed(horizontalArrangement) ? 131072 : 65536;
        } else {
            horizontalArrangement2 = horizontalArrangement;
        }
        int defaultVerticalAlignment = defaults & 0x40;
        if (defaultVerticalAlignment != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composerImpl.changed(verticalAlignmentSetting) ? 1048576 : 524288;
        }
        int defaultShowScrollbar = defaults & 0x80;
        if (defaultShowScrollbar != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composerImpl.changed(showScrollbar) ? 8388608 : 4194304;
        }
        int defaultShowBottomFade = defaults & 0x100;
        if (defaultShowBottomFade != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= composerImpl.changed(showBottomFade) ? 67108864 : 33554432;
        }
        int contentDirty;
        if ((defaults & 0x200) != 0) {
            // A set 0x200 bit marks content static. 0x30000000 is the slot value 6 shifted into
            // bits 28 to 30.
            contentDirty = 805306368;
            dirty |= contentDirty;
        } else if ((0x70000000 & changed) == 0) {
            // Different sets 0x20000000 and same sets 0x10000000; these are the slot values 4 and
            // 2 shifted left by 27.
            contentDirty = composerImpl.changedInstance(content) ? 536870912 : 268435456;
            dirty |= contentDirty;
        }
        Modifier modifierCombined;
        ScrollState scrollState2;
        Arrangement.Vertical verticalArrangement2;
        Alignment.Vertical verticalAlignment2;
        // The mask keeps the low and high bit of every slot plus bit 0. 306783378 (0x12492492)
        // puts a 1 in each slot's low bit, so a slot passes as same (2) or static (6) and fails as
        // different (4) or unchecked (0). The force bit must also be clear. The body is skipped
        // only when all ten slots pass and the composer is skipping.
        if ((0x5b6db6db & dirty) == 306783378 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            // When skipped, the caller's arguments are kept as they are, so the restart scope
            // below still gets a full set of values.
            modifierCombined = modifier;
            scrollState2 = scrollState;
            verticalArrangement2 = verticalArrangement;
            verticalAlignment2 = verticalAlignmentSetting;
        } else {
            composerImpl.startDefaults();
            // Bit 0 set with valid defaults means this is a restart whose arguments were already
            // resolved on an earlier pass. The default expressions are therefore skipped and the
            // passed values used.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // Drops the same mark set earlier for a defaulted scrollState, leaving its
                    // slot at 0.
                    dirty &= ~0x380;
                }
                modifierCombined = modifier;
                verticalArrangement2 = verticalArrangement;
                verticalAlignment2 = verticalAlignmentSetting;
                scrollState2 = scrollState;
            } else {
                // The defaults are Modifier.Companion, horizontal false, a scroll state remembered
                // from position 0, Top vertical arrangement, Start horizontal alignment and
                // arrangement, Top vertical alignment, and neither scrollbar nor fade.
                modifierCombined = defaultModifier != 0 ? Modifier.Companion : modifier;
                if (defaultHorizontal != 0) {
                    horizontal = false;
                }
                if ((defaults & 4) != 0) {
                    // rememberScrollState keeps the state in the composition, so the same
                    // ScrollState comes back on each recomposition.
                    scrollState2 = ScrollKt.rememberScrollState(0, composerImpl, 0, 1);
                    dirty &= ~0x380;
                } else {
                    scrollState2 = scrollState;
                }
                if (defaultVerticalArrangement != 0) {
                    Arrangement.INSTANCE.getClass();
                    verticalArrangement2 = Arrangement.INSTANCE.getTop();
                } else {
                    verticalArrangement2 = verticalArrangement;
                }
                if (defaultHorizontalAlignment != 0) {
                    Alignment.Companion.getClass();
                    horizontalAlignment2 = Alignment.Companion.getStart();
                }
                if (defaultHorizontalArrangement != 0) {
                    Arrangement.INSTANCE.getClass();
                    horizontalArrangement2 = Arrangement.INSTANCE.getStart();
                }
                if (defaultVerticalAlignment != 0) {
                    Alignment.Companion.getClass();
                    verticalAlignment2 = Alignment.Companion.getTop();
                } else {
                    verticalAlignment2 = verticalAlignmentSetting;
                }
                if (defaultShowScrollbar != 0) {
                    showScrollbar = false;
                }
                if (defaultShowBottomFade != 0) {
                    showBottomFade = false;
                }
            }
            composerImpl.endDefaults();
            // The current canScrollForward value keys the remember below. The stored Boolean is
            // recomputed whenever that value differs from the one recorded in the last
            // composition.
            boolean canScroll = scrollState2.getCanScrollForward();
            composerImpl.startReplaceableGroup(-242996849);
            boolean changedValue = composerImpl.changed(canScroll);
            Object remembered = composerImpl.rememberedValue();
            if (!changedValue) {
                Composer.Companion.getClass();
                // On first composition the slot holds the Empty marker, so a value is computed and
                // stored even though the key did not change.
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = scrollState2.getCanScrollForward();
                    composerImpl.updateRememberedValue(remembered);
                }
            } else {
                remembered = scrollState2.getCanScrollForward();
                composerImpl.updateRememberedValue(remembered);
            }
            // Either path leaves booleanValue equal to canScrollForward; it is passed on to the
            // bottom fade.
            boolean booleanValue = (Boolean) remembered;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(733328855);
            Alignment.Companion.getClass();
            // The outer Box aligns children top-start and passes false for propagating minimum
            // constraints.
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            // The compound key hash and the current composition locals read here are written onto
            // the Box node below.
            int compositeKeyHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap persistentCompositionLocalMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl materialized = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifierCombined);
            int modifierBits = ((dirty & 0xe) << 3 & 0x70) << 9 & 0x1c00 | 6;
            // invalidApplier throws, so the throw null lines are never reached. The same result
            // guards both child nodes.
            boolean hasApplier = composerImpl.getApplier() instanceof Applier;
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // While inserting, a new layout node is made from the ComposeUiNode constructor; on
            // recomposition the existing node is reused.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            // Node properties are set in a fixed order: measure policy, then composition locals,
            // then the key hash.
            UpdaterJvm.set_impl(composerImpl, measurePolicy, setMeasurePolicy);
            Function2 setCompositionLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterJvm.set_impl(composerImpl, persistentCompositionLocalMap, setCompositionLocalMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only when the node is new or the remembered hash differs
            // from the current one.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                GeneralHelpers.recordCall(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            SkippableUpdater skippableUpdater = SkippableUpdaterJvm.box_impl(composerImpl);
            // Materializes modifierCombined onto the Box node before any child is emitted.
            GeneralHelpers.invokeLambdaWithKey(modifierBits >> 3 & 0x70, materialized, skippableUpdater, composerImpl, 2058660585);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // The horizontal path builds a Row carrying a scrollbar modifier. The vertical path
            // builds a Column and may add the bottom fade, which the Row path never draws.
            if (horizontal) {
                composerImpl.startReplaceableGroup(348534188);
                Modifier.Companion companion = Modifier.Companion;
                float thickness = ScrollConstants.scrollbarThickness;
                Color.Companion.getClass();
                long color = ColorCompanionJvm.getUnspecified_0d7_KjU();
                Orientation orientation = Orientation.Horizontal;
                // The colour is unspecified and the final flag is false. showScrollbar is handed
                // to ScrollbarModifier, which composed then applies with no inspector info.
                ScrollbarModifier scrollbar = new ScrollbarModifier(scrollState2, color, showScrollbar, orientation, false);
                int inspectorInfo = (InspectableValueKt.isDebugInspectorInfoEnabled() ? 1 : 0);
                Modifier modifierMapped = ComposedModifierKt.composed(companion, InspectableValueKt.getNoInspectorInfo(), scrollbar);
                // Shifting by 12 moves the horizontalArrangement slot to bits 4 to 6 and the
                // verticalAlignment slot to bits 7 to 9, matching the order rowMeasurePolicy takes
                // them.
                int shiftedBits = dirty >> 12;
                composerImpl.startReplaceableGroup(693286680);
                MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement2, verticalAlignment2, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int groupKeyForLayout = composerImpl.getCompoundKeyHash();
                PersistentCompositionLocalMap rowLocalMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
                ComposableLambdaImpl rowMaterialized = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifierMapped);
                int rowModifierBits = ((shiftedBits & 0x380 | shiftedBits & 0x70) << 3 & 0x70) << 9 & 0x1c00 | 6;
                if (!hasApplier) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    // The Row reuses the node constructor and property setters captured for the
                    // Box.
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                UpdaterJvm.set_impl(composerImpl, rowMeasurePolicy, setMeasurePolicy);
                UpdaterJvm.set_impl(composerImpl, rowLocalMap, setCompositionLocalMap);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), groupKeyForLayout)) {
                    GeneralHelpers.recordCall(groupKeyForLayout, composerImpl, groupKeyForLayout, setCompositeKeyHash);
                }
                SkippableUpdater rowUpdater = SkippableUpdaterJvm.box_impl(composerImpl);
                GeneralHelpers.invokeLambdaWithKey(rowModifierBits >> 3 & 0x70, rowMaterialized, rowUpdater, composerImpl, 2058660585);
                RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                // dirty >> 27 & 0xe moves the content slot from bits 28 to 30 down to bits 1 to 3.
                // For example, a different mark 0x20000000 becomes 4.
                GeneralHelpers.invokeAndSaveFlags(dirty >> 27 & 0xe, content, composerImpl, false, true);
                // Each group started in this branch needs its matching end, or the group structure
                // becomes unbalanced.
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
            } else {
                composerImpl.startReplaceableGroup(348534460);
                Modifier.Companion companion = Modifier.Companion;
                // scrollWithBar applies scrolling and the bar to an empty Modifier. The Column's
                // scroll comes from here, while modifierCombined stays on the outer Box.
                Modifier modifierMapped = ScrollConstants.scrollWithBar(companion, scrollState2, showScrollbar, false);
                // Shifting by 6 moves the verticalArrangement slot to bits 4 to 6 and the
                // horizontalAlignment slot to bits 7 to 9, the order columnMeasurePolicy takes
                // them.
                int shiftedBits = dirty >> 6;
                composerImpl.startReplaceableGroup(-483455358);
                MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement2, horizontalAlignment2, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int groupKeyForLayout = composerImpl.getCompoundKeyHash();
                PersistentCompositionLocalMap columnLocalMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
                ComposableLambdaImpl columnMaterialized = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifierMapped);
                int columnModifierBits = ((shiftedBits & 0x70 | shiftedBits & 0x380) << 3 & 0x70) << 9 & 0x1c00 | 6;
                if (!hasApplier) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                UpdaterJvm.set_impl(composerImpl, columnMeasurePolicy, setMeasurePolicy);
                UpdaterJvm.set_impl(composerImpl, columnLocalMap, setCompositionLocalMap);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), groupKeyForLayout)) {
                    GeneralHelpers.recordCall(groupKeyForLayout, composerImpl, groupKeyForLayout, setCompositeKeyHash);
                }
                SkippableUpdater columnUpdater = SkippableUpdaterJvm.box_impl(composerImpl);
                GeneralHelpers.invokeLambdaWithKey(columnModifierBits >> 3 & 0x70, columnMaterialized, columnUpdater, composerImpl, 2058660585);
                ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
                GeneralHelpers.invokeAndSaveFlags(dirty >> 27 & 0xe, content, composerImpl, false, true);
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                // The fade is emitted after the Column inside the same Box, so it is drawn over
                // the Column's bottom edge.
                if (showBottomFade) {
                    ColorScheme2 colors = (ColorScheme2) composerImpl.consume(ThemeLocals.getLocalColors());
                    // The fade spans the full width, is aligned bottom-center in the Box and takes
                    // its height from the theme's fadeHeight. colors.isDark picks the light or
                    // dark palette gradient, and booleanValue carries canScrollForward.
                    GradientBoxes.FillGradientBox(SizeKtJvm.height_3ABfNKs(boxScopeInstance.align(SizeKt.fillMaxWidth(companion, 1.0F), Alignment.Companion.getBottomCenter()), ((ComposableSizes) composerImpl.consume(ThemeLocals.getLocalDimensions())).fadeHeight),
                            booleanValue, true, !colors.isDark ? Palette.gradientLight : Palette.gradientDark, 0L, composerImpl, 384, 16);
                }
                composerImpl.endReplaceableGroup();
            }
            GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
        }
        // endRestartGroup returns null when no restart scope is needed. Otherwise the scope gets a
        // ScrollableColumn built from the resolved values, so a replay sees the defaults already
        // applied.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScrollableColumn(modifierCombined, horizontal, scrollState2, verticalArrangement2, horizontalAlignment2, horizontalArrangement2, verticalAlignment2, showScrollbar, showBottomFade, content, changed, defaults));
        }
    }
}
