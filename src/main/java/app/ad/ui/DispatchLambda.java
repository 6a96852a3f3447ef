/*
 * Zero-argument callback bound to one settings screen state and a mode fixed at construction;
 * invoking it runs one ImageViewModel operation on that state and returns Unit.
 */
package app.ad.ui;

import app.imagepager.ImageViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DispatchLambda extends Lambda implements Function0 {
    /**
     * Compared only with 0, so every nonzero value selects the same branch.
     */
    public final int mode;
    public final SettingsScreenState target;

    public DispatchLambda(SettingsScreenState settingsScreenState, int mode) {
        super(0);
        this.mode = mode;
        this.target = settingsScreenState;
    }

    // Mode 0 locks the orientation, any other mode refreshes the state
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // SettingsScreenState is assigned to an ImageViewModel variable, so it must be a subtype;
        // refreshIfNeeded is static and takes the state as its argument.
        ImageViewModel state = this.target;
        switch (this.mode) {
            case 0:
                switch (this.mode) {
                    case 0:
                        state.lockOrientation();
                        break;
                    default:
                        ImageViewModel.refreshIfNeeded(state);
                        break;
                }
                return unit;
            default:
                switch (this.mode) {
                    case 0:
                        state.lockOrientation();
                        break;
                    default:
                        ImageViewModel.refreshIfNeeded(state);
                        break;
                }
                return unit;
        }
    }
}
