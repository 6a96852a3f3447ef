/*
 * No-argument click action with two paths chosen by showingDialog. When it is true, a
 * HideSheetTask for the sheet state is launched in the scope, and when that job completes a
 * ComposeInputLambda built from the sheet state, focus manager, keyboard controller and
 * onSheetResult runs. Otherwise the action runs onBeforeSubmit, requests focus, shows the
 * keyboard, reports a prompt or null through onCityNameChanged and finally passes true to
 * onSubmitResult. Every captured value is fixed at construction.
 */
package app.ui3;

import android.content.res.Resources;

import androidx.compose.material3.SheetState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import app.flow.AppState;
import app.resources2.StringResources;
import app.ui.ComposeInputLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class CitySubmitAction extends Lambda implements Function0 {
    /**
     * Picks the path in invoke; only the false path touches onBeforeSubmit, the focus requester,
     * cityName, resources and onSubmitResult.
     */
    public final boolean showingDialog;
    public final CoroutineScope scope;
    public final Function0 onBeforeSubmit;
    public final FocusRequester focusRequester;
    public final SoftwareKeyboardController keyboardController;
    public final Function1 onCityNameChanged;
    public final String cityName;
    public final Resources resources;
    public final Function1 onSubmitResult;
    public final SheetState sheetState;
    public final FocusManager focusManager;
    public final Function1 onSheetResult;

    public CitySubmitAction(boolean z,
                            CoroutineScope coroutineScope,
                            Function0 function0,
                            FocusRequester focusRequester,
                            SoftwareKeyboardController softwareKeyboardController,
                            Function1 function1,
                            String str,
                            Resources resources,
                            Function1 function12,
                            SheetState sheetState,
                            FocusManager focusManager,
                            Function1 function13) {
        super(0);
        this.showingDialog = z;
        this.scope = coroutineScope;
        this.onBeforeSubmit = function0;
        this.focusRequester = focusRequester;
        this.keyboardController = softwareKeyboardController;
        this.onCityNameChanged = function1;
        this.cityName = str;
        this.resources = resources;
        this.onSubmitResult = function12;
        this.sheetState = sheetState;
        this.focusManager = focusManager;
        this.onSheetResult = function13;
    }

    @Override
    public final Object invoke() {
        boolean z = this.showingDialog;
        // Stays null unless the submit path finds an empty city name.
        String str = null;
        if (z) {
            HideSheetTask hideSheetTask = new HideSheetTask(this.sheetState, null);
            // Launch in the scope, then run the completion handler once the job ends
            app.market.ArrayUtils.launch(this.scope, null, 0, hideSheetTask, 3).invokeOnCompletion(false, true, new ComposeInputLambda(this.sheetState, this.focusManager, this.keyboardController, this.onSheetResult, 1));
        } else {
            // Runs before the focus request, the keyboard and the callbacks below.
            this.onBeforeSubmit.invoke();
            FocusRequester focusRequester = this.focusRequester;
            // A throw from requestFocus is only logged, so the keyboard, message and result steps
            // still run.
            try {
                focusRequester.requestFocus();
            } catch (Throwable th) {
                AppState.logException(th);
            }
            SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
            // With no controller the keyboard step is skipped; a controller of another class would
            // fail the cast.
            if (softwareKeyboardController != null) {
                ((DelegatingSoftwareKeyboardController) softwareKeyboardController).show();
            }
            String str2 = this.cityName;
            // For example, an empty name sends the enter-city-name string, while "Paris" sends
            // null.
            if (str2.length() == 0) {
                str = this.resources.getString(StringResources.nd_EnterCityName);
            }
            this.onCityNameChanged.invoke(str);
            // Only the submit path reports a result here, and it is always true.
            this.onSubmitResult.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
