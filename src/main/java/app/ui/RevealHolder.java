package app.ui;

import android.view.View;

/**
 * Views of a screen that keep one part INVISIBLE while its content loads; MultiTaskRunnable kind 1
 * reveals it once the wait has gone on.
 */
public class RevealHolder {
    public View hiddenView;
}
