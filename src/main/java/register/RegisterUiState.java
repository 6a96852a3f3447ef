/*
 * Immutable snapshot of the register screen: phone and password input, loading flags, current
 * page, password methods, snackbar message, resend timing and agreement texts. A new state is
 * built either with the constructor or with the static copy, whose bit mask picks which fields
 * come from an existing state. Equality and hashing cover all 25 fields. It is Parcelable:
 * writeToParcel lays the fields out in a fixed order, and the reading side supplied through
 * CREATOR must follow that same order.
 */
package register;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.ui.text.input.TextFieldValue;

import app.credential.ObjectUtils;
import app.ui.GeneralHelpers;
import app.ui3.ParcelCreator;
import ui.ItemList;

import java.util.Arrays;
import time.TimeUnitUtil;

public final class RegisterUiState implements Parcelable {

    /**
     * Reading side of the parcel format; adding, removing or reordering a field in writeToParcel
     * means changing the reader built by ParcelCreator too.
     */
    public static final Parcelable.Creator<RegisterUiState> CREATOR = new ParcelCreator(2);
    public final TextFieldValue phoneTransformed;
    public final SnackbarMessageID snackbarMessage;
    public final RegisterPage page;
    public final ItemList passwordMethods;
    public final String agreementUrl;
    public final boolean loading;
    public final boolean showLoadDeleteAccount;
    public final boolean showLoadGetPassword;
    /**
     * Kept as a raw long; toString renders it with TimeUnitUtil.text, and the parcel stores it as
     * the string from TimeUnitUtil.format.
     */
    public final long retryTime;
    public final String phoneMask;
    /**
     * DispatchAction requests password methods only when this is -1, and otherwise turns the value
     * into a state update through ElementAccessLambda.
     */
    public final int phoneCorrectId;
    public final boolean showLoadResendButton;
    /**
     * RegisterStateUpdater sets this together with the phone mask, phone field value and
     * correction id.
     */
    public final boolean isCleanablePhone;
    public final String snackbarMessageString;
    public final boolean loginError;
    /**
     * InputChangeHandler compares its length against passwordMinLengthForAutoLogin and sends it
     * with the automatic login request.
     */
    public final String password;
    public final String passwordMask;
    public final boolean showLoadInputPassword;
    public final String agreementLabel2;
    /**
     * Automatic login can start once password.length() reaches this value, so 4 means a
     * four-character password qualifies.
     */
    public final int passwordMinLengthForAutoLogin;
    public final String agreementLabel1;
    public final boolean showResendButton;
    public final boolean alreadyHavePhone;
    public final boolean showLoadInputPhone;
    public final String agreementName;

    /**
     * Stores all 25 values as given with no checks. hashCode needs phoneTransformed, page,
     * passwordMethods, snackbarMessage and agreementUrl to be non-null, and writeToParcel needs
     * the first four.
     */
    public RegisterUiState(boolean alreadyHavePhone, String phoneMask, TextFieldValue phoneTransformed, int phoneCorrectId, String password, String passwordMask, int passwordMinLengthForAutoLogin, boolean loginError, boolean showLoadInputPhone, boolean showLoadDeleteAccount, boolean showLoadGetPassword, boolean showLoadInputPassword, boolean loading, RegisterPage page, ItemList passwordMethods, SnackbarMessageID snackbarMessage, String snackbarMessageString, boolean isCleanablePhone, boolean showResendButton, boolean showLoadResendButton, long retryTime, String agreementLabel1, String agreementName, String agreementLabel2, String agreementUrl) {
        this.alreadyHavePhone = alreadyHavePhone;
        this.phoneMask = phoneMask;
        this.phoneTransformed = phoneTransformed;
        this.phoneCorrectId = phoneCorrectId;
        this.password = password;
        this.passwordMask = passwordMask;
        this.passwordMinLengthForAutoLogin = passwordMinLengthForAutoLogin;
        this.loginError = loginError;
        this.showLoadInputPhone = showLoadInputPhone;
        this.showLoadDeleteAccount = showLoadDeleteAccount;
        this.showLoadGetPassword = showLoadGetPassword;
        this.showLoadInputPassword = showLoadInputPassword;
        this.loading = loading;
        this.page = page;
        this.passwordMethods = passwordMethods;
        this.snackbarMessage = snackbarMessage;
        this.snackbarMessageString = snackbarMessageString;
        this.isCleanablePhone = isCleanablePhone;
        this.showResendButton = showResendButton;
        this.showLoadResendButton = showLoadResendButton;
        this.retryTime = retryTime;
        this.agreementLabel1 = agreementLabel1;
        this.agreementName = agreementName;
        this.agreementLabel2 = agreementLabel2;
        this.agreementUrl = agreementUrl;
    }

    // Each bit set in mask takes the field's value from state instead of the argument
    public static RegisterUiState copy(RegisterUiState state, boolean alreadyHavePhone, String phoneMask, TextFieldValue phoneTransformed, int phoneCorrectId, String password, String passwordMask, int passwordMinLengthForAutoLogin, boolean loginError, boolean showLoadInputPhone, boolean showLoadDeleteAccount, boolean showLoadGetPassword, boolean showLoadInputPassword, boolean loading, RegisterPage page, ItemList passwordMethods, SnackbarMessageID snackbarMessage, String snackbarMessageString, boolean isCleanablePhone, boolean showResendButton, boolean showLoadResendButton, long retryTime, String agreementLabel1, String agreementName, String agreementLabel2, String agreementUrl, int mask) {
        // Bits run in parameter order, from 1 for alreadyHavePhone up to 16777216 (bit 24) for
        // agreementUrl. For example, mask 1 | 16 keeps the old alreadyHavePhone and password and
        // takes the other 23 values from the arguments.
        boolean alreadyHavePhone2 = (mask & 1) != 0 ? state.alreadyHavePhone : alreadyHavePhone;
        String phoneMask2 = (mask & 2) != 0 ? state.phoneMask : phoneMask;
        TextFieldValue phoneTransformed2 = (mask & 4) != 0 ? state.phoneTransformed : phoneTransformed;
        int phoneCorrectId2 = (mask & 8) != 0 ? state.phoneCorrectId : phoneCorrectId;
        String password2 = (mask & 16) != 0 ? state.password : password;
        String passwordMask2 = (mask & 32) != 0 ? state.passwordMask : passwordMask;
        int passwordMinLengthForAutoLogin2 = (mask & 64) != 0 ? state.passwordMinLengthForAutoLogin : passwordMinLengthForAutoLogin;
        boolean loginError2 = (mask & 128) != 0 ? state.loginError : loginError;
        boolean showLoadInputPhone2 = (mask & 256) != 0 ? state.showLoadInputPhone : showLoadInputPhone;
        boolean showLoadDeleteAccount2 = (mask & 512) != 0 ? state.showLoadDeleteAccount : showLoadDeleteAccount;
        boolean showLoadGetPassword2 = (mask & 1024) != 0 ? state.showLoadGetPassword : showLoadGetPassword;
        boolean showLoadInputPassword2 = (mask & 2048) != 0 ? state.showLoadInputPassword : showLoadInputPassword;
        boolean loading2 = (mask & 4096) != 0 ? state.loading : loading;
        RegisterPage page2 = (mask & 8192) != 0 ? state.page : page;
        ItemList passwordMethods2 = (mask & 16384) != 0 ? state.passwordMethods : passwordMethods;
        SnackbarMessageID snackbarMessage2 = (mask & 32768) != 0 ? state.snackbarMessage : snackbarMessage;
        String snackbarMessageString2 = (mask & 65536) != 0 ? state.snackbarMessageString : snackbarMessageString;
        boolean isCleanablePhone2 = (mask & 131072) != 0 ? state.isCleanablePhone : isCleanablePhone;
        boolean showResendButton2 = (mask & 262144) != 0 ? state.showResendButton : showResendButton;
        boolean showLoadResendButton2 = (mask & 524288) != 0 ? state.showLoadResendButton : showLoadResendButton;
        long retryTime2 = (mask & 1048576) != 0 ? state.retryTime : retryTime;
        String agreementLabel12 = (mask & 2097152) != 0 ? state.agreementLabel1 : agreementLabel1;
        String agreementName2 = (mask & 4194304) != 0 ? state.agreementName : agreementName;
        String agreementLabel22 = (mask & 8388608) != 0 ? state.agreementLabel2 : agreementLabel2;
        String agreementUrl2 = (mask & 16777216) != 0 ? state.agreementUrl : agreementUrl;
        // With mask 0 no field of state is read above, so this call makes a null state fail with
        // NullPointerException even then.
        state.getClass();
        return new RegisterUiState(alreadyHavePhone2, phoneMask2, phoneTransformed2, phoneCorrectId2, password2, passwordMask2, passwordMinLengthForAutoLogin2, loginError2, showLoadInputPhone2, showLoadDeleteAccount2, showLoadGetPassword2, showLoadInputPassword2, loading2, page2, passwordMethods2, snackbarMessage2, snackbarMessageString2, isCleanablePhone2, showResendButton2, showLoadResendButton2, retryTime2, agreementLabel12, agreementName2, agreementLabel22, agreementUrl2);
    }

    @Override
    public final int describeContents() {
        // 0 declares that the parcel holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof RegisterUiState)) {
            return false;
        }
        RegisterUiState other = (RegisterUiState) obj;
        boolean otherAlreadyHavePhone = other.alreadyHavePhone;
        boolean alreadyHavePhone = this.alreadyHavePhone;
        // Primitive fields and page are compared with ==, so page is compared by identity; every
        // other reference field goes through ObjectUtils.equal, which makes all 25 fields take
        // part.
        return alreadyHavePhone == otherAlreadyHavePhone && ObjectUtils.equal(phoneMask, other.phoneMask) && ObjectUtils.equal(phoneTransformed, other.phoneTransformed) && phoneCorrectId == other.phoneCorrectId && ObjectUtils.equal(password, other.password) && ObjectUtils.equal(passwordMask, other.passwordMask) && passwordMinLengthForAutoLogin == other.passwordMinLengthForAutoLogin && loginError == other.loginError && showLoadInputPhone == other.showLoadInputPhone && showLoadDeleteAccount == other.showLoadDeleteAccount && showLoadGetPassword == other.showLoadGetPassword && showLoadInputPassword == other.showLoadInputPassword && loading == other.loading && page == other.page && ObjectUtils.equal(passwordMethods, other.passwordMethods) && ObjectUtils.equal(snackbarMessage, other.snackbarMessage) && ObjectUtils.equal(snackbarMessageString, other.snackbarMessageString) && isCleanablePhone == other.isCleanablePhone && showResendButton == other.showResendButton && showLoadResendButton == other.showLoadResendButton && retryTime == other.retryTime && ObjectUtils.equal(agreementLabel1, other.agreementLabel1) && ObjectUtils.equal(agreementName, other.agreementName) && ObjectUtils.equal(agreementLabel2, other.agreementLabel2) && ObjectUtils.equal(agreementUrl, other.agreementUrl);
    }

    @Override
    public final int hashCode() {
        // Chains the fields roughly in constructor order through GeneralHelpers with multiplier
        // 31. passwordMethods contributes Arrays.hashCode of its values array rather than its own
        // hashCode.
        int hashCodeBoolean = Boolean.hashCode(alreadyHavePhone) * 31;
        int hashString = (phoneTransformed.hashCode() + GeneralHelpers.hashString(phoneMask, hashCodeBoolean, 31)) * 31;
        int hashString2 = GeneralHelpers.hashString(password, GeneralHelpers.hashInt(phoneCorrectId, hashString, 31), 31);
        int hashBooleans = GeneralHelpers.hashBoolean(loading, GeneralHelpers.hashBoolean(showLoadInputPassword, GeneralHelpers.hashBoolean(showLoadGetPassword, GeneralHelpers.hashBoolean(showLoadDeleteAccount, GeneralHelpers.hashBoolean(showLoadInputPhone, GeneralHelpers.hashBoolean(loginError, GeneralHelpers.hashInt(passwordMinLengthForAutoLogin, GeneralHelpers.hashString(passwordMask, hashString2, 31), 31), 31), 31), 31), 31), 31), 31);
        int hashObjects = (snackbarMessage.hashCode() + (Arrays.hashCode(passwordMethods.values) + (page.hashCode() + hashBooleans) * 31) * 31) * 31;
        return agreementUrl.hashCode() + GeneralHelpers.hashString(agreementLabel2, GeneralHelpers.hashString(agreementName, GeneralHelpers.hashString(agreementLabel1, GeneralHelpers.hashLong(retryTime, GeneralHelpers.hashBoolean(showLoadResendButton, GeneralHelpers.hashBoolean(showResendButton, GeneralHelpers.hashBoolean(isCleanablePhone, GeneralHelpers.hashString(snackbarMessageString, hashObjects, 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // retryTime is shown through TimeUnitUtil.text rather than as the raw long; every other
        // field uses its own string form.
        return "RegisterUiState(alreadyHavePhone=" + alreadyHavePhone + ", phoneMask=" + phoneMask + ", phoneTransformed=" + phoneTransformed + ", phoneCorrectId=" + phoneCorrectId + ", password=" + password + ", passwordMask=" + passwordMask + ", passwordMinLengthForAutoLogin=" + passwordMinLengthForAutoLogin + ", loginError=" + loginError + ", showLoadInputPhone=" + showLoadInputPhone + ", showLoadDeleteAccount=" + showLoadDeleteAccount + ", showLoadGetPassword=" + showLoadGetPassword + ", showLoadInputPassword=" + showLoadInputPassword + ", loading=" + loading + ", page=" + page + ", passwordMethods=" + passwordMethods + ", snackbarMessage=" + snackbarMessage + ", snackbarMessageString=" + snackbarMessageString + ", isCleanablePhone=" + isCleanablePhone + ", showResendButton=" + showResendButton + ", showLoadResendButton=" + showLoadResendButton + ", retryTime=" + TimeUnitUtil.text(retryTime) + ", agreementLabel1=" + agreementLabel1 + ", agreementName=" + agreementName + ", agreementLabel2=" + agreementLabel2 + ", agreementUrl=" + agreementUrl + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Booleans go out as ints, 1 for true and 0 for false.
        parcel.writeInt(alreadyHavePhone ? 1 : 0);
        parcel.writeString(phoneMask);
        // Only the plain text of phoneTransformed is written; its selection, composition and
        // annotations are not.
        parcel.writeString(phoneTransformed.getAnnotatedString().getText());
        parcel.writeInt(phoneCorrectId);
        parcel.writeString(password);
        parcel.writeString(passwordMask);
        parcel.writeInt(passwordMinLengthForAutoLogin);
        parcel.writeInt(loginError ? 1 : 0);
        parcel.writeInt(showLoadInputPhone ? 1 : 0);
        parcel.writeInt(showLoadDeleteAccount ? 1 : 0);
        parcel.writeInt(showLoadGetPassword ? 1 : 0);
        parcel.writeInt(showLoadInputPassword ? 1 : 0);
        parcel.writeInt(loading ? 1 : 0);
        // page is written by its enum constant name, so the reader must map that name back to the
        // same constant.
        parcel.writeString(page.name());
        // The flags int i is passed on to both nested objects, which write their own contents
        // inline at this point in the sequence.
        passwordMethods.writeToParcel(parcel, i);
        snackbarMessage.writeToParcel(parcel, i);
        parcel.writeString(snackbarMessageString);
        parcel.writeInt(isCleanablePhone ? 1 : 0);
        parcel.writeInt(showResendButton ? 1 : 0);
        parcel.writeInt(showLoadResendButton ? 1 : 0);
        // retryTime goes out as the string from TimeUnitUtil.format rather than as a long, so the
        // reading side has to parse that format.
        parcel.writeString(TimeUnitUtil.format(retryTime));
        parcel.writeString(agreementLabel1);
        parcel.writeString(agreementName);
        parcel.writeString(agreementLabel2);
        parcel.writeString(agreementUrl);
    }
}
