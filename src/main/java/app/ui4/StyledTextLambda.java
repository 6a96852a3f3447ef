/*
 * Deferred call of StyledTextKt.StyledText. The constructor captures every argument of one call
 * plus three int words, and each invoke replays that call with the composer it is given, then
 * returns Unit. The two-argument invoke takes a Composer and an int, matching a composable
 * Function2 used as a rerun callback.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StyledTextLambda extends Lambda implements Function2 {
   public final String text;
   public final Modifier modifier;
   public final long color;
   public final long fontSize;
   public final FontStyle fontStyle;
   public final FontWeight fontWeight;
   public final FontFamily fontFamily;
   public final long letterSpacing;
   public final TextDecoration textDecoration;
   public final TextAlign textAlign;
   public final long lineHeight;
   public final int overflow;
   public final boolean softWrap;
   public final int maxLines;
   public final int minLines;
   public final TextStyle textStyle;
   public final int flagsA;
   public final int flagsB;
   public final int flagsC;

   public StyledTextLambda(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle textStyle, int flagsA, int flagsB, int flagsC) {
      // Arity 2 matches invoke's composer and changed arguments.
      super(2);
      this.text = text;
      this.modifier = modifier;
      this.color = color;
      this.fontSize = fontSize;
      this.fontStyle = fontStyle;
      this.fontWeight = fontWeight;
      this.fontFamily = fontFamily;
      this.letterSpacing = letterSpacing;
      this.textDecoration = textDecoration;
      this.textAlign = textAlign;
      this.lineHeight = lineHeight;
      this.overflow = overflow;
      this.softWrap = softWrap;
      this.maxLines = maxLines;
      this.minLines = minLines;
      this.textStyle = textStyle;
      this.flagsA = flagsA;
      this.flagsB = flagsB;
      this.flagsC = flagsC;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The changed argument is unboxed but never used; the replay relies only on the stored
      // words.
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      // flagsA gets bit 0 set before updateChangedFlags, flagsB goes through updateChangedFlags
      // alone, and flagsC is passed as stored. For example, a flagsA of 0 reaches StyledText as
      // updateChangedFlags(1). Arguments follow StyledText's parameter order, so any change to
      // that list needs the same change to the fields, the constructor and this call.
      StyledTextKt.StyledText(this.text, this.modifier, this.color, this.fontSize, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.textStyle, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1), RecomposeScopeImplKt.updateChangedFlags(this.flagsB), this.flagsC);
      return Unit.INSTANCE;
   }
}
