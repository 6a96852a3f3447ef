/*
 * Runs one of several register-screen actions on a RegisterViewModel, chosen by the int given at
 * construction, and serves as a no-argument callback that returns Unit. Codes 0 and 2 both submit
 * the registration, and every code other than 0, 1 or 2 starts login. Code 1 reads the current
 * RegisterUiState and several view-model fields. Depending on that state at the moment of the
 * call, it either updates the UI state with the phone correction id or asks for password methods.
 */
package register;

import androidx.lifecycle.ViewModelKt;

import app.search.ApiRequest2;
import app.search.Tracker;
import app.ui3.ElementAccessLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import okhttp3.internal.Util;
import app.jvm.BuildersKt;

public final class DispatchAction extends Lambda implements Function0 {

   public final int actionType;
   public final RegisterMarker viewModel;

   public DispatchAction(RegisterMarker registerViewModel, int value) {
      super(0);
      this.actionType = value;
      this.viewModel = registerViewModel;
   }

   public final void runAction() {
        switch (actionType) {
            case 0 -> ((RegisterViewModel) viewModel).submitRegistration();
            case 1 -> {
                RegisterViewModel registerViewModel = (RegisterViewModel) viewModel;
                RegisterUiState registerUiState = (RegisterUiState) registerViewModel.uiStateFlow.getValue();
                int phoneCorrectId = registerUiState.phoneCorrectId;
                // Only a phoneCorrectId of -1 takes the request path; any other id is wrapped in
                // ElementAccessLambda and applied as a state update.
                if (phoneCorrectId == -1) {
                    long resendDelay = Util.toLongOrDefault(registerViewModel.filteredPhone, 0L);
                    // The filtered phone is parsed as a long, falling back to 0 when it is not
                    // numeric; only a nonzero value equal to retryDelay launches FlagTrueEmitter,
                    // so "0" or non-numeric text never does.
                    boolean isResendRequest = resendDelay != 0L && resendDelay == registerViewModel.retryDelay;

                    if (isResendRequest) {
                        BuildersKt.launch$default(ViewModelKt.getViewModelScope(registerViewModel), null, null, new FlagTrueEmitter(registerViewModel), 3, null);
                    } else if (!registerViewModel.updatePasswordMethodsStarted) {
                        // Set before the request goes out, so while it stays true later calls skip
                        // this branch.
                        registerViewModel.setUpdatePasswordMethodsStarted(true);
                        String phoneNumber = registerViewModel.filteredPhone;
                        int requestId = registerViewModel.nextUpdatePasswordMethodsRequestId();
                        Tracker loginProcess = (Tracker) ((StateHolderAdapter) registerViewModel.dependencies).owner.invoke();
                        loginProcess.getClass();
                        new ApiRequest2(requestId, loginProcess, phoneNumber).execute();

                        BuildersKt.launch$default(ViewModelKt.getViewModelScope(registerViewModel), null, null, new DelayedEmptyModeUpdate(registerViewModel), 3, null);

                        registerViewModel.updateUiState(StateTransform.enterLoading);
                    }
                } else {
                    registerViewModel.updateUiState(new ElementAccessLambda(phoneCorrectId, 1));
                }
            }
            case 2 -> ((RegisterViewModel) viewModel).submitRegistration();
            default -> ((RegisterViewModel) viewModel).onLoginClick();
        }
    }

   @Override
   public final Object invoke() {
      this.runAction();
      return Unit.INSTANCE;
   }
}
