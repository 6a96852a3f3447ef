/*
 * Collects register flows for RegisterActivity, and mode decides the reaction. Mode 0 takes
 * TimedValue login results: it closes the activity on SUCCESS or else shows a no-login message.
 * Other modes take booleans and, on true, show a dialog whose buttons finish the activity. After
 * each handled value, a follow-up job is launched in the view model's scope, passing it the same
 * view model.
 */
package register;

import activities.register.RegisterActivity;

import android.content.res.Resources;

import androidx.lifecycle.ViewModelKt;

public final class RegisterResultCollector2 implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;
    public final RegisterActivity activity;
    public final RegisterViewModel viewModel;

    public RegisterResultCollector2(int mode, RegisterActivity registerActivity, RegisterViewModel registerViewModel) {
        this.mode = mode;
        this.activity = registerActivity;
        this.viewModel = registerViewModel;
    }

    /**
     * Handles a boolean from the dialog flows, and false does nothing. Mode 1 shows the
     * account-deleted message with an OK button. Every other mode shows the already-registered
     * message with Close and change-number buttons. Each button finishes the activity through
     * FinishClickListener.
     */
    public final Object onDialogResult(boolean z) {
        kotlin.Unit done = kotlin.Unit.INSTANCE;
        int mode = this.mode;
        RegisterViewModel registerViewModel = this.viewModel;
        RegisterActivity registerActivity = this.activity;
        switch (mode) {
            case 1:
                if (z) {
                    registerActivity.shouldFinish = true;
                    app.flow.AlertParams params = new app.flow.AlertParams();
                    Resources resources = registerActivity.getResources();
                    params.message = resources.getString(app.resources2.StringResources.DeleteAccountSuccessMsg);
                    params.positiveText = resources.getString(app.resources2.StringResources.OK);
                    params.clickListener = new FinishClickListener(registerActivity, 2);
                    registerActivity.showDialog(params);
                    // The follow-up job runs in the view model's scope rather than the activity's,
                    // after the dialog has been shown.
                    app.market.ArrayUtils.launch(ViewModelKt.getViewModelScope(registerViewModel), null, 0, new FlagFalseEmitter(registerViewModel), 3);
                }
                return done;
            default:
                if (z) {
                    app.flow.AlertParams params2 = new app.flow.AlertParams();
                    Resources resources2 = registerActivity.getResources();
                    params2.flags = 16384;
                    params2.message = resources2.getString(app.resources2.StringResources.nd_AlreadyRegistered);
                    params2.positiveText = resources2.getString(app.resources2.StringResources.Close);
                    params2.negativeText = resources2.getString(app.resources2.StringResources.nd_ChangePhoneNumber);
                    params2.clickListener = new FinishClickListener(registerActivity, 3);
                    registerActivity.showDialog(params2);
                    app.market.ArrayUtils.launch(ViewModelKt.getViewModelScope(registerViewModel), null, 0, new SecondFlagFalseEmitter(registerViewModel), 3);
                }
                return done;
        }
    }

    /**
     * Mode 0 expects a nullable TimedValue. Mode 1 and every other mode expect a Boolean, and a
     * value of another type fails the cast with ClassCastException.
     */
    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        int mode = this.mode;
        kotlin.Unit done = kotlin.Unit.INSTANCE;
        switch (mode) {
            case 0:
                TimedValue timedValue = (TimedValue) obj;
                // A null value is skipped, and no follow-up job is launched for it.
                if (timedValue != null) {
                    RegisterResult registerResult = RegisterResult.SUCCESS;
                    RegisterResult registerResult2 = timedValue.payload;
                    RegisterActivity registerActivity = this.activity;
                    // On SUCCESS the login time is passed to AppState and the activity closes with
                    // RESULT_OK (-1). Any other result adds a message formatted with the app name
                    // and site domain, and the activity stays open.
                    if (registerResult2 == registerResult) {
                        app.flow.AppState.onLoggedIn(registerActivity, timedValue.timeMillis);
                        registerActivity.setResult(-1);
                        registerActivity.finish();
                    } else {
                        Object[] objArr = new Object[2];
                        Resources resources2 = registerActivity.getResources();
                        int messageRes = app.resources2.StringResources.NoLoginMsg;
                        objArr[0] = resources2.getString(app.resources2.StringResources.app_name);
                        objArr[1] = resources2.getString(app.resources2.StringResources.site_domain);
                        registerActivity.addMessage(resources2.getString(messageRes, objArr));
                    }
                    RegisterViewModel registerViewModel = this.viewModel;
                    // NullEmitter is launched after both outcomes.
                    app.market.ArrayUtils.launch(ViewModelKt.getViewModelScope(registerViewModel), null, 0, new NullEmitter(registerViewModel), 3);
                }
                return done;
            case 1:
                // Modes 1 and default share onDialogResult, which switches on mode again.
                onDialogResult(((java.lang.Boolean) obj).booleanValue());
                return done;
            default:
                onDialogResult(((java.lang.Boolean) obj).booleanValue());
                return done;
        }
    }
}
