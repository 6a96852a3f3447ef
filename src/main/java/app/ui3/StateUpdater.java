/*
 * Shared function objects selected by variant, exposed as one static instance per variant from 0
 * to 16. Variant 0 is a key filter: it takes a Compose KeyEvent and returns a Boolean. Every other
 * variant takes a CitiesState and returns a modified copy built by one CitiesState.copy call. Each
 * copy call sets only the fields its mask selects. Callers pass these instances to the view
 * model's updateState or to a key handler.
 */
package app.ui3;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StateUpdater extends Lambda implements Function1 {
    /**
     * The only variant that does not take a CitiesState; apply is never reached for it through
     * invoke.
     */
    public static final StateUpdater enterKeyFilter = new StateUpdater(0);
    public static final StateUpdater clearSearch = new StateUpdater(1);
    public static final StateUpdater startLoading = new StateUpdater(2);
    public static final StateUpdater closeSearch = new StateUpdater(3);
    public static final StateUpdater showCityNotFound = new StateUpdater(4);
    public static final StateUpdater stopLoading = new StateUpdater(5);
    public static final StateUpdater showLocationError = new StateUpdater(6);
    public static final StateUpdater showDialog = new StateUpdater(7);
    public static final StateUpdater showPrompt = new StateUpdater(8);
    public static final StateUpdater showError = new StateUpdater(9);
    public static final StateUpdater showRetry = new StateUpdater(10);
    public static final StateUpdater hideDialog = new StateUpdater(11);
    public static final StateUpdater showManualEntry = new StateUpdater(12);
    public static final StateUpdater hideError = new StateUpdater(13);
    public static final StateUpdater hidePrompt = new StateUpdater(14);
    public static final StateUpdater openSearch = new StateUpdater(15);
    public static final StateUpdater resetSearch = new StateUpdater(16);
    /**
     * Selects the behaviour in both apply and invoke; values above 16 act like 16.
     */
    public final int variant;

    public StateUpdater(int variant) {
        super(1);
        this.variant = variant;
    }

    // The last argument of copy marks which fields keep their current values.
    public final CitiesState apply(CitiesState state) {
        // Variant 0 has no case here, so a direct call to apply on it would act like the default
        // branch.
        switch (variant) {
            case 1:
                // Passes an empty string for both string slots, so the two text values end up
                // empty rather than untouched.
                return CitiesState.copy(state, null, 0.0f, false, null, null, 0, 0, "", 0, 0, null, false, false, false,
                        false, false, false, false, false, false, false, false, "", false, false, false, null,
                        258932095);
            case 2:
                // Uses the same mask as case 5 and passes true in the boolean slot after the
                // second string, where case 5 passes false, so start and stop write the same
                // field.
                return CitiesState.copy(state, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, false,
                        false, false, false, false, false, false, false, false, false, null, true, false, false, null,
                        251658239);
            case 3:
                return CitiesState.copy(state, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, false,
                        false, false, false, false, false, false, false, false, false, null, false, false, false, null,
                        264241151);
            case 4:
                // Passes true in the boolean slot just before the trailing null object argument,
                // with its own mask.
                return CitiesState.copy(state, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, false,
                        false, false, false, false, false, false, false, false, false, null, false, true, false, null,
                        218103807);
            case 5:
                return CitiesState.copy(state, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, false,
                        false, false, false, false, false, false, false, false, false, null, false, false, false, null,
                        251658239);
            case 6:
                // Passes true in the last boolean slot. Its mask differs from case 4's, so the two
                // change different sets of fields.
                return CitiesState.copy(state, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, false,
                        false, false, false, false, false, false, false, false, false, null, false, false, true, null,
                        201326591);
            case 7:
                // Shares its mask with case 11 and differs only by one true. Show writes true and
                // hide writes false to the same field.
                return CitiesState.copy(state, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, false,
                        false, false, false, false, true, false, false, false, false, null, false, false, false, null,
                        268173311);
            case 8:
                // Shares its mask with case 14, with true in the first boolean after the third
                // null object argument, so the prompt pair toggles one field.
                return CitiesState.copy(state, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, true, false,
                        false, false, false, false, false, false, false, false, false, null, false, false, false, null,
                        268433407);
            case 9:
                return CitiesState.copy(state, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, false,
                        false, false, false, true, false, false, false, false, false, null, false, false, false, null,
                        267780095);
            case 10:
                // Shares its mask with case 12 but sets a different boolean to true. Whichever
                // runs sets its own flag and clears the other one.
                return CitiesState.copy(state, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, false,
                        false, false, false, false, false, true, false, false, false, null, false, false, false, null,
                        267894783);
            case 11:
                return CitiesState.copy(state, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, false,
                        false, false, false, false, false, false, false, false, false, null, false, false, false, null,
                        268173311);
            case 12:
                return CitiesState.copy(state, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, false,
                        true, false, false, false, false, false, false, false, false, null, false, false, false, null,
                        267894783);
            case 13:
                return CitiesState.copy(state, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, false,
                        false, false, false, false, false, false, false, false, false, null, false, false, false, null,
                        268304383);
            case 14:
                return CitiesState.copy(state, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, false,
                        false, false, false, false, false, false, false, false, false, null, false, false, false, null,
                        268433407);
            case 15:
                // Sets a boolean true and carries the current state.searchText into the later
                // string slot, so reopening keeps the typed text.
                return CitiesState.copy(state, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, false,
                        false, false, false, false, false, false, false, false, true, state.searchText, false, false,
                        false, null, 138412031);
            default:
                // Reached for variant 16. Its mask and arguments match case 3, so resetSearch and
                // closeSearch produce the same copy.
                return CitiesState.copy(state, null, 0.0f, false, null, null, 0, 0, null, 0, 0, null, false, false,
                        false, false, false, false, false, false, false, false, false, null, false, false, false, null,
                        264241151);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    // The native Android KeyEvent supplies the action and key code that the check
                    // below needs.
                    KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
                    boolean isEnter;
                    // Accept only key-down of Enter or numpad Enter.
                    if (keyEvent.getAction() == 0) {
                        int keyCode = keyEvent.getKeyCode();
                        if (keyCode == 66 || keyCode == 160) {
                            isEnter = true;
                        } else {
                            isEnter = false;
                        }
                    } else {
                        isEnter = false;
                    }
                    // The primitive result is autoboxed to Boolean, as Function1 requires an
                    // Object.
                    return isEnter;
                }
            case 1:
                // Every case from 1 to 16, and default, delegates to apply. A non-CitiesState
                // argument throws ClassCastException.
                return apply((CitiesState) obj);
            case 2:
                return apply((CitiesState) obj);
            case 3:
                return apply((CitiesState) obj);
            case 4:
                return apply((CitiesState) obj);
            case 5:
                return apply((CitiesState) obj);
            case 6:
                return apply((CitiesState) obj);
            case 7:
                return apply((CitiesState) obj);
            case 8:
                return apply((CitiesState) obj);
            case 9:
                return apply((CitiesState) obj);
            case 10:
                return apply((CitiesState) obj);
            case 11:
                return apply((CitiesState) obj);
            case 12:
                return apply((CitiesState) obj);
            case 13:
                return apply((CitiesState) obj);
            case 14:
                return apply((CitiesState) obj);
            case 15:
                return apply((CitiesState) obj);
            default:
                return apply((CitiesState) obj);
        }
    }
}
