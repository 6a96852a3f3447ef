/*
 * Renders a full-width action row. ActionItem marks the row as expanded when it is unread and not
 * current, wraps the labels in a composable lambda and passes everything to IconButton. IconButton
 * builds a Box whose minimum height is the icon size and which takes clicks only when an action is
 * given. Inside it sit a padded Row for the content and, when a trailing slot is shown, a
 * fixed-width box at the end holding either a static sent icon or an animated loader. Both
 * functions follow the Compose change-flag protocol: each parameter owns a three-bit slot in the
 * dirty mask, and each registers a restart lambda so recomposition can call it again with the same
 * arguments.
 */
package app.ui3;

import androidx.compose.animation.graphics.res.AnimatedVectorPainterResources_androidKt;
import androidx.compose.animation.graphics.res.AnimatedVectorResources_androidKt;
import androidx.compose.animation.graphics.vector.AnimatedImageVector;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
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
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.resources2.DrawableIds;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.ui.GeneralHelpers;
import app.ui6.ComposeResources;
import app.ui6.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.jvm.PaddingKtJvm;
import app.jvm.SizeKtJvm;
import app.jvm.UpdaterJvm;
import app.jvm.ClickableKtJvm;
import app.jvm.ColorFilterCompanionJvm;
import app.jvm.SkippableUpdaterJvm;

public abstract class ItemActionComposables {
   /**
    * Slots follow parameter order: typography uses mask 14, item 112, painterSource 896, and so on
    * up to enabled at 234881024. A slot gets 4 when the composer sees a new value and 2 when it
    * sees the same one. When the caller already supplied the flag, the slot keeps it. A set bit in
    * defaults marks that parameter as omitted, and its slot is filled with 6 shifted into place.
    */
   public static final void ActionItem(AppTypography2 typography, ComposableSizes item, ColorScheme2 painterSource, String title, String subtitle, boolean unread, boolean current, Function0 onAction, boolean enabled, Composer composer, int changed, int defaults) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.startRestartGroup(-830110773);
      int dirty;
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 14) == 0) {
         dirty = (composerImpl.changed(typography) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((defaults & 2) != 0) {
         dirty |= 48;
      } else if ((changed & 112) == 0) {
         dirty |= composerImpl.changed(item) ? 32 : 16;
      }

      if ((defaults & 4) != 0) {
         dirty |= 384;
      } else if ((changed & 896) == 0) {
         dirty |= composerImpl.changed(painterSource) ? 256 : 128;
      }

      if ((defaults & 8) != 0) {
         dirty |= 3072;
      } else if ((changed & 7168) == 0) {
         // Example: title occupies bits 10 to 12, so a changed title adds 2048 and an equal one
         // adds 1024.
         dirty |= composerImpl.changed(title) ? 2048 : 1024;
      }

      if ((defaults & 16) != 0) {
         dirty |= 24576;
      } else if ((57344 & changed) == 0) {
         dirty |= composerImpl.changed(subtitle) ? 16384 : 8192;
      }

      if ((defaults & 32) != 0) {
         dirty |= 196608;
      } else if ((458752 & changed) == 0) {
         dirty |= composerImpl.changed(unread) ? 131072 : 65536;
      }

      if ((defaults & 64) != 0) {
         dirty |= 1572864;
      } else if ((3670016 & changed) == 0) {
         dirty |= composerImpl.changed(current) ? 1048576 : 524288;
      }

      if ((defaults & 128) != 0) {
         dirty |= 12582912;
      } else if ((29360128 & changed) == 0) {
         dirty |= composerImpl.changedInstance(onAction) ? 8388608 : 4194304;
      }

      if ((defaults & 256) != 0) {
         dirty |= 100663296;
      } else if ((234881024 & changed) == 0) {
         dirty |= composerImpl.changed(enabled) ? 67108864 : 33554432;
      }

      // 38347922 is the sum of the "same" values of all nine slots (2, 16, 128 and so on up to
      // 33554432). The body is skipped only when the masked flags report every parameter as
      // unchanged and the composer allows skipping.
      if ((dirty & 191739611) == 38347922 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         // Omitted optional parameters get their fallback values only after the skip check, so a
         // skipped group never reads them.
         if ((defaults & 16) != 0) {
            subtitle = null;
         }

         if ((defaults & 32) != 0) {
            unread = false;
         }

         if ((defaults & 64) != 0) {
            current = false;
         }

         if ((defaults & 128) != 0) {
            onAction = null;
         }

         boolean expanded;
         // IconButton shows the static sent icon for an expanded row and the loader otherwise.
         if (unread && !current) {
            expanded = true;
         } else {
            expanded = false;
         }

         float itemSpacing = item.itemSpacing;
         // The label lambda is keyed so its instance is reused across recompositions. It captures
         // the subtitle and unread values after their fallbacks are applied.
         ComposableLambdaImpl labels = (ComposableLambdaImpl) ComposableLambdaKt.composableLambda(composerImpl, 250550911, true, new OptionLabels(enabled, unread, painterSource, typography, title, subtitle));
         int shifted = dirty >> 3;
         // The flags are remapped to IconButton's slot layout. painterSource keeps slot 2 (dirty &
         // 896), and item moves from slot 1 to 0 through the shift by 3. onAction moves from slot
         // 7 to 1 through the shift by 18, and current moves from slot 6 into IconButton's enabled
         // slot 5 (shifted & 458752). 1572864 marks the content lambda as static. iconSize and
         // expanded get no flags, so IconButton compares them itself.
         ItemActionComposables.IconButton(item, onAction, painterSource, itemSpacing, expanded, current, labels, composerImpl, dirty & 896 | (shifted & 14 | 1572864 | dirty >> 18 & 112) | shifted & 458752, 0);
      }

      RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
      // The scope stores CityEntryContentLambda, built from the original arguments and both masks,
      // so this group can be recomposed on its own.
      if (scope != null) {
         scope.updateScope(new CityEntryContentLambda(typography, item, painterSource, title, subtitle, unread, current, onAction, enabled, changed, defaults));
      }

   }

   /**
    * Slots: item 14, onAction 112, painterSource 896, iconSize 7168, expanded 57344, enabled
    * 458752, content 3670016.
    */
   public static final void IconButton(ComposableSizes item, Function0 onAction, ColorScheme2 painterSource, float iconSize, boolean expanded, boolean enabled, Function3 content, Composer composer, int changed, int defaults) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.startRestartGroup(-198946623);
      int dirty;
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 14) == 0) {
         dirty = (composerImpl.changed(item) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      int onActionDefault = defaults & 2;
      if (onActionDefault != 0) {
         dirty |= 48;
      } else if ((changed & 112) == 0) {
         dirty |= composerImpl.changedInstance(onAction) ? 32 : 16;
      }

      if ((defaults & 4) != 0) {
         dirty |= 384;
      } else if ((changed & 896) == 0) {
         dirty |= composerImpl.changed(painterSource) ? 256 : 128;
      }

      // Unlike the other slots, the iconSize slot is filled even when the parameter is defaulted.
      // It reports a change only for an explicitly passed value the composer has not seen before.
      if ((changed & 7168) == 0) {
         int iconSizeFlag;
         if ((defaults & 8) == 0 && composerImpl.changed(iconSize)) {
            iconSizeFlag = 2048;
         } else {
            iconSizeFlag = 1024;
         }

         dirty |= iconSizeFlag;
      }

      int expandedDefault = defaults & 16;
      if (expandedDefault != 0) {
         dirty |= 24576;
      } else if ((57344 & changed) == 0) {
         dirty |= composerImpl.changed(expanded) ? 16384 : 8192;
      }

      int enabledDefault = defaults & 32;
      if (enabledDefault != 0) {
         dirty |= 196608;
      } else if ((458752 & changed) == 0) {
         dirty |= composerImpl.changed(enabled) ? 131072 : 65536;
      }

      if ((defaults & 64) != 0) {
         dirty |= 1572864;
      } else if ((3670016 & changed) == 0) {
         dirty |= composerImpl.changedInstance(content) ? 1048576 : 524288;
      }

      // 599186 is the sum of the "same" values of the seven slots (2 through 524288), the same
      // test ActionItem uses.
      if ((2995931 & dirty) == 599186 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         // Defaults are resolved inside a defaults group. When changed bit 1 is set, as
         // ItemActionLambda does, and the defaults are still valid, the values from the last run
         // are kept and the group is skipped.
         composerImpl.startDefaults();
         if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
            composerImpl.skipToGroupEnd();
            if ((defaults & 8) != 0) {
               // -7169 is the complement of 7168, so this clears the iconSize slot. A defaulted
               // iconSize comes from item, not from the caller, so its earlier flag says nothing
               // about it.
               dirty &= -7169;
            }
         } else {
            if (onActionDefault != 0) {
               onAction = null;
            }

            if ((defaults & 8) != 0) {
               iconSize = item.iconSize;
               dirty &= -7169;
            }

            if (expandedDefault != 0) {
               expanded = false;
            }

            if (enabledDefault != 0) {
               enabled = false;
            }
         }

         composerImpl.endDefaults();
         Modifier.Companion modifierCompanion = Modifier.Companion;
         // The box fills the width and has a minimum height of iconSize with no maximum. Without
         // an action the modifier is used as is, so the box takes no clicks.
         Modifier modifier = SizeKtJvm.heightIn_VpY3zN4$default(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), iconSize, 0.0F, 2, null);
         Modifier boxModifier = onAction != null ? ClickableKtJvm.clickable_XHw0xAI$default(modifier, true, null, null, onAction, 7, null) : modifier;

         // Outer box holding the row content and the optional trailing icon.
         composerImpl.startReplaceableGroup(733328855);
         // Each layout node below follows the same sequence. The measure policy, compound key hash
         // and locals are captured, and a node is created when inserting or reused otherwise. Then
         // policy, locals and hash are written to the node, the hash only when it differs from the
         // remembered one.
         BiasAlignment contentAlignment = (BiasAlignment) Alignment.Companion.getTopStart();
         MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(contentAlignment, false, composerImpl, 0);
         composerImpl.startReplaceableGroup(-1323940314);
         int boxHash = composerImpl.getCompoundKeyHash();
         PersistentCompositionLocalMap boxLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
         Function0 constructor = ComposeUiNode.Companion.getConstructor();
         ComposableLambdaImpl boxContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(boxModifier);
         // validApplier is computed once and reused for the row and trailing nodes. A foreign
         // applier leads to invalidApplier.
         boolean validApplier = composerImpl.getApplier() instanceof Applier;
         if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
         }

         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
         } else {
            composerImpl.useNode();
         }

         Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
         UpdaterJvm.set_impl(composerImpl, boxPolicy, setMeasurePolicy);
         Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
         UpdaterJvm.set_impl(composerImpl, boxLocals, setCompositionLocals);
         Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), boxHash)) {
            GeneralHelpers.recordCall(boxHash, composerImpl, boxHash, setCompositeKeyHash);
         }

         GeneralHelpers.invokeLambdaWithKey(0, boxContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
         BoxScopeInstance boxInstance = BoxScopeInstance.INSTANCE;
         float endPadding = item.endPadding;
         float horizontalPadding = item.horizontalPadding;
         boolean showTrailing;
         // The trailing slot is shown when the item is enabled or expanded. ActionItem passes
         // current as enabled, so the slot appears for current items with the loader and for
         // expanded ones with the sent icon.
         if (!enabled && !expanded) {
            showTrailing = false;
         } else {
            showTrailing = true;
         }

         // The end padding widens to endPadding only while the trailing box occupies that space.
         // Example: horizontalPadding 16 and endPadding 48 give 16 at the start and 48 at the end
         // with the trailing box, and 16 on both sides without it.
         Modifier rowModifier = SizeKt.fillMaxWidth(boxInstance.align(PaddingKtJvm.padding_qDBjuR0$default(modifierCompanion, horizontalPadding, 0.0F, showTrailing ? endPadding : horizontalPadding, 0.0F, 10, null), Alignment.Companion.getCenterStart()), 1.0F);
         BiasAlignment.Vertical verticalAlignment = (BiasAlignment.Vertical) Alignment.Companion.getCenterVertically();
         composerImpl.startReplaceableGroup(693286680);
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composerImpl, 0);
         composerImpl.startReplaceableGroup(-1323940314);
         int rowHash = composerImpl.getCompoundKeyHash();
         PersistentCompositionLocalMap rowLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
         ComposableLambdaImpl rowContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(rowModifier);
         if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
         }

         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
         } else {
            composerImpl.useNode();
         }

         UpdaterJvm.set_impl(composerImpl, rowPolicy, setMeasurePolicy);
         UpdaterJvm.set_impl(composerImpl, rowLocals, setCompositionLocals);
         if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowHash)) {
            GeneralHelpers.recordCall(rowHash, composerImpl, rowHash, setCompositeKeyHash);
         }

         GeneralHelpers.invokeLambdaWithKey(0, rowContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
         // The content lambda gets RowScopeInstance with slot 0 marked static (6). Its own flag
         // moves from slot 6 to slot 1 through the shift by 15.
         content.invoke(RowScopeInstance.INSTANCE, composerImpl, dirty >> 15 & 112 | 6);
         // These ends close the row's node and groups. The next group wraps the optional trailing
         // box so it can appear and disappear without shifting later groups.
         composerImpl.endReplaceableGroup();
         composerImpl.endNode();
         composerImpl.endReplaceableGroup();
         composerImpl.endReplaceableGroup();
         composerImpl.startReplaceableGroup(-1885533924);
         if (showTrailing) {
            // The trailing box is exactly endPadding wide and sits centred at the end of the outer
            // box, over the space the row left free.
            Modifier trailingModifier = boxInstance.align(SizeKtJvm.width_3ABfNKs(modifierCompanion, endPadding), Alignment.Companion.getCenterEnd());
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy trailingPolicy = BoxKt.rememberBoxMeasurePolicy(contentAlignment, false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int trailingHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap trailingLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            ComposableLambdaImpl trailingContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(trailingModifier);
            if (!validApplier) {
               ComposablesKt.invalidApplier();
               throw null;
            }

            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
               composerImpl.createNode(constructor);
            } else {
               composerImpl.useNode();
            }

            UpdaterJvm.set_impl(composerImpl, trailingPolicy, setMeasurePolicy);
            UpdaterJvm.set_impl(composerImpl, trailingLocals, setCompositionLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), trailingHash)) {
               GeneralHelpers.recordCall(trailingHash, composerImpl, trailingHash, setCompositeKeyHash);
            }

            GeneralHelpers.invokeLambdaWithKey(0, trailingContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            Modifier iconModifier = boxInstance.align(modifierCompanion, Alignment.Companion.getCenter());
            composerImpl.startReplaceableGroup(418641839);
            // The tint filter is rebuilt whenever the painterSource slot reports a change (256).
            // Otherwise it is built once and cached, so a static or defaulted painterSource keeps
            // the first filter.
            boolean colorsChanged = (dirty & 896) == 256;
            Object colorFilterValue = composerImpl.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (!colorsChanged) {
               if (colorFilterValue == Composer.Companion.getEmpty()) {
                  colorFilterValue = ColorFilterCompanionJvm.tint_xETnrds$default(ColorFilter.Companion, painterSource.onSurfaceVariant, 0, 2, null);
                  composerImpl.updateRememberedValue(colorFilterValue);
               }
            } else {
               colorFilterValue = ColorFilterCompanionJvm.tint_xETnrds$default(ColorFilter.Companion, painterSource.onSurfaceVariant, 0, 2, null);
               composerImpl.updateRememberedValue(colorFilterValue);
            }

            ColorFilter colorFilter = (ColorFilter)colorFilterValue;
            composerImpl.endReplaceableGroup();
            if (expanded) {
               composerImpl.startReplaceableGroup(418641918);
               ImageKt.Image(ComposeUtils.rememberVectorResource(ComposeResources.currentResources(composerImpl), DrawableIds.nd_sent, composerImpl, 8), null, iconModifier, null, null, 1.0f, colorFilter, composerImpl, 48, 56);
               composerImpl.endReplaceableGroup();
            } else {
               composerImpl.startReplaceableGroup(418642171);
               AnimatedImageVector loader = AnimatedVectorResources_androidKt.animatedVectorResource(AnimatedImageVector.Companion, DrawableIds.nd_loader_24, composerImpl, 0);
               Object atEndValue = GeneralHelpers.readCompanionValue(composerImpl, 418642276, composerCompanion);
               Object empty = Composer.Companion.getEmpty();
               if (atEndValue == empty) {
                  // atEnd starts false and is remembered, so the flip below acts on a state that
                  // survives recomposition.
                  atEndValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                  composerImpl.updateRememberedValue(atEndValue);
               }

               MutableState atEnd = (MutableState)atEndValue;
               composerImpl.endReplaceableGroup();
               ImageKt.Image(AnimatedVectorPainterResources_androidKt.rememberAnimatedVectorPainter(loader, (Boolean)atEnd.getValue(), composerImpl, 0), null, iconModifier, null, null, 0.0F, colorFilter, composerImpl, 56, 56);
               Unit unit = Unit.INSTANCE;
               // Flip the animation state once so the loader starts animating.
               composerImpl.startReplaceableGroup(418642535);
               Object toggleValue = composerImpl.rememberedValue();
               if (toggleValue == empty) {
                  toggleValue = new ToggleStateAction(atEnd, null);
                  composerImpl.updateRememberedValue(toggleValue);
               }

               Function2 toggle = (Function2)toggleValue;
               composerImpl.endReplaceableGroup();
               // Keying the effect on Unit runs it once when this branch enters composition, not
               // on every recomposition.
               EffectsKt.LaunchedEffect(unit, toggle, composerImpl, 0);
               composerImpl.endReplaceableGroup();
            }

            GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
         }

         GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
         composerImpl.endReplaceableGroup();
      }

      // ItemActionLambda re-enters IconButton with the resolved values, including an iconSize
      // already taken from item.
      RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ItemActionLambda(item, onAction, painterSource, iconSize, expanded, enabled, content, changed, defaults));
      }

   }
}
