/*
 * Holds every argument of ComposeScreens.PhoneNumberField so the call can be replayed as a
 * two-argument Compose function of a Composer and a changed-flags int. Each invoke repeats the
 * call with the stored values. The int supplied by the caller is read but not used. The two stored
 * ints, startIndex and endIndex, are passed as the callee's two flag words instead.
 */
package register;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PhoneFieldContent extends Lambda implements Function2 {

   public final Function0 leadingAction;
   public final int maxLines;
   public final boolean isError;
   public final String errorText;
   public final int endIndex;
   public final String label;
   public final boolean enabled;
   public final String hint;
   public final boolean readOnly;
   public final boolean hasClear;
   public final String counterText;
   public final ColumnScope scope;
   public final String supportText;
   public final boolean hasMask;
   public final TextFieldValue value;
   public final Function1 focusAction;
   public final int startIndex;
   public final Function0 trailingAction;
   public final Function2 trailingContent;

   /**
    * Every field is set once here and never changed, so each replay draws the field with the same
    * scope, value, texts and callbacks that were captured at construction.
    */
   public PhoneFieldContent(ColumnScope scope, TextFieldValue value, String label, Function2 trailingContent, int maxLines, boolean enabled, boolean readOnly, boolean isError, Function0 leadingAction, Function0 trailingAction, Function1 focusAction, boolean hasClear, boolean hasMask, String hint, String supportText, String errorText, String counterText, int startIndex, int endIndex) {
      super(2);
      this.scope = scope;
      this.value = value;
      this.label = label;
      this.trailingContent = trailingContent;
      this.maxLines = maxLines;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.isError = isError;
      this.leadingAction = leadingAction;
      this.trailingAction = trailingAction;
      this.focusAction = focusAction;
      this.hasClear = hasClear;
      this.hasMask = hasMask;
      this.hint = hint;
      this.supportText = supportText;
      this.errorText = errorText;
      this.counterText = counterText;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
   }

   @Override
   public final Object invoke(Object composer, Object activeSubscription) {
      Composer composer2 = (Composer) composer;
      ((Number) activeSubscription).intValue();
      // The first flag word is startIndex with its lowest bit forced on by | 1 before
      // updateChangedFlags, so 4 becomes 5 and 5 stays 5; endIndex goes through updateChangedFlags
      // unchanged.
      ComposeScreens.PhoneNumberField(this.scope, this.value, this.label, this.trailingContent, this.maxLines, this.enabled, this.readOnly, this.isError, this.leadingAction, this.trailingAction, this.focusAction, this.hasClear, this.hasMask, this.hint, this.supportText, this.errorText, this.counterText, (Composer) composer2, RecomposeScopeImplKt.updateChangedFlags(this.startIndex | 1), RecomposeScopeImplKt.updateChangedFlags(this.endIndex));
      return Unit.INSTANCE;
   }
}
