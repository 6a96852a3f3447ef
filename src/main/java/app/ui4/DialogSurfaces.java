/*
 * Builds modal dialog surfaces with Compose: a bottom sheet whose top corners are rounded, a
 * variant that fills that sheet with an alert body, and a centered column holding a title, a
 * message, optional slots and a close button. roundedSurfaceWithContent resolves its theme
 * defaults, wraps an AlertSurfaceContent lambda and passes it to roundedSurface. roundedSurface
 * resolves its own defaults and forwards the shape, the surface color and the scrim color to
 * DownloadUtils.modalSheet. Each method follows the same steps: it computes change flags for each
 * parameter, skips when nothing changed, and otherwise fills omitted parameters between
 * startDefaults and endDefaults. It then emits its content and registers a restart object that
 * holds the resolved arguments.
 */
package app.ui4;

import android.content.res.Resources;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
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
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.internal.Intrinsics;
import app.model.AuthInfoResponse;
import app.resources2.StringResources;
import app.sheet.DownloadUtils;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.theme.ThemeLocals;
import app.ui.GeneralHelpers;
import app.ui3.IndexedAction;
import app.ui6.ComposeResources;
import app.ui6.ComposeUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.jvm.UpdaterJvm;
import app.jvm.RoundedCornerShapeKtJvm;
import app.jvm.TextOverflowCompanionJvm;
import app.jvm.TextAlignCompanionJvm;
import app.jvm.PaddingKtJvm;
import app.jvm.TextKtJvm;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.TextAlignJvm;

public abstract class DialogSurfaces {
    /**
     * In i, parameter n has a 3-bit slot starting at bit 1+3n, and bit 0 forces the defaults to be
     * reused. In i2, bit n is set when parameter n was omitted. A slot reads 2 when the value is
     * unchanged, 4 when it changed and 6 when it is static and never compared.
     */
    public static final void roundedSurface(Function1 onDismissRequest, boolean enabled, ColorScheme2 colors, ComposableSizes sizes, Shape shape, Function3 content, Composer composer, int i, int i2) {
        ComposerImpl composerImplRH = (ComposerImpl) composer;
        composerImplRH.startRestartGroup(-427667520);
        int i3;
        // An omitted dismiss callback is marked static (6), so it is never compared.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = (composerImplRH.changedInstance(onDismissRequest) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= composerImplRH.changed(enabled) ? 32 : 16;
        }
        ColorScheme2 colorScheme2 = colors;
        if ((i & 896) == 0) {
            // Colors and sizes are compared only when the caller supplied them. An omitted one is
            // marked uncertain (128 or 1024), because its value comes from a composition local
            // further down.
            i3 |= (i2 & 4) == 0 && composerImplRH.changed(colorScheme2) ? 256 : 128;
        }
        ComposableSizes composableSizes = sizes;
        if ((i & 7168) == 0) {
            i3 |= (i2 & 8) == 0 && composerImplRH.changed(composableSizes) ? 2048 : 1024;
        }
        int i13 = i2 & 16;
        Shape shape2 = shape;
        if (i13 != 0) {
            i3 |= 24576;
        } else if ((i & 57344) == 0) {
            i3 |= composerImplRH.changed(shape2) ? 16384 : 8192;
        }
        if ((i2 & 32) != 0) {
            i3 |= 196608;
        } else if ((458752 & i) == 0) {
            i3 |= composerImplRH.changedInstance(content) ? 131072 : 65536;
        }
        // The body is skipped only if the force bit is clear and every slot reads unchanged or
        // static without the unstable bit. A single slot that reads 4 (changed) fails the mask
        // test.
        if ((374491 & i3) == 74898 && composerImplRH.getSkipping()) {
            composerImplRH.skipToGroupEnd();
        } else {
            composerImplRH.startDefaults();
            // Defaults are computed on the first composition or when the runtime invalidates them.
            // Otherwise the group is skipped and the values passed back in are kept.
            if ((i & 1) == 0 || composerImplRH.getDefaultsInvalid()) {
                if ((i2 & 4) != 0) {
                    colorScheme2 = (ColorScheme2) composerImplRH.consume(ThemeLocals.getLocalColors());
                    // Clears the colors slot, because the value now comes from the theme local and
                    // not from the caller, so the caller's comparison no longer applies.
                    i3 &= -897;
                }
                if ((i2 & 8) != 0) {
                    composableSizes = (ComposableSizes) composerImplRH.consume(ThemeLocals.getLocalDimensions());
                    i3 &= -7169;
                }
                if (i13 != 0) {
                    composerImplRH.startReplaceableGroup(-1250552669);
                    // The shape is remembered with no key, so sheetCornerRadius is read only when
                    // the shape is first created. A later change in sizes does not rebuild it.
                    Object objR = composerImplRH.rememberedValue();
                    Composer.Companion.getClass();
                    if (objR == Composer.Companion.getEmpty()) {
                        // Default shape: only the top corners are rounded
                        float fF = composableSizes.sheetCornerRadius;
                        // Both top corners get the sheet radius and both bottom corners get 0,
                        // which leaves the lower edge square.
                        objR = RoundedCornerShapeKtJvm.RoundedCornerShape_a9UjIt4$default(fF, fF, 0.0f, 0.0f, 12, null);
                        composerImplRH.updateRememberedValue(objR);
                    }
                    shape2 = (RoundedCornerShape) objR;
                    composerImplRH.endReplaceableGroup();
                }
            } else {
                composerImplRH.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    i3 &= -897;
                }
                if ((i2 & 8) != 0) {
                    i3 &= -7169;
                }
            }
            composerImplRH.endDefaults();
            Dp.Companion companion = Dp.Companion;
            // The flags are remapped to modalSheet's parameter order. (i3>>3)&14 moves the enabled
            // slot from bits 4-6 down to slot 0, (i3<<3)&112 moves the dismiss slot up to slot 1,
            // and the shape slot stays at bits 13-15.
            DownloadUtils.modalSheet(enabled, onDismissRequest, false, null, shape2, 0,
                    colorScheme2.surface,
                    0L, colorScheme2.scrim, null, (Function3) ComposableLambdaKt.composableLambda(composerImplRH, 1051901126, true, new RoundedSurfaceContent(colorScheme2, composableSizes, content)), composerImplRH, ((i3 >> 3) & 14) | 196608 | ((i3 << 3) & 112) | (i3 & 57344), 6, 652);
        }
        // A scope is returned only when this call read state that may trigger a recomposition. The
        // restart object keeps the resolved colors, sizes and shape together with the original i
        // and i2.
        RecomposeScopeImpl recomposeScopeImplY = (RecomposeScopeImpl) composerImplRH.endRestartGroup();
        if (recomposeScopeImplY != null) {
            recomposeScopeImplY.updateScope(new ComposeLambdaWrapper(onDismissRequest, enabled, colorScheme2, composableSizes, shape2, content, i, i2));
        }
    }

    /**
     * i4 holds the change slots of the first ten parameters, i5 those of function32, function33
     * and function0, and i6 is the default mask for all thirteen. For example, bit 12 of i6 (4096)
     * stands for the close action.
     */
    public static final void roundedSurfaceWithContent(Function1 onDismissRequest, boolean enabled, AuthInfoResponse authInfo, int i, int i2, int i3, ColorScheme2 colors, ComposableSizes sizes, AppTypography2 typography, Function3 function3, Function3 function32, Function3 function33, Function0 function0, Composer composer, int i4, int i5, int i6) {
        ComposerImpl composerImplRH = (ComposerImpl) composer;
        composerImplRH.startRestartGroup(-1218930942);
        int i18 = i6 & 1;
        int i7;
        if (i18 != 0) {
            i7 = i4 | 6;
        } else if ((i4 & 14) == 0) {
            i7 = (composerImplRH.changedInstance(onDismissRequest) ? 4 : 2) | i4;
        } else {
            i7 = i4;
        }
        if ((i6 & 2) != 0) {
            i7 |= 48;
        } else if ((i4 & 112) == 0) {
            i7 |= composerImplRH.changed(enabled) ? 32 : 16;
        }
        if ((i6 & 4) != 0) {
            i7 |= 384;
        } else if ((i4 & 896) == 0) {
            i7 |= composerImplRH.changed(authInfo) ? 256 : 128;
        }
        if ((i6 & 8) != 0) {
            i7 |= 3072;
        } else if ((i4 & 7168) == 0) {
            i7 |= composerImplRH.changed(i) ? 2048 : 1024;
        }
        if ((i6 & 16) != 0) {
            i7 |= 24576;
        } else if ((i4 & 57344) == 0) {
            i7 |= composerImplRH.changed(i2) ? 16384 : 8192;
        }
        if ((i6 & 32) != 0) {
            i7 |= 196608;
        } else if ((i4 & 458752) == 0) {
            i7 |= composerImplRH.changed(i3) ? 131072 : 65536;
        }
        if ((i4 & 3670016) == 0) {
            // Colors, sizes and typography are marked uncertain when omitted, because their
            // defaults are read from ThemeLocals further down.
            i7 |= (i6 & 64) == 0 && composerImplRH.changed(colors) ? 1048576 : 524288;
        }
        if ((i4 & 29360128) == 0) {
            i7 |= (i6 & 128) == 0 && composerImplRH.changed(sizes) ? 8388608 : 4194304;
        }
        if ((i4 & 234881024) == 0) {
            i7 |= (i6 & 256) == 0 && composerImplRH.changed(typography) ? 67108864 : 33554432;
        }
        int i23 = i6 & 512;
        if (i23 != 0) {
            i7 |= 805306368;
        } else if ((i4 & 1879048192) == 0) {
            i7 |= composerImplRH.changedInstance(function3) ? 536870912 : 268435456;
        }
        int i24 = i6 & 1024;
        int i10;
        if (i24 != 0) {
            i10 = i5 | 6;
        } else if ((i5 & 14) == 0) {
            i10 = i5 | (composerImplRH.changedInstance(function32) ? 4 : 2);
        } else {
            i10 = i5;
        }
        int i25 = i6 & 2048;
        if (i25 != 0) {
            i10 |= 48;
        } else if ((i5 & 112) == 0) {
            i10 |= composerImplRH.changedInstance(function33) ? 32 : 16;
        }
        // The slot of function0 is compared only when the caller supplied it, which is the same
        // rule as for the theme values.
        int i12 = (i5 & 896) == 0 ? i10 | ((i6 & 4096) == 0 && composerImplRH.changedInstance(function0) ? 256 : 128) : i10;
        Function1 onDismissRequest2;
        ColorScheme2 colorScheme2;
        ComposableSizes composableSizes;
        AppTypography2 appTypography2;
        Function3 function34;
        Function3 function35;
        Function3 function36;
        Function0 function05;
        // Skipping needs both flag words to pass: i7 for the first ten parameters and i12 (mask
        // 731, expected 146) for the last three.
        if ((i7 & 1533916891) == 306783378 && (i12 & 731) == 146 && composerImplRH.getSkipping()) {
            composerImplRH.skipToGroupEnd();
            onDismissRequest2 = onDismissRequest;
            colorScheme2 = colors;
            composableSizes = sizes;
            appTypography2 = typography;
            function34 = function3;
            function35 = function32;
            function36 = function33;
            function05 = function0;
        } else {
            composerImplRH.startDefaults();
            // When the force bit is set and the defaults are still valid, each argument is kept as
            // passed. Only the slots of the theme values read from locals are cleared.
            if ((i4 & 1) != 0 && !composerImplRH.getDefaultsInvalid()) {
                composerImplRH.skipToGroupEnd();
                if ((i6 & 64) != 0) {
                    i7 &= -3670017;
                }
                if ((i6 & 128) != 0) {
                    i7 &= -29360129;
                }
                if ((i6 & 256) != 0) {
                    i7 &= -234881025;
                }
                onDismissRequest2 = onDismissRequest;
                colorScheme2 = colors;
                composableSizes = sizes;
                appTypography2 = typography;
                function34 = function3;
                function35 = function32;
                function36 = function33;
                function05 = function0;
            } else {
                if (i18 != 0) {
                    // An omitted dismiss callback is replaced by the shared DefaultDismissRequest
                    // instance.
                    onDismissRequest2 = DefaultDismissRequest.INSTANCE;
                } else {
                    onDismissRequest2 = onDismissRequest;
                }
                if ((i6 & 64) != 0) {
                    colorScheme2 = (ColorScheme2) composerImplRH.consume(ThemeLocals.getLocalColors());
                    i7 &= -3670017;
                } else {
                    colorScheme2 = colors;
                }
                if ((i6 & 128) != 0) {
                    composableSizes = (ComposableSizes) composerImplRH.consume(ThemeLocals.getLocalDimensions());
                    i7 &= -29360129;
                } else {
                    composableSizes = sizes;
                }
                if ((i6 & 256) != 0) {
                    appTypography2 = (AppTypography2) composerImplRH.consume(ThemeLocals.localTypography2);
                    i7 &= -234881025;
                } else {
                    appTypography2 = typography;
                }
                // Omitted content slots become null, so the alert body receives null for any slot
                // the caller did not pass.
                function34 = i23 != 0 ? null : function3;
                function35 = i24 != 0 ? null : function32;
                function36 = i25 != 0 ? null : function33;
                if ((i6 & 4096) != 0) {
                    // Default close action forwards to the dismiss callback
                    composerImplRH.startReplaceableGroup(-1463302280);
                    // z is true when the caller marked the dismiss callback as changed (slot value
                    // 4). The close action is then rebuilt, so it does not keep an earlier
                    // callback. A defaulted dismiss callback reads 6, so the remembered action is
                    // reused.
                    boolean z = (i7 & 14) == 4;
                    Object objR = composerImplRH.rememberedValue();
                    Composer.Companion.getClass();
                    if (z || objR == Composer.Companion.getEmpty()) {
                        // The default close action wraps the resolved dismiss callback in an
                        // IndexedAction with tag 3.
                        objR = new IndexedAction(3, onDismissRequest2);
                        composerImplRH.updateRememberedValue(objR);
                    }
                    function05 = (Function0) objR;
                    composerImplRH.endReplaceableGroup();
                } else {
                    function05 = function0;
                }
            }
            composerImplRH.endDefaults();
            // The alert body is held in a composable lambda keyed to this call site, which lets it
            // be passed as a stable value.
            ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) ComposableLambdaKt.composableLambda(composerImplRH, -1712923862, true,
                    new AlertSurfaceContent(authInfo, i, i2, i3, function05, colorScheme2, appTypography2, composableSizes, function34, function35, function36));
            // i13 shifts i7 right by 12 so that colors (bits 19-21) and sizes (bits 22-24) land in
            // roundedSurface's slots 2 and 3 (masks 896 and 7168).
            int i13 = i7 >> 12;
            // Shape is passed as null with default mask 16, so roundedSurface substitutes its
            // top-rounded shape. The value 196608 marks the content lambda slot as static.
            roundedSurface(onDismissRequest2, enabled, colorScheme2, composableSizes, null, composableLambdaImpl, composerImplRH, (i7 & 14) | 196608 | (i7 & 112) | (i13 & 896) | (i13 & 7168), 16);
        }
        RecomposeScopeImpl recomposeScopeImplY = (RecomposeScopeImpl) composerImplRH.endRestartGroup();
        if (recomposeScopeImplY != null) {
            // The restart object receives the resolved defaults, including the generated close
            // action, and the original flag words.
            recomposeScopeImplY.updateScope(new TextFieldWrapper(onDismissRequest2, enabled, authInfo, i, i2, i3, colorScheme2, composableSizes, appTypography2, function34, function35, function36, function05, i4, i5, i6));
        }
    }

    /**
     * The column shows, in order: the title, header slot, message, actions slot, button and footer
     * slot. The title and message appear only when their strings are non-empty. The button runs
     * function0 and is labeled with str3, or with the localized Close text when str3 is empty.
     */
    public static final void dialogContent(Function0 function0, String str, String str2, String str3, ColorScheme2 colors, AppTypography2 appTypography2, ComposableSizes sizes, Function3 function3, Function3 function32, Function3 function33, Composer composer, int i, int i2) {
        ComposerImpl composerImplRH = (ComposerImpl) composer;
        composerImplRH.startRestartGroup(518683581);
        int i4 = i2 & 1;
        int i3;
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = (composerImplRH.changedInstance(function0) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= composerImplRH.changed(str) ? 32 : 16;
        }
        if ((i2 & 4) != 0) {
            i3 |= 384;
        } else if ((i & 896) == 0) {
            i3 |= composerImplRH.changed(str2) ? 256 : 128;
        }
        if ((i2 & 8) != 0) {
            i3 |= 3072;
        } else if ((i & 7168) == 0) {
            i3 |= composerImplRH.changed(str3) ? 2048 : 1024;
        }
        ColorScheme2 colorScheme2 = colors;
        if ((57344 & i) == 0) {
            i3 |= (i2 & 16) == 0 && composerImplRH.changed(colorScheme2) ? 16384 : 8192;
        }
        AppTypography2 appTypography22 = appTypography2;
        if ((458752 & i) == 0) {
            i3 |= (i2 & 32) == 0 && composerImplRH.changed(appTypography22) ? 131072 : 65536;
        }
        ComposableSizes composableSizes = sizes;
        if ((i & 3670016) == 0) {
            i3 |= (i2 & 64) == 0 && composerImplRH.changed(composableSizes) ? 1048576 : 524288;
        }
        int i5 = i2 & 128;
        Function3 headerContent = function3;
        if (i5 != 0) {
            i3 |= 12582912;
        } else if ((29360128 & i) == 0) {
            i3 |= composerImplRH.changedInstance(headerContent) ? 8388608 : 4194304;
        }
        int i6 = i2 & 256;
        Function3 actions = function32;
        if (i6 != 0) {
            i3 |= 100663296;
        } else if ((i & 234881024) == 0) {
            i3 |= composerImplRH.changedInstance(actions) ? 67108864 : 33554432;
        }
        int i7 = i2 & 512;
        if (i7 != 0) {
            i3 |= 805306368;
        } else if ((i & 1879048192) == 0) {
            i3 |= composerImplRH.changedInstance(function33) ? 536870912 : 268435456;
        }
        Function0 function02;
        Function3 footer;
        // The mask tests all ten slots. Any one of them marked changed means the column is
        // composed again.
        if ((i3 & 1533916891) == 306783378 && composerImplRH.getSkipping()) {
            composerImplRH.skipToGroupEnd();
            function02 = function0;
            footer = function33;
        } else {
            composerImplRH.startDefaults();
            // When the force bit is set and the defaults are still valid, the theme values are
            // taken as passed, and only their slots are cleared.
            if ((i & 1) != 0 && !composerImplRH.getDefaultsInvalid()) {
                composerImplRH.skipToGroupEnd();
                if ((i2 & 16) != 0) {
                    i3 &= -57345;
                }
                if ((i2 & 32) != 0) {
                    i3 &= -458753;
                }
                function02 = function0;
                if ((i2 & 64) != 0) {
                    i3 &= -3670017;
                }
                footer = function33;
            } else {
                // An omitted click action becomes the shared DefaultCloseAction instance.
                function02 = i4 != 0 ? DefaultCloseAction.INSTANCE : function0;
                if ((i2 & 16) != 0) {
                    colorScheme2 = (ColorScheme2) composerImplRH.consume(ThemeLocals.getLocalColors());
                    i3 &= -57345;
                }
                if ((i2 & 32) != 0) {
                    appTypography22 = (AppTypography2) composerImplRH.consume(ThemeLocals.localTypography2);
                    i3 &= -458753;
                }
                if ((i2 & 64) != 0) {
                    composableSizes = (ComposableSizes) composerImplRH.consume(ThemeLocals.getLocalDimensions());
                    i3 &= -3670017;
                }
                // Omitted header and actions slots become null, so those sections are simply left
                // out of the column.
                if (i5 != 0) {
                    headerContent = null;
                }
                if (i6 != 0) {
                    actions = null;
                }
                footer = i7 != 0 ? null : function33;
            }
            composerImplRH.endDefaults();
            float f = composableSizes.horizontalPadding;
            Modifier.Companion companion = Modifier.Companion;
            // The default mask 2 leaves the top padding at its default. The start and end edges
            // get horizontalPadding, and the bottom edge gets bottomPadding.
            Modifier modifierL = PaddingKtJvm.padding_qDBjuR0$default(companion, f, 0.0f, f, composableSizes.bottomPadding, 2, null);
            Alignment.Companion.getClass();
            BiasAlignment.Horizontal horizontal = (BiasAlignment.Horizontal) Alignment.Companion.getCenterHorizontally();
            composerImplRH.startReplaceableGroup(-483455358);
            Arrangement.INSTANCE.getClass();
            // Children are stacked from the top and centered horizontally.
            MeasurePolicy measurePolicyA = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontal, composerImplRH, 0);
            composerImplRH.startReplaceableGroup(-1323940314);
            int iQ = composerImplRH.getCompoundKeyHash();
            PersistentCompositionLocalMap persistentCompositionLocalMapP = (PersistentCompositionLocalMap) composerImplRH.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 function05 = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl composableLambdaImplA2 = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifierL);
            // Layout nodes can only be emitted into a UI applier. Any other applier throws here.
            if (!(composerImplRH.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImplRH.startReusableNode();
            // A new node is created on first insertion. On recomposition the existing node is
            // reused and only updated.
            if (composerImplRH.getInserting()) {
                composerImplRH.createNode(function05);
            } else {
                composerImplRH.useNode();
            }
            UpdaterJvm.set_impl(composerImplRH, measurePolicyA, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composerImplRH, persistentCompositionLocalMapP, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 function2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key hash is written only when the node is new or the remembered hash
            // differs, which avoids redundant updates.
            if (composerImplRH.getInserting() || !Intrinsics.areEqual(composerImplRH.rememberedValue(), iQ)) {
                GeneralHelpers.recordCall(iQ, composerImplRH, iQ, function2);
            }
            GeneralHelpers.invokeLambdaWithKey(0, composableLambdaImplA2, SkippableUpdaterJvm.box_impl(composerImplRH), composerImplRH, 2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            composerImplRH.startReplaceableGroup(-478146257);
            // An empty title emits nothing. The flags (i3>>3)&14 move the title's slot from bits
            // 4-6 down to Text's slot 0.
            if (str.length() > 0) {
                TextStyle textStyle = appTypography22.headlineLarge;
                TextKtJvm.Text__4IGK_g(str, null, colorScheme2.onBackground, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImplRH, (i3 >> 3) & 14, 0, 65530);
            }
            composerImplRH.endReplaceableGroup();
            composerImplRH.startReplaceableGroup(-478146121);
            if (headerContent != null) {
                // The header's slot moves from bits 22-24 down to bits 4-6, and the value 6 marks
                // the column scope as static.
                headerContent.invoke(columnScope, composerImplRH, ((i3 >> 18) & 112) | 6);
            }
            composerImplRH.endReplaceableGroup();
            composerImplRH.startReplaceableGroup(-478146106);
            if (str2.length() > 0) {
                // weight 1 with fill set to false lets the message take at most the leftover
                // height. wrapContentHeight then centers it vertically inside that space, and a
                // message that is too long is ellipsized.
                Modifier modifierB = columnScope.weight(SizeKt.wrapContentHeight(PaddingKtJvm.padding_qDBjuR0$default(companion, 0.0f, composableSizes.messageTopPadding, 0.0f, 0.0f, 13, null), Alignment.Companion.getCenterVertically(), false), 1.0f, false);
                TextStyle textStyle2 = appTypography22.bodyMedium;
                long j = colorScheme2.onSurfaceVariant;
                TextAlign.Companion.getClass();
                int i13 = TextAlignCompanionJvm.getCenter_e0LSkKk();
                TextOverflow.Companion.getClass();
                int i14 = TextOverflowCompanionJvm.getEllipsis_gIe3tQ8();
                TextKtJvm.Text__4IGK_g(str2, modifierB, j, 0L, null, null, null, 0L, null, TextAlignJvm.box_impl(i13), 0L, i14, false, 0, 0, null, textStyle2, composerImplRH, (i3 >> 6) & 14, 48, 62968);
            }
            composerImplRH.endReplaceableGroup();
            composerImplRH.startReplaceableGroup(-478145727);
            if (actions != null) {
                actions.invoke(columnScope, composerImplRH, ((i3 >> 21) & 112) | 6);
            }
            composerImplRH.endReplaceableGroup();
            Resources resourcesCurrentResources = ComposeResources.currentResources(composerImplRH);
            String str5;
            // Only a non-empty str3 is used as the label, so an empty string falls back to the
            // localized Close text.
            if (str3.length() > 0) {
                str5 = str3;
            } else {
                str5 = null;
            }
            composerImplRH.startReplaceableGroup(-478145658);
            // Falls back to the localized "Close" label when no button text is given
            String button = str5 == null ? ComposeUtils.rememberString(resourcesCurrentResources, StringResources.Close, composerImplRH) : str5;
            composerImplRH.endReplaceableGroup();
            Modifier modifierC = SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(companion, 0.0f, composableSizes.buttonTopPadding, 0.0f, 0.0f, 13, null), 1.0f);
            StyleSize styleSize = StyleSize.Large;
            composerImplRH.startReplaceableGroup(-478145378);
            // The text attributes are remembered and rebuilt only when the label changes, so the
            // button receives the same instance across recompositions.
            boolean zG = composerImplRH.changed(button);
            Object objR = composerImplRH.rememberedValue();
            Composer.Companion.getClass();
            if (zG || objR == Composer.Companion.getEmpty()) {
                objR = new TextAttributes2(button, 0L, 0L, null, 62);
                composerImplRH.updateRememberedValue(objR);
            }
            TextAttributes2 textAttributes2 = (TextAttributes2) objR;
            composerImplRH.endReplaceableGroup();
            // (i3<<18)&3670016 moves the click action's slot from bits 1-3 up to slot 6 of the
            // button's second flag word, which is the position of its onClick parameter.
            ButtonStyles.secondaryButton(modifierC, null, false, false, null, null, styleSize, null, null, null, null, null, null, null, textAttributes2, null, function02, composerImplRH, 1572864, (i3 << 18) & 3670016, 49086);
            composerImplRH.startReplaceableGroup(-550899192);
            // The footer's slot moves from bits 28-30 down to bits 4-6 before the footer is
            // invoked.
            if (footer != null) {
                footer.invoke(columnScope, composerImplRH, ((i3 >> 24) & 112) | 6);
            }
            GeneralHelpers.saveFourBools(composerImplRH, false, false, true, false);
            composerImplRH.endReplaceableGroup();
        }
        RecomposeScopeImpl recomposeScopeImplY = (RecomposeScopeImpl) composerImplRH.endRestartGroup();
        if (recomposeScopeImplY != null) {
            // The restart object holds the resolved click action, theme values and slots together
            // with the original flags.
            recomposeScopeImplY.updateScope(new DynamicItemContentWrapper(function02, str, str2, str3, colorScheme2, appTypography22, composableSizes, headerContent, actions, footer, i, i2));
        }
    }
}
