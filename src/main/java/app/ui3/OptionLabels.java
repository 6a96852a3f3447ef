/*
 * Draws the title and optional subtitle of one option row as a column inside a RowScope content
 * lambda. invoke skips when its flags show nothing changed. Otherwise it uses full-strength colors
 * when the option is highlighted or selected and half-alpha colors when it is not. Each color is
 * remembered, keyed on that state and the color scheme. Both texts are limited to one line with an
 * ellipsis.
 */
package app.ui3;

import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.ui.GeneralHelpers;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.style.TextOverflow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.jvm.ColorJvm;
import app.jvm.UpdaterJvm;
import app.jvm.TextKtJvm;
import app.jvm.TextOverflowCompanionJvm;
import app.jvm.SkippableUpdaterJvm;

/**
 * Arity 3 matches invoke's (RowScope, Composer, flags) arguments; the six fields are set once at
 * construction.
 */
public final class OptionLabels extends Lambda implements Function3 {
  public final boolean highlighted;

  public final boolean selected;

  public final ColorScheme2 colors;

  public final AppTypography2 textStyles;

  public final String title;

  public final String subtitle;

  public OptionLabels(boolean highlighted, boolean selected, ColorScheme2 colors, AppTypography2 textStyles, String title, String subtitle) {
    super(3);
    this.highlighted = highlighted;
    this.selected = selected;
    this.colors = colors;
    this.textStyles = textStyles;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public final Object invoke(Object $receiver, Object it, Object p2) {
    RowScope scope = (RowScope) $receiver;
    Composer composer = (Composer) it;
    ComposerImpl impl;
    // Flags & 81 keeps bits 0, 4 and 6. The body is skipped only when just bit 4 remains and the
    // composer is skipping: flags 16 or 18 skip, while 17 or 80 do not.
    if ((((Number) p2).intValue() & 81) == 16 && (impl = (ComposerImpl) composer).getSkipping()) {
      impl.skipToGroupEnd();
    } else {
      String title = this.title;
      ComposerImpl composer1 = (ComposerImpl) composer;
      composer1.startReplaceableGroup(-483455358);
      Modifier.Companion companion = Modifier.Companion;
      Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
      MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, Alignment.Companion.getStart(), composer1, 0);
      composer1.startReplaceableGroup(-1323940314);
      int localRegistry22 = composer1.getCompoundKeyHash();
      PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composer1.getCurrentCompositionLocalMap();
      Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
      // The column gets only the plain Modifier, so no padding or size is applied to it here.
      ComposableLambdaImpl columnContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(companion);
      if (!(composer1.getApplier() instanceof Applier)) {
        ComposablesKt.invalidApplier();
        throw null;
      }
      composer1.startReusableNode();
      // Creates the column node on first composition and reuses it afterwards.
      if (composer1.getInserting()) {
        composer1.createNode(nodeFactory);
      } else {
        composer1.useNode();
      }
      UpdaterJvm.set_impl(composer1, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
      UpdaterJvm.set_impl(composer1, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
      Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
      if (composer1.getInserting() || !Intrinsics.areEqual(composer1.rememberedValue(), localRegistry22)) {
        GeneralHelpers.recordCall(localRegistry22, composer1, localRegistry22, setCompositeKeyHash);
      }
      GeneralHelpers.invokeLambdaWithKey(0, columnContent, SkippableUpdaterJvm.box_impl(composer1), composer1, 2058660585);
      ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
      boolean active;
      // active is true when either highlighted or selected is set; with both false the texts are
      // dimmed.
      if (!this.highlighted && !this.selected) {
        active = false;
      } else {
        active = true;
      }
      composer1.startReplaceableGroup(1294501296);
      boolean activeChanged = composer1.changed(active);
      ColorScheme2 colors = this.colors;
      // Title color is rebuilt when active or colors changes. Otherwise the remembered Color is
      // reused, and it is computed once if the slot is still empty.
      boolean titleColorInvalid = activeChanged | composer1.changed(colors);
      Object titleColorValue = composer1.rememberedValue();
      if (!titleColorInvalid) {
        if (titleColorValue == Composer.Companion.getEmpty()) {
          // copy with mask 14 changes only alpha, so inactive title text is onBackground at 0.5
          // alpha with its RGB kept.
          titleColorValue = GeneralHelpers.createColor(active ? colors.onBackground : ColorJvm.copy_wmQWz5c$default(colors.onBackground, 0.5f, 0.0f, 0.0f, 0.0f, 14, null), composer1);
        }
      } else {
        titleColorValue = GeneralHelpers.createColor(active ? colors.onBackground : ColorJvm.copy_wmQWz5c$default(colors.onBackground, 0.5f, 0.0f, 0.0f, 0.0f, 14, null), composer1);
      }
      long helperState2 = ColorJvm.unbox_impl(((Color) titleColorValue));
      composer1.endReplaceableGroup();
      composer1.startReplaceableGroup(1294501424);
      // The subtitle color is cached the same way, starting from onSurfaceVariant.
      boolean callback2 = composer1.changed(active) | composer1.changed(colors);
      Object subtitleColorValue = composer1.rememberedValue();
      if (!callback2) {
        if (subtitleColorValue == Composer.Companion.getEmpty()) {
          subtitleColorValue = GeneralHelpers.createColor(active ? colors.onSurfaceVariant : ColorJvm.copy_wmQWz5c$default(colors.onSurfaceVariant, 0.5f, 0.0f, 0.0f, 0.0f, 14, null), composer1);
        }
      } else {
        subtitleColorValue = GeneralHelpers.createColor(active ? colors.onSurfaceVariant : ColorJvm.copy_wmQWz5c$default(colors.onSurfaceVariant, 0.5f, 0.0f, 0.0f, 0.0f, 14, null), composer1);
      }
      long longValue = ColorJvm.unbox_impl(((Color) subtitleColorValue));
      composer1.endReplaceableGroup();
      // One ellipsis overflow value is shared by both texts, which are each passed maxLines 1.
      int overflow = TextOverflowCompanionJvm.getEllipsis_gIe3tQ8();
      AppTypography2 textStyles = this.textStyles;
      // The title uses bodyMedium and the remembered title color.
      TextKtJvm.Text__4IGK_g(title, null, helperState2, 0L, null, null, null, 0L, null, null, 0L, overflow, false, 1, 0, null, textStyles.bodyMedium, composer1, 0, 3120, 55290);
      composer1.startReplaceableGroup(-2135130464);
      String subtitle = this.subtitle;
      // A null subtitle draws nothing, leaving only the title in the column.
      if (subtitle != null) {
        TextKtJvm.Text__4IGK_g(subtitle, null, longValue, 0L, null, null, null, 0L, null, null, 0L, overflow, false, 1, 0, null, textStyles.bodySmall, composer1, 0, 3120, 55290);
      }
      GeneralHelpers.saveFourBools(composer1, false, false, true, false);
      // Closes the group opened around the subtitle.
      composer1.endReplaceableGroup();
    }
    return Unit.INSTANCE;
  }
}
