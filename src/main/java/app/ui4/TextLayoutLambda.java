/*
 * One Function1 class serves three unrelated callbacks, chosen by the kind each constructor fixes.
 * Kind 0 reacts to a text layout result by switching a font family state between a given family
 * and AppFonts.accentFamily and setting a ready flag. Kind 1 turns measured layout coordinates and
 * window insets into height, width and content-width states in Dp. Any other kind builds a copied
 * RegisterUiState from values held in Ref holders. The six fields are shared slots whose contents
 * depend on kind, and invoke casts them back to match.
 */
package app.ui4;

import android.text.Layout;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.AndroidParagraph;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.MultiParagraphKt;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.android.TextAndroidCanvas;
import androidx.compose.ui.text.android.TextLayoutKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.LayoutDirection;

import app.theme.AppFonts;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import register.SnackbarMessageID;
import register.RegisterPage;
import register.RegisterUiState;

import java.util.ArrayList;
import app.jvm.PaddingValuesJvm;
import app.jvm.DensityJvm;
import kotlin.jvm.internal.Ref;
import app.jvm.DpJvm;
import app.jvm.LayoutCoordinatesJvm;

public final class TextLayoutLambda extends Lambda implements Function1 {
   // Selects which of the three callbacks this instance implements.
   public final int kind;
   /**
    * The field names fit no single kind. For example, direction holds the insets for kind 1, the
    * fallback-back font family for kind 0 and an ObjectRef for kind 2.
    */
   public final Object direction;
   public final Object lineFlag;
   public final Object ellipsisState;
   public final Object visibleState;
   public final Object density;
   public final Object extra;

   /**
    * widthState is written before invoke reads it back, so its earlier content does not affect the
    * content width.
    */
   public TextLayoutLambda(WindowInsets insets, Density screenDensity, LayoutDirection layoutDirection, MutableState heightState, MutableState widthState, MutableState contentWidthState) {
      super(1);
      this.kind = 1;
      this.direction = insets;
      this.lineFlag = screenDensity;
      this.ellipsisState = layoutDirection;
      this.visibleState = heightState;
      this.density = widthState;
      this.extra = contentWidthState;
   }

   /**
    * lineCountState records the line count at the moment the accent family is applied. retryState
    * is read only on the path that restores the given family.
    */
   public TextLayoutLambda(FontFamily fontFamily, MutableState shrunkState, MutableState fontFamilyState, MutableIntState lineCountState, MutableState readyState, MutableState retryState) {
      super(1);
      this.kind = 0;
      this.direction = fontFamily;
      this.visibleState = shrunkState;
      this.density = fontFamilyState;
      this.ellipsisState = lineCountState;
      this.extra = readyState;
      this.lineFlag = retryState;
   }

   /**
    * The refs are dereferenced when invoke runs, not here, so writes made to them after
    * construction are seen.
    */
   public TextLayoutLambda(Ref.ObjectRef firstHolder, Ref.IntRef secondHolder, Ref.ObjectRef thirdHolder, Ref.ObjectRef fourthHolder, Ref.ObjectRef fifthHolder, Ref.LongRef sixthHolder) {
      super(1);
      this.kind = 2;
      this.direction = firstHolder;
      this.visibleState = secondHolder;
      this.density = thirdHolder;
      this.extra = fourthHolder;
      this.lineFlag = fifthHolder;
      this.ellipsisState = sixthHolder;
   }

   @Override
   public final Object invoke(Object argument) {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      Object ellipsisState = this.ellipsisState;
      Object lineFlag = this.lineFlag;
      Object extra = this.extra;
      Object density = this.density;
      Object visibleState = this.visibleState;
      Object direction = this.direction;
      switch (kind) {
         case 0: {
            TextLayoutResult result = (TextLayoutResult)argument;
            MultiParagraph paragraph = result.getMultiParagraph();
            int lineCount = paragraph.getLineCount();
            // A layout with zero lines goes straight to setting ready.
            if (lineCount > 0) {
               int lastLine = lineCount - 1;
               // An ellipsized last line switches to AppFonts.accentFamily once. Ready is still set
               // true at the end.
               if (paragraph.isLineEllipsized(lastLine)) {
                  MutableState shrunk = (MutableState)visibleState;
                  if (!(Boolean)shrunk.getValue()) {
                     ((MutableState)density).setValue(AppFonts.accentFamily);
                     shrunk.setValue(Boolean.TRUE);
                  }
               } else if (lineCount >= 2) {
                  // Count the explicit lines of the text to tell wrapping apart from line breaks.
                  AnnotatedString text = result.getLayoutInput().getText();
                  int textLines = 0;
                  for (int index = 0; index < text.getText().length(); index++) {
                     if (text.getText().charAt(index) == '\n') {
                        textLines++;
                     }
                  }

                  // The pre-increment turns the newline count into the number of explicit lines.
                  // "a\nb" has one newline and so two lines; a layout of 3 lines for it means
                  // wrapping added a line.
                  if (lineCount > ++textLines) {
                     MutableState shrunk = (MutableState)visibleState;
                     if (!(Boolean)shrunk.getValue()) {
                        ((MutableState)density).setValue(AppFonts.accentFamily);
                        ((SnapshotMutableIntStateImpl)(MutableIntState)ellipsisState).setIntValue(lineCount);
                        shrunk.setValue(Boolean.TRUE);
                        ((MutableState)extra).setValue(Boolean.FALSE);
                        return unit;
                     }

                     // If the accent family still gives at least the recorded count, the given
                     // family is restored. Example with 3 recorded: a new 3-line layout restores
                     // it, while a 2-line layout only sets ready.
                     if (lineCount >= ((SnapshotMutableIntStateImpl)(MutableIntState)ellipsisState).getIntValue()) {
                        ((MutableState)density).setValue((FontFamily)direction);
                        MutableState retry = (MutableState)lineFlag;
                        // A pending retry is consumed instead of setting ready, so ready keeps its
                        // value until a later layout.
                        if ((Boolean)retry.getValue()) {
                           retry.setValue(Boolean.FALSE);
                           return unit;
                        }

                        ((MutableState)extra).setValue(Boolean.TRUE);
                        return unit;
                     }

                     ((MutableState)extra).setValue(Boolean.TRUE);
                     return unit;
                  }
               }
            }

            ((MutableState)extra).setValue(Boolean.TRUE);
            return unit;
         }
         case 1: {
            LayoutCoordinates coordinates = (LayoutCoordinates)argument;
            WindowInsets insets = (WindowInsets)direction;
            Density screenDensity = (Density)lineFlag;
            // Insets become padding at the screen density. Start and end are resolved by layout
            // direction, so right-to-left layouts swap the sides.
            PaddingValues padding = WindowInsetsKt.asPaddingValues(insets, screenDensity);
            LayoutDirection layoutDirection = (LayoutDirection)ellipsisState;
            float startPadding = PaddingKt.calculateStartPadding(padding, layoutDirection);
            float topPadding = PaddingValuesJvm.calculateTopPadding_D9Ej5fM(padding);
            float endPadding = PaddingKt.calculateEndPadding(padding, layoutDirection);
            float bottomPadding = PaddingValuesJvm.calculateBottomPadding_D9Ej5fM(padding);
            long size = LayoutCoordinatesJvm.getSize_YbymL2g(coordinates);
            IntSize.Companion sizeCompanion = IntSize.Companion;
            MutableState heightState = (MutableState)visibleState;
            // The measured height is the low 32 bits of the packed size, converted to Dp, and both
            // top and bottom insets are taken off. Example: 2400 px at density 3 is 800 dp; with
            // 24 dp top and 48 dp bottom, the height is 728 dp.
            float height = DensityJvm.toDp_u2uoSUM(screenDensity, (int)(0xffffffffL & size)) - topPadding;
            Dp.Companion dpCompanion = Dp.Companion;
            heightState.setValue(DpJvm.box_impl(height - bottomPadding));
            MutableState widthState = (MutableState)density;
            // The width is the high 32 bits and keeps the insets; only the content width below
            // subtracts them.
            float width = DensityJvm.toDp_u2uoSUM(screenDensity, (int)(size >> 32));
            widthState.setValue(DpJvm.box_impl(width));
            MutableState contentWidthState = (MutableState)extra;
            // Reads back the width state written just above, then removes the start and end
            // insets.
            float contentWidth = ((Dp)widthState.getValue()).getValue() - startPadding - endPadding;
            contentWidthState.setValue(DpJvm.box_impl(contentWidth));
            return unit;
         }
         default:
            // Taken for kind 2 and for any kind other than 0 or 1, so the argument must be a
            // RegisterUiState. Each ref element is read now and cast to its field's type, and a
            // null element is passed on as null.
            return RegisterUiState.copy((RegisterUiState)argument, false, null, null, 0, null, (String)((Ref.ObjectRef)direction).element,
                  ((Ref.IntRef)visibleState).element, false, false, false, false, false, false, (RegisterPage)((Ref.ObjectRef)density).element, null,
                  (SnackbarMessageID)((Ref.ObjectRef)extra).element, (String)((Ref.ObjectRef)lineFlag).element, false, true, false, ((Ref.LongRef)ellipsisState).element,
                  null, null, null, null, 31607711);
      }
   }
}
