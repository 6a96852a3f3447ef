/*
 * Zero-argument action bound to an AdEditFormModel, which it uses as an ImageViewModel. Kind 0
 * calls lockOrientation on that model and any other kind passes it to
 * ImageViewModel.refreshIfNeeded; each call returns Unit.
 */
package ad_edit.ui;

import app.imagepager.ImageViewModel;

public final class VoidActionLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final AdEditFormModel state;

    public VoidActionLambda(AdEditFormModel state, int kind) {
        super(0);
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        final var unit = kotlin.Unit.INSTANCE;
        // This assignment compiles only because AdEditFormModel is an ImageViewModel, which gives
        // the action the image model's methods.
        final ImageViewModel state = this.state;
        final int kind = this.kind;
        switch (kind) {
            case 0:
                switch (kind) {
                    case 0:
                        // Only kind 0 reaches this; every other kind, negative ones included, goes
                        // to refreshIfNeeded.
                        state.lockOrientation();
                        break;
                    default:
                        ImageViewModel.refreshIfNeeded(state);
                }

                return unit;
            default:
                switch (kind) {
                    case 0:
                        state.lockOrientation();
                        break;
                    default:
                        ImageViewModel.refreshIfNeeded(state);
                }

                return unit;
        }
    }
}
