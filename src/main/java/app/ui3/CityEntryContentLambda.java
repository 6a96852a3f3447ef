/*
 * Holds every argument of one ActionItem call so the Compose runtime can replay it later. invoke
 * casts its first argument to the Composer, ignores the second, and calls ActionItem again with
 * the stored values.
 */
package app.ui3;

import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CityEntryContentLambda extends Lambda implements Function2 {
  public final AppTypography2 textStyles;

  public final ComposableSizes palette;

  public final ColorScheme2 paddings;

  public final String titleText;

  public final String subtitleText;

  public final boolean enabled;

  public final boolean clickable;

  public final Function0 onAction;

  public final boolean visible;

  /**
   * Change bits of the recorded call. invoke sets bit 0 before passing them through
   * updateChangedFlags.
   */
  public final int flags;

  /**
   * Passed back to ActionItem unchanged as its last argument.
   */
  public final int extraFlags;

  public CityEntryContentLambda(AppTypography2 textStyles, ComposableSizes palette, ColorScheme2 paddings, String titleText, String subtitleText, boolean enabled, boolean clickable, Function0 onAction, boolean visible, int flags, int extraFlags) {
    // Arity 2 matches invoke's (Composer, flags) pair.
    super(2);
    this.textStyles = textStyles;
    this.palette = palette;
    this.paddings = paddings;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.enabled = enabled;
    this.clickable = clickable;
    this.onAction = onAction;
    this.visible = visible;
    this.flags = flags;
    this.extraFlags = extraFlags;
  }

  @Override
  public final Object invoke(Object it, Object $changed) {
    Composer composer = (Composer) it;
    ((Number) $changed).intValue();
    // The replay uses only the captured values, so the repeated ActionItem call sees the same
    // inputs the first call had.
    ItemActionComposables.ActionItem(
      this.textStyles, 
      this.palette, 
      this.paddings, 
      this.titleText, 
      this.subtitleText, 
      this.enabled, 
      this.clickable, 
      this.onAction, 
      this.visible, 
      composer, 
      RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 
      this.extraFlags);
    return Unit.INSTANCE;
  }
}
