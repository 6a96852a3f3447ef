/*
 * Deferred call of TextFieldKt.DecorationBox. The constructor stores thirty-nine values plus six
 * ints, and invoke replays the call with the composer it is given, then returns Unit. Every value
 * is passed through untouched in declaration order, so the fields, the constructor and the call
 * must follow DecorationBox's parameter list together. The four ints after onDone are not treated
 * as sizes here: invoke turns them into changed-flag words, while the last two ints are passed
 * exactly as stored.
 */
package app.ui4;

import app.theme.ComposableSizes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class TextFieldLambda extends Lambda implements Function2 {
   public final Modifier modifier;
   public final TextFieldValue value;
   public final Function1 onValueChange;
   public final TextFieldType maxWidth;
   public final boolean enabled;
   public final boolean readOnly;
   public final TextFieldColors2 colors;
   public final TextStyle textStyle;
   public final KeyboardOptions keyboardOptions;
   public final KeyboardActions keyboardActions;
   public final boolean singleLine;
   public final int minLines;
   public final int maxLines;
   public final VisualTransformation visualTransformation;
   public final Function1 onTextLayout;
   public final MutableInteractionSource interactionSource;
   public final Brush cursorBrush;
   public final boolean decorationBox;
   public final Function2 contentPadding;
   public final PaddingValues paddingValues;
   public final String placeholder;
   public final boolean hasFocus;
   public final Function3 leadingIcon;
   public final Function2 trailingIcon;
   public final Function2 prefix;
   public final Function2 suffix;
   public final float textSize;
   public final Shape shape;
   public final boolean hasError;
   /**
    * A boxed Integer and the only field that can hold a null number; every other numeric field is
    * a primitive.
    */
   public final Integer imeAction;
   public final AppTypography2 keyboardType;
   public final ComposableSizes capitalization;
   public final ColorScheme2 colorScheme;
   public final LayoutDirection layoutDirection;
   public final float spacing;
   public final FocusRequester focusRequester;
   public final Function1 onFocusChanged;
   public final SoftwareKeyboardController softwareKeyboardController;
   public final Function2 onDone;
   /**
    * Despite their names, this int and the next three are handed to DecorationBox as changed-flag
    * words, not as measurements.
    */
   public final int minHeight;
   public final int maxHeight;
   public final int startPadding;
   public final int endPadding;
   /**
    * flagsA and flagsB are forwarded unchanged as the last two arguments.
    */
   public final int flagsA;
   public final int flagsB;

   /**
    * No checks or substitutions are made, so nulls and any other values are stored exactly as
    * passed.
    */
   public TextFieldLambda(Modifier modifier, TextFieldValue value, Function1 onValueChange, TextFieldType maxWidth, boolean enabled, boolean readOnly, TextFieldColors2 colors, TextStyle textStyle, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int minLines, int maxLines, VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource interactionSource, Brush cursorBrush, boolean decorationBox, Function2 contentPadding, PaddingValues paddingValues, String placeholder, boolean hasFocus, Function3 leadingIcon, Function2 trailingIcon, Function2 prefix, Function2 suffix, float textSize, Shape shape, boolean hasError, Integer imeAction, AppTypography2 keyboardType, ComposableSizes capitalization, ColorScheme2 colorScheme, LayoutDirection layoutDirection, float spacing, FocusRequester focusRequester, Function1 onFocusChanged, SoftwareKeyboardController softwareKeyboardController, Function2 onDone, int minHeight, int maxHeight, int startPadding, int endPadding, int flagsA, int flagsB) {
      // Arity 2 matches invoke's composer and changed arguments.
      super(2);
      this.modifier = modifier;
      this.value = value;
      this.onValueChange = onValueChange;
      this.maxWidth = maxWidth;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.colors = colors;
      this.textStyle = textStyle;
      this.keyboardOptions = keyboardOptions;
      this.keyboardActions = keyboardActions;
      this.singleLine = singleLine;
      this.minLines = minLines;
      this.maxLines = maxLines;
      this.visualTransformation = visualTransformation;
      this.onTextLayout = onTextLayout;
      this.interactionSource = interactionSource;
      this.cursorBrush = cursorBrush;
      this.decorationBox = decorationBox;
      this.contentPadding = contentPadding;
      this.paddingValues = paddingValues;
      this.placeholder = placeholder;
      this.hasFocus = hasFocus;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.prefix = prefix;
      this.suffix = suffix;
      this.textSize = textSize;
      this.shape = shape;
      this.hasError = hasError;
      this.imeAction = imeAction;
      this.keyboardType = keyboardType;
      this.capitalization = capitalization;
      this.colorScheme = colorScheme;
      this.layoutDirection = layoutDirection;
      this.spacing = spacing;
      this.focusRequester = focusRequester;
      this.onFocusChanged = onFocusChanged;
      this.softwareKeyboardController = softwareKeyboardController;
      this.onDone = onDone;
      this.minHeight = minHeight;
      this.maxHeight = maxHeight;
      this.startPadding = startPadding;
      this.endPadding = endPadding;
      this.flagsA = flagsA;
      this.flagsB = flagsB;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The changed argument is unboxed and discarded; only the stored flag words reach
      // DecorationBox.
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      // minHeight gets bit 0 set before updateChangedFlags, and maxHeight, startPadding and
      // endPadding go through updateChangedFlags as they are. For example, a stored minHeight of 0
      // arrives as updateChangedFlags(1).
      TextFieldKt.DecorationBox(this.modifier, this.value, this.onValueChange, this.maxWidth, this.enabled, this.readOnly, this.colors, this.textStyle, this.keyboardOptions, this.keyboardActions, this.singleLine, this.minLines, this.maxLines, this.visualTransformation, this.onTextLayout, this.interactionSource, this.cursorBrush, this.decorationBox, this.contentPadding, this.paddingValues, this.placeholder, this.hasFocus, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.textSize, this.shape, this.hasError, this.imeAction, this.keyboardType, this.capitalization, this.colorScheme, this.layoutDirection, this.spacing, this.focusRequester, this.onFocusChanged, this.softwareKeyboardController, this.onDone, composer, RecomposeScopeImplKt.updateChangedFlags(this.minHeight | 1), RecomposeScopeImplKt.updateChangedFlags(this.maxHeight), RecomposeScopeImplKt.updateChangedFlags(this.startPadding), RecomposeScopeImplKt.updateChangedFlags(this.endPadding), this.flagsA, this.flagsB);
      // Unit is the result expected from a Kotlin function type that returns nothing.
      return Unit.INSTANCE;
   }
}
