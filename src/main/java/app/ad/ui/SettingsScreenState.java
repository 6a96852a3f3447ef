/*
 * Holds the ad screen's state on top of ImageViewModel as one snapshot state of AdState, which
 * Compose readers observe. The static update merges optional arguments into the current values,
 * sending header fields to the inherited copyState and swapping in a fresh AdState built from the
 * rest. setLoading is a fixed call of update that changes only the enabled flags.
 */
package app.ad.ui;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.SnapshotStateKt;

import app.imagepager.ImageViewModel;
import kotlin.jvm.functions.Function0;

public final class SettingsScreenState extends ImageViewModel {
    /**
     * Holds one immutable AdState, and every change replaces the whole value.
     */
    public final ParcelableSnapshotMutableState state;
    /** The same state, under the name the screen body (AdScreen) reads it by. */
    public final ParcelableSnapshotMutableState adState;

    public SettingsScreenState() {
        // Starts with the link, message, hint, second-button loading, third-button visibility and
        // checked flags off, and with the three buttons enabled.
        this.state = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(new AdState(false, false, "", false, "", AdActions.Instance0, "", true, AdActions.Instance1, "", true, false, AdActions.Instance2, false, true, false), SnapshotStateKt.structuralEqualityPolicy());
        // Both fields hold the same object, so a write through one is seen through the other.
        this.adState = this.state;
    }

    // Each bit set in defaultsMask keeps the matching argument at its current value.
    public static void update(SettingsScreenState screenState, Boolean showBack, Boolean showClose, Boolean showLink, String subtitle, String description, String caption, Boolean showMessage, String message, Boolean showHint, String hint, String footer, String firstText, Function0 firstAction, Boolean firstEnabled, String secondText, Function0 secondAction, Boolean secondEnabled, Boolean secondLoading, Function0 thirdAction, Boolean thirdVisible, Boolean thirdEnabled, Boolean thirdChecked, String title, Boolean showHeader, Boolean headerEnabled, Boolean headerLoading, int defaultsMask) {
        // The bits read are 1 through 2097152 for the first twenty-two arguments and 134217728
        // through 1073741824 for the last four. A set bit turns the argument into null, which then
        // means "keep".
        Boolean showBackValue = (defaultsMask & 1) != 0 ? null : showBack;
        Boolean showCloseValue = (defaultsMask & 2) != 0 ? null : showClose;
        Boolean showLinkValue = (defaultsMask & 4) != 0 ? null : showLink;
        String subtitleValue = (defaultsMask & 8) != 0 ? null : subtitle;
        String descriptionValue = (defaultsMask & 16) != 0 ? null : description;
        String captionValue = (defaultsMask & 32) != 0 ? null : caption;
        Boolean showMessageValue = (defaultsMask & 64) != 0 ? null : showMessage;
        String messageValue = (defaultsMask & 128) != 0 ? null : message;
        Boolean showHintValue = (defaultsMask & 256) != 0 ? null : showHint;
        String hintValue = (defaultsMask & 512) != 0 ? null : hint;
        String footerValue = (defaultsMask & 1024) != 0 ? null : footer;
        String firstTextValue = (defaultsMask & 2048) != 0 ? null : firstText;
        Function0 firstActionValue = (defaultsMask & 4096) != 0 ? null : firstAction;
        Boolean firstEnabledValue = (defaultsMask & 8192) != 0 ? null : firstEnabled;
        String secondTextValue = (defaultsMask & 16384) != 0 ? null : secondText;
        Function0 secondActionValue = (defaultsMask & 32768) != 0 ? null : secondAction;
        Boolean secondEnabledValue = (defaultsMask & 65536) != 0 ? null : secondEnabled;
        Boolean secondLoadingValue = (defaultsMask & 131072) != 0 ? null : secondLoading;
        Function0 thirdActionValue = (defaultsMask & 262144) != 0 ? null : thirdAction;
        Boolean thirdVisibleValue = (defaultsMask & 524288) != 0 ? null : thirdVisible;
        Boolean thirdEnabledValue = (defaultsMask & 1048576) != 0 ? null : thirdEnabled;
        Boolean thirdCheckedValue = (defaultsMask & 2097152) != 0 ? null : thirdChecked;
        String titleValue = (defaultsMask & 134217728) != 0 ? null : title;
        Boolean showHeaderValue = (defaultsMask & 268435456) != 0 ? null : showHeader;
        Boolean headerEnabledValue = (defaultsMask & 536870912) != 0 ? null : headerEnabled;
        Boolean headerLoadingValue = (defaultsMask & 1073741824) != 0 ? null : headerLoading;
        // Title, back, close, subtitle, description, caption, footer and the three header flags go
        // to the inherited copyState. Five of its positions receive null here.
        screenState.copyState(titleValue, showBackValue, showCloseValue, subtitleValue, descriptionValue, captionValue, footerValue, null, null, null, null, null, showHeaderValue, headerEnabledValue, headerLoadingValue);
        SnapshotMutableStateImpl snapshotState = screenState.state;
        // The state is read after copyState, and each null below falls back to this current value;
        // for example a null showLink keeps adState.showLink.
        AdState adState = (AdState) snapshotState.getValue();
        boolean newShowLink = showLinkValue != null ? showLinkValue.booleanValue() : adState.showLink;
        boolean newShowMessage = showMessageValue != null ? showMessageValue.booleanValue() : adState.showMessage;
        String newMessage = messageValue == null ? adState.message : messageValue;
        boolean newShowHint = showHintValue != null ? showHintValue.booleanValue() : adState.showHint;
        String newHint = hintValue == null ? adState.hint : hintValue;
        String newFirstText = firstTextValue == null ? adState.firstText : firstTextValue;
        Function0 newFirstAction = firstActionValue == null ? adState.firstAction : firstActionValue;
        boolean newFirstEnabled = firstEnabledValue != null ? firstEnabledValue.booleanValue() : adState.firstEnabled;
        String newSecondText = secondTextValue == null ? adState.secondText : secondTextValue;
        Function0 newSecondAction = secondActionValue == null ? adState.secondAction : secondActionValue;
        boolean newSecondEnabled = secondEnabledValue != null ? secondEnabledValue.booleanValue() : adState.secondEnabled;
        boolean newSecondLoading = secondLoadingValue != null ? secondLoadingValue.booleanValue() : adState.secondLoading;
        Function0 newThirdAction = thirdActionValue == null ? adState.thirdAction : thirdActionValue;
        boolean newThirdVisible = thirdVisibleValue != null ? thirdVisibleValue.booleanValue() : adState.thirdVisible;
        boolean newThirdEnabled = thirdEnabledValue != null ? thirdEnabledValue.booleanValue() : adState.thirdEnabled;
        boolean newThirdChecked = thirdCheckedValue != null ? thirdCheckedValue.booleanValue() : adState.thirdChecked;
        adState.getClass();
        // A single setValue publishes every change together. Under the structural policy set in
        // the constructor, the new AdState is compared with equals against the old one.
        snapshotState.setValue(new AdState(newShowLink, newShowMessage, newMessage, newShowHint, newHint, newFirstAction, newFirstText, newFirstEnabled, newSecondAction, newSecondText, newSecondEnabled, newSecondLoading, newThirdAction, newThirdVisible, newThirdEnabled, newThirdChecked));
    }

    /** Shows the ad's images (ImageViewModel.loadImages), under the ad screen's name. */
    public final void bindItem(app.model.FeedbackResponse ad, String dpiSuffix, String adId) {
        loadImages(ad, dpiSuffix, adId);
    }

    public final void setLoading(boolean loading) {
        // The mask 0x5FEEDFFF leaves only bits 8192, 65536, 1048576 and 536870912 clear, so only
        // firstEnabled, secondEnabled and thirdEnabled take loading, and headerEnabled takes
        // !loading. For example, loading true gives true, true, true and false.
        update(this, null, null, null, null, null, null, null, null, null, null, null, null, null, loading, null, null, loading, null, null, null, loading, null, null, null, !loading, null, 1609490431);
    }

    /** The pager and top-bar state (getUiState), under the name AdScreen reads it by. */
    public final app.imagepager.FocusManager2 details() {
        return getUiState();
    }
}
