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
import androidx.compose.foundation.layout.FillElement;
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

/**
 * Draws the dumpster icon centred in a box that fills its parent. The box has a ripple sized from
 * the box's measured size, plus a click action built from onClickAt and the shared size and offset
 * states.
 */
public abstract class ClickableIconKt {
   /**
    * Bits in defaults mark omitted arguments. 1 means enabled, which becomes true. 2 means
    * interactionSource, which becomes a remembered new one. 4 and 8 mean onClick and onClickAt,
    * which become the Default*Action instances. changed holds one 3-bit slot per parameter, at
    * masks 14, 112, 896 and 7168. A slot is only computed here when the caller left it 0.
    */
   public static final void ClickableIcon(boolean enabled, MutableInteractionSource interactionSource, Function0 onClick, Function2 onClickAt, Composer composer, int changed, int defaults) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.e0(-581124425);
      int enabledDefault = defaults & 1;
      int dirty;
      // A defaulted parameter gets 6 in its slot, and 6 passes the skip test below just as 2 does,
      // so it is never compared.
      if (enabledDefault != 0) {
         dirty = changed | 6;
      } else if ((changed & 14) == 0) {
         dirty = (composerImpl.h(enabled) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      int sourceDefault = defaults & 2;
      if (sourceDefault != 0) {
         dirty |= 48;
      } else if ((changed & 112) == 0) {
         dirty |= composerImpl.g(interactionSource) ? 32 : 16;
      }

      int onClickDefault = defaults & 4;
      if (onClickDefault != 0) {
         dirty |= 384;
      } else if ((changed & 896) == 0) {
         dirty |= composerImpl.i(onClick) ? 256 : 128;
      }

      int onClickAtDefault = defaults & 8;
      if (onClickAtDefault != 0) {
         dirty |= 3072;
      } else if ((changed & 7168) == 0) {
         dirty |= composerImpl.i(onClickAt) ? 2048 : 1024;
      }

      // Skipping needs all four slots to show their "unchanged" value. 1170 is 2 + 16 + 128 +
      // 1024, and bit 0 must also be clear. A 4, 32, 256 or 2048 in any slot breaks the match, and
      // the body runs.
      if ((dirty & 5851) == 1170 && composerImpl.H()) {
         composerImpl.W();
      } else {
         // Defaults are only substituted on the path that runs the body. On a skip, the parameters
         // keep what the caller passed.
         if (enabledDefault != 0) {
            enabled = true;
         }

         Composer.Companion composerCompanion = Composer.a_4;
         if (sourceDefault != 0) {
            // Kept in its own group, so the same source is handed to the clickable on every pass
            // while bit 2 of defaults stays set.
            Object rememberedSource = GeneralHelpers.startGroupAndRead(composerImpl, 2121739095, composerCompanion);
            if (rememberedSource == Composer.Companion.b) {
               rememberedSource = InteractionSourceKt.a();
               composerImpl.p0(rememberedSource);
            }

            interactionSource = (MutableInteractionSource)rememberedSource;
            composerImpl.u(false);
         }

         if (onClickDefault != 0) {
            onClick = DefaultClickAction.INSTANCE;
         }

         if (onClickAtDefault != 0) {
            onClickAt = DefaultClickAtAction.INSTANCE;
         }

         // Offset and size live in snapshot states that are created only when their slot still
         // equals emptySlot. The positioned callback and the click action share these same two
         // instances.
         Object offsetSlot = GeneralHelpers.startGroupAndRead(composerImpl, 2121739263, composerCompanion);
         Object emptySlot = Composer.Companion.b;
         if (offsetSlot == emptySlot) {
            Offset.b.getClass();
            long zeroOffset = Offset.c;
            offsetSlot = SnapshotStateKt.f(new Offset(zeroOffset));
            composerImpl.p0(offsetSlot);
         }

         MutableState offsetState = (MutableState)offsetSlot;
         Object sizeSlot = GeneralHelpers.endAndStartGroupAndRead(composerImpl, false, 2121739323);
         if (sizeSlot == emptySlot) {
            IntSize.b.getClass();
            sizeSlot = SnapshotStateKt.f(new IntSize(0L));
            composerImpl.p0(sizeSlot);
         }

         State sizeState = (MutableState)sizeSlot;
         composerImpl.u(false);
         ColorScheme2 colors = (ColorScheme2)composerImpl.m(ThemeLocals.getLocalColors());
         Modifier.Companion modifierCompanion = Modifier.a_4;
         FillElement fillElement = SizeKt.b;
         modifierCompanion.k(fillElement);
         composerImpl.d0(2121739479);
         // Cached with no key, because it captures only the two states above, which are created
         // once. Rebuilding it would change nothing.
         Object positionedSlot = composerImpl.R();
         if (positionedSlot == emptySlot) {
            positionedSlot = new ClickHandler(8, sizeState, offsetState);
            composerImpl.p0(positionedSlot);
         }

         Function1 onPositioned = (Function1)positionedSlot;
         composerImpl.u(false);
         Modifier positionedModifier = OnGloballyPositionedModifierKt.a(fillElement, onPositioned);
         Role.b.getClass();
         Density density = (Density)composerImpl.m(CompositionLocalsKt.e);
         // Ripple radius: the larger half-extent of the measured size, plus padding.
         float halfWidth = (int)(((IntSize)sizeState.getValue()).a >> 32) / 2;
         Dp.Companion dpCompanion = Dp.b;
         // halfWidth was halved in int arithmetic before widening, so a width of 201 px gives 100,
         // not 100.5. Width sits in the high 32 bits of the packed size, and height in the low 32.
         float horizontalRadius = density.C(12) + halfWidth;
         float halfHeight = (int)(((IntSize)sizeState.getValue()).a & 0xffffffffL) / 2;
         // Until something writes sizeState, it holds IntSize(0L), so both halves are 0 and the
         // radius is just max(C(12), C(4)). Reading sizeState here ties the radius to later values
         // of that state.
         float rippleRadius = density.D0(Math.max(horizontalRadius, density.C(4) + halfHeight));
         long rippleColor;
         if (colors.isLight) {
            Color.b.getClass();
            rippleColor = Color.d;
         } else {
            Color.b.getClass();
            rippleColor = Color.c;
         }

         PlatformRipple ripple = RippleKt.a(false, rippleRadius, rippleColor, composerImpl, 6, 0);
         Role role = new Role(0);
         composerImpl.d0(2121739855);
         // Rebuilt only when onClickAt's slot reads 2048 or the slot is empty. Otherwise the
         // cached action would keep calling an old onClickAt. A defaulted onClickAt reads 3072 and
         // keeps the cached action.
         boolean onClickAtChanged = (dirty & 7168) == 2048;
         Object clickSlot = composerImpl.R();
         if (onClickAtChanged || clickSlot == emptySlot) {
            clickSlot = new ActionTask(onClickAt, sizeState, offsetState, 4);
            composerImpl.p0(clickSlot);
         }

         Function0 clickAction = (Function0)clickSlot;
         composerImpl.u(false);
         Modifier clickableModifier = ClickableKt.d(positionedModifier, interactionSource, ripple, enabled, role, clickAction, onClick);
         composerImpl.d0(733328855);
         Alignment.a_4.getClass();
         MeasurePolicy measurePolicy = BoxKt.c(Alignment.Companion.b, false, composerImpl);
         composerImpl.d0(-1323940314);
         int compositeKey = composerImpl.Q;
         PersistentCompositionLocalMap localMap = composerImpl.p();
         ComposeUiNode.G.getClass();
         Function0 nodeFactory = ComposeUiNode.Companion.b;
         ComposableLambdaImpl skippableContent = LayoutKt.a(clickableModifier);
         if (!(composerImpl.b instanceof Applier)) {
            ComposablesKt.c();
            throw null;
         }

         composerImpl.g0();
         if (composerImpl.P) {
            composerImpl.o(nodeFactory);
         } else {
            composerImpl.s0();
         }

         Updater.a(composerImpl, measurePolicy, ComposeUiNode.Companion.e);
         Updater.a(composerImpl, localMap, ComposeUiNode.Companion.d);
         Function2 setCompositeKey = ComposeUiNode.Companion.f;
         if (composerImpl.P || !Intrinsics.areEqual(composerImpl.R(), compositeKey)) {
            GeneralHelpers.recordCall(compositeKey, composerImpl, compositeKey, setCompositeKey);
         }

         GeneralHelpers.invokeLambdaWithKey(0, skippableContent, new SkippableUpdater<>(composerImpl), composerImpl, 2058660585);
         Modifier iconModifier = BoxScopeInstance.a.a(modifierCompanion, Alignment.Companion.f);
         ImageVector.Companion imageVectorCompanion = ImageVector.k;
         IconKt.b(VectorResources_androidKt.a(DrawableIds.dumpster, composerImpl), null, iconModifier,
               ((ColorScheme2)composerImpl.m(ThemeLocals.getLocalColors())).iconTint, composerImpl, 48, 0);
         GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
      }

      RecomposeScopeImpl scope = composerImpl.y();
      if (scope != null) {
         // Receives the original changed and defaults rather than dirty.
         scope.d = new UploadProgressLambda(enabled, interactionSource, onClick, onClickAt, changed, defaults, 2);
      }

   }
}
