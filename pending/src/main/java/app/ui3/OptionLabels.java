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

/**
 * Draws the title and optional subtitle of one option as a column inside a row.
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
    // 81 keeps bit 0 and bits 4 and 6. A result of 16 means the second slot reports no change, so
    // the drawing may be skipped.
    if ((((Number) p2).intValue() & 81) == 16 && (impl = (ComposerImpl) composer).H()) {
      impl.W();
    } else {
      String title = this.title;
      ComposerImpl composer1 = (ComposerImpl) composer;
      composer1.d0(-483455358);
      Modifier.Companion companion = Modifier.a_4;
      Arrangement.Vertical verticalArrangement = Arrangement.d;
      MeasurePolicy columnPolicy = ColumnKt.a(verticalArrangement, Alignment.Companion.n, composer1);
      composer1.d0(-1323940314);
      int localRegistry22 = composer1.Q;
      PersistentCompositionLocalMap localMap = composer1.p();
      Function0 nodeFactory = ComposeUiNode.Companion.b;
      ComposableLambdaImpl columnContent = LayoutKt.a(companion);
      if (!(composer1.b instanceof Applier)) {
        ComposablesKt.c();
        throw null;
      }
      composer1.g0();
      if (composer1.P) {
        composer1.o(nodeFactory);
      } else {
        composer1.s0();
      }
      Updater.a(composer1, columnPolicy, ComposeUiNode.Companion.e);
      Updater.a(composer1, localMap, ComposeUiNode.Companion.d);
      Function2 setCompositeKeyHash = ComposeUiNode.Companion.f;
      if (composer1.P || !Intrinsics.areEqual(composer1.R(), localRegistry22)) {
        GeneralHelpers.recordCall(localRegistry22, composer1, localRegistry22, setCompositeKeyHash);
      }
      GeneralHelpers.invokeLambdaWithKey(0, columnContent, new SkippableUpdater<>(composer1), composer1, 2058660585);
      ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.a;
      boolean active;
      // An option counts as active when it is either highlighted or selected.
      if (!this.highlighted && !this.selected) {
        active = false;
      } else {
        active = true;
      }
      // Inactive options use the primary text color built with 0.5f. The color is recomputed
      // whenever active or colors changes.
      composer1.d0(1294501296);
      boolean activeChanged = composer1.h(active);
      ColorScheme2 colors = this.colors;
      boolean titleColorInvalid = activeChanged | composer1.g(colors);
      Object titleColorValue = composer1.R();
      if (!titleColorInvalid) {
        if (titleColorValue == Composer.Companion.b) {
          titleColorValue = GeneralHelpers.createColor(active ? colors.textPrimary : Color.c(colors.textPrimary, 0.5f), composer1);
        }
      } else {
        titleColorValue = GeneralHelpers.createColor(active ? colors.textPrimary : Color.c(colors.textPrimary, 0.5f), composer1);
      }
      long helperState2 = ((Color) titleColorValue).a;
      composer1.u(false);
      // The subtitle color follows the same rule as the title, using textSecondary instead.
      composer1.d0(1294501424);
      boolean callback2 = composer1.h(active) | composer1.g(colors);
      Object subtitleColorValue = composer1.R();
      if (!callback2) {
        if (subtitleColorValue == Composer.Companion.b) {
          subtitleColorValue = GeneralHelpers.createColor(active ? colors.textSecondary : Color.c(colors.textSecondary, 0.5f), composer1);
        }
      } else {
        subtitleColorValue = GeneralHelpers.createColor(active ? colors.textSecondary : Color.c(colors.textSecondary, 0.5f), composer1);
      }
      long longValue = ((Color) subtitleColorValue).a;
      composer1.u(false);
      int overflow = TextOverflow.d;
      AppTypography2 textStyles = this.textStyles;
      TextKt.b(title, null, helperState2, 0L, null, null, null, 0L, null, null, 0L, overflow, false, 1, 0, null, textStyles.bodyMedium, composer1, 0, 3120, 55290);
      composer1.d0(-2135130464);
      String subtitle = this.subtitle;
      // A null subtitle leaves the column with the title line only.
      if (subtitle != null) {
        TextKt.b(subtitle, null, longValue, 0L, null, null, null, 0L, null, null, 0L, overflow, false, 1, 0, null, textStyles.bodySmall, composer1, 0, 3120, 55290);
      }
      GeneralHelpers.saveFourBools(composer1, false, false, true, false);
      composer1.u(false);
    }
    return Unit.INSTANCE;
  }
}
