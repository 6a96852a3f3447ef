/*
 * Restart lambda for TextFieldKt.TextField: the constructor captures the 46 arguments of one call
 * plus seven int flag words, and invoke replays that call with the same values on the composer it
 * is given. The order of the constructor parameters, the fields and the arguments in invoke must
 * stay identical. Values are passed by position and many share a type, such as the four Function1
 * callbacks, the five Function2 slots and the many booleans, so a swap would still compile but
 * route values to the wrong parameters. The int the composer passes is ignored; only the captured
 * words are forwarded.
 */
package app.ui4;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.LayoutDirection;

import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class TextFieldContent extends Lambda implements Function2 {
   /**
    * Each field holds one argument exactly as captured, and invoke passes the same references
    * back, so a replay sees precisely what the recorded call received.
    */
   public final Modifier modifier;
   public final String label;
   public final TextFieldValue value;
   public final Function1 onValueChange;
   public final Function1 onFocusChange;
   public final Function1 onImeAction;
   public final TextFieldType ratio;
   public final boolean singleLine;
   public final boolean enabled;
   public final ColorScheme2 colors;
   public final ComposableSizes indicatorColors;
   public final AppTypography2 shapeStyle;
   public final LayoutDirection layoutDirection;
   public final TextFieldColors2 trailingContent;
   public final TextStyle textStyle;
   public final KeyboardOptions keyboardOptions;
   public final KeyboardActions keyboardActions;
   public final boolean readOnly;
   public final int minLines;
   public final int maxLines;
   public final VisualTransformation visualTransformation;
   public final Function1 onTextLayout;
   public final MutableInteractionSource interactionSource;
   public final boolean isError;
   public final Brush cursorBrush;
   public final String supportingText;
   public final Function2 placeholder;
   public final ButtonPosition decorator;
   public final Shape shape;
   public final boolean hasBorder;
   /**
    * A boxed Integer, so null is a possible captured value and is forwarded as is.
    */
   public final Integer counter;
   public final PaddingValues contentPadding;
   public final String prefix;
   public final boolean isPassword;
   public final Function3 trailingIcon;
   public final boolean enabledBorder;
   public final ToggleStateKey colorsHolder;
   public final boolean isFocusable;
   public final boolean isHovered;
   public final Function2 leadingIconContent;
   public final Function2 trailingIconContent;
   public final String suffix;
   public final Function2 placeholderContent;
   public final float horizontalPadding;
   public final float verticalPadding;
   public final Function2 labelContent;
   /**
    * The seven flag words are stored untouched; any adjustment happens only in invoke, so every
    * replay starts again from the captured values.
    */
   public final int changedFlags;
   public final int changedFlags2;
   public final int changedFlags3;
   public final int changedFlags4;
   public final int changedFlags5;
   public final int changedFlags6;
   public final int changedFlags7;

   /**
    * super(2) declares arity two, matching the composer and int that invoke receives.
    */
   public TextFieldContent(Modifier modifier, String label, TextFieldValue value, Function1 onValueChange, Function1 onFocusChange, Function1 onImeAction, TextFieldType ratio, boolean singleLine, boolean enabled, ColorScheme2 colors, ComposableSizes indicatorColors, AppTypography2 shapeStyle, LayoutDirection layoutDirection, TextFieldColors2 trailingContent, TextStyle textStyle, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean readOnly, int minLines, int maxLines, VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource interactionSource, boolean isError, Brush cursorBrush, String supportingText, Function2 placeholder, ButtonPosition decorator, Shape shape, boolean hasBorder, Integer counter, PaddingValues contentPadding, String prefix, boolean isPassword, Function3 trailingIcon, boolean enabledBorder, ToggleStateKey colorsHolder, boolean isFocusable, boolean isHovered, Function2 leadingIconContent, Function2 trailingIconContent, String suffix, Function2 placeholderContent, float horizontalPadding, float verticalPadding, Function2 labelContent, int changedFlags, int changedFlags2, int changedFlags3, int changedFlags4, int changedFlags5, int changedFlags6, int changedFlags7) {
      super(2);
      this.modifier = modifier;
      this.label = label;
      this.value = value;
      this.onValueChange = onValueChange;
      this.onFocusChange = onFocusChange;
      this.onImeAction = onImeAction;
      this.ratio = ratio;
      this.singleLine = singleLine;
      this.enabled = enabled;
      this.colors = colors;
      this.indicatorColors = indicatorColors;
      this.shapeStyle = shapeStyle;
      this.layoutDirection = layoutDirection;
      this.trailingContent = trailingContent;
      this.textStyle = textStyle;
      this.keyboardOptions = keyboardOptions;
      this.keyboardActions = keyboardActions;
      this.readOnly = readOnly;
      this.minLines = minLines;
      this.maxLines = maxLines;
      this.visualTransformation = visualTransformation;
      this.onTextLayout = onTextLayout;
      this.interactionSource = interactionSource;
      this.isError = isError;
      this.cursorBrush = cursorBrush;
      this.supportingText = supportingText;
      this.placeholder = placeholder;
      this.decorator = decorator;
      this.shape = shape;
      this.hasBorder = hasBorder;
      this.counter = counter;
      this.contentPadding = contentPadding;
      this.prefix = prefix;
      this.isPassword = isPassword;
      this.trailingIcon = trailingIcon;
      this.enabledBorder = enabledBorder;
      this.colorsHolder = colorsHolder;
      this.isFocusable = isFocusable;
      this.isHovered = isHovered;
      this.leadingIconContent = leadingIconContent;
      this.trailingIconContent = trailingIconContent;
      this.suffix = suffix;
      this.placeholderContent = placeholderContent;
      this.horizontalPadding = horizontalPadding;
      this.verticalPadding = verticalPadding;
      this.labelContent = labelContent;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.changedFlags3 = changedFlags3;
      this.changedFlags4 = changedFlags4;
      this.changedFlags5 = changedFlags5;
      this.changedFlags6 = changedFlags6;
      this.changedFlags7 = changedFlags7;
   }

   @Override
   public final Object invoke(Object composer, Object var2) {
      ((Number)var2).intValue();
      // The first word gets bit 0 set before updateChangedFlags; in GradientBox the same bit, with
      // valid defaults, keeps the arguments as passed instead of recomputing defaults. Words two
      // to five also go through Compose's updateChangedFlags, and words six and seven are
      // forwarded as captured.
      TextFieldKt.TextField(this.modifier, this.label, this.value, this.onValueChange, this.onFocusChange, this.onImeAction, this.ratio, this.singleLine, this.enabled, this.colors, this.indicatorColors, this.shapeStyle, this.layoutDirection, this.trailingContent, this.textStyle, this.keyboardOptions, this.keyboardActions, this.readOnly, this.minLines, this.maxLines, this.visualTransformation, this.onTextLayout, this.interactionSource, this.isError, this.cursorBrush, this.supportingText, this.placeholder, this.decorator, this.shape, this.hasBorder, this.counter, this.contentPadding, this.prefix, this.isPassword, this.trailingIcon, this.enabledBorder, this.colorsHolder, this.isFocusable, this.isHovered, this.leadingIconContent, this.trailingIconContent, this.suffix, this.placeholderContent, this.horizontalPadding, this.verticalPadding, this.labelContent, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags4), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags5), this.changedFlags6, this.changedFlags7);
      return Unit.INSTANCE;
   }
}
