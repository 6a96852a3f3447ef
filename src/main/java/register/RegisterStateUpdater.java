/*
 * State transform that copies a RegisterUiState, replacing only the phone mask text, the phone
 * field value, the phone correction id and the cleanable flag.
 */
package register;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class RegisterStateUpdater extends Lambda implements Function1 {

   public final Ref.ObjectRef phoneHolder;
   public final TextFieldValue phoneValue;
   public final int phoneCorrectIdValue;
   public final boolean isCleanableValue;

   public RegisterStateUpdater(Ref.ObjectRef phoneHolder, TextFieldValue phoneValue, int phoneCorrectId, boolean isCleanable) {
      super(1);
      this.phoneHolder = phoneHolder;
      this.phoneValue = phoneValue;
      this.phoneCorrectIdValue = phoneCorrectId;
      this.isCleanableValue = isCleanable;
   }

   @Override
   public final Object invoke(Object activeSubscription) {
      // The mask 33423345 is all 25 copy bits (33554431) minus 2, 4, 8 and 131072. So phoneMask,
      // phoneTransformed, phoneCorrectId and isCleanablePhone take the arguments, with phoneMask
      // read from the holder at call time. Every other field, despite the nulls and falses passed,
      // keeps the old state's value.
      return RegisterUiState.copy((RegisterUiState)activeSubscription, false, (String)this.phoneHolder.element, this.phoneValue, this.phoneCorrectIdValue, (String)null, (String)null, 0, false, false, false, false, false, false, (RegisterPage)null, (ui.ItemList)null, (SnackbarMessageID)null, (String)null, this.isCleanableValue, false, false, 0L, (String)null, (String)null, (String)null, (String)null, 33423345);
   }
}
