/*
 * Draws an upload progress panel: a Column with a minimum width, padding and background. It holds
 * a centered message, a 48-by-48 circular progress indicator and, when enabled, a row with a
 * centered cancel button. Arguments are first folded into a dirty mask with one 3-bit slot each,
 * and the body is skipped when every slot reads 'same' and the composer is skipping. Modifiers
 * with constant inputs are remembered once, while the background is rebuilt when the theme colors
 * or the modifier change. An UploadProgressLambda is registered so the composer can rerun this
 * function alone.
 */
package app.ui4;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TextKt;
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
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import app.resources2.StringResources;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ThemeLocals;
import app.ui.GeneralHelpers;
import app.jvm.SizeKtJvm;
import app.jvm.PaddingKtJvm;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.jvm.UpdaterJvm;
import app.jvm.BackgroundKtJvm;
import app.jvm.TextKtJvm;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.ProgressIndicatorKtJvm;

public abstract class UploadProgressContent {
    /**
     * In defaults, bit 0 is modifier, 1 enabled, 2 text and 3 onCancel; their changed slots sit at
     * masks 14, 112, 896 and 7168.
     */
    public static final void UploadProgress(Modifier modifier, boolean enabled, String text, Function0 onCancel,
            Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-582779728);
        // Bit flags recording which parameters changed since the last composition.
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        // A defaulted modifier is marked static (6) without a comparison; its value is replaced
        // only in the defaults branch below.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 14) == 0) {
            currentModifier = modifier;
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int enabledDefault = defaults & 2;
        if (enabledDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.changed(enabled) ? 32 : 16;
        }
        String currentText;
        // A defaulted text is marked 'same' (128) for now; its slot is cleared to uncertain below,
        // both on restart and when the string resource is loaded.
        if ((changed & 896) == 0) {
            int textBits;
            if ((defaults & 4) == 0) {
                currentText = text;
                if (composerImpl.changed(text)) {
                    textBits = 256;
                } else {
                    textBits = 128;
                }
            } else {
                currentText = text;
                textBits = 128;
            }
            dirty |= textBits;
        } else {
            currentText = text;
        }
        int onCancelDefault = defaults & 8;
        Function0 currentOnCancel;
        if (onCancelDefault != 0) {
            dirty |= 3072;
            currentOnCancel = onCancel;
        } else if ((changed & 7168) == 0) {
            currentOnCancel = onCancel;
            // onCancel is compared by reference with changedInstance.
            dirty |= composerImpl.changedInstance(onCancel) ? 2048 : 1024;
        } else {
            currentOnCancel = onCancel;
        }
        // 1170 holds the 'same' value in each of the four slots (2, 16, 128, 1024). 5851 also
        // covers bit 0, which 1170 leaves clear, so a restart call never skips here.
        if ((dirty & 5851) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // On a restart with valid defaults, the passed values stay and only the text slot is
            // cleared; -897 is the complement of 896.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if (enabledDefault != 0) {
                    // A defaulted enabled is false here, which hides the cancel row.
                    enabled = false;
                }
                if ((defaults & 4) != 0) {
                    currentText = StringResources_androidKt.stringResource(StringResources.UploadingImages, composerImpl, 0);
                    dirty &= -897;
                }
                if (onCancelDefault != 0) {
                    currentOnCancel = EmptyLambda.INSTANCE;
                }
            }
            composerImpl.endDefaults();
            ColorScheme2 colors = (ColorScheme2) composerImpl.consume(ThemeLocals.getLocalColors());
            composerImpl.startReplaceableGroup(997273546);
            // The background modifier is rebuilt only when g(colors) or g(currentModifier) returns
            // true or nothing is stored yet, meaning R() returns Composer.Companion.b.
            boolean colorsChanged = composerImpl.changed(colors) | composerImpl.changed(currentModifier);
            Object rememberedBackground = composerImpl.rememberedValue();
            remember: {
                if (!colorsChanged) {
                    if (rememberedBackground != Composer.Companion.getEmpty()) {
                        break remember;
                    }
                }
                // 480 goes in as the minimum width, with the minimum height left at its default.
                // Then 16 of padding is added on every side, and the background comes after the
                // padding, so colors.background fills only the area inside it.
                float maxWidth = 480;
                rememberedBackground = BackgroundKtJvm.background_bw27NRU(PaddingKtJvm.padding_3ABfNKs(SizeKtJvm.defaultMinSize_VpY3zN4$default(currentModifier, maxWidth, 0.0f, 2, null), 16), colors.background, RectangleShapeKt.getRectangleShape());
                composerImpl.updateRememberedValue(rememberedBackground);
            }
            Modifier backgroundModifier = (Modifier) rememberedBackground;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-483455358);
            // The Column stacks children from the top and aligns them to the start; the centering
            // modifier below moves single children to the middle.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int columnHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap columnLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl columnContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(backgroundModifier);
            // hasApplier is computed once and checked again before the row node is created.
            boolean hasApplier = composerImpl.getApplier() instanceof Applier;
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            UpdaterJvm.set_impl(composerImpl, columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterJvm.set_impl(composerImpl, columnLocals, setLocals);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnHash)) {
                GeneralHelpers.recordCall(columnHash, composerImpl, columnHash, setHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, columnContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl,
                    2058660585);
            // A horizontally centering HorizontalAlignElement is stored once here. It serves as
            // the modifier of the text and as the base for the indicator and the button.
            Object rememberedAlign = GeneralHelpers.readCompanionValue(composerImpl, -815102679, Composer.Companion);
            Object empty = Composer.Companion.getEmpty();
            if (rememberedAlign == empty) {
                Modifier.Companion companion = Modifier.Companion;
                BiasAlignment.Horizontal horizontal = (BiasAlignment.Horizontal) Alignment.Companion.getCenterHorizontally();
                HorizontalAlignElement element = new HorizontalAlignElement(horizontal);
                companion.then(element);
                composerImpl.updateRememberedValue(element);
                rememberedAlign = element;
            }
            Modifier centered = (Modifier) rememberedAlign;
            composerImpl.endReplaceableGroup();
            TextStyle textStyle = ((AppTypography2) composerImpl.consume(ThemeLocals.localTypography2)).bodyMedium;
            // dirty >> 6 & 14 moves text's slot (bits 7-9) into Text's first slot, and 48 marks
            // the modifier slot static. 65528 sets bits 3-15, so every argument after text,
            // modifier and color takes its default.
            TextKtJvm.Text__4IGK_g(currentText, centered, colors.onBackground, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, dirty >> 6 & 14 | 48, 0, 65528);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Fixed gaps of 8 above and 16 below the indicator separate the three column items.
            SpacerKt.Spacer(SizeKtJvm.height_3ABfNKs(modifierCompanion, 8), composerImpl, 0);
            composerImpl.startReplaceableGroup(-815102421);
            Object rememberedIndicator = composerImpl.rememberedValue();
            if (rememberedIndicator == empty) {
                float indicatorSize = 48;
                // The indicator modifier is the centered one sized 48 by 48; its inputs are
                // constant, so it is never rebuilt.
                rememberedIndicator = SizeKtJvm.width_3ABfNKs(SizeKtJvm.height_3ABfNKs(centered, indicatorSize), indicatorSize);
                composerImpl.updateRememberedValue(rememberedIndicator);
            }
            Modifier indicatorModifier = (Modifier) rememberedIndicator;
            composerImpl.endReplaceableGroup();
            // changed 6 marks the modifier static; defaults 28 sets bits 2-4, so the three
            // arguments after color take their defaults.
            ProgressIndicatorKtJvm.CircularProgressIndicator_LxG7B9w(indicatorModifier, colors.primary, 0.0f, 0L, 0, composerImpl, 6, 28);
            composerImpl.startReplaceableGroup(-815102234);
            Object rememberedSpacer = composerImpl.rememberedValue();
            if (rememberedSpacer == empty) {
                rememberedSpacer = SizeKtJvm.height_3ABfNKs(modifierCompanion, 16);
                composerImpl.updateRememberedValue(rememberedSpacer);
            }
            Modifier spacerModifier = (Modifier) rememberedSpacer;
            composerImpl.endReplaceableGroup();
            SpacerKt.Spacer(spacerModifier, composerImpl, 0);
            // The conditional row sits in its own replaceable group, so the slots that follow keep
            // their positions whether the row is drawn or not.
            composerImpl.startReplaceableGroup(997274255);
            // The cancel row is only shown when enabled.
            if (enabled) {
                // The row spans the full width. Two spacers weighted 0.25 and a button weighted
                // 0.5 split it 1:2:1, keeping the button centered; a 400-wide row gives 100, 200
                // and 100.
                Modifier rowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                composerImpl.startReplaceableGroup(693286680);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int rowHash = composerImpl.getCompoundKeyHash();
                PersistentCompositionLocalMap rowLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
                ComposableLambdaImpl rowContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(rowModifier);
                if (!hasApplier) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                UpdaterJvm.set_impl(composerImpl, rowPolicy, setMeasurePolicy);
                UpdaterJvm.set_impl(composerImpl, rowLocals, setLocals);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowHash)) {
                    GeneralHelpers.recordCall(rowHash, composerImpl, rowHash, setHash);
                }
                GeneralHelpers.invokeLambdaWithKey(0, rowContent, SkippableUpdaterJvm.box_impl(composerImpl),
                        composerImpl, 2058660585);
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                composerImpl.startReplaceableGroup(879555251);
                Object rememberedSide = composerImpl.rememberedValue();
                if (rememberedSide == empty) {
                    // sideSpacer is remembered once and used for both spacers, before and after
                    // the button.
                    rememberedSide = rowScope.weight(modifierCompanion, 0.25f, true);
                    composerImpl.updateRememberedValue(rememberedSide);
                }
                Modifier sideSpacer = (Modifier) rememberedSide;
                composerImpl.endReplaceableGroup();
                SpacerKt.Spacer(sideSpacer, composerImpl, 0);
                composerImpl.startReplaceableGroup(879555359);
                Object rememberedButton = composerImpl.rememberedValue();
                if (rememberedButton == empty) {
                    rememberedButton = rowScope.weight(SizeKtJvm.defaultMinSize_VpY3zN4$default(centered, 120, 0.0f, 2, null), 0.5f, true);
                    composerImpl.updateRememberedValue(rememberedButton);
                }
                Modifier buttonModifier = (Modifier) rememberedButton;
                composerImpl.endReplaceableGroup();
                // The second changed word is (dirty << 12) & 29360128: onCancel's slot moves from
                // bits 10-12 to bits 22-24. That is slot 7 of the word, matching onCancel's place
                // as argument 17. defaults 114686 leaves bits 0, 14 and 17 clear, so only the
                // modifier, the label and onCancel are supplied.
                ButtonStyles.secondaryGrayButton(buttonModifier, null, false, false, null, null, null, null, null, null,
                        null, null, null, null,
                        new TextAttributes2(StringResources_androidKt.stringResource(StringResources.DoCancel, composerImpl, 0), 0L, 0L,
                                null, 62),
                        null, null, currentOnCancel, composerImpl, 6, (dirty << 12) & 29360128, 114686);
                SpacerKt.Spacer(sideSpacer, composerImpl, 0);
                composerImpl.endReplaceableGroup();
                composerImpl.endNode();
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
            }
            GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
            composerImpl.endReplaceableGroup();
        }
        RecomposeScopeImpl recomposeScope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The restart lambda keeps the resolved modifier, text and onCancel together with the
            // original changed and defaults masks.
            recomposeScope.updateScope(new UploadProgressLambda(currentModifier, enabled, currentText, currentOnCancel, changed,
                    defaults));
        }
    }
}
