package app.ui7;

import android.view.ViewTreeObserver;

import androidx.compose.ui.input.InputMode;
import androidx.compose.ui.input.InputModeManagerImpl;
import androidx.compose.ui.platform.AndroidComposeView;

public final class TouchModeChangeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final AndroidComposeView view;

    public TouchModeChangeListener(AndroidComposeView view) {
        this.view = view;
    }

    @Override
    public final void onTouchModeChanged(boolean touchMode) {
        InputModeManagerImpl inputModeManager = view.s0;
        int modeValue;
        if (touchMode) {
            InputMode.b.getClass();
            modeValue = InputMode.c;
        } else {
            InputMode.b.getClass();
            modeValue = InputMode.d;
        }
        inputModeManager.getClass();
        InputMode mode = new InputMode(modeValue);
        inputModeManager.a.setValue(mode);
    }
}
