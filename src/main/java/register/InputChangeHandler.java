/*
 * Routes text-field and state-update events to a RegisterViewModel, with the branch picked by the
 * int given at construction. Types 1 and 2 take a state-transforming Function1 and pass it
 * straight to updateUiState, and every other type feeds a TextFieldValue to onValueChanged. There,
 * type 0 forwards the value to onPhoneChanged. The remaining types filter the text, store it
 * through PhoneDigitsUpdate and may start one automatic login once the password in state is long
 * enough.
 */
package register;

import androidx.compose.ui.text.input.TextFieldValue;

import app.search.LoginTask2;
import app.search.Tracker;
import app.ui.AppUtils;
import app.ui3.PhoneDigitsUpdate;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import okhttp3.internal.Util;

import java.util.regex.Matcher;

public final class InputChangeHandler extends Lambda implements Function1 {

   public final int handlerType;
   public final RegisterMarker viewModel;

   public InputChangeHandler(RegisterMarker registerViewModel, int value) {
      super(1);
      this.handlerType = value;
      this.viewModel = registerViewModel;
   }

   public final void onValueChanged(TextFieldValue editorValue) {
      switch (handlerType) {
         case 0:
            ((RegisterViewModel) viewModel).onPhoneChanged(editorValue);
            break;
         default:
            RegisterViewModel registerViewModel = (RegisterViewModel) this.viewModel;


            registerViewModel.getClass();
            String inputValue = editorValue.getAnnotatedString().getText();

            Matcher matcher = AppUtils.getNonDigitMatcher(inputValue);
            // Matcher.replaceAll resets the matcher before replacing, so the match already
            // consumed by find() is still removed; when find() fails, the text is stored exactly
            // as typed.
            String filteredValue = matcher.find() ? matcher.replaceAll("") : inputValue;

            registerViewModel.updateUiState(new PhoneDigitsUpdate(filteredValue, 3));

            if (!registerViewModel.autoLoginStarted) {
               RegisterUiState stateValue = (RegisterUiState) registerViewModel.uiStateFlow.getValue();
               // extraRequestCounter is static, so the limit of 5 is shared by all
               // RegisterViewModel instances; with a threshold of 6, a 5-character password never
               // enters this branch.
               if (stateValue.password.length() >= stateValue.passwordMinLengthForAutoLogin && RegisterViewModel.extraRequestCounter < 5) {
                  // The flag and the counter advance even when Tracker.loginDisabled skips the request.
                  // A disabled login still uses up one of the 5 attempts.
                  registerViewModel.setAutoLoginStarted(true);
                  RegisterViewModel.extraRequestCounter++;
                  // The filtered phone is parsed as a long and becomes 0 when it is not numeric;
                  // that value is passed to LoginTask2 as its timestamp argument.
                  long timestamp = Util.toLongOrDefault(registerViewModel.filteredPhone, 0L);
                  String password = stateValue.password;
                  int requestId = registerViewModel.nextLoginRequestId();
                  Tracker loginProcess = (Tracker) ((StateHolderAdapter) registerViewModel.dependencies).owner.invoke();
                  loginProcess.getClass();
                  if (!Tracker.loginDisabled) {
                     new LoginTask2(loginProcess, requestId, timestamp, password, true).execute();
                  }
               }
            }
            break;
      }


   }

   @Override
   public final Object invoke(Object t) {
      Unit unit;
      switch (handlerType) {
         case 0:
            onValueChanged((TextFieldValue) t);
            unit = Unit.INSTANCE;
            break;
         case 1: {
            Function1 update = (Function1) t;

            switch (handlerType){
               case 1:
                  ((RegisterViewModel) viewModel).updateUiState(update);
                  break;
               default:
                  ((RegisterViewModel) viewModel).updateUiState(update);
               }

            unit = Unit.INSTANCE;
            break;
         }
         case 2: {
            Function1 update = (Function1) t;

            switch (handlerType){
               case 1:
                  ((RegisterViewModel) viewModel).updateUiState(update);
                  break;
               default:
                  ((RegisterViewModel) viewModel).updateUiState(update);
            }

            unit = Unit.INSTANCE;
            break;
         }
         default:
            onValueChanged((TextFieldValue) t);
            unit = Unit.INSTANCE;
            break;
      }
      return unit;
   }
}
