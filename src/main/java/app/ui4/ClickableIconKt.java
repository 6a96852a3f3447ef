/*
 * Composable that draws one vector icon centred in a box that fills the available height and
 * answers clicks with an unbounded ripple. A remembered size state and a remembered offset state
 * are filled by a global-positioning callback. The size sets the ripple radius, and both states
 * are captured with onClickAt in the remembered action passed to combinedClickable next to
 * onClick. Any of the four parameters can be left out through the defaults bitmask, and the
 * changed flags let an unchanged call skip its body. When the restart group closes, the call
 * registers itself so its scope can run it again.
 */
package app.ui4;

import app.ad.ui.ActionTask;
import app.resources2.DrawableIds;
import app.theme.ColorScheme2;
import app.theme.ThemeLocals;
import app.ui.ClickHandler;
import app.ui.GeneralHelpers;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.ripple.PlatformRipple;
import androidx.compose.material.ripple.RippleKt;
import androidx.compose.material3.IconKt;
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
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.jvm.ColorCompanionJvm;
import app.jvm.OffsetCompanionJvm;
import app.jvm.UpdaterJvm;
import app.jvm.DensityJvm;
import app.jvm.RippleKtJvm;
import app.jvm.ClickableKtJvm;
import app.jvm.IntSizeJvm;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.IconKtJvm;
import app.jvm.OffsetJvm;
import app.jvm.RoleJvm;

public abstract class ClickableIconKt {
   /**
    * defaults has one bit per parameter in declaration order: 1 enabled, 2 interactionSource, 4
    * onClick, 8 onClickAt. changed gives each parameter a three-bit slot starting at bit 1, which
    * is why the masks below are 14, 112, 896 and 7168.
    */
   public static final void ClickableIcon(boolean enabled, MutableInteractionSource interactionSource, Function0 onClick, Function2 onClickAt, Composer composer, int changed, int defaults) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      // The group opened here is closed by endRestartGroup after either branch below, so the skip
      // path and the full path leave the slot table balanced.
      composerImpl.startRestartGroup(-581124425);
      int enabledDefault = defaults & 1;
      int dirty;
      // A defaulted parameter gets 6 in its slot, so its argument is never compared with the
      // stored one.
      if (enabledDefault != 0) {
         dirty = changed | 6;
      } else if ((changed & 14) == 0) {
         // The stored value is compared only when the caller left enabled's slot at zero: 4 marks
         // it different, 2 marks it the same.
         dirty = (composerImpl.changed(enabled) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      int sourceDefault = defaults & 2;
      if (sourceDefault != 0) {
         dirty |= 48;
      } else if ((changed & 112) == 0) {
         dirty |= composerImpl.changed(interactionSource) ? 32 : 16;
      }

      int onClickDefault = defaults & 4;
      if (onClickDefault != 0) {
         dirty |= 384;
      } else if ((changed & 896) == 0) {
         // Lambdas are checked with changedInstance rather than changed, as are onClickAt's below.
         dirty |= composerImpl.changedInstance(onClick) ? 256 : 128;
      }

      int onClickAtDefault = defaults & 8;
      if (onClickAtDefault != 0) {
         dirty |= 3072;
      } else if ((changed & 7168) == 0) {
         dirty |= composerImpl.changedInstance(onClickAt) ? 2048 : 1024;
      }

      // Worked case: enabled unchanged gives 2, the source 16, onClick 128 and onClickAt 1024,
      // which sum to 1170. The body is skipped only if the masked flags equal that sum and the
      // composer allows skipping.
      if ((dirty & 5851) == 1170 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         // Defaults are applied only on this path. The restart lambda still gets the untouched
         // defaults mask, so a rerun applies them again.
         if (enabledDefault != 0) {
            enabled = true;
         }

         Composer.Companion composerCompanion = Composer.Companion;
         if (sourceDefault != 0) {
            // On first composition the slot is empty, so a new MutableInteractionSource is stored.
            // Later compositions read back the same instance, which keeps press state across
            // recompositions.
            Object rememberedSource = GeneralHelpers.readCompanionValue(composerImpl, 2121739095, composerCompanion);
            if (rememberedSource == Composer.Companion.getEmpty()) {
               rememberedSource = InteractionSourceKt.MutableInteractionSource();
               composerImpl.updateRememberedValue(rememberedSource);
            }

            interactionSource = (MutableInteractionSource)rememberedSource;
            composerImpl.endReplaceableGroup();
         }

         if (onClickDefault != 0) {
            // Omitted callbacks become the shared singleton instances.
            onClick = DefaultClickAction.INSTANCE;
         }

         if (onClickAtDefault != 0) {
            onClickAt = DefaultClickAtAction.INSTANCE;
         }

         Object offsetSlot = GeneralHelpers.readCompanionValue(composerImpl, 2121739263, composerCompanion);
         Object emptySlot = Composer.Companion.getEmpty();
         // The offset state starts at the zero Offset and uses structural equality, so writing an
         // equal offset does not invalidate its readers.
         if (offsetSlot == emptySlot) {
            Offset.Companion.getClass();
            long zeroOffset = OffsetCompanionJvm.getZero_F1C5BW0();
            offsetSlot = SnapshotStateKt.mutableStateOf(OffsetJvm.box_impl(zeroOffset), SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(offsetSlot);
         }

         MutableState offsetState = (MutableState)offsetSlot;
         Object sizeSlot = GeneralHelpers.saveBoolAndRead(composerImpl, false, 2121739323);
         // The size state starts at packed 0L, meaning width 0 and height 0. Until the first
         // positioning pass, the ripple radius comes only from the padding terms.
         if (sizeSlot == emptySlot) {
            IntSize.Companion.getClass();
            sizeSlot = SnapshotStateKt.mutableStateOf(IntSizeJvm.box_impl(0L), SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(sizeSlot);
         }

         State sizeState = (MutableState)sizeSlot;
         composerImpl.endReplaceableGroup();
         ColorScheme2 colors = (ColorScheme2)composerImpl.consume(ThemeLocals.getLocalColors());
         Modifier.Companion modifierCompanion = Modifier.Companion;
         Modifier fillElement = SizeKt.fillMaxHeight(Modifier.Companion, 1.0f);
         modifierCompanion.then(fillElement);
         composerImpl.startReplaceableGroup(2121739479);
         Object positionedSlot = composerImpl.rememberedValue();
         if (positionedSlot == emptySlot) {
            // Remembered with no key, so the same callback bound to these two states is kept for
            // the life of this slot. It runs on every global positioning of the element.
            positionedSlot = new ClickHandler(8, sizeState, offsetState);
            composerImpl.updateRememberedValue(positionedSlot);
         }

         Function1 onPositioned = (Function1)positionedSlot;
         composerImpl.endReplaceableGroup();
         // The callback comes after fillMaxHeight in the chain, so it reports the size of the
         // full-height element.
         Modifier positionedModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(fillElement, onPositioned);
         Role.Companion.getClass();
         Density density = (Density)composerImpl.consume(CompositionLocalsKt.getLocalDensity());
         // Ripple radius: the larger half-extent of the measured size, plus padding.
         float halfWidth = (int)(IntSizeJvm.unbox_impl(((IntSize)sizeState.getValue())) >> 32) / 2;
         Dp.Companion dpCompanion = Dp.Companion;
         float horizontalRadius = DensityJvm.toPx_0680j_4(density, 12) + halfWidth;
         // The height is the low 32 bits of the packed size. As with the width, halving is integer
         // division before conversion to float, so an odd height of 41 px gives 20.
         float halfHeight = (int)(IntSizeJvm.unbox_impl(((IntSize)sizeState.getValue())) & 0xffffffffL) / 2;
         // Worked case at density 2 with a measured 80 by 40 px: horizontal 24 + 40 = 64 px,
         // vertical 8 + 20 = 28 px, and the larger value, 64 px, becomes a 32 dp radius.
         float rippleRadius = DensityJvm.toDp_u2uoSUM(density, Math.max(horizontalRadius, DensityJvm.toPx_0680j_4(density, 4) + halfHeight));
         long rippleColor;
         // The ripple colour contrasts with the theme: white on a dark scheme, black otherwise.
         if (colors.isDark) {
            Color.Companion.getClass();
            rippleColor = ColorCompanionJvm.getWhite_0d7_KjU();
         } else {
            Color.Companion.getClass();
            rippleColor = ColorCompanionJvm.getBlack_0d7_KjU();
         }

         // bounded is false, so the ripple may spread past the element's bounds out to the
         // computed radius.
         PlatformRipple ripple = (PlatformRipple) RippleKtJvm.rememberRipple_9IZ8Weo(false, rippleRadius, rippleColor, composerImpl, 6, 0);
         Role role = RoleJvm.box_impl(0);
         composerImpl.startReplaceableGroup(2121739855);
         // True only when onClickAt's slot holds 2048 (reported different), so a new lambda from
         // the caller rebuilds the action. A defaulted value (3072) or an unchanged one (1024)
         // keeps the stored action, and the empty slot on first composition also builds it.
         boolean onClickAtChanged = (dirty & 7168) == 2048;
         Object clickSlot = composerImpl.rememberedValue();
         if (onClickAtChanged || clickSlot == emptySlot) {
            clickSlot = new ActionTask(onClickAt, sizeState, offsetState, 4);
            composerImpl.updateRememberedValue(clickSlot);
         }

         Function0 clickAction = (Function0)clickSlot;
         composerImpl.endReplaceableGroup();
         // enabled gates both callbacks, and the labels are left null.
         Modifier clickableModifier = ClickableKtJvm.combinedClickable_XVZzFYc(positionedModifier, interactionSource, ripple, enabled, null, role, null, clickAction, null, onClick);
         composerImpl.startReplaceableGroup(733328855);
         Alignment.Companion.getClass();
         // Top-start alignment with no minimum-constraint propagation. The single child overrides
         // the alignment with its own align modifier.
         MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
         composerImpl.startReplaceableGroup(-1323940314);
         int compositeKey = composerImpl.getCompoundKeyHash();
         PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
         ComposeUiNode.Companion.getClass();
         Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
         ComposableLambdaImpl skippableContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(clickableModifier);
         // Nodes can only be emitted through a real Applier; otherwise invalidApplier raises an
         // error.
         if (!(composerImpl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
         }

         composerImpl.startReusableNode();
         // A new node is created while inserting; on recomposition the existing node is reused.
         if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.useNode();
         }

         UpdaterJvm.set_impl(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
         UpdaterJvm.set_impl(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
         Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
         // The compound key is written only on insertion or when it differs from the remembered
         // one, which avoids a redundant node update.
         if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKey)) {
            GeneralHelpers.recordCall(compositeKey, composerImpl, compositeKey, setCompositeKey);
         }

         GeneralHelpers.invokeLambdaWithKey(0, skippableContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
         // Centres the icon in the box, overriding the box's top-start default.
         Modifier iconModifier = BoxScopeInstance.INSTANCE.align(modifierCompanion, Alignment.Companion.getCenter());
         ImageVector.Companion imageVectorCompanion = ImageVector.Companion;
         // The content description is null, so the icon gets no accessibility label. Its tint is
         // the scheme's onSurfaceVariant colour.
         IconKtJvm.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, DrawableIds.dumpster, composerImpl, 0), null, iconModifier,
               ((ColorScheme2)composerImpl.consume(ThemeLocals.getLocalColors())).onSurfaceVariant, composerImpl, 48, 0);
         GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
      }

      // endRestartGroup returns null when nothing in the group can trigger recomposition, and then
      // no rerun is registered.
      RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
      if (scope != null) {
         // The rerun gets the resolved arguments together with the caller's changed flags and
         // defaults mask.
         scope.updateScope(new UploadProgressLambda(enabled, interactionSource, onClick, onClickAt, changed, defaults, 2));
      }

   }
}
