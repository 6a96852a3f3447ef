/*
 * Draws the app's buttons with Compose. The four entry functions, and the aliases that forward to
 * them, replace omitted arguments, pack the leading icon, label and trailing icon into rows of
 * ElementContent, and hand a ButtonAttributes to styledButton with the theme arguments left to its
 * defaults. styledButton picks the shape from the button position, and picks colours, text styles,
 * border, shadow and press indication from the style ordinal and the enabled look. It then builds
 * one modifier chain and lays out a Row holding a centred Column of content rows and an optional
 * animated loader. Each composable guards its body with Compose change masks and registers a
 * restart lambda.
 */
package app.ui4;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.animation.graphics.res.AnimatedVectorPainterResources_androidKt;
import androidx.compose.animation.graphics.res.AnimatedVectorResources_androidKt;
import androidx.compose.animation.graphics.vector.AnimatedImageVector;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.BorderStrokeKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.ripple.RippleKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.ShadowKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.theme.ThemeLocals;
import app.ui.GeneralHelpers;
import app.ui6.Contents;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import app.jvm.ArrangementJvm;
import app.jvm.PaddingKtJvm;
import app.jvm.PaddingValuesJvm;
import app.jvm.SizeKtJvm;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.ColorCompanionJvm;
import app.jvm.ColorJvm;
import app.jvm.ColorFilterCompanionJvm;
import app.jvm.UpdaterJvm;
import app.jvm.DpJvm;
import app.jvm.RippleKtJvm;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.jvm.BackgroundKtJvm;
import app.jvm.TextAlignCompanionJvm;
import app.jvm.TextAlignJvm;
import app.jvm.TextKtJvm;
import app.jvm.BorderStrokeKtJvm;
import app.jvm.ShadowKtJvm;
import app.jvm.BrushCompanionJvm;
import app.jvm.ClickableKtJvm;
import app.jvm.RoleJvm;
import org.xmlpull.v1.XmlPullParserException;

/** @noinspection KotlinInternalInJava*/
public abstract class ButtonStyles {
    /**
     * Composes a tertiary button. Parameters take change-mask slots in their declared order: the
     * first ten in changed, the last six in changed1, and bit i of defaults marks parameter i as
     * omitted. It takes no border, so styledButton gets null there. It defaults styleSize to
     * Medium. Its order also differs from secondaryButton's: shadow, shape and margin come before
     * the content arguments and background comes after them, so the slot of each argument differs
     * between the two.
     */
    public static final void tertiaryButton(Modifier modifier, MutableInteractionSource interactionSource, boolean enabled, boolean selected, LoadRequest load, ButtonPosition position, StyleSize styleSize, ButtonShadow shadow, Shape shape, PaddingValues margin, PaddingValues padding, ImageAttributes2 leadingIcon, TextAttributes2 label, ImageAttributes2 trailingIcon, ButtonBackground background, Function0 onClick, Composer composer, int changed, int changed1, int defaults) {
        // The runtime passes its implementation; the cast gives access to the group, remember and
        // comparison calls used throughout.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Opens the restart group that endRestartGroup closes at the bottom; the key must stay
        // fixed so the runtime recognises this call site on every pass.
        composerImpl.startRestartGroup(2108896035);
        // dirty and dirty1 start as the caller's masks and then gain the result of comparing each
        // argument with the value stored on the previous pass.
        int dirty = changed;
        int dirty1 = changed1;
        // Each argument owns three bits: 14 covers the modifier, 112 the next argument, and so on,
        // moving up three bits each time. An omitted argument is marked 6, static. Otherwise, when
        // the caller left the slot at zero, changed() compares the argument with the stored value
        // and writes 4 for different or 2 for same.
        if ((defaults & 1) != 0) dirty |= 6;
        else if ((changed & 14) == 0) dirty |= composerImpl.changed(modifier) ? 4 : 2;
        if ((defaults & 2) != 0) dirty |= 48;
        else if ((changed & 112) == 0) dirty |= composerImpl.changed(interactionSource) ? 32 : 16;
        if ((defaults & 4) != 0) dirty |= 384;
        else if ((changed & 896) == 0) dirty |= composerImpl.changed(enabled) ? 256 : 128;
        if ((defaults & 8) != 0) dirty |= 3072;
        else if ((changed & 7168) == 0) dirty |= composerImpl.changed(selected) ? 2048 : 1024;
        if ((defaults & 16) != 0) dirty |= 24576;
        else if ((changed & 57344) == 0) dirty |= composerImpl.changed(load) ? 16384 : 8192;
        if ((defaults & 32) != 0) dirty |= 196608;
        else if ((changed & 458752) == 0) dirty |= composerImpl.changed(position) ? 131072 : 65536;
        if ((defaults & 64) != 0) dirty |= 1572864;
        else if ((changed & 3670016) == 0) dirty |= composerImpl.changed(styleSize) ? 1048576 : 524288;
        if ((defaults & 128) != 0) dirty |= 12582912;
        else if ((changed & 29360128) == 0) dirty |= composerImpl.changed(shadow) ? 8388608 : 4194304;
        if ((defaults & 256) != 0) dirty |= 100663296;
        else if ((changed & 234881024) == 0) dirty |= composerImpl.changed(shape) ? 67108864 : 33554432;
        if ((defaults & 512) != 0) dirty |= 805306368;
        else if ((changed & 1879048192) == 0) dirty |= composerImpl.changed(margin) ? 536870912 : 268435456;
        // changed1 repeats the same layout from bit 1 for the eleventh argument onwards, so
        // padding takes 14 here and onClick ends at 458752.
        if ((defaults & 1024) != 0) dirty1 |= 6;
        else if ((changed1 & 14) == 0) dirty1 |= composerImpl.changed(padding) ? 4 : 2;
        if ((defaults & 2048) != 0) dirty1 |= 48;
        else if ((changed1 & 112) == 0) dirty1 |= composerImpl.changed(leadingIcon) ? 32 : 16;
        if ((defaults & 4096) != 0) dirty1 |= 384;
        else if ((changed1 & 896) == 0) dirty1 |= composerImpl.changed(label) ? 256 : 128;
        if ((defaults & 8192) != 0) dirty1 |= 3072;
        else if ((changed1 & 7168) == 0) dirty1 |= composerImpl.changed(trailingIcon) ? 2048 : 1024;
        if ((defaults & 16384) != 0) dirty1 |= 24576;
        else if ((changed1 & 57344) == 0) dirty1 |= composerImpl.changed(background) ? 16384 : 8192;
        // onClick is compared with changedInstance, which compares by reference, so a lambda the
        // caller creates anew on each pass counts as changed.
        if ((defaults & 32768) != 0) dirty1 |= 196608;
        else if ((changed1 & 458752) == 0) dirty1 |= composerImpl.changedInstance(onClick) ? 131072 : 65536;
        // The body is skipped only when the runtime allows skipping and every slot reads same or
        // static. The mask keeps bit 0 and the low and high bit of each slot, and 306783378 is bit
        // 0 clear plus only the low bit set in all ten slots. Same (2) and static (6) both leave
        // the low bit after masking. A modifier that compares different writes 4, which the mask
        // drops, so the test fails and the body runs.
        if ((dirty & 0x5b6db6db) != 306783378 || (dirty1 & 0x5b6db) != 74898 || !composerImpl.getSkipping()) {
            // Defaults are substituted only on the running path; the skip path keeps the arguments
            // as passed, and the restart lambda below carries the defaults mask so a restart
            // applies the same substitution.
            if ((defaults & 1)!=0) {
                modifier = Modifier.Companion;
            }
            // Holding one instance across passes matters because styledButton hands this source
            // both to the click handler and to the indication, and the press state they share
            // lives in it.
            if ((defaults & 2)!=0) {
                // default interaction source, remembered across recompositions
                composerImpl.startReplaceableGroup(282252345);
                Object remembered = composerImpl.rememberedValue();
                // rememberedValue returns the Empty marker only when nothing has been stored in
                // this slot yet, that is on the first composition of this group.
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = InteractionSourceKt.MutableInteractionSource();
                    composerImpl.updateRememberedValue(remembered);
                }
                interactionSource = (MutableInteractionSource) remembered;
                composerImpl.endReplaceableGroup();
            }
            if ((defaults & 4)!=0) {
                enabled = true;
            }
            if ((defaults & 8)!=0) {
                selected = false;
            }
            if ((defaults & 16)!=0) {
                // A null load means no loader is drawn; styledButton checks it before creating any
                // animation state.
                load = null;
            }
            if ((defaults & 32)!=0) {
                // ALONE feeds the position-based shape choice in styledButton, which applies only
                // while shape stays null.
                position = ButtonPosition.ALONE;
            }
            if ((defaults & 64)!=0) {
                // Tertiary buttons default to the Medium size bounds, while the other entry points
                // in this class default to Large.
                styleSize = StyleSize.Medium;
            }
            if ((defaults & 128)!=0) {
                shadow = null;
            }
            if ((defaults & 256)!=0) {
                // Leaving shape null makes styledButton derive it from position; a shape that is
                // passed always wins over position.
                shape = null;
            }
            if ((defaults & 512)!=0) {
                margin = null;
            }
            if ((defaults & 1024)!=0) {
                padding = null;
            }
            if ((defaults & 2048)!=0) {
                leadingIcon = null;
            }
            if ((defaults & 4096)!=0) {
                label = null;
            }
            if ((defaults & 8192)!=0) {
                trailingIcon = null;
            }
            if ((defaults & 16384)!=0) {
                background = null;
            }
            // The list exists only when at least one of the two icons or the label is given. With
            // all three null, the single content element carries null contents, and styledButton
            // then draws no row for it.
            ArrayList leadingIconContent = leadingIcon == null && label == null && trailingIcon == null ? null : new ArrayList();
            if (leadingIconContent != null) {
                if (leadingIcon != null) {
                    // Insertion order is drawing order within the row: leading icon, label,
                    // trailing icon. Each ElementContent holds either the text or the image
                    // argument, and styledButton tests the text first.
                    leadingIconContent.add(new ElementContent(null, leadingIcon, 5));
                }
                if (label != null) {
                    leadingIconContent.add(new ElementContent(label, null, 6));
                }
                if (trailingIcon != null) {
                    leadingIconContent.add(new ElementContent(null, trailingIcon, 5));
                }
            }
            // toArray with a zero-length array yields a typed ElementContent array sized to the
            // list, from one to three entries.
            Contents mainContent = leadingIconContent != null ? new Contents(leadingIconContent.toArray(new ElementContent[0])) : null;
            // The three theme arguments are passed null with defaults 14, which marks shapes,
            // colours and typography as omitted, so styledButton reads them from the theme locals.
            // dirty & 14 forwards only the modifier's slot. The other slots stay zero, so
            // styledButton compares those arguments itself. The ButtonAttributes and Contents are
            // built anew on each run, so those comparisons decide whether styledButton runs its
            // body too.
            ButtonStyles.styledButton(modifier, null, null, null, new ButtonAttributes(ButtonStyle.TERTIARY, styleSize, position, null, shadow, background, margin, padding, shape, enabled, selected, load, interactionSource, onClick), new Contents(new ButtonElementAttributes[]{new ButtonElementAttributes(mainContent, 8)}), composerImpl, dirty & 14
                    , 14);
        }
        else {
            // Skipping jumps past the stored group content and leaves the previously emitted
            // button in place.
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup may return null, in which case no restart is registered for this call.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the arguments as they stand after default substitution,
            // together with the original masks, so a restart can call this function again with the
            // same inputs.
            scope.updateScope(new SurfaceContent(modifier, interactionSource, enabled, selected, load, position, styleSize, shadow, shape, margin, padding, leadingIcon, label, trailingIcon, background, onClick, changed, changed1, defaults));
        }
    }
    /**
     * Composes a secondary button. Its parameter order, including border, is shared with
     * flatStrokeButton, and with secondaryGrayButton apart from that one's secondary label, so the
     * same mask slots apply: ten arguments in changed, the other seven in changed1.
     */
    public static final void secondaryButton(Modifier modifier, MutableInteractionSource interactionSource, boolean enabled, boolean selected, LoadRequest load, ButtonPosition position, StyleSize styleSize, BorderStyle border, ButtonShadow shadow, ButtonBackground background, Shape shape, PaddingValues margin, PaddingValues padding, ImageAttributes2 leadingIcon, TextAttributes2 label, ImageAttributes2 trailingIcon, Function0 onClick, Composer composer, int changed, int changed1, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Each entry point has its own group key, which keeps their slot-table contents apart.
        composerImpl.startRestartGroup(-911631721);
        int dirty = changed;
        int dirty1 = changed1;
        if ((defaults & 1) != 0) dirty |= 6;
        else if ((changed & 14) == 0) dirty |= composerImpl.changed(modifier) ? 4 : 2;
        if ((defaults & 2) != 0) dirty |= 48;
        else if ((changed & 112) == 0) dirty |= composerImpl.changed(interactionSource) ? 32 : 16;
        if ((defaults & 4) != 0) dirty |= 384;
        else if ((changed & 896) == 0) dirty |= composerImpl.changed(enabled) ? 256 : 128;
        if ((defaults & 8) != 0) dirty |= 3072;
        else if ((changed & 7168) == 0) dirty |= composerImpl.changed(selected) ? 2048 : 1024;
        if ((defaults & 16) != 0) dirty |= 24576;
        else if ((changed & 57344) == 0) dirty |= composerImpl.changed(load) ? 16384 : 8192;
        if ((defaults & 32) != 0) dirty |= 196608;
        else if ((changed & 458752) == 0) dirty |= composerImpl.changed(position) ? 131072 : 65536;
        if ((defaults & 64) != 0) dirty |= 1572864;
        else if ((changed & 3670016) == 0) dirty |= composerImpl.changed(styleSize) ? 1048576 : 524288;
        if ((defaults & 128) != 0) dirty |= 12582912;
        else if ((changed & 29360128) == 0) dirty |= composerImpl.changed(border) ? 8388608 : 4194304;
        if ((defaults & 256) != 0) dirty |= 100663296;
        else if ((changed & 234881024) == 0) dirty |= composerImpl.changed(shadow) ? 67108864 : 33554432;
        if ((defaults & 512) != 0) dirty |= 805306368;
        else if ((changed & 1879048192) == 0) dirty |= composerImpl.changed(background) ? 536870912 : 268435456;
        // changed1 begins with shape here because border pushes shape past the tenth slot.
        if ((defaults & 1024) != 0) dirty1 |= 6;
        else if ((changed1 & 14) == 0) dirty1 |= composerImpl.changed(shape) ? 4 : 2;
        if ((defaults & 2048) != 0) dirty1 |= 48;
        else if ((changed1 & 112) == 0) dirty1 |= composerImpl.changed(margin) ? 32 : 16;
        if ((defaults & 4096) != 0) dirty1 |= 384;
        else if ((changed1 & 896) == 0) dirty1 |= composerImpl.changed(padding) ? 256 : 128;
        if ((defaults & 8192) != 0) dirty1 |= 3072;
        else if ((changed1 & 7168) == 0) dirty1 |= composerImpl.changed(leadingIcon) ? 2048 : 1024;
        if ((defaults & 16384) != 0) dirty1 |= 24576;
        else if ((changed1 & 57344) == 0) dirty1 |= composerImpl.changed(label) ? 16384 : 8192;
        if ((defaults & 32768) != 0) dirty1 |= 196608;
        else if ((changed1 & 458752) == 0) dirty1 |= composerImpl.changed(trailingIcon) ? 131072 : 65536;
        // onClick is the seventh slot of changed1, so its bits are 3670016, and it is compared by
        // reference.
        if ((defaults & 65536) != 0) dirty1 |= 1572864;
        else if ((changed1 & 3670016) == 0) dirty1 |= composerImpl.changedInstance(onClick) ? 1048576 : 524288;
        // dirty1 is tested with 0x2db6db against 599186, the same same-or-static test widened to
        // the seven slots this function keeps in changed1.
        if ((dirty & 0x5b6db6db) != 306783378 || (dirty1 & 0x2db6db) != 599186 || !composerImpl.getSkipping()) {
            if ((defaults & 1)!=0) {
                modifier = Modifier.Companion;
            }
            if ((defaults & 2)!=0) {
                // default interaction source, remembered across recompositions
                composerImpl.startReplaceableGroup(-13779748);
                Object remembered = composerImpl.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = InteractionSourceKt.MutableInteractionSource();
                    composerImpl.updateRememberedValue(remembered);
                }
                interactionSource = (MutableInteractionSource) remembered;
                composerImpl.endReplaceableGroup();
            }
            if ((defaults & 4)!=0) {
                enabled = true;
            }
            if ((defaults & 8)!=0) {
                selected = false;
            }
            if ((defaults & 16)!=0) {
                load = null;
            }
            if ((defaults & 32)!=0) {
                position = ButtonPosition.ALONE;
            }
            if ((defaults & 64)!=0) {
                // Secondary buttons default to the Large size bounds.
                styleSize = StyleSize.Large;
            }
            if ((defaults & 128)!=0) {
                // A null border lets styledButton decide: some style branches remember a 1 dp
                // border of their own, others draw none.
                border = null;
            }
            if ((defaults & 256)!=0) {
                shadow = null;
            }
            if ((defaults & 512)!=0) {
                background = null;
            }
            if ((defaults & 1024)!=0) {
                shape = null;
            }
            if ((defaults & 2048)!=0) {
                margin = null;
            }
            if ((defaults & 4096)!=0) {
                padding = null;
            }
            if ((defaults & 8192)!=0) {
                leadingIcon = null;
            }
            if ((defaults & 16384)!=0) {
                label = null;
            }
            if ((defaults & 32768)!=0) {
                trailingIcon = null;
            }
            // The packing is the same as in tertiaryButton; only the style and the forwarded
            // border differ in the call below.
            ArrayList leadingIconContent = leadingIcon == null && label == null && trailingIcon == null ? null : new ArrayList();

            if (leadingIconContent != null) {
                if (leadingIcon != null) {
                    leadingIconContent.add(new ElementContent(null, leadingIcon, 5));
                }
                if (label != null) {
                    leadingIconContent.add(new ElementContent(label, null, 6));
                }
                if (trailingIcon != null) {
                    leadingIconContent.add(new ElementContent(null, trailingIcon, 5));
                }
            }
            Contents mainContent = leadingIconContent != null ? new Contents(leadingIconContent.toArray(new ElementContent[0])) : null;
            // Unlike tertiaryButton, border is forwarded here; styledButton still substitutes its
            // own when it is null and the style branch draws one.
            ButtonStyles.styledButton(modifier, null, null, null, new ButtonAttributes(ButtonStyle.SECONDARY, styleSize, position, border,shadow, background, margin, padding, shape, enabled, selected, load, interactionSource, onClick), new Contents(new ButtonElementAttributes[]{new ButtonElementAttributes(mainContent, 8)}), composerImpl, dirty & 14, 14);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            // ButtonContent also serves flatStrokeButton; its last argument, 1 here and 0 there,
            // is the only one that differs between the two registrations.
            scope.updateScope(new ButtonContent(modifier, interactionSource, enabled, selected, load, position, styleSize, border, shadow, background, shape, margin, padding, leadingIcon, label, trailingIcon, onClick, changed, changed1, defaults, 1));
        }
    }
    /**
     * Composes a button in the FLAT_STROKE style. It matches secondaryButton argument for
     * argument, including the Large default size and the mask layout. Only the group keys, the
     * style passed to styledButton and the last ButtonContent argument differ.
     */
    public static final void flatStrokeButton(Modifier modifier, MutableInteractionSource interactionSource, boolean enabled, boolean selected, LoadRequest load, ButtonPosition position, StyleSize styleSize, BorderStyle border, ButtonShadow shadow, ButtonBackground background, Shape shape, PaddingValues margin, PaddingValues padding, ImageAttributes2 leadingIcon, TextAttributes2 label, ImageAttributes2 trailingIcon, Function0 onClick, Composer composer, int changed, int changed1, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(812291102);
        int dirty = changed;
        int dirty1 = changed1;
        if ((defaults & 1) != 0) dirty |= 6;
        else if ((changed & 14) == 0) dirty |= composerImpl.changed(modifier) ? 4 : 2;
        if ((defaults & 2) != 0) dirty |= 48;
        else if ((changed & 112) == 0) dirty |= composerImpl.changed(interactionSource) ? 32 : 16;
        if ((defaults & 4) != 0) dirty |= 384;
        else if ((changed & 896) == 0) dirty |= composerImpl.changed(enabled) ? 256 : 128;
        if ((defaults & 8) != 0) dirty |= 3072;
        else if ((changed & 7168) == 0) dirty |= composerImpl.changed(selected) ? 2048 : 1024;
        if ((defaults & 16) != 0) dirty |= 24576;
        else if ((changed & 57344) == 0) dirty |= composerImpl.changed(load) ? 16384 : 8192;
        if ((defaults & 32) != 0) dirty |= 196608;
        else if ((changed & 458752) == 0) dirty |= composerImpl.changed(position) ? 131072 : 65536;
        if ((defaults & 64) != 0) dirty |= 1572864;
        else if ((changed & 3670016) == 0) dirty |= composerImpl.changed(styleSize) ? 1048576 : 524288;
        if ((defaults & 128) != 0) dirty |= 12582912;
        else if ((changed & 29360128) == 0) dirty |= composerImpl.changed(border) ? 8388608 : 4194304;
        if ((defaults & 256) != 0) dirty |= 100663296;
        else if ((changed & 234881024) == 0) dirty |= composerImpl.changed(shadow) ? 67108864 : 33554432;
        if ((defaults & 512) != 0) dirty |= 805306368;
        else if ((changed & 1879048192) == 0) dirty |= composerImpl.changed(background) ? 536870912 : 268435456;
        if ((defaults & 1024) != 0) dirty1 |= 6;
        else if ((changed1 & 14) == 0) dirty1 |= composerImpl.changed(shape) ? 4 : 2;
        if ((defaults & 2048) != 0) dirty1 |= 48;
        else if ((changed1 & 112) == 0) dirty1 |= composerImpl.changed(margin) ? 32 : 16;
        if ((defaults & 4096) != 0) dirty1 |= 384;
        else if ((changed1 & 896) == 0) dirty1 |= composerImpl.changed(padding) ? 256 : 128;
        if ((defaults & 8192) != 0) dirty1 |= 3072;
        else if ((changed1 & 7168) == 0) dirty1 |= composerImpl.changed(leadingIcon) ? 2048 : 1024;
        if ((defaults & 16384) != 0) dirty1 |= 24576;
        else if ((changed1 & 57344) == 0) dirty1 |= composerImpl.changed(label) ? 16384 : 8192;
        if ((defaults & 32768) != 0) dirty1 |= 196608;
        else if ((changed1 & 458752) == 0) dirty1 |= composerImpl.changed(trailingIcon) ? 131072 : 65536;
        if ((defaults & 65536) != 0) dirty1 |= 1572864;
        else if ((changed1 & 3670016) == 0) dirty1 |= composerImpl.changedInstance(onClick) ? 1048576 : 524288;
        // The skip test is the same as in secondaryButton: ten slots in dirty, seven in dirty1.
        if ((dirty & 0x5b6db6db) != 306783378 || (dirty1 & 0x2db6db) != 599186 || !composerImpl.getSkipping()) {
            if ((defaults & 1)!=0) {
                modifier = Modifier.Companion;
            }
            if ((defaults & 2)!=0) {
                // default interaction source, remembered across recompositions
                composerImpl.startReplaceableGroup(1807228343);
                Object remembered = composerImpl.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = InteractionSourceKt.MutableInteractionSource();
                    composerImpl.updateRememberedValue(remembered);
                }
                interactionSource = (MutableInteractionSource) remembered;
                composerImpl.endReplaceableGroup();
            }
            if ((defaults & 4)!=0) {
                enabled = true;
            }
            if ((defaults & 8)!=0) {
                selected = false;
            }
            if ((defaults & 16)!=0) {
                load = null;
            }
            if ((defaults & 32)!=0) {
                position = ButtonPosition.ALONE;
            }
            if ((defaults & 64)!=0) {
                styleSize = StyleSize.Large;
            }
            if ((defaults & 128)!=0) {
                border = null;
            }
            if ((defaults & 256)!=0) {
                shadow = null;
            }
            if ((defaults & 512)!=0) {
                background = null;
            }
            if ((defaults & 1024)!=0) {
                shape = null;
            }
            if ((defaults & 2048)!=0) {
                margin = null;
            }
            if ((defaults & 4096)!=0) {
                padding = null;
            }
            if ((defaults & 8192)!=0) {
                leadingIcon = null;
            }
            if ((defaults & 16384)!=0) {
                label = null;
            }
            if ((defaults & 32768)!=0) {
                trailingIcon = null;
            }
            ArrayList leadingIconContent = leadingIcon == null && label == null && trailingIcon == null ? null : new ArrayList();

            if (leadingIconContent != null) {
                if (leadingIcon != null) {
                    leadingIconContent.add(new ElementContent(null, leadingIcon, 5));
                }
                if (label != null) {
                    leadingIconContent.add(new ElementContent(label, null, 6));
                }
                if (trailingIcon != null) {
                    leadingIconContent.add(new ElementContent(null, trailingIcon, 5));
                }
            }
            Contents mainContent = leadingIconContent != null ? new Contents(leadingIconContent.toArray(new ElementContent[0])) : null;
            // FLAT_STROKE selects one branch of styledButton's style switch through its ordinal;
            // every other input is built exactly as in secondaryButton.
            ButtonStyles.styledButton(modifier, null, null, null, new ButtonAttributes(ButtonStyle.FLAT_STROKE, styleSize, position, border,shadow, background, margin, padding, shape, enabled, selected, load, interactionSource, onClick), new Contents(new ButtonElementAttributes[]{new ButtonElementAttributes(mainContent, 8)}), composerImpl, dirty & 14
                    , 14);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            // Registers ButtonContent with 0 as its last argument, the one registration difference
            // from secondaryButton.
            scope.updateScope(new ButtonContent(modifier, interactionSource, enabled, selected, load, position, styleSize, border, shadow, background, shape, margin, padding, leadingIcon, label, trailingIcon, onClick, changed, changed1, defaults, 0));
        }
    }


    /** secondaryButton under the name that the ad editor's publish banner (MessageBannerUtils, primary) calls. */
    public static final void PrimaryButton(Modifier modifier, MutableInteractionSource interactionSource, boolean enabled, boolean selected, LoadRequest load, ButtonPosition position, StyleSize styleSize, BorderStyle border, ButtonShadow shadow, ButtonBackground background, Shape shape, PaddingValues margin, PaddingValues padding, ImageAttributes2 leadingIcon, TextAttributes2 label, ImageAttributes2 trailingIcon, Function0 onClick, Composer composer, int changed, int changed1, int defaults) {
        // Forwards every argument and mask unchanged, so callers must use secondaryButton's bit
        // layout; no group is opened here, and the restart scope that is registered belongs to
        // secondaryButton.
        secondaryButton(modifier, interactionSource, enabled, selected, load, position, styleSize, border, shadow, background, shape, margin, padding, leadingIcon, label, trailingIcon, onClick, composer, changed, changed1, defaults);
    }

    /** secondaryGrayButton under the name that the ad editor's save banner (MessageBannerUtils) calls. */
    public static final void SecondaryButton(Modifier modifier, MutableInteractionSource interactionSource, boolean enabled, boolean selected, LoadRequest load, ButtonPosition position, StyleSize styleSize, BorderStyle border, ButtonShadow shadow, ButtonBackground background, Shape shape, PaddingValues margin, PaddingValues padding, ImageAttributes2 leadingIcon, TextAttributes2 label, TextAttributes2 secondaryLabel, ImageAttributes2 trailingIcon, Function0 onClick, Composer composer, int changed, int changed1, int defaults) {
        // secondaryLabel sits between label and trailingIcon, so callers must use
        // secondaryGrayButton's mask layout; no group is opened at this level.
        secondaryGrayButton(modifier, interactionSource, enabled, selected, load, position, styleSize, border, shadow, background, shape, margin, padding, leadingIcon, label, secondaryLabel, trailingIcon, onClick, composer, changed, changed1, defaults);
    }

    /** secondaryGrayButton under the name that the ad editor's rows (AdEditScreen) call. */
    public static final void IconTextButton(Modifier modifier, MutableInteractionSource interactionSource, boolean enabled, boolean selected, LoadRequest load, ButtonPosition position, StyleSize styleSize, BorderStyle border, ButtonShadow shadow, ButtonBackground background, Shape shape, PaddingValues margin, PaddingValues padding, ImageAttributes2 leadingIcon, TextAttributes2 label, TextAttributes2 secondaryLabel, ImageAttributes2 trailingIcon, Function0 onClick, Composer composer, int changed, int changed1, int defaults) {
        // A plain forward like SecondaryButton; recomposition restarts at secondaryGrayButton's
        // group, not here.
        secondaryGrayButton(modifier, interactionSource, enabled, selected, load, position, styleSize, border, shadow, background, shape, margin, padding, leadingIcon, label, secondaryLabel, trailingIcon, onClick, composer, changed, changed1, defaults);
    }

    /** secondaryGrayButton under the name that the image pager's retry button (ImagePageContent) calls. */
    public static final void AppButton(Modifier modifier, MutableInteractionSource interactionSource, boolean enabled, boolean selected, LoadRequest load, ButtonPosition position, StyleSize styleSize, BorderStyle border, ButtonShadow shadow, ButtonBackground background, Shape shape, PaddingValues margin, PaddingValues padding, ImageAttributes2 leadingIcon, TextAttributes2 label, TextAttributes2 secondaryLabel, ImageAttributes2 trailingIcon, Function0 onClick, Composer composer, int changed, int changed1, int defaults) {
        // The same plain forward; a call with only a label produces a single centred content row.
        secondaryGrayButton(modifier, interactionSource, enabled, selected, load, position, styleSize, border, shadow, background, shape, margin, padding, leadingIcon, label, secondaryLabel, trailingIcon, onClick, composer, changed, changed1, defaults);
    }

    /**
     * Composes a secondary gray button, the one entry point here with a second content row.
     * secondaryLabel adds a seventeenth argument, so changed1 holds eight slots and onClick moves
     * to the eighth. The footer row is placed second in the Contents, which makes styledButton
     * draw it with the secondary label colour and the sub-label style.
     */
    public static final void secondaryGrayButton(Modifier modifier, MutableInteractionSource interactionSource, boolean enabled, boolean selected, LoadRequest load, ButtonPosition position, StyleSize styleSize, BorderStyle border, ButtonShadow shadow, ButtonBackground background, Shape shape, PaddingValues margin, PaddingValues padding, ImageAttributes2 leadingIcon, TextAttributes2 label, TextAttributes2 secondaryLabel, ImageAttributes2 trailingIcon, Function0 onClick, Composer composer, int changed, int changed1, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1822732708);
        int dirty = changed;
        int dirty1 = changed1;
        if ((defaults & 1) != 0) dirty |= 6;
        else if ((changed & 14) == 0) dirty |= composerImpl.changed(modifier) ? 4 : 2;
        if ((defaults & 2) != 0) dirty |= 48;
        else if ((changed & 112) == 0) dirty |= composerImpl.changed(interactionSource) ? 32 : 16;
        if ((defaults & 4) != 0) dirty |= 384;
        else if ((changed & 896) == 0) dirty |= composerImpl.changed(enabled) ? 256 : 128;
        if ((defaults & 8) != 0) dirty |= 3072;
        else if ((changed & 7168) == 0) dirty |= composerImpl.changed(selected) ? 2048 : 1024;
        if ((defaults & 16) != 0) dirty |= 24576;
        else if ((changed & 57344) == 0) dirty |= composerImpl.changed(load) ? 16384 : 8192;
        if ((defaults & 32) != 0) dirty |= 196608;
        else if ((changed & 458752) == 0) dirty |= composerImpl.changed(position) ? 131072 : 65536;
        if ((defaults & 64) != 0) dirty |= 1572864;
        else if ((changed & 3670016) == 0) dirty |= composerImpl.changed(styleSize) ? 1048576 : 524288;
        if ((defaults & 128) != 0) dirty |= 12582912;
        else if ((changed & 29360128) == 0) dirty |= composerImpl.changed(border) ? 8388608 : 4194304;
        if ((defaults & 256) != 0) dirty |= 100663296;
        else if ((changed & 234881024) == 0) dirty |= composerImpl.changed(shadow) ? 67108864 : 33554432;
        if ((defaults & 512) != 0) dirty |= 805306368;
        else if ((changed & 1879048192) == 0) dirty |= composerImpl.changed(background) ? 536870912 : 268435456;
        if ((defaults & 1024) != 0) dirty1 |= 6;
        else if ((changed1 & 14) == 0) dirty1 |= composerImpl.changed(shape) ? 4 : 2;
        if ((defaults & 2048) != 0) dirty1 |= 48;
        else if ((changed1 & 112) == 0) dirty1 |= composerImpl.changed(margin) ? 32 : 16;
        if ((defaults & 4096) != 0) dirty1 |= 384;
        else if ((changed1 & 896) == 0) dirty1 |= composerImpl.changed(padding) ? 256 : 128;
        if ((defaults & 8192) != 0) dirty1 |= 3072;
        else if ((changed1 & 7168) == 0) dirty1 |= composerImpl.changed(leadingIcon) ? 2048 : 1024;
        if ((defaults & 16384) != 0) dirty1 |= 24576;
        else if ((changed1 & 57344) == 0) dirty1 |= composerImpl.changed(label) ? 16384 : 8192;
        if ((defaults & 32768) != 0) dirty1 |= 196608;
        else if ((changed1 & 458752) == 0) dirty1 |= composerImpl.changed(secondaryLabel) ? 131072 : 65536;
        if ((defaults & 65536) != 0) dirty1 |= 1572864;
        else if ((changed1 & 3670016) == 0) dirty1 |= composerImpl.changed(trailingIcon) ? 1048576 : 524288;
        // onClick takes the eighth slot of changed1, bits 29360128, and is compared by reference.
        if ((defaults & 131072) != 0) dirty1 |= 12582912;
        else if ((changed1 & 29360128) == 0) dirty1 |= composerImpl.changedInstance(onClick) ? 8388608 : 4194304;
        // 0x16db6db against 4793490 applies the same-or-static test to the eight slots in dirty1.
        if ((dirty & 0x5b6db6db) != 306783378 || (dirty1 & 0x16db6db) != 4793490 || !composerImpl.getSkipping()) {
            if ((defaults & 1)!=0) {
                modifier = Modifier.Companion;
            }
            if ((defaults & 2)!=0) {
                // default interaction source, remembered across recompositions
                composerImpl.startReplaceableGroup(-1557444457);
                Object remembered = composerImpl.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = InteractionSourceKt.MutableInteractionSource();
                    composerImpl.updateRememberedValue(remembered);
                }
                interactionSource = (MutableInteractionSource) remembered;
                composerImpl.endReplaceableGroup();
            }
            if ((defaults & 4)!=0) {
                enabled = true;
            }
            if ((defaults & 8)!=0) {
                selected = false;
            }
            if ((defaults & 16)!=0) {
                load = null;
            }
            if ((defaults & 32)!=0) {
                position = ButtonPosition.ALONE;
            }
            if ((defaults & 64)!=0) {
                styleSize = StyleSize.Large;
            }
            if ((defaults & 128)!=0) {
                border = null;
            }
            if ((defaults & 256)!=0) {
                shadow = null;
            }
            if ((defaults & 512)!=0) {
                background = null;
            }
            if ((defaults & 1024)!=0) {
                shape = null;
            }
            if ((defaults & 2048)!=0) {
                margin = null;
            }
            if ((defaults & 4096)!=0) {
                padding = null;
            }
            if ((defaults & 8192)!=0) {
                leadingIcon = null;
            }
            if ((defaults & 16384)!=0) {
                label = null;
            }
            if ((defaults & 32768)!=0) {
                // Without a secondary label no footer row is built.
                secondaryLabel = null;
            }
            if ((defaults & 65536)!=0) {
                trailingIcon = null;
            }
            // The main row depends only on the icons and the label; a secondary label alone gives
            // a null main row plus a footer.
            ArrayList leadingIconContent = leadingIcon == null && label == null && trailingIcon == null ? null : new ArrayList();
            if (leadingIconContent != null) {
                if (leadingIcon != null) {
                    leadingIconContent.add(new ElementContent(null, leadingIcon, 5));
                }
                if (label != null) {
                    leadingIconContent.add(new ElementContent(label, null, 6));
                }
                if (trailingIcon != null) {
                    leadingIconContent.add(new ElementContent(null, trailingIcon, 5));
                }
            }
            Contents mainContent = leadingIconContent != null ? new Contents(leadingIconContent.toArray(new ElementContent[0])) : null;
            // The footer holds only the secondary label as text. With secondaryLabel null, the
            // second element still exists but carries null contents, so nothing is drawn for it.
            Contents footerContent = secondaryLabel != null ? new Contents(new ElementContent[]{new ElementContent(secondaryLabel, null, 6)}) : null;
            // Two ButtonElementAttributes go to the column: index 0 gets the main colours and
            // style, index 1 the secondary ones. styledButton counts every element, so a null main
            // row still leaves the footer at index 1.
            ButtonStyles.styledButton(modifier, null, null, null, new ButtonAttributes(ButtonStyle.SECONDARY_GRAY, styleSize, position, border,shadow, background, margin, padding, shape, enabled, selected, load, interactionSource, onClick), new Contents(new ButtonElementAttributes[]{new ButtonElementAttributes(mainContent, 8), new ButtonElementAttributes(footerContent, 0.0F)}), composerImpl, dirty & 14
                    , 14);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            // IconButton carries all seventeen arguments and the three masks for a restart.
            scope.updateScope(new IconButton(modifier, interactionSource, enabled, selected, load, position, styleSize, border, shadow, background, shape, margin, padding, leadingIcon, label, secondaryLabel, trailingIcon, onClick, changed, changed1, defaults));
        }
    }
    /**
     * Composes the button that every entry point ends in. It resolves the theme values, the shape
     * and the chosen style's colours into locals. It then chains margin, size bounds, shadow,
     * background, click handling, clipping, indication, border and content padding. Last it emits
     * a Row with a Column of content rows followed by an optional loader. Six mask slots cover
     * modifier, shapes, colors, typography, buttonAttrs and content.
     */
    public static final void styledButton(Modifier modifier, AppShapes shapes, ColorScheme2 colors, AppTypography2 typography, ButtonAttributes buttonAttrs, Contents content, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1032493245);
        int dirty;
        // For an omitted modifier the slot is marked static; if the caller already filled the slot
        // it is kept, and otherwise changed() fills it.
        if ((defaults & 1) != 0) dirty = changed | 6;
        else if ((changed & 14) == 0) dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        else dirty = changed;
        // Omitted theme arguments are marked same without a comparison, since their values only
        // come from composition locals in the defaults block below.
        if ((changed & 112) == 0) dirty |= (defaults & 2) == 0 && composerImpl.changed(shapes) ? 32 : 16;
        if ((changed & 896) == 0) dirty |= (defaults & 4) == 0 && composerImpl.changed(colors) ? 256 : 128;
        if ((changed & 7168) == 0) dirty |= (defaults & 8) == 0 && composerImpl.changed(typography) ? 2048 : 1024;
        if ((defaults & 16) != 0) dirty |= 24576;
        else if ((changed & 57344) == 0) dirty |= composerImpl.changed(buttonAttrs) ? 16384 : 8192;
        if ((defaults & 32) != 0) dirty |= 196608;
        else if ((changed & 458752) == 0) dirty |= composerImpl.changed(content) ? 131072 : 65536;
        // 74898 with mask 0x5b6db is the same-or-static test over six slots, with bit 0 required
        // clear.
        if ((dirty & 0x5b6db) != 74898 || !composerImpl.getSkipping()) {
            // startDefaults and endDefaults bracket the default substitution so the runtime can
            // treat it as one unit.
            composerImpl.startDefaults();
            // When the caller sets bit 0 and the stored defaults are still valid, the block is
            // skipped and the arguments are used as passed. The entry points in this class pass
            // dirty & 14, which never has bit 0, so for them the block always runs and their null
            // theme arguments are replaced.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                if ((defaults & 1)!=0) {
                    modifier = Modifier.Companion;
                }
                if ((defaults & 2)!=0) {
                    // consume reads the nearest provided value, so a nested theme overrides the
                    // shapes for buttons composed inside it.
                    shapes = (AppShapes) composerImpl.consume(ThemeLocals.localShapes);
                }
                if ((defaults & 4)!=0) {
                    colors = (ColorScheme2) composerImpl.consume(ThemeLocals.getLocalColors());
                }
                if ((defaults & 8)!=0) {
                    typography = (AppTypography2) composerImpl.consume(ThemeLocals.localTypography2);
                }
            }
            composerImpl.endDefaults();
            // The layout direction turns the start and end sides of a custom padding into concrete
            // sides further down.
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
            // The context's theme and resources are used below to load icon vectors, so icons
            // resolve against the current theme.
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Resources.Theme theme = context.getTheme();
            Resources resources = context.getResources();
            // The same source goes to clickable and to indication below, so the presses the click
            // handler records drive the chosen indication.
            MutableInteractionSource interactionSource = buttonAttrs.interactionSource;
            boolean enabled = buttonAttrs.enabled;
            // Unspecified serves as the no-value marker for the colours below: an unspecified
            // background is not painted, and unspecified text and icon colours fall back along the
            // chains further down.
            long unspecified = ColorCompanionJvm.getUnspecified_0d7_KjU();
            // subLabelTextStyle keeps the library default unless the first style branch replaces
            // it, and several branches reuse it as the main label style as well.
            TextStyle subLabelTextStyle = TextStyle.Companion.getDefault();
            Shape buttonShape = buttonAttrs.shape;
            // A shape in ButtonAttributes wins. Otherwise the position's ordinal picks one of six
            // theme shapes. The same shape is then used for the shadow, background, clip and
            // default border.
            if (buttonShape == null) {
                switch (buttonAttrs.position.ordinal()) {
                    case 0:
                        buttonShape = shapes.topAccent;
                        break;
                    case 1:
                        buttonShape = shapes.endAccent;
                        break;
                    case 2:
                        buttonShape = shapes.bottomAccent;
                        break;
                    case 3:
                        buttonShape = shapes.startAccent;
                        break;
                    case 4:
                        buttonShape = shapes.extraSmall;
                        break;
                    case 5:
                        buttonShape = shapes.medium;
                        break;
                    default:
                        // An ordinal beyond the six handled here throws instead of leaving the
                        // shape unset.
                        throw new NoWhenBranchMatchedException();
                }
            }
            // The theme's indication is the starting point; style branches may replace it with a
            // ripple, or with null, which leaves presses without visual feedback.
            Indication indication = (Indication) composerImpl.consume(IndicationKt.getLocalIndication());
            int typeOrdinal = buttonAttrs.type.ordinal();
            Composer.Companion composerCompanion = Composer.Companion;
            ButtonBackground background = buttonAttrs.background;
            // fakeEnabled changes only the look: every style branch except the fallback treats it
            // like disabled when choosing colours, while the click handler below still uses
            // enabled.
            boolean fakeEnabled = buttonAttrs.fakeEnabled;
            BorderStyle border = buttonAttrs.border;
            ButtonShadow shadow = buttonAttrs.shadow;
            long bgColor;
            long secondaryIconColor;
            long iconColor;
            long secondaryLabelColor;
            long labelColor;
            TextStyle labelTextStyle;
            Brush bgBrush;
            long loaderTint;
            // The style ordinal picks one branch. Each branch must assign all eight locals
            // declared above and balance its own replaceable groups, because those groups hold the
            // remembered brushes, borders, shadows and ripples.
            switch (typeOrdinal) {
                case 0: {
                    // gradient background, dimmed when not in the enabled look
                    composerImpl.startReplaceableGroup(-2093529055);
                    // The enabled gradient is remembered without keys, so it is built on the first
                    // composition only; its three stops are fixed colours, not theme values.
                    composerImpl.startReplaceableGroup(-2093529032);
                    Object enabledBrush = composerImpl.rememberedValue();
                    if (enabledBrush == Composer.Companion.getEmpty()) {
                        enabledBrush = BrushCompanionJvm.linearGradient_mHitzGk$default(Brush.Companion,
                                CollectionsKt.listOf(new Color[]{ColorJvm.box_impl(ColorKt.Color(4293936184L)),
                                ColorJvm.box_impl(ColorKt.Color(4293478443L)), ColorJvm.box_impl(ColorKt.Color(4294960640L))}), 0L, 0L, 0, 14, null);
                        composerImpl.updateRememberedValue(enabledBrush);
                    }
                    bgBrush = (Brush) enabledBrush;
                    composerImpl.endReplaceableGroup();
                    // The dim gradient lives in a sibling group with its own key, so the two
                    // brushes occupy separate slots and both persist.
                    composerImpl.startReplaceableGroup(-2093528857);
                    Object disabledBrush = composerImpl.rememberedValue();
                    if (disabledBrush == Composer.Companion.getEmpty()) {
                        disabledBrush = BrushCompanionJvm.linearGradient_mHitzGk$default(Brush.Companion,
                                CollectionsKt.listOf(new Color[]{ColorJvm.box_impl(ColorKt.Color(2163229752L)),
                                ColorJvm.box_impl(ColorKt.Color(2162772011L)), ColorJvm.box_impl(ColorKt.Color(2164254208L))}), 0L, 0L, 0, 14, null);
                        composerImpl.updateRememberedValue(disabledBrush);
                    }
                    Brush dimBrush = (Brush) disabledBrush;
                    composerImpl.endReplaceableGroup();
                    // Branch 0 gives the loader, icons and both label colours onPrimary; bgColor
                    // stays unspecified because the brush check below takes priority anyway.
                    loaderTint = colors.onPrimary;
                    // Disabled and fakeEnabled buttons both switch to the dim gradient; the
                    // content colours stay the same.
                    if (fakeEnabled || !enabled) {
                        bgBrush = dimBrush;
                    }
                    labelTextStyle = typography.getLabelMedium();
                    // Only this branch gives the secondary label its own style, labelSmall;
                    // elsewhere it keeps the library default.
                    subLabelTextStyle = typography.labelSmall;
                    composerImpl.endReplaceableGroup();
                    secondaryIconColor = loaderTint;
                    iconColor = secondaryIconColor;
                    secondaryLabelColor = iconColor;
                    labelColor = secondaryLabelColor;
                    bgColor = unspecified;
                    break;
                }
                // Branch 1: onPrimary content on a primary fill when enabled, on outline when
                // dimmed, unless a custom background says otherwise.
                case 1: {
                    composerImpl.startReplaceableGroup(-2093528038);
                    iconColor = colors.onPrimary;
                    long enabledBg;
                    long disabledBg;
                    // Without a custom background both fills come straight from the theme, and the
                    // theme indication is kept.
                    if (background == null) {
                        enabledBg = colors.primary;
                        disabledBg = colors.outline;
                    } else {
                        // An unspecified custom colour falls back to primary for the enabled fill.
                        long customBg = background.getColor();
                        enabledBg = customBg != ColorCompanionJvm.getUnspecified_0d7_KjU() ? customBg : colors.primary;
                        Color pressed = background.getColorPressed();
                        // No pressed colour removes the indication. A pressed colour with a
                        // specified base colour gets a ripple in the pressed colour; the default
                        // mask 3 leaves the first two ripple arguments at their library defaults.
                        // A pressed colour over an unspecified base keeps the theme indication.
                        indication = pressed == null ? null
                                : customBg != ColorCompanionJvm.getUnspecified_0d7_KjU() ? RippleKtJvm.rememberRipple_9IZ8Weo(false, 0.0F, ColorJvm.unbox_impl(pressed), composerImpl, 0, 3)
                                : indication;
                        Color disabled = background.getColorDisabled();
                        // A null disabled colour makes the dimmed fill unspecified, so nothing is
                        // painted behind a dimmed button; an unspecified one falls back to
                        // outline.
                        disabledBg = disabled == null ? ColorCompanionJvm.getUnspecified_0d7_KjU()
                                : ColorJvm.unbox_impl(disabled) != ColorCompanionJvm.getUnspecified_0d7_KjU() ? ColorJvm.unbox_impl(disabled) : colors.outline;
                    }
                    // Example: enabled with a custom colour paints that colour; enabled false with
                    // colorDisabled null gives unspecified, and the background step below paints
                    // nothing.
                    bgColor = fakeEnabled || !enabled ? disabledBg : enabledBg;
                    labelTextStyle = typography.getLabelMedium();
                    composerImpl.endReplaceableGroup();
                    labelColor = iconColor;
                    secondaryIconColor = unspecified;
                    secondaryLabelColor = secondaryIconColor;
                    loaderTint = labelColor;
                    bgBrush = null;
                    break;
                }
                // Branch 2: onSecondaryContainer content on secondaryContainer, with the content
                // fading when dimmed.
                case 2: {
                    composerImpl.startReplaceableGroup(-2093526291);
                    iconColor = colors.onSecondaryContainer;
                    // The faded content colour is the same colour at alpha 0.5; the mask 14 keeps
                    // its red, green and blue.
                    long disabledIconColor = ColorJvm.copy_wmQWz5c$default(iconColor, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                    long disabledBg;
                    // Without a custom background the fill is the same in both looks; only the
                    // content fades.
                    if (background == null) {
                        bgColor = colors.secondaryContainer;
                        disabledBg = colors.secondaryContainer;
                    } else {
                        long customBg = background.getColor();
                        // Here an unspecified custom colour falls back to primary, not to
                        // secondaryContainer.
                        bgColor = customBg != ColorCompanionJvm.getUnspecified_0d7_KjU() ? customBg : colors.primary;
                        Color pressed = background.getColorPressed();
                        indication = pressed == null ? null
                                : customBg != ColorCompanionJvm.getUnspecified_0d7_KjU() ? RippleKtJvm.rememberRipple_9IZ8Weo(false, 0.0F, ColorJvm.unbox_impl(pressed), composerImpl, 0, 3)
                                : indication;
                        Color disabled = background.getColorDisabled();
                        disabledBg = disabled == null ? ColorCompanionJvm.getUnspecified_0d7_KjU()
                                : ColorJvm.unbox_impl(disabled) != ColorCompanionJvm.getUnspecified_0d7_KjU() ? ColorJvm.unbox_impl(disabled) : colors.outline;
                    }
                    // Both the fill and the content switch when disabled or fakeEnabled, and the
                    // labels below take the same faded colour.
                    if (fakeEnabled || !enabled) {
                        bgColor = disabledBg;
                        iconColor = disabledIconColor;
                    }
                    labelTextStyle = typography.getLabelMedium();
                    composerImpl.endReplaceableGroup();
                    secondaryLabelColor = iconColor;
                    labelColor = secondaryLabelColor;
                    secondaryIconColor = unspecified;
                    loaderTint = labelColor;
                    bgBrush = null;
                    break;
                }
                // Branch 3: a transparent fill by default. Content and the default border use
                // primary, and the content turns outline when dimmed.
                case 3: {
                    composerImpl.startReplaceableGroup(-2093524323);
                    loaderTint = colors.primary;
                    long disabledContent = colors.outline;
                    long enabledBg;
                    // Without a custom background, a ripple in primary replaces the theme
                    // indication and both fills are transparent.
                    if (background == null) {
                        composerImpl.startReplaceableGroup(-2093524009);
                        enabledBg = ColorCompanionJvm.getTransparent_0d7_KjU();
                        indication = RippleKtJvm.rememberRipple_9IZ8Weo(false, 0.0F, colors.primary, composerImpl, 0, 3);
                        bgColor = ColorCompanionJvm.getTransparent_0d7_KjU();
                        composerImpl.endReplaceableGroup();
                    } else {
                        composerImpl.startReplaceableGroup(-2093523848);
                        long customBg = background.getColor();
                        // bgColor first holds the dimmed fill: unspecified for a null disabled
                        // colour, transparent for an unspecified one. It is overwritten with
                        // enabledBg below when the enabled look applies.
                        enabledBg = customBg != ColorCompanionJvm.getUnspecified_0d7_KjU() ? customBg : ColorCompanionJvm.getTransparent_0d7_KjU();
                        Color pressed = background.getColorPressed();
                        indication = pressed == null ? null
                                : customBg != ColorCompanionJvm.getUnspecified_0d7_KjU() ? RippleKtJvm.rememberRipple_9IZ8Weo(false, 0.0F, ColorJvm.unbox_impl(pressed), composerImpl, 0, 3)
                                : indication;
                        Color disabled = background.getColorDisabled();
                        bgColor = disabled == null ? ColorCompanionJvm.getUnspecified_0d7_KjU()
                                : ColorJvm.unbox_impl(disabled) != ColorCompanionJvm.getUnspecified_0d7_KjU() ? ColorJvm.unbox_impl(disabled) : ColorCompanionJvm.getTransparent_0d7_KjU();
                        composerImpl.endReplaceableGroup();
                    }
                    // The default border is built from loaderTint, still primary at this point,
                    // and from the resolved shape, and is remembered without keys, so later passes
                    // reuse the border from the first composition.
                    if (border == null) {
                        Object remembered = GeneralHelpers.readCompanionValue(composerImpl, -2093522836, composerCompanion);
                        if (remembered == Composer.Companion.getEmpty()) {
                            BorderStroke stroke = BorderStrokeKtJvm.BorderStroke_cXLIe8U(1, loaderTint);
                            remembered = new BorderStyle(stroke, buttonShape, 4);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        border = (BorderStyle) remembered;
                        composerImpl.endReplaceableGroup();
                    }
                    // Dimming changes only the content colour to outline; the fill keeps the
                    // dimmed value chosen above.
                    if (!fakeEnabled && enabled) {
                        bgColor = enabledBg;
                    } else {
                        loaderTint = disabledContent;
                    }
                    composerImpl.endReplaceableGroup();
                    iconColor = loaderTint;
                    labelColor = iconColor;
                    secondaryIconColor = unspecified;
                    secondaryLabelColor = secondaryIconColor;
                    // subLabelTextStyle is still the library default here, so this branch's labels
                    // use it unless the text attributes carry a style.
                    labelTextStyle = subLabelTextStyle;
                    bgBrush = null;
                    break;
                }
                // Branch 4: surface fill with an outline border, primary content when enabled, and
                // outline content when dimmed.
                case 4: {
                    composerImpl.startReplaceableGroup(-2093520383);
                    loaderTint = colors.outline;
                    composerImpl.startReplaceableGroup(-2093520100);
                    bgColor = colors.surface;
                    long disabledBg;
                    if (background == null) {
                        disabledBg = bgColor;
                    } else {
                        // This branch reads the background fields directly; an unspecified colour
                        // keeps surface.
                        long customBg = background.color;
                        bgColor = customBg != unspecified ? customBg : bgColor;
                        Color pressed = background.colorPressed;
                        // A pressed colour over an unspecified base colour leaves the theme
                        // indication untouched, as in the branches above.
                        if (pressed == null) {
                            indication = null;
                        } else if (customBg != unspecified) {
                            indication = RippleKtJvm.rememberRipple_9IZ8Weo(false, 0.0F, ColorJvm.unbox_impl(pressed), composerImpl, 0, 3);
                        }
                        Color disabled = background.colorDisabled;
                        if (disabled == null) {
                            disabledBg = unspecified;
                        } else {
                            // Unlike branch 3, an unspecified disabled colour falls back to the
                            // theme background colour rather than to transparent.
                            disabledBg = ColorJvm.unbox_impl(disabled) != unspecified ? ColorJvm.unbox_impl(disabled) : colors.background;
                        }
                    }
                    composerImpl.endReplaceableGroup();
                    // The default border takes loaderTint, outline at this point, so it stays
                    // outline in both looks, and it is remembered once.
                    if (border == null) {
                        Object remembered = GeneralHelpers.readCompanionValue(composerImpl, -2093518946, composerCompanion);
                        if (remembered == Composer.Companion.getEmpty()) {
                            BorderStroke stroke = BorderStrokeKtJvm.BorderStroke_cXLIe8U(1, loaderTint);
                            remembered = new BorderStyle(stroke, buttonShape, 4);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        border = (BorderStyle) remembered;
                        composerImpl.endReplaceableGroup();
                    }
                    // Both looks use labelMedium: the enabled look turns the content primary, and
                    // the dimmed look swaps in the dimmed fill.
                    if (!fakeEnabled && enabled) {
                        labelTextStyle = typography.getLabelMedium();
                        loaderTint = colors.primary;
                        iconColor = colors.primary;
                    } else {
                        labelTextStyle = typography.getLabelMedium();
                        bgColor = disabledBg;
                        iconColor = loaderTint;
                    }
                    composerImpl.endReplaceableGroup();
                    // labelColor follows loaderTint: primary when enabled, outline when dimmed.
                    labelColor = loaderTint;
                    secondaryIconColor = unspecified;
                    secondaryLabelColor = secondaryIconColor;
                    bgBrush = null;
                    break;
                }
                // Branch 5: surface fill with an outline border and a default shadow; only icons
                // and the loader change colour between looks.
                case 5: {
                    composerImpl.startReplaceableGroup(-2093518248);
                    iconColor = colors.outline;
                    composerImpl.startReplaceableGroup(-2093518000);
                    bgColor = colors.surface;
                    long disabledBg;
                    if (background == null) {
                        disabledBg = bgColor;
                    } else {
                        long customBg = background.color;
                        long enabledBg = customBg != unspecified ? customBg : bgColor;
                        Color pressed = background.colorPressed;
                        // disabledBg starts as surface, so an unspecified disabled colour keeps
                        // the surface fill when dimmed.
                        disabledBg = bgColor;
                        if (pressed == null) {
                            indication = null;
                        } else if (customBg != unspecified) {
                            indication = RippleKtJvm.rememberRipple_9IZ8Weo(false, 0.0F, ColorJvm.unbox_impl(pressed), composerImpl, 0, 3);
                        }
                        Color disabled = background.colorDisabled;
                        if (disabled == null) {
                            // A null disabled colour makes the dimmed fill unspecified, so nothing
                            // is painted behind a dimmed button.
                            disabledBg = unspecified;
                        } else {
                            long disabledValue = ColorJvm.unbox_impl(disabled);
                            if (disabledValue != unspecified) {
                                disabledBg = disabledValue;
                            }
                        }
                        bgColor = enabledBg;
                    }
                    composerImpl.endReplaceableGroup();
                    composerImpl.startReplaceableGroup(-2093516883);
                    // The default border takes iconColor, outline at this point, and like the
                    // others is remembered once with the first shape.
                    if (border == null) {
                        Object remembered = GeneralHelpers.readCompanionValue(composerImpl, -2093516846, composerCompanion);
                        if (remembered == Composer.Companion.getEmpty()) {
                            BorderStroke stroke = BorderStrokeKtJvm.BorderStroke_cXLIe8U(1, iconColor);
                            remembered = new BorderStyle(stroke, buttonShape, 4);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        border = (BorderStyle) remembered;
                        composerImpl.endReplaceableGroup();
                    }
                    composerImpl.endReplaceableGroup();
                    // Without a shadow argument, a ButtonShadow built once from 8 is remembered
                    // and used, so this branch always draws a shadow.
                    if (shadow == null) {
                        Object remembered = GeneralHelpers.readCompanionValue(composerImpl, -2093516588, composerCompanion);
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new ButtonShadow(8);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        shadow = (ButtonShadow) remembered;
                        composerImpl.endReplaceableGroup();
                    }
                    // The enabled look turns icons and the loader primary; the dimmed look swaps
                    // the fill.
                    if (!fakeEnabled && enabled) {
                        iconColor = colors.primary;
                    } else {
                        bgColor = disabledBg;
                    }
                    composerImpl.endReplaceableGroup();
                    secondaryIconColor = unspecified;
                    secondaryLabelColor = secondaryIconColor;
                    // Labels here get an unspecified colour, so text with no colour of its own is
                    // passed to Text unspecified and left to Text's own colour resolution.
                    labelColor = secondaryLabelColor;
                    // The label style is the library default TextStyle in this branch.
                    labelTextStyle = subLabelTextStyle;
                    bgBrush = null;
                    loaderTint = iconColor;
                    break;
                }
                // Branch 6: surface fill, outline content that turns primary when enabled, and
                // labels in labelLarge in both looks.
                case 6: {
                    composerImpl.startReplaceableGroup(-2093516132);
                    labelColor = colors.outline;
                    bgColor = colors.surface;
                    long enabledBg;
                    // Without a custom background both looks keep surface.
                    if (background == null) {
                        enabledBg = bgColor;
                    } else {
                        long customBg = background.color;
                        enabledBg = customBg != unspecified ? customBg : bgColor;
                        Color pressed = background.colorPressed;
                        long defaultBg = bgColor;
                        if (pressed == null) {
                            indication = null;
                        } else if (customBg != unspecified) {
                            indication = RippleKtJvm.rememberRipple_9IZ8Weo(false, 0.0F, ColorJvm.unbox_impl(pressed), composerImpl, 0, 3);
                        }
                        // bgColor now holds the dimmed fill: unspecified for a null disabled
                        // colour, surface for an unspecified one.
                        Color disabled = background.colorDisabled;
                        if (disabled == null) {
                            bgColor = unspecified;
                        } else {
                            bgColor = ColorJvm.unbox_impl(disabled);
                            if (bgColor == unspecified) {
                                bgColor = defaultBg;
                            }
                        }
                    }
                    // The enabled look swaps in the enabled fill and primary for both labels and
                    // icons.
                    if (!fakeEnabled && enabled) {
                        labelTextStyle = typography.labelLarge;
                        labelColor = colors.primary;
                        iconColor = colors.primary;
                        bgColor = enabledBg;
                    } else {
                        // The dimmed look keeps the dimmed fill and uses outline for icons as well
                        // as labels.
                        labelTextStyle = typography.labelLarge;
                        iconColor = labelColor;
                    }
                    composerImpl.endReplaceableGroup();
                    secondaryIconColor = unspecified;
                    secondaryLabelColor = secondaryIconColor;
                    loaderTint = labelColor;
                    bgBrush = null;
                    break;
                }
                // Branch 7: transparent fill by default with caption labels, primary content when
                // enabled and outline when dimmed.
                case 7: {
                    composerImpl.startReplaceableGroup(-2093522195);
                    long disabledBg;
                    // Without a custom background, a ripple in primary replaces the theme
                    // indication.
                    if (background == null) {
                        composerImpl.startReplaceableGroup(-2093522030);
                        bgColor = ColorCompanionJvm.getTransparent_0d7_KjU();
                        indication = RippleKtJvm.rememberRipple_9IZ8Weo(false, 0.0F, colors.primary, composerImpl, 0, 3);
                        disabledBg = ColorCompanionJvm.getTransparent_0d7_KjU();
                        composerImpl.endReplaceableGroup();
                    } else {
                        composerImpl.startReplaceableGroup(-2093521869);
                        long customBg = background.getColor();
                        // An unspecified custom colour falls back to the theme background colour
                        // in this branch.
                        bgColor = customBg != ColorCompanionJvm.getUnspecified_0d7_KjU() ? customBg : colors.background;
                        Color pressed = background.getColorPressed();
                        if (pressed == null) {
                            indication = null;
                        } else if (customBg != ColorCompanionJvm.getUnspecified_0d7_KjU()) {
                            indication = RippleKtJvm.rememberRipple_9IZ8Weo(false, 0.0F, ColorJvm.unbox_impl(pressed), composerImpl, 0, 3);
                        }
                        Color disabled = background.getColorDisabled();
                        // The dimmed fill follows the same pattern, again falling back to the
                        // theme background colour.
                        disabledBg = disabled == null ? ColorCompanionJvm.getUnspecified_0d7_KjU()
                                : ColorJvm.unbox_impl(disabled) != ColorCompanionJvm.getUnspecified_0d7_KjU() ? ColorJvm.unbox_impl(disabled) : colors.background;
                        composerImpl.endReplaceableGroup();
                    }
                    // loaderTint drives the icons, the labels and the loader alike in this branch.
                    if (!fakeEnabled && enabled) {
                        loaderTint = colors.primary;
                    } else {
                        loaderTint = colors.outline;
                        bgColor = disabledBg;
                    }
                    // Both looks use caption for the label.
                    labelTextStyle = typography.caption;
                    composerImpl.endReplaceableGroup();
                    iconColor = loaderTint;
                    labelColor = iconColor;
                    secondaryIconColor = unspecified;
                    secondaryLabelColor = secondaryIconColor;
                    bgBrush = null;
                    break;
                }
                // Any other ordinal leaves every colour unspecified and uses the default text
                // style, so no fill is painted and the content keeps its own colours.
                default:
                    composerImpl.startReplaceableGroup(-2093514290);
                    composerImpl.endReplaceableGroup();
                    loaderTint = unspecified;
                    bgColor = loaderTint;
                    secondaryIconColor = bgColor;
                    iconColor = secondaryIconColor;
                    secondaryLabelColor = iconColor;
                    labelColor = secondaryLabelColor;
                    labelTextStyle = subLabelTextStyle;
                    bgBrush = null;
                    break;
            }
            PaddingValues margin = buttonAttrs.margin;
            // Margin is applied first, outside the size bounds, shadow, background and click area,
            // so it adds space that is neither painted nor clickable.
            Modifier marginModifier = margin != null ? PaddingKt.padding(modifier, margin) : modifier;
            StyleSize styleSize = buttonAttrs.styleSize;
            // The StyleSize bounds constrain the button itself, inside the margin.
            Modifier sizedModifier = SizeKtJvm.sizeIn_qDBjuR0(marginModifier, styleSize.getMinWidth(), styleSize.getMinHeight(), styleSize.getMaxWidth(), styleSize.getMaxHeight());
            // A shadow with its own shape uses that shape; otherwise it uses the button shape, so
            // the shadow and the fill line up.
            if (shadow != null) {
                float elevation = shadow.getElevation();
                Shape shadowShape = shadow.shape;
                sizedModifier = ShadowKtJvm.shadow_s4CzXII$default(sizedModifier, elevation, shadowShape == null ? buttonShape : shadowShape, false, 0L, 0L, 28, null);
            }
            // A brush, which only branch 0 sets, takes priority. Otherwise a specified colour is
            // painted in the button shape, and an unspecified one paints nothing.
            if (bgBrush != null) {
                sizedModifier = BackgroundKt.background(sizedModifier, bgBrush, buttonShape, 1.0f);
            } else if (bgColor != ColorCompanionJvm.getUnspecified_0d7_KjU()) {
                sizedModifier = BackgroundKtJvm.background_bw27NRU(sizedModifier, bgColor, buttonShape);
            }
            Function0 onClick = buttonAttrs.onClick;
            // clickable gets a null indication and the shared interaction source. The clip follows
            // it, and the chosen indication is applied after the clip with the same source, so
            // press feedback is drawn inside the button shape. enabled, not fakeEnabled, decides
            // whether clicks are delivered.
            Modifier clickableModifier = IndicationKt.indication(ClipKt.clip(ClickableKtJvm.clickable_O2vRcR0$default(sizedModifier, interactionSource, null, enabled, null, RoleJvm.box_impl(0), onClick, 8, null), buttonShape), interactionSource, indication);
            // The border goes on after the clip and uses its own shape when it has one.
            if (border != null) {
                Shape borderShape = border.shape;
                Shape shape = borderShape != null ? borderShape : buttonShape;
                clickableModifier = BorderKt.border(clickableModifier, border.border, shape);
            }
            composerImpl.startReplaceableGroup(-2093512691);
            PaddingValues padding = buttonAttrs.padding;
            PaddingValues contentPadding;
            // Without padding, the default is spacingMedium at start and end and 4 dp at top and
            // bottom. It is remembered and rebuilt only when spacingMedium changes; with
            // spacingMedium of 16 dp that is 16 dp by 4 dp.
            if (padding == null) {
                float spacing = ((ComposableSizes) composerImpl.consume(ThemeLocals.getLocalDimensions())).spacingMedium;
                composerImpl.startReplaceableGroup(-2093512569);
                boolean spacingChanged = composerImpl.changed(spacing);
                Object remembered = composerImpl.rememberedValue();
                if (spacingChanged || remembered == Composer.Companion.getEmpty()) {
                    float vertical = 4;
                    remembered = PaddingKtJvm.PaddingValues_YgX7TsA(spacing, vertical);
                    composerImpl.updateRememberedValue(remembered);
                }
                contentPadding = (PaddingValues) remembered;
                composerImpl.endReplaceableGroup();
            } else {
                // Custom padding is resolved side by side; start and end follow the layout
                // direction, so a right-to-left layout swaps them.
                float padStart = PaddingKt.calculateStartPadding(padding, layoutDirection);
                float padTop = PaddingValuesJvm.calculateTopPadding_D9Ej5fM(padding);
                float padEnd = PaddingKt.calculateEndPadding(padding, layoutDirection);
                float padBottom = PaddingValuesJvm.calculateBottomPadding_D9Ej5fM(padding);
                // zero sides fall back to the default padding
                float start = DpJvm.equals_impl0(padStart, 0.0F) ? 12 : padStart;
                float top = DpJvm.equals_impl0(padTop, 0.0F) ? 2 : padTop;
                float end = DpJvm.equals_impl0(padEnd, 0.0F) ? 12 : padEnd;
                // Example: start 0, top 6, end 16, bottom 0 becomes 12, 6, 16, 2. No side can be
                // set to exactly zero, and these replacements are not the values used when padding
                // is null.
                contentPadding = PaddingKtJvm.PaddingValues_a9UjIt4(start, top, end, DpJvm.equals_impl0(padBottom, 0.0F) ? 2 : padBottom);
            }
            composerImpl.endReplaceableGroup();
            // Content padding comes last in the chain, inside the border and background, so it
            // only moves the content.
            Modifier paddedModifier = PaddingKt.padding(clickableModifier, contentPadding);
            BiasAlignment.Horizontal startAlignment = (BiasAlignment.Horizontal) Alignment.Companion.getCenterHorizontally();
            // The outer row centres its children horizontally with 8 dp between them; the children
            // are the content column and, while loading, the loader.
            Arrangement.SpacedAligned rowArrangement = (Arrangement.SpacedAligned) ArrangementJvm.spacedBy_D5KLDUw(Arrangement.INSTANCE, 8, startAlignment);
            BiasAlignment.Vertical centerVertically = (BiasAlignment.Vertical) Alignment.Companion.getCenterVertically();
            composerImpl.startReplaceableGroup(693286680);
            // The row is emitted by hand: first its measure policy, then a node that is created on
            // first composition and reused afterwards, then its locals and its key hash.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            PersistentCompositionLocalMap rowLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            Function0 rowFactory = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl rowContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(paddedModifier);
            // Layout nodes need an Applier; invalidApplier throws otherwise.
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // getInserting is true while this node is composed for the first time; on later passes
            // the existing node is reused.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(rowFactory);
            } else {
                composerImpl.useNode();
            }
            UpdaterJvm.set_impl(composerImpl, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composerImpl, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setRowKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only when inserting or when the stored hash differs.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                GeneralHelpers.recordCall(rowKeyHash, composerImpl, rowKeyHash, setRowKeyHash);
            }
            // Materialises the padded modifier chain onto the row node before its children are
            // emitted.
            GeneralHelpers.invokeLambdaWithKey(0, rowContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            // The column centres its content rows both ways and has no modifier of its own.
            Arrangement.HorizontalOrVertical columnArrangement = Arrangement.INSTANCE.getCenter();
            BiasAlignment.Horizontal columnAlignment = (BiasAlignment.Horizontal) Alignment.Companion.getCenterHorizontally();
            composerImpl.startReplaceableGroup(-483455358);
            Modifier.Companion columnModifier = Modifier.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            PersistentCompositionLocalMap columnLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            Function0 columnFactory = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl columnContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(columnModifier);
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(columnFactory);
            } else {
                composerImpl.useNode();
            }
            UpdaterJvm.set_impl(composerImpl, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composerImpl, columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setColumnKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                GeneralHelpers.recordCall(columnKeyHash, composerImpl, columnKeyHash, setColumnKeyHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, columnContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            // Opens the group around the per-element loop; each element adds one more replaceable
            // group inside it.
            composerImpl.startReplaceableGroup(214304872);
            Iterator iterator = content.iterator();
            int itemIdx = 0;
            while (iterator.hasNext()) {
                // itemIdx advances for every element, including those with null contents, so only
                // the first element ever gets the main colours and style.
                int nextIdx = itemIdx + 1;
                ButtonElementAttributes buttonElementAttributes = (ButtonElementAttributes) iterator.next();
                Contents contentItems = buttonElementAttributes.contents;
                composerImpl.startReplaceableGroup(-1512367404);
                // Null contents emit no row, but the element's group is still opened, so later
                // elements keep their positions.
                if (contentItems != null) {
                    float gap = buttonElementAttributes.getGap();
                    BiasAlignment.Horizontal itemAlignment = (BiasAlignment.Horizontal) Alignment.Companion.getStart();
                    // Each element row spaces its items by the element's gap and packs them at the
                    // start.
                    Arrangement.SpacedAligned itemArrangement = (Arrangement.SpacedAligned) ArrangementJvm.spacedBy_D5KLDUw(Arrangement.INSTANCE, gap, itemAlignment);
                    BiasAlignment.Vertical verticalAlignment = (BiasAlignment.Vertical) Alignment.Companion.getCenterVertically();
                    composerImpl.startReplaceableGroup(693286680);
                    Modifier.Companion itemModifier = Modifier.Companion;
                    MeasurePolicy itemPolicy = RowKt.rowMeasurePolicy(itemArrangement, verticalAlignment, composerImpl, 0);
                    composerImpl.startReplaceableGroup(-1323940314);
                    int itemKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                    PersistentCompositionLocalMap itemLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
                    Function0 itemFactory = ComposeUiNode.Companion.getConstructor();
                    ComposableLambdaImpl itemContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(itemModifier);
                    if (!(composerImpl.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(itemFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    UpdaterJvm.set_impl(composerImpl, itemPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    UpdaterJvm.set_impl(composerImpl, itemLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setItemKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), itemKeyHash)) {
                        GeneralHelpers.recordCall(itemKeyHash, composerImpl, itemKeyHash, setItemKeyHash);
                    }
                    GeneralHelpers.invokeLambdaWithKey(0, itemContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
                    composerImpl.startReplaceableGroup(1019806820);
                    Iterator contentItem = contentItems.iterator();
                    while (contentItem.hasNext()) {
                        ElementContent contentItem2 = (ElementContent) contentItem.next();
                        TextAttributes2 textAttributes = contentItem2.textAttributes;
                        // Text is tested first, then image, then action; an item with none of them
                        // draws nothing.
                        if (textAttributes != null) {
                            composerImpl.startReplaceableGroup(1587042711);
                            long labelColor2;
                            // The choice between color and colorDisabled looks only at enabled;
                            // fakeEnabled reaches text only through the fallback colours below.
                            if (enabled) {
                                labelColor2 = textAttributes.getColor();
                            } else {
                                labelColor2 = textAttributes.getColorDisabled();
                                if (labelColor2 == ColorCompanionJvm.getUnspecified_0d7_KjU()) {
                                    labelColor2 = textAttributes.getColor();
                                }
                            }
                            // An unspecified text colour falls back by row: the first row takes
                            // labelColor, later rows secondaryLabelColor. In secondaryGrayButton's
                            // footer, a secondary label with no colour of its own gets
                            // secondaryLabelColor.
                            long textColor = labelColor2 == ColorCompanionJvm.getUnspecified_0d7_KjU() ? itemIdx == 0 ? labelColor : secondaryLabelColor : labelColor2;
                            TextStyle customStyle = textAttributes.style;
                            // The style falls back the same way: labelTextStyle for the first row
                            // and subLabelTextStyle for later ones, unless the text carries its
                            // own style.
                            TextStyle labelTextStyle2 = customStyle == null ? itemIdx == 0 ? labelTextStyle : subLabelTextStyle : customStyle;
                            String text = textAttributes.text;
                            int maxLines = textAttributes.maxLines;
                            int textAlign = TextAlignCompanionJvm.getCenter_e0LSkKk();
                            int overflow = textAttributes.getTextOverflow();
                            // Text is always centred, with the item's own line limit and overflow
                            // mode.
                            TextKtJvm.Text__4IGK_g(text, null, textColor, 0L, null, null, null, 0L, null, TextAlignJvm.box_impl(textAlign), 0L, overflow, false, maxLines, 0, null, labelTextStyle2, composerImpl, 0, 0, 54778);
                            composerImpl.endReplaceableGroup();
                        } else {
                            composerImpl.startReplaceableGroup(1587044141);
                            ImageAttributes2 imageAttributes = contentItem2.imageAttributes;
                            if (imageAttributes != null) {
                                composerImpl.startReplaceableGroup(1587044241);
                                long tintColor = imageAttributes.getTint();
                                // An unspecified tint falls back to iconColor in the first row and
                                // to secondaryIconColor in later rows. secondaryIconColor holds a
                                // colour only in branch 0 and is unspecified in the others.
                                if (tintColor == ColorCompanionJvm.getUnspecified_0d7_KjU()) {
                                    if (itemIdx == 0) {
                                        tintColor = iconColor;
                                    } else {
                                        tintColor = secondaryIconColor;
                                    }
                                }
                                composerImpl.startReplaceableGroup(1587044630);
                                int resId = imageAttributes.image;
                                // The vector is remembered per resource id and reloaded only when
                                // the id changes; the theme and resources read above are not part
                                // of that check.
                                boolean resChanged = composerImpl.changed(resId);
                                Object imageVector = composerImpl.rememberedValue();
                                if (resChanged || imageVector == Composer.Companion.getEmpty()) {
                                    try {
                                        // Parses the drawable's XML against the current theme.
                                        imageVector = VectorResources_androidKt.vectorResource(ImageVector.Companion, theme, resources, resId);
                                    } catch (XmlPullParserException e) {
                                        // A drawable id that is no vector, as Compose's own vectorResource treats it.
                                        throw new IllegalArgumentException(e);
                                    }
                                    composerImpl.updateRememberedValue(imageVector);
                                }
                                ImageVector imageVector2 = (ImageVector) imageVector;
                                composerImpl.endReplaceableGroup();
                                // Each icon gets its own size, fits and centres in it, has no
                                // content description, and is tinted with the resolved colour.
                                Modifier iconModifier = SizeKtJvm.size_3ABfNKs(Modifier.Companion, imageAttributes.getSize());
                                BiasAlignment alignment = (BiasAlignment) Alignment.Companion.getCenter();
                                ImageKt.Image(imageVector2, null, iconModifier, alignment, ContentScale.Companion.getFit(), 1.0f, ColorFilterCompanionJvm.tint_xETnrds$default(ColorFilter.Companion, tintColor, 0, 2, null), composerImpl, 27696, 32);
                                composerImpl.endReplaceableGroup();
                            } else {
                                composerImpl.startReplaceableGroup(1587045157);
                                // Items with neither text nor image may carry a composable action,
                                // which is invoked in place inside the element row.
                                Function2 action = contentItem2.action;
                                if (action != null) {
                                    action.invoke(composerImpl, 0);
                                }
                                composerImpl.endReplaceableGroup();
                            }
                            composerImpl.endReplaceableGroup();
                        }
                    }
                    // These ends and endNode close, in reverse order, the groups and the node
                    // opened for this element row; their order must mirror the opening calls.
                    composerImpl.endReplaceableGroup();
                    composerImpl.endReplaceableGroup();
                    composerImpl.endNode();
                    composerImpl.endReplaceableGroup();
                    composerImpl.endReplaceableGroup();
                }
                composerImpl.endReplaceableGroup();
                itemIdx = nextIdx;
            }
            // Closes the loop group and then the column's groups and node, after which the loader
            // is emitted into the outer row.
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-2093508398);
            // A non-null load adds an animated vector after the content column; it does not
            // disable clicks.
            LoadRequest img = buttonAttrs.load;
            if (img != null) {
                // animated loading indicator that toggles its animation state
                AnimatedImageVector animatedVector = AnimatedVectorResources_androidKt.animatedVectorResource(AnimatedImageVector.Companion, img.image, composerImpl, 0);
                // A boolean state, false at first, is remembered once and feeds the painter's
                // end-state argument.
                Object atEnd = GeneralHelpers.readCompanionValue(composerImpl, 214308094, composerCompanion);
                if (atEnd == Composer.Companion.getEmpty()) {
                    atEnd = SnapshotStateKt.mutableStateOf(java.lang.Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    composerImpl.updateRememberedValue(atEnd);
                }
                MutableState vectorStatic = (MutableState) atEnd;
                composerImpl.endReplaceableGroup();
                long loadTint = img.getTint();
                ColorFilter colorFilter;
                // The tint comes first from the load request, then from the branch's loaderTint,
                // and otherwise is left out. Each filter is remembered and rebuilt only when its
                // colour changes.
                if (loadTint != ColorCompanionJvm.getUnspecified_0d7_KjU()) {
                    composerImpl.startReplaceableGroup(214308269);
                    composerImpl.startReplaceableGroup(214308289);
                    boolean tintChanged = composerImpl.changed(loadTint);
                    Object remembered = composerImpl.rememberedValue();
                    if (tintChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = ColorFilterCompanionJvm.tint_xETnrds$default(ColorFilter.Companion, loadTint, 0, 2, null);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    colorFilter = (ColorFilter) remembered;
                    composerImpl.endReplaceableGroup();
                    composerImpl.endReplaceableGroup();
                } else if (loaderTint != ColorCompanionJvm.getUnspecified_0d7_KjU()) {
                    composerImpl.startReplaceableGroup(214308442);
                    composerImpl.startReplaceableGroup(214308462);
                    boolean tintChanged = composerImpl.changed(loaderTint);
                    Object remembered = composerImpl.rememberedValue();
                    if (tintChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = ColorFilterCompanionJvm.tint_xETnrds$default(ColorFilter.Companion, loaderTint, 0, 2, null);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    colorFilter = (ColorFilter) remembered;
                    composerImpl.endReplaceableGroup();
                    composerImpl.endReplaceableGroup();
                } else {
                    composerImpl.startReplaceableGroup(214308558);
                    composerImpl.endReplaceableGroup();
                    colorFilter = null;
                }
                // The painter animates toward the end of the animation when the state is true and
                // back when it is false.
                ImageKt.Image(AnimatedVectorPainterResources_androidKt.rememberAnimatedVectorPainter(animatedVector, (java.lang.Boolean) vectorStatic.getValue(), composerImpl, 0),
                        null, null, null, null, 0.0F, colorFilter, composerImpl, 56, 60);
                Unit unitKey = Unit.INSTANCE;
                composerImpl.startReplaceableGroup(214308849);
                Object toggle = composerImpl.rememberedValue();
                if (toggle == Composer.Companion.getEmpty()) {
                    // The action is built once around the shared state and remembered, so the
                    // effect below always receives the same instance.
                    toggle = new ToggleStateAction2(vectorStatic, null);
                    composerImpl.updateRememberedValue(toggle);
                }
                Function2 toggleAction = (Function2) toggle;
                composerImpl.endReplaceableGroup();
                // A LaunchedEffect keyed on Unit starts once when the loader enters composition
                // and is cancelled when load turns null; recomposition does not restart it.
                EffectsKt.LaunchedEffect(unitKey, toggleAction, composerImpl, 0);
            }
            // Closes the loader group, then the outer row's groups and node, matching the openings
            // before the column.
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        // As in the entry points, the restart lambda keeps the arguments as they stand after
        // default substitution, plus the original masks, so a restart with the same defaults reads
        // the theme locals again.
        RecomposeScopeImpl scopeUpdateScope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new TopBarContentLambda(modifier, shapes, colors, typography, buttonAttrs, content, changed, defaults));
        }
    }
}
