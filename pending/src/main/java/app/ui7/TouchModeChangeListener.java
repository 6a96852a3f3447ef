/*
 * Keeps a Compose view's input mode in step with the view tree's touch mode. When touch mode turns
 * on, it sets the touch input mode on the view's input-mode manager, otherwise the keyboard mode.
 */
package app.ui7;

import android.view.ViewTreeObserver;

import androidx.compose.ui.input.InputMode;
import androidx.compose.ui.input.InputModeManagerImpl;
import androidx.compose.ui.platform.AndroidComposeView;
import app.jvm.InputModeCompanionJvm;
import app.jvm.InputModeManagerImplJvm;

public final class TouchModeChangeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final AndroidComposeView view;

    public TouchModeChangeListener(AndroidComposeView view) {
        this.view = view;
    }

    @Override
    public final void onTouchModeChanged(boolean touchMode) {
        // The cast assumes the view's manager is an InputModeManagerImpl; any other implementation
        // throws ClassCastException here.
        InputModeManagerImpl inputModeManager = (InputModeManagerImpl) view.getInputModeManager();
        int modeValue;
        if (touchMode) {
            InputMode.Companion.getClass();
            modeValue = InputModeCompanionJvm.getTouch_aOaMEAU();
        } else {
            InputMode.Companion.getClass();
            modeValue = InputModeCompanionJvm.getKeyboard_aOaMEAU();
        }
        inputModeManager.getClass();
        InputModeManagerImplJvm.setInputMode_iuPiT84(inputModeManager, modeValue);
    }
}
