/*
 * One Function1 class serves four Compose callbacks, chosen by variant, and the four Object fields
 * hold whatever each callback captured. Variant 0 refreshes a payment order view, 1 reacts to a
 * bottom sheet state, 2 forwards text field edits, and the rest track whether laid-out text is
 * narrower than its paragraph width.
 */
package app.ui;

import android.widget.LinearLayout;

import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.ui.focus.FocusOwnerImpl;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.TextFieldValue;

import app.model.DriverOrder;
import app.model.FlaggedAmount;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.jvm.TextFieldValueJvm;
import app.jvm.TextLayoutResultJvm;
import app.jvm.TextRangeJvm;

public final class ComposeInputLambda extends Lambda implements Function1 {
   public final int variant;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   public ComposeInputLambda(Object first, Object second, Object third, Object fourth, int variant) {
      super(1);
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      boolean overflow = true;
      switch(this.variant) {
      case 0:
         // Mode 3 is passed here together with the amount; ViewActionLambda calls the same method
         // with modes 1 and 2 and no amount.
         PaymentBaseActivity.updateOrderView((PaymentBaseActivity)this.first, (FlaggedAmount)this.second, (LinearLayout)this.third, (DriverOrder)this.fourth, 3);
         return unit;
      case 1:
         // Acts once the sheet is Hidden. A null keyboard controller is skipped, and the
         // callback receives TRUE last.
         if (((SheetState)this.first).getCurrentValue() == SheetValue.Hidden) {
            ((FocusOwnerImpl)this.second).clearFocus(true, true);
            SoftwareKeyboardController controller = (SoftwareKeyboardController)this.third;
            if (controller != null) {
               ((DelegatingSoftwareKeyboardController)controller).hide();
            }

            ((Function1)this.fourth).invoke(java.lang.Boolean.TRUE);
         }

         return unit;
      case 2:
         // Selection and composition are stored in the captured states before either callback
         // runs, so callbacks that read those states see the new values. Both callbacks are
         // optional.
         TextFieldValue field = (TextFieldValue)value;
         ((MutableState)this.third).setValue(TextRangeJvm.box_impl(TextFieldValueJvm.getSelection_d9O1mEE(field)));
         ((MutableState)this.fourth).setValue(TextFieldValueJvm.getComposition_MzsxiRA(field));
         Function1 onValueChange = (Function1)this.first;
         if (onValueChange != null) {
            onValueChange.invoke(field);
         }

         Function1 onTextChange = (Function1)this.second;
         if (onTextChange != null) {
            onTextChange.invoke(field.getAnnotatedString().getText());
         }

         return unit;
      default:
         TextLayoutResult result = (TextLayoutResult)value;
         // the laid-out width is compared with the paragraph width
         if ((int)(TextLayoutResultJvm.getSize_YbymL2g(result) >> 32) >= result.getMultiParagraph().getWidth()) {
            overflow = false;
         }

         if (overflow) {
            MutableState state = (MutableState)this.third;
            // The length is recorded only on the switch into overflow, so while the text keeps
            // overflowing the int state holds the length at which it first did.
            if (!(java.lang.Boolean)state.getValue()) {
               ((SnapshotMutableIntStateImpl)this.fourth).setIntValue(((String)this.first).length());
            }

            state.setValue(java.lang.Boolean.TRUE);
         } else {
            ((SnapshotMutableIntStateImpl)this.fourth).setIntValue(((String)this.first).length());
            ((MutableState)this.third).setValue(java.lang.Boolean.FALSE);
         }

         ((Function1)this.second).invoke(overflow);
         return unit;
      }
   }
}
