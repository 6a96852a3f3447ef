/*
 * Composable pair that shows text taken from itemList inside a top-start box. otpField resolves
 * omitted arguments, window insets, theme locals and remembered state, and hands a content lambda
 * to otpFieldFrame, which builds the layout node. From the list it keeps a remembered size, a last
 * index, a Boolean derived state and an index derived from i. It displays the item at that index
 * when the Boolean is true and an empty string otherwise. z switches the text style and main color
 * between error and secondary variants. Both functions register a restart lambda holding their
 * resolved arguments so the runtime can call them again.
 */
package app.ui4;

import android.app.Activity;
import android.view.View;

import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.flow.DeviceConstants;
import app.theme.AppTheme;
import app.theme.AppTypography;
import app.theme.ThemeColors;
import app.theme.ThemeDimensions;
import app.ui.GeneralHelpers;
import app.ui3.FocusStateSetterLambda;
import app.jvm.PaddingKtJvm;
import app.jvm.ColorJvm;
import app.jvm.UpdaterJvm;
import app.jvm.DensityJvm;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.collections.immutable.ImmutableList;
import app.jvm.SkippableUpdaterJvm;

public abstract class ToggleButtonKt {
    /**
     * The i3 argument carries three changed bits for each of the first ten arguments, starting at
     * bit 1, and i4 does the same for insetValues. Bit k of i5 marks argument k as omitted, which
     * means its default is computed below.
     */
    public static final void otpField(androidx.compose.ui.Modifier modifier, boolean z, ImmutableList itemList, int i, Function1 function1, MutableInteractionSource mutableInteractionSource, PaddingValues paddingValues, FocusRequester focusRequester, int i2, float f, InsetValues insetValues, Composer composer, int i3, int i4, int i5) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(-584580643);
        // Each block fills one argument's slot in i6. An omitted argument gets the all-set pattern
        // (6 in the modifier slot); otherwise the composer's check yields 4 when the value differs
        // and 2 when it matches. A slot the caller already filled in i3 is kept as is.
        int i7 = i5 & 1;
        int i6;
        if (i7 != 0) {
            i6 = i3 | 6;
        } else if ((i3 & 14) == 0) {
            i6 = (composer2.changed(modifier) ? 4 : 2) | i3;
        } else {
            i6 = i3;
        }
        int i8 = i5 & 2;
        if (i8 != 0) {
            i6 |= 48;
        } else if ((i3 & 112) == 0) {
            i6 |= composer2.changed(z) ? 32 : 16;
        }
        int i9 = i5 & 4;
        ImmutableList persistentList;
        if (i9 != 0) {
            i6 |= 384;
            persistentList = itemList;
        } else if ((i3 & 896) == 0) {
            persistentList = itemList;
            i6 |= composer2.changed(itemList) ? 256 : 128;
        } else {
            persistentList = itemList;
        }
        int i10 = i5 & 8;
        if (i10 != 0) {
            i6 |= 3072;
        } else if ((i3 & 7168) == 0) {
            i6 |= composer2.changed(i) ? 2048 : 1024;
        }
        int i11 = i5 & 16;
        if (i11 != 0) {
            i6 |= 24576;
        } else if ((i3 & 57344) == 0) {
            i6 |= composer2.changedInstance(function1) ? 16384 : 8192;
        }
        int i12 = i5 & 32;
        MutableInteractionSource mutableInteractionSource2;
        if (i12 != 0) {
            i6 |= 196608;
            mutableInteractionSource2 = mutableInteractionSource;
        } else {
            mutableInteractionSource2 = mutableInteractionSource;
            if ((i3 & 458752) == 0) {
                i6 |= composer2.changed(mutableInteractionSource) ? 131072 : 65536;
            }
        }
        int i13 = i5 & 64;
        if (i13 != 0) {
            i6 |= 1572864;
        } else if ((i3 & 3670016) == 0) {
            i6 |= composer2.changed(paddingValues) ? 1048576 : 524288;
        }
        int i14 = i5 & 128;
        if (i14 != 0) {
            i6 |= 12582912;
        } else if ((i3 & 29360128) == 0) {
            i6 |= composer2.changed(focusRequester) ? 8388608 : 4194304;
        }
        int i15 = i5 & 256;
        if (i15 != 0) {
            i6 |= 100663296;
        } else if ((i3 & 234881024) == 0) {
            i6 |= composer2.changed(i2) ? 67108864 : 33554432;
        }
        int i16 = i5 & 512;
        if (i16 != 0) {
            i6 |= 805306368;
        } else if ((i3 & 1879048192) == 0) {
            i6 |= composer2.changed(f) ? 536870912 : 268435456;
        }
        // insetValues uses a separate flag word: when it is omitted (bit 1024 of i5), i17 gets 2
        // instead of a change check.
        int i17 = (i4 & 14) == 0 ? i4 | ((i5 & 1024) == 0 && composer2.changed(insetValues) ? 4 : 2) : i4;
        Modifier modifier2;
        Function1 function12;
        PaddingValues paddingValues2;
        FocusRequester focusRequester2;
        InsetValues insetValues2;
        // The body is skipped only when every slot reads as unchanged and the composer allows
        // skipping. For example, a modifier slot of 6 masks to 2 and passes, while 4 masks to 0
        // and forces the body to run. On the skipped path the incoming values are kept so the
        // restart lambda gets them.
        if ((i6 & 1533916891) == 306783378 && (i17 & 11) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
            modifier2 = modifier;
            function12 = function1;
            paddingValues2 = paddingValues;
            focusRequester2 = focusRequester;
            insetValues2 = insetValues;
        } else {
            composer2.startDefaults();
            Composer.Companion companion = Composer.Companion;
            // When bit 0 of i3 is set and the composer's defaults are still valid, the defaults
            // are not recomputed and the passed values stand. Otherwise each omitted argument is
            // replaced below.
            if ((i3 & 1) != 0 && !composer2.getDefaultsInvalid()) {
                composer2.skipToGroupEnd();
                modifier2 = modifier;
                function12 = function1;
                paddingValues2 = paddingValues;
                focusRequester2 = focusRequester;
                insetValues2 = insetValues;
            } else {
                modifier2 = i7 != 0 ? Modifier.Companion : modifier;
                if (i8 != 0) {
                    z = true;
                }
                if (i9 != 0) {
                    persistentList = kotlinx.collections.immutable.ExtensionsKt.persistentListOf();
                }
                if (i10 != 0) {
                    i = 0;
                }
                function12 = i11 != 0 ? EmptyIntLambda.INSTANCE : function1;
                if (i12 != 0) {
                    // An omitted interaction source, like an omitted focus requester below, is
                    // created on the first composition and stored, so later recompositions reuse
                    // the same instance rather than losing its focus or interaction state.
                    Object objectBuilderSnapshot = GeneralHelpers.readCompanionValue(composer2, 1033443581, companion);
                    if (objectBuilderSnapshot == Composer.Companion.getEmpty()) {
                        objectBuilderSnapshot = InteractionSourceKt.MutableInteractionSource();
                        composer2.updateRememberedValue(objectBuilderSnapshot);
                    }
                    mutableInteractionSource2 = (MutableInteractionSource) objectBuilderSnapshot;
                    composer2.endReplaceableGroup();
                }
                if (i13 != 0) {
                    Dp.Companion dpCompanion = Dp.Companion;
                    paddingValues2 = PaddingKtJvm.PaddingValues_YgX7TsA$default(0.0f, 16, 1, null);
                } else {
                    paddingValues2 = paddingValues;
                }
                if (i14 != 0) {
                    Object objectBuilderSnapshot2 = GeneralHelpers.readCompanionValue(composer2, 1033443722, companion);
                    if (objectBuilderSnapshot2 == Composer.Companion.getEmpty()) {
                        objectBuilderSnapshot2 = new FocusRequester();
                        composer2.updateRememberedValue(objectBuilderSnapshot2);
                    }
                    focusRequester2 = (FocusRequester) objectBuilderSnapshot2;
                    composer2.endReplaceableGroup();
                } else {
                    focusRequester2 = focusRequester;
                }
                if (i15 != 0) {
                    i2 = 1;
                }
                if (i16 != 0) {
                    // An omitted f becomes 480 dp.
                    f = 480;
                    Dp.Companion dpCompanion = Dp.Companion;
                }
                // Without explicit insets, three values are read from the root view's window
                // insets and converted from pixels to dp with the current density. When the view
                // reports no insets, all three are 0 dp.
                if ((i5 & 1024) != 0) {
                    Density density = (Density) composer2.consume(CompositionLocalsKt.getLocalDensity());
                    WindowInsetsCompat insets = ViewCompat.getRootWindowInsets((View) composer2.consume(AndroidCompositionLocals_androidKt.getLocalView()));
                    if (insets == null) {
                        float f3 = 0;
                        Dp.Companion dpCompanion = Dp.Companion;
                        insetValues2 = new InsetValues(f3, f3, f3);
                    } else {
                        // Three type masks are remembered once and passed to getInsets. The bottom
                        // inset for mask 8 becomes the second InsetValues argument, the top inset
                        // for mask 1 the first, and the bottom inset for mask 2 the third.
                        Object snapshot = GeneralHelpers.readCompanionValue(composer2, 544209467, companion);
                        Object obj = Composer.Companion.getEmpty();
                        if (snapshot == obj) {
                            snapshot = 8;
                            composer2.updateRememberedValue(snapshot);
                        }
                        int intValue = ((Number) snapshot).intValue();
                        composer2.endReplaceableGroup();
                        composer2.startReplaceableGroup(544209533);
                        Object snapshot2 = composer2.rememberedValue();
                        if (snapshot2 == obj) {
                            snapshot2 = 1;
                            composer2.updateRememberedValue(snapshot2);
                        }
                        int intValue2 = ((Number) snapshot2).intValue();
                        composer2.endReplaceableGroup();
                        composer2.startReplaceableGroup(544209610);
                        Object snapshot3 = composer2.rememberedValue();
                        if (snapshot3 == obj) {
                            snapshot3 = 2;
                            composer2.updateRememberedValue(snapshot3);
                        }
                        int intValue3 = ((Number) snapshot3).intValue();
                        composer2.endReplaceableGroup();
                        int i18 = insets.getInsets(intValue).bottom;
                        int i19 = insets.getInsets(intValue2).top;
                        int i20 = insets.getInsets(intValue3).bottom;
                        float topInset = DensityJvm.toDp_u2uoSUM(density, i19);
                        float imeInset = DensityJvm.toDp_u2uoSUM(density, i18);
                        float navigationInset = DensityJvm.toDp_u2uoSUM(density, i20);
                        insetValues2 = new InsetValues(topInset, imeInset, navigationInset);
                    }
                } else {
                    insetValues2 = insetValues;
                }
            }
            composer2.endDefaults();
            AppTypography appTypography = (AppTypography) composer2.consume(AppTheme.localLightColors);
            ThemeDimensions themeExtras = (ThemeDimensions) composer2.consume(AppTheme.localDarkColors);
            Density density2 = (Density) composer2.consume(CompositionLocalsKt.getLocalDensity());
            ThemeColors themeColors = (ThemeColors) composer2.consume(AppTheme.getLocalColors());
            View view = (View) composer2.consume(AndroidCompositionLocals_androidKt.getLocalView());
            Object objectBuilderSnapshot3 = GeneralHelpers.readCompanionValue(composer2, 1033444760, companion);
            Object obj = Composer.Companion.getEmpty();
            if (objectBuilderSnapshot3 == obj) {
                // This Boolean flag starts false and is kept for the life of this call site. It
                // feeds otpFieldFrame's z2 argument, the content lambda, and the
                // FocusStateSetterLambda built further down.
                objectBuilderSnapshot3 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer2.updateRememberedValue(objectBuilderSnapshot3);
            }
            MutableState mutableState = (MutableState) objectBuilderSnapshot3;
            composer2.endReplaceableGroup();
            composer2.startReplaceableGroup(1033444814);
            // When i21 == 256, the itemList slot reported a change. That forces the size, derived
            // Boolean, last index, index state and displayed text to be rebuilt instead of being
            // read back from the slot table.
            int i21 = i6 & 896;
            boolean z3 = i21 == 256;
            Object q = composer2.rememberedValue();
            if (z3 || q == obj) {
                q = Integer.valueOf(persistentList.size());
                composer2.updateRememberedValue(q);
            }
            int intValue4 = ((Number) q).intValue();
            composer2.endReplaceableGroup();
            composer2.startReplaceableGroup(1033444867);
            Object q2 = composer2.rememberedValue();
            if (z3 || q2 == obj) {
                // This derived state is rebuilt from the current size whenever itemList changes.
                q2 = SnapshotStateKt.derivedStateOf(new ModeLambda(intValue4, 0));
                composer2.updateRememberedValue(q2);
            }
            State state = (State) q2;
            composer2.endReplaceableGroup();
            composer2.startReplaceableGroup(1033444932);
            boolean z4 = i21 == 256;
            Object q3 = composer2.rememberedValue();
            if (z4 || q3 == obj) {
                // getLastIndex is size - 1, so an empty list gives -1 and a three-item list gives
                // 2.
                q3 = Integer.valueOf(kotlin.collections.CollectionsKt.getLastIndex(persistentList));
                composer2.updateRememberedValue(q3);
            }
            int intValue5 = ((Number) q3).intValue();
            composer2.endReplaceableGroup();
            composer2.startReplaceableGroup(1033444995);
            // The index state depends on both i and the list, so a change reported in either slot
            // rebuilds it. For example, i = 1 with three items builds MinLambda(1, 2).
            boolean z5 = ((i6 & 7168) == 2048) | (i21 == 256);
            Object q4 = composer2.rememberedValue();
            if (z5 || q4 == obj) {
                // Rebuilt whenever i or itemList is reported as changed.
                q4 = SnapshotStateKt.derivedStateOf(new MinLambda(i, intValue5));
                composer2.updateRememberedValue(q4);
            }
            State state2 = (State) q4;
            composer2.endReplaceableGroup();
            boolean booleanValue = (Boolean) state.getValue();
            int intValue6 = ((Number) state2.getValue()).intValue();
            composer2.startReplaceableGroup(1033445135);
            boolean z6 = i21 == 256;
            // The text is recomputed when the Boolean or index value differs from the last
            // composition or when the list changed. When the Boolean is false the text is the
            // empty string and the list is not indexed. Items are cast to String, so a non-string
            // element would throw here.
            boolean h = composer2.changed(booleanValue) | z6 | composer2.changed(intValue6);
            Object q5 = composer2.rememberedValue();
            if (h || q5 == obj) {
                q5 = ((Boolean) state.getValue()).booleanValue() ? (String) persistentList.get(((Number) state2.getValue()).intValue()) : "";
                composer2.updateRememberedValue(q5);
            }
            String str = (String) q5;
            composer2.endReplaceableGroup();
            // The shift i6 >> 15 & 14 moves the interaction source's bits (mask 458752, bits 16 to
            // 18) down to the first slot, which is where collectIsFocusedAsState reads its own
            // argument's flags.
            MutableState focusedState = (MutableState) FocusInteractionKt.collectIsFocusedAsState(mutableInteractionSource2, composer2, i6 >> 15 & 14);
            composer2.startReplaceableGroup(-1793862788);
            boolean inMultiWindowMode;
            // Multi-window mode is queried only when DeviceConstants.isEnabledD is set and the
            // local context is an Activity; every other case counts as false.
            if (DeviceConstants.isEnabledD) {
                composer2.startReplaceableGroup(-1271275472);
                Object context = composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                Activity activity = context instanceof Activity ? (Activity) context : null;
                composer2.endReplaceableGroup();
                if (activity != null) {
                    inMultiWindowMode = activity.isInMultiWindowMode();
                } else {
                    inMultiWindowMode = false;
                }
            } else {
                inMultiWindowMode = false;
            }
            composer2.endReplaceableGroup();
            TextStyle textStyle;
            // z picks both the text style here and the main color below: error body text with the
            // theme's error color when true, and secondary body text with onBackground otherwise.
            if (z) {
                composer2.startReplaceableGroup(1033445392);
                appTypography.getClass();
                textStyle = AppTypography.errorBodyText(composer2, 0);
            } else {
                composer2.startReplaceableGroup(1033445424);
                appTypography.getClass();
                textStyle = AppTypography.secondaryBodyText(composer2);
            }
            composer2.endReplaceableGroup();
            composer2.startReplaceableGroup(1033445464);
            int i23 = i6 & 112;
            // The main color is recomputed when z's slot reports a change (i23 == 32) or when the
            // theme colors object changed.
            boolean g = (i23 == 32) | composer2.changed(themeColors);
            Object q6 = composer2.rememberedValue();
            if (g || q6 == obj) {
                long color;
                if (z) {
                    color = ColorJvm.unbox_impl(((Color) themeColors.error.getValue()));
                } else {
                    color = themeColors.getOnBackground();
                }
                q6 = GeneralHelpers.createColor(color, composer2);
            }
            long j = ColorJvm.unbox_impl(((Color) q6));
            composer2.endReplaceableGroup();
            composer2.startReplaceableGroup(1033445560);
            // The secondary and shadow colors depend only on the theme colors, so they are
            // recomputed only when that object changes.
            boolean g2 = composer2.changed(themeColors);
            Object q7 = composer2.rememberedValue();
            if (g2 || q7 == obj) {
                q7 = GeneralHelpers.createColor(themeColors.getSecondary(), composer2);
            }
            long j2 = ColorJvm.unbox_impl(((Color) q7));
            composer2.endReplaceableGroup();
            composer2.startReplaceableGroup(1033445625);
            boolean g3 = composer2.changed(themeColors);
            Object q8 = composer2.rememberedValue();
            if (g3 || q8 == obj) {
                q8 = GeneralHelpers.createColor(ColorJvm.unbox_impl(((Color) themeColors.shadow.getValue())), composer2);
            }
            long j3 = ColorJvm.unbox_impl(((Color) q8));
            composer2.endReplaceableGroup();
            boolean booleanValue2 = (Boolean) mutableState.getValue();
            composer2.startReplaceableGroup(1033445775);
            // The setter lambda is created once, because its only capture is the remembered flag
            // state, whose identity never changes.
            Object q9 = composer2.rememberedValue();
            if (q9 == obj) {
                q9 = new FocusStateSetterLambda(mutableState, 5);
                composer2.updateRememberedValue(q9);
            }
            Function1 function15 = (Function1) q9;
            composer2.endReplaceableGroup();
            // 27648 fills the function1 and content slots with the omitted pattern. The modifier
            // and z bits from i6 pass through unchanged because those arguments use the same slots
            // in otpFieldFrame. z2 gets no bits, so the callee checks it itself. The content
            // lambda is keyed 1093840425 and captures the resolved state, colors, insets and list
            // that AnchoredPopupContent renders.
            otpFieldFrame(modifier2, z, booleanValue2, function15, ComposableLambdaKt.composableLambda(composer2, 1093840425, true, new AnchoredPopupContent(z, mutableInteractionSource2, paddingValues2, density2, focusRequester2, mutableState, str, j, textStyle, j2, j3, focusedState, state, insetValues2, view, inMultiWindowMode, i2, themeColors, themeExtras, f, persistentList, intValue5, function12, state2)), composer2, (i6 & 14) | 27648 | i23, 0);
        }
        // endRestartGroup returns null when there is nothing to restart. Otherwise ButtonContent2
        // is registered to call otpField again with the resolved arguments and the original flag
        // words.
        RecomposeScopeImpl recomposeScope = (RecomposeScopeImpl) composer2.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ButtonContent2(modifier2, z, persistentList, i, function12, mutableInteractionSource2, paddingValues2, focusRequester2, i2, f, insetValues2, i3, i4, i5));
        }
    }

    /**
     * The i argument carries changed bits for the five arguments, and i2 marks the omitted ones.
     * modifier defaults to Modifier.Companion and z to true. Apart from the restart lambda, z2 and
     * function1 only decide when the remembered holder is rebuilt.
     */
    public static final void otpFieldFrame(androidx.compose.ui.Modifier modifier, boolean z, boolean z2, Function1 function1, Function3 function3, Composer composer, int i, int i2) {
        int i3;
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(950824400);
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = (composer2.changed(modifier) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= composer2.changed(z) ? 32 : 16;
        }
        if ((i2 & 4) != 0) {
            i3 |= 384;
        } else if ((i & 896) == 0) {
            i3 |= composer2.changed(z2) ? 256 : 128;
        }
        if ((i2 & 8) != 0) {
            i3 |= 3072;
        } else if ((i & 7168) == 0) {
            i3 |= composer2.changedInstance(function1) ? 2048 : 1024;
        }
        if ((i2 & 16) != 0) {
            i3 |= 24576;
        } else if ((57344 & i) == 0) {
            i3 |= composer2.changedInstance(function3) ? 16384 : 8192;
        }
        // 46811 and 9362 apply, to these five slots, the same unchanged test that otpField uses
        // for its ten.
        if ((46811 & i3) == 9362 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if ((i2 & 1) != 0) {
                modifier = Modifier.Companion;
            }
            if ((i2 & 2) != 0) {
                z = true;
            }
            composer2.startReplaceableGroup(823471679);
            Object q = composer2.rememberedValue();
            Composer.Companion.getClass();
            Object obj = Composer.Companion.getEmpty();
            if (q == obj) {
                Rect.Companion.getClass();
                // The Rect state starts at Rect.Zero and lives as long as this call site. The
                // holder built below shares it, so rebuilding the holder keeps the stored Rect.
                q = SnapshotStateKt.mutableStateOf(Rect.Companion.getZero(), SnapshotStateKt.structuralEqualityPolicy());
                composer2.updateRememberedValue(q);
            }
            MutableState mutableState = (MutableState) q;
            composer2.endReplaceableGroup();
            composer2.startReplaceableGroup(823471731);
            // The holder is rebuilt when the z2 or function1 slot reports a change; each rebuild
            // takes the current z and the same Rect state.
            boolean z3 = ((i3 & 896) == 256) | ((i3 & 7168) == 2048);
            Object q2 = composer2.rememberedValue();
            if (z3 || q2 == obj) {
                q2 = new ListItemHolder(mutableState, z);
                composer2.updateRememberedValue(q2);
            }
            ListItemHolder listItemHolder = (ListItemHolder) q2;
            composer2.endReplaceableGroup();
            composer2.startReplaceableGroup(733328855);
            Alignment.Companion.getClass();
            // The box aligns its content top-start and does not pass minimum constraints on to its
            // children.
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer2, 0);
            composer2.startReplaceableGroup(-1323940314);
            int i4 = composer2.getCompoundKeyHash();
            PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composer2.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 function0 = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl content = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifier);
            // This evaluates to 6 for any i3: the modifier bits shifted left by 3 and then 9 land
            // in bits 13 to 15, which the 7168 mask clears. The later shift of 6 >> 3 & 112
            // therefore passes 0.
            int i5 = ((i3 & 14) << 3 & 112) << 9 & 7168 | 6;
            // invalidApplier throws, and the throw null only marks this branch as one that never
            // returns.
            if (!(composer2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer2.startReusableNode();
            // A new layout node is created on first insertion; on recomposition the existing node
            // is reused and only the setters below update it.
            if (composer2.getInserting()) {
                composer2.createNode(function0);
            } else {
                composer2.useNode();
            }
            UpdaterJvm.set_impl(composer2, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composer2, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 function2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key hash is written only on insertion or when it differs from the
            // stored value, which avoids a node update on every recomposition.
            if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), i4)) {
                GeneralHelpers.recordCall(i4, composer2, i4, function2);
            }
            GeneralHelpers.invokeLambdaWithKey(i5 >> 3 & 112, content, SkippableUpdaterJvm.box_impl(composer2), composer2, 2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Content receives the holder as its first argument. i3 >> 9 & 112 moves the content's
            // bits (mask 57344) into slot 1.
            function3.invoke(listItemHolder, composer2, i3 >> 9 & 112);
            // These ends must mirror the starts above in reverse order, with the node closed
            // between them. Dropping or reordering one unbalances the composer's group stack.
            composer2.endReplaceableGroup();
            composer2.endNode();
            composer2.endReplaceableGroup();
            composer2.endReplaceableGroup();
        }
        RecomposeScopeImpl recomposeScope = (RecomposeScopeImpl) composer2.endRestartGroup();
        if (recomposeScope != null) {
            // The restart lambda gets the resolved modifier and z together with the original flag
            // words, so a restart reproduces this call.
            recomposeScope.updateScope(new DelegatingLambda(modifier, z, z2, function1, function3, i, i2));
        }
    }
}
