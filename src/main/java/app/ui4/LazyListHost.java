/*
 * Lays out a scrollable lazy list inside a Box: a LazyRow when isHorizontal is true, otherwise a
 * LazyColumn, each under a full-width scrollbar modifier drawn in the theme's outline color.
 * LazyListBoxContent first folds each argument into the Compose dirty bits, then either skips or
 * resolves defaults, builds the Box node and emits the list. With showBottomGradient in the column
 * branch, a bottom-aligned gradient box of dimensions.fadeHeight is drawn over the list, shown
 * according to whether the list can still scroll forward. Finally the resolved arguments are
 * registered with the restart scope for later recomposition.
 */
package app.ui4;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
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
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.ui.GeneralHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.theme.ThemeLocals;
import app.jvm.ColorCompanionJvm;
import app.jvm.UpdaterJvm;
import app.jvm.SizeKtJvm;
import app.jvm.SkippableUpdaterJvm;

public abstract class LazyListHost {
    /**
     * changed carries bit 0 plus three bits per parameter from the caller, starting at bit 1 in
     * parameter order. In defaults, bit i set means argument i is to be replaced by its default
     * value.
     */
    public static final void LazyListBoxContent(Modifier modifier, boolean isHorizontal, LazyListState lazyListState, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment, boolean scrollbarEnabled, boolean showBottomGradient, Function2 content, Composer composer, int changed, int defaults) {
        int dirty;
        Modifier currentModifier;
        LazyListState currentState;
        Alignment.Horizontal currentHorizontalAlignment;
        Arrangement.Horizontal currentHorizontalArrangement;
        Alignment.Vertical currentVerticalAlignment;
        Arrangement.Vertical currentVerticalArrangement;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Opens the restart group that endRestartGroup closes at the end; every path in between,
        // the skip path included, must leave the groups balanced.
        composerImpl.startRestartGroup(1281200592);
        // Each parameter owns a bit group in dirty: default, changed or unchanged
        int modifierDefault = defaults & 1;
        // Group i of dirty covers bits 3i+1 to 3i+3: 0b01 there means same as last time, 0b10
        // different and 0b11 static. For the modifier that is 2, 4 or 6. A defaulted modifier
        // counts as static, and group bits the caller already set are kept.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int orientationDefault = defaults & 2;
        if (orientationDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.changed(isHorizontal) ? 32 : 16;
        }
        if ((896 & changed) == 0) {
            // The state group has no static value: a defaulted state is recorded as 128 (same)
            // because it comes from rememberLazyListState, and a passed state is compared only
            // when defaults bit 2 is clear.
            dirty |= (defaults & 4) == 0 && composerImpl.changed(lazyListState) ? 256 : 128;
        }
        int verticalArrangementDefault = defaults & 8;
        if (verticalArrangementDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.changed(verticalArrangement) ? 2048 : 1024;
        }
        int horizontalAlignmentDefault = defaults & 16;
        if (horizontalAlignmentDefault != 0) {
            // Assigned in both branches so the value is definitely set on the skip path too, where
            // it goes to the restart lambda unchanged.
            currentHorizontalAlignment = horizontalAlignment;
            dirty |= 24576;
        } else {
            currentHorizontalAlignment = horizontalAlignment;
            if ((57344 & changed) == 0) {
                dirty |= composerImpl.changed(currentHorizontalAlignment) ? 16384 : 8192;
            }
        }
        int horizontalArrangementDefault = defaults & 32;
        if (horizontalArrangementDefault != 0) {
            currentHorizontalArrangement = horizontalArrangement;
            dirty |= 196608;
        } else {
            currentHorizontalArrangement = horizontalArrangement;
            if ((458752 & changed) == 0) {
                dirty |= composerImpl.changed(currentHorizontalArrangement) ? 131072 : 65536;
            }
        }
        int verticalAlignmentDefault = defaults & 64;
        if (verticalAlignmentDefault != 0) {
            dirty |= 1572864;
        } else if ((3670016 & changed) == 0) {
            dirty |= composerImpl.changed(verticalAlignment) ? 1048576 : 524288;
        }
        int scrollbarDefault = defaults & 128;
        if (scrollbarDefault != 0) {
            dirty |= 12582912;
        } else if ((29360128 & changed) == 0) {
            dirty |= composerImpl.changed(scrollbarEnabled) ? 8388608 : 4194304;
        }
        int gradientDefault = defaults & 256;
        if (gradientDefault != 0) {
            dirty |= 100663296;
        } else if ((234881024 & changed) == 0) {
            dirty |= composerImpl.changed(showBottomGradient) ? 67108864 : 33554432;
        }
        int contentDefault = defaults & 512;
        if (contentDefault != 0) {
            dirty |= 805306368;
        } else if ((1879048192 & changed) == 0) {
            // content is compared with changedInstance, by reference, unlike the other arguments.
            dirty |= composerImpl.changedInstance(content) ? 536870912 : 268435456;
        }
        // The mask keeps bit 0 plus the low and high bit of each group; the pattern needs bit 0
        // clear and every group reading same or static. For example, a new content instance gives
        // 536870912 (bit 29), which masks to 0 where the pattern needs bit 28, so the body runs.
        if ((dirty & 1533916891) == 306783378 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            // Skipped: the previous output stays, and the arguments as passed are kept for the
            // restart lambda.
            currentModifier = modifier;
            currentState = lazyListState;
            currentVerticalArrangement = verticalArrangement;
            currentVerticalAlignment = verticalAlignment;
        } else {
            composerImpl.startDefaults();
            // Bit 0 of changed with still-valid defaults means a restart whose arguments were
            // already resolved, so the default group is skipped and the values are used as passed.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // -897 is ~896, which clears the state group so the state is forwarded to
                    // LazyRow or LazyColumn as uncertain and the callee compares it itself.
                    dirty &= -897;
                }
                currentModifier = modifier;
                currentState = lazyListState;
                currentVerticalArrangement = verticalArrangement;
                currentVerticalAlignment = verticalAlignment;
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                } else {
                    currentModifier = modifier;
                }
                if (orientationDefault != 0) {
                    // A defaulted orientation selects the vertical LazyColumn branch.
                    isHorizontal = false;
                }
                if ((defaults & 4) != 0) {
                    // Remembered across recompositions and starting at the first item with no
                    // offset; the trailing 3 marks both index arguments as defaulted.
                    currentState = LazyListStateKt.rememberLazyListState(0, 0, composerImpl, 0, 3);
                    dirty &= -897;
                } else {
                    currentState = lazyListState;
                }
                // Defaults are top vertical arrangement, start horizontal alignment and
                // arrangement, top vertical alignment, with scrollbar and gradient off.
                if (verticalArrangementDefault != 0) {
                    Arrangement.INSTANCE.getClass();
                    currentVerticalArrangement = Arrangement.INSTANCE.getTop();
                } else {
                    currentVerticalArrangement = verticalArrangement;
                }
                if (horizontalAlignmentDefault != 0) {
                    Alignment.Companion.getClass();
                    currentHorizontalAlignment = Alignment.Companion.getStart();
                }
                if (horizontalArrangementDefault != 0) {
                    Arrangement.INSTANCE.getClass();
                    currentHorizontalArrangement = Arrangement.INSTANCE.getStart();
                }
                if (verticalAlignmentDefault != 0) {
                    Alignment.Companion.getClass();
                    currentVerticalAlignment = Alignment.Companion.getTop();
                } else {
                    currentVerticalAlignment = verticalAlignment;
                }
                if (scrollbarDefault != 0) {
                    scrollbarEnabled = false;
                }
                if (gradientDefault != 0) {
                    showBottomGradient = false;
                }
            }
            composerImpl.endDefaults();
            // The flag used for the gradient is recomputed on first composition and whenever the
            // boolean from currentState.getCanScrollForward() differs from last time.
            boolean canScroll = currentState.getCanScrollForward();
            composerImpl.startReplaceableGroup(1182761610);
            boolean scrollChanged = composerImpl.changed(canScroll);
            Object remembered = composerImpl.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            composerCompanion.getClass();
            Object empty = Composer.Companion.getEmpty();
            if (scrollChanged || remembered == empty) {
                remembered = Boolean.valueOf(currentState.getCanScrollForward());
                composerImpl.updateRememberedValue(remembered);
            }
            boolean showGradient = ((Boolean) remembered).booleanValue();
            composerImpl.endReplaceableGroup();
            // Theme values come from composition locals: the colors supply the scrollbar's outline
            // color and the gradient's background, and the dimensions supply fadeHeight.
            ColorScheme2 colorScheme2 = (ColorScheme2) composerImpl.consume(ThemeLocals.getLocalColors());
            ComposableSizes dimensions = (ComposableSizes) composerImpl.consume(ThemeLocals.getLocalDimensions());
            composerImpl.startReplaceableGroup(733328855);
            Alignment.Companion.getClass();
            // The Box aligns children to the top start without passing its minimum constraints to
            // them; the gradient places itself later with align.
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int compoundKeyHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl materialized = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(currentModifier);
            int boxChanged = ((dirty & 14) << 3 & 112) << 9 & 7168 | 6;
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // On first composition a new layout node is created; otherwise the node already in the
            // slot is reused.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            UpdaterJvm.set_impl(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // Store the key hash when the node is new or the hash moved
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                GeneralHelpers.recordCall(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash);
            }
            GeneralHelpers.invokeLambdaWithKey(boxChanged >> 3 & 112, materialized, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // The two branches open groups with different keys, so switching orientation replaces
            // one list with the other instead of updating it.
            if (isHorizontal) {
                composerImpl.startReplaceableGroup(1345417343);
                Modifier fillModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                long scrollbarColor = colorScheme2.outline;
                Color.Companion.getClass();
                // The boolean argument is true here and false in the column branch, matching the
                // orientation; scrollbarEnabled is forwarded as resolved.
                Modifier scrollModifier = ScrollConstants.scrollbar(fillModifier, currentState, true, scrollbarColor, ColorCompanionJvm.getTransparent_0d7_KjU(), scrollbarEnabled);
                composerImpl.startReplaceableGroup(1345417729);
                // True only when the content group reads 536870912 (different). Same or static
                // keeps the cached LazyListContent, so the builder is recreated only for a new
                // content instance or an empty slot.
                boolean contentChanged = (dirty & 1879048192) == 536870912;
                Object rememberedContent = composerImpl.rememberedValue();
                if (contentChanged || rememberedContent == empty) {
                    rememberedContent = new LazyListContent(content);
                    composerImpl.updateRememberedValue(rememberedContent);
                }
                Function1 listContent = (Function1) rememberedContent;
                composerImpl.endReplaceableGroup();
                int shiftedRight = dirty >> 3;
                // dirty >> 3 moves the state group (bits 7-9) to LazyRow's second slot, and the
                // horizontal arrangement and vertical alignment groups (bits 16-21) to its fifth
                // and sixth slots. The modifier slot gets 0 because scrollModifier is rebuilt each
                // time. Defaults 204 sets bits 2, 3, 6 and 7, so LazyRow supplies its own values
                // for the null and false arguments.
                LazyDslKt.LazyRow(scrollModifier, currentState, null, false, currentHorizontalArrangement, currentVerticalAlignment, null, false, listContent, composerImpl, (shiftedRight & 112) | (57344 & shiftedRight) | (shiftedRight & 458752), 204);
                composerImpl.endReplaceableGroup();
            } else {
                composerImpl.startReplaceableGroup(1345417781);
                Modifier.Companion companion = Modifier.Companion;
                Modifier fillModifier = SizeKt.fillMaxWidth(companion, 1.0f);
                long scrollbarColor = colorScheme2.outline;
                Color.Companion.getClass();
                Modifier scrollModifier = ScrollConstants.scrollbar(fillModifier, currentState, false, scrollbarColor, ColorCompanionJvm.getTransparent_0d7_KjU(), scrollbarEnabled);
                composerImpl.startReplaceableGroup(1345418171);
                // Same rule as in the row branch, caching a LazyItemsBuilder instead.
                boolean contentChanged = (dirty & 1879048192) == 536870912;
                Object rememberedContent = composerImpl.rememberedValue();
                if (contentChanged || rememberedContent == empty) {
                    rememberedContent = new LazyItemsBuilder(content);
                    composerImpl.updateRememberedValue(rememberedContent);
                }
                Function1 itemsContent = (Function1) rememberedContent;
                composerImpl.endReplaceableGroup();
                int shiftedLeft = dirty << 3;
                // Here dirty << 3 moves the vertical arrangement and horizontal alignment groups
                // (bits 10-15) to LazyColumn's fifth and sixth slots, while dirty >> 3 again
                // forwards the state group.
                LazyDslKt.LazyColumn(scrollModifier, currentState, null, false, currentVerticalArrangement, currentHorizontalAlignment, null, false, itemsContent, composerImpl, ((dirty >> 3) & 112) | (shiftedLeft & 57344) | (shiftedLeft & 458752), 204);
                // The gradient appears only in the column branch, and it is emitted after the list
                // so the Box draws it on top.
                if (showBottomGradient) {
                    Object rememberedGradient = GeneralHelpers.readCompanionValue(composerImpl, 1345418258, composerCompanion);
                    if (rememberedGradient == Composer.Companion.getEmpty()) {
                        // Built only when the slot is empty: full width, aligned to the Box's
                        // bottom centre, dimensions.fadeHeight tall. After that the cached
                        // modifier is reused as it is.
                        rememberedGradient = SizeKtJvm.height_3ABfNKs(boxScopeInstance.align(SizeKt.fillMaxWidth(companion, 1.0f), Alignment.Companion.getBottomCenter()), dimensions.fadeHeight);
                        composerImpl.updateRememberedValue(rememberedGradient);
                    }
                    Modifier gradientModifier = (Modifier) rememberedGradient;
                    composerImpl.endReplaceableGroup();
                    // showGradient mirrors canScrollForward, so the gradient follows whether more
                    // items lie below. Changed 390 marks the first and third arguments static (6
                    // and 384), and defaults 16 lets the callee supply the fifth argument instead
                    // of 0L.
                    GradientBoxes.FillGradientBox(gradientModifier, showGradient, true, colorScheme2.background, 0L, composerImpl, 390, 16);
                }
                composerImpl.endReplaceableGroup();
            }
            GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
        }
        // endRestartGroup returns null when nothing here needs a restart. Otherwise the scope gets
        // a lambda holding the resolved arguments plus the caller's original changed and defaults,
        // so a later recomposition calls LazyListBoxContent again with them.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LazyListBoxContentLambda(currentModifier, isHorizontal, currentState, currentVerticalArrangement, currentHorizontalAlignment, currentHorizontalArrangement, currentVerticalAlignment, scrollbarEnabled, showBottomGradient, content, changed, defaults));
        }
    }
}
