/*
 * Supplies sixteen shared transforms, kinds 0 to 15, each turning a RegisterUiState into a copy
 * through RegisterUiState.copy with a few arguments replaced. copyState chooses the replacement by
 * kind, and invoke only casts its argument and forwards it. In each mask, a clear bit marks the
 * argument at that position (counted from 0 after the state) as applied, while set bits keep the
 * state's values. All 25 bits set would be 33554431, so each case's difference from that number
 * names the positions it changes.
 */
package register;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.resources2.StringResources;

// 每个实例对应一种注册界面状态的复制变换
public final class StateTransform extends Lambda implements Function1 {
    public static final StateTransform toInputPassword = new StateTransform(0);
    public static final StateTransform toInputPhone = new StateTransform(1);
    public static final StateTransform toGetPassword = new StateTransform(2);
    public static final StateTransform backToInputPhone = new StateTransform(3);
    public static final StateTransform startLoading = new StateTransform(4);
    public static final StateTransform markAgreementChecked = new StateTransform(5);
    public static final StateTransform beginLoading = new StateTransform(6);
    public static final StateTransform resetCode = new StateTransform(7);
    public static final StateTransform disabledMode = new StateTransform(8);
    public static final StateTransform markPhoneError = new StateTransform(9);
    public static final StateTransform showLoading = new StateTransform(10);
    public static final StateTransform enterLoading = new StateTransform(11);
    public static final StateTransform markPasswordError = new StateTransform(12);
    public static final StateTransform showInputCodeMessage = new StateTransform(13);
    public static final StateTransform flagPasswordError = new StateTransform(14);
    public static final StateTransform markLoading = new StateTransform(15);
    public final int kind;

    public StateTransform(int i) {
        super(1);
        this.kind = i;
    }

    public final RegisterUiState copyState(RegisterUiState obj) {
        switch (this.kind) {
            // 33554431 minus 33546239 is 8192, bit 13, so only argument 13, the page, is set, here
            // to INPUT_PASSWORD; kind 1 uses the same mask for INPUT_PHONE.
            case 0:
                return RegisterUiState.copy(obj, false, null, null, 0, null, null, 0, false, false, false, false, false, false, RegisterPage.INPUT_PASSWORD, null, null, null, false, false, false, 0L, null, null, null, null, 33546239);
            case 1:
                return RegisterUiState.copy(obj, false, null, null, 0, null, null, 0, false, false, false, false, false, false, RegisterPage.INPUT_PHONE, null, null, null, false, false, false, 0L, null, null, null, null, 33546239);
            // The difference 8336 is bits 13, 7 and 4: argument 4 becomes an empty string,
            // argument 7 becomes false, and the page becomes GET_PASSWORD.
            case 2:
                return RegisterUiState.copy(obj, false, null, null, 0, "", null, 0, false, false, false, false, false, false, RegisterPage.GET_PASSWORD, null, null, null, false, false, false, 0L, null, null, null, null, 33546095);
            // The difference 13584 is bits 13, 12, 10, 8 and 4: argument 4 becomes an empty
            // string, arguments 8, 10 and 12 become false, and the page becomes INPUT_PHONE.
            case 3:
                return RegisterUiState.copy(obj, false, null, null, 0, "", null, 0, false, false, false, false, false, false, RegisterPage.INPUT_PHONE, null, null, null, false, false, false, 0L, null, null, null, null, 33540847);
            // The difference 4096 is bit 12, so only argument 12 is set, to true. Kinds 6, 10 and
            // 11 and the default case make the identical copy.
            case 4:
                return RegisterUiState.copy(obj, false, null, null, 0, null, null, 0, false, false, false, false, false, true, null, null, null, null, false, false, false, 0L, null, null, null, null, 33550335);
            // The difference 512 is bit 9, which sets only argument 9 to true.
            case 5:
                return RegisterUiState.copy(obj, false, null, null, 0, null, null, 0, false, false, true, false, false, false, null, null, null, null, false, false, false, 0L, null, null, null, null, 33553919);
            case 6:
                return RegisterUiState.copy(obj, false, null, null, 0, null, null, 0, false, false, false, false, false, true, null, null, null, null, false, false, false, 0L, null, null, null, null, 33550335);
            // The difference 529408 is 524288 plus 4096 plus 1024, which is bits 19, 12 and 10, so
            // arguments 10, 12 and 19 become false.
            case 7:
                return RegisterUiState.copy(obj, false, null, null, 0, null, null, 0, false, false, false, false, false, false, null, null, null, null, false, false, false, 0L, null, null, null, null, 33025023);
            // The difference 525312 is bits 19 and 10, so arguments 10 and 19 become true.
            case 8:
                return RegisterUiState.copy(obj, false, null, null, 0, null, null, 0, false, false, false, true, false, false, null, null, null, null, false, false, true, 0L, null, null, null, null, 33029119);
            // The difference 256 is bit 8, which sets only argument 8 to true.
            case 9:
                return RegisterUiState.copy(obj, false, null, null, 0, null, null, 0, false, true, false, false, false, false, null, null, null, null, false, false, false, 0L, null, null, null, null, 33554175);
            case 10:
                return RegisterUiState.copy(obj, false, null, null, 0, null, null, 0, false, false, false, false, false, true, null, null, null, null, false, false, false, 0L, null, null, null, null, 33550335);
            case 11:
                return RegisterUiState.copy(obj, false, null, null, 0, null, null, 0, false, false, false, false, false, true, null, null, null, null, false, false, false, 0L, null, null, null, null, 33550335);
            // The difference 2048 is bit 11, which sets only argument 11 to true; kind 14 makes
            // the same copy.
            case 12:
                return RegisterUiState.copy(obj, false, null, null, 0, null, null, 0, false, false, false, false, true, false, null, null, null, null, false, false, false, 0L, null, null, null, null, 33552383);
            case 13:
                int i = StringResources.InputCode;
                // Only argument 15 (bit 32768) changes, to a message for StringResources.InputCode
                // with empty format arguments.
                return RegisterUiState.copy(obj, false, null, null, 0, null, null, 0, false, false, false, false, false, false, null, null, new SnackbarMessageID(i, new int[0], new String[0]), null, false, false, false, 0L, null, null, null, null, 33521663);
            case 14:
                return RegisterUiState.copy(obj, false, null, null, 0, null, null, 0, false, false, false, false, true, false, null, null, null, null, false, false, false, 0L, null, null, null, null, 33552383);
            // Reached by kind 15 and by any kind outside 0 to 14.
            default:
                return RegisterUiState.copy(obj, false, null, null, 0, null, null, 0, false, false, false, false, false, true, null, null, null, null, false, false, false, 0L, null, null, null, null, 33550335);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch performs the same cast and call, so an argument that is not a
        // RegisterUiState fails with ClassCastException before any copy is made.
        switch (this.kind) {
            case 0:
                return copyState((RegisterUiState) obj);
            case 1:
                return copyState((RegisterUiState) obj);
            case 2:
                return copyState((RegisterUiState) obj);
            case 3:
                return copyState((RegisterUiState) obj);
            case 4:
                return copyState((RegisterUiState) obj);
            case 5:
                return copyState((RegisterUiState) obj);
            case 6:
                return copyState((RegisterUiState) obj);
            case 7:
                return copyState((RegisterUiState) obj);
            case 8:
                return copyState((RegisterUiState) obj);
            case 9:
                return copyState((RegisterUiState) obj);
            case 10:
                return copyState((RegisterUiState) obj);
            case 11:
                return copyState((RegisterUiState) obj);
            case 12:
                return copyState((RegisterUiState) obj);
            case 13:
                return copyState((RegisterUiState) obj);
            case 14:
                return copyState((RegisterUiState) obj);
            default:
                return copyState((RegisterUiState) obj);
        }
    }
}
