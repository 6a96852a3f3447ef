/*
 * An immutable value that describes what the ad screen shows: three actions with texts and enabled
 * flags, two status lines and several visibility flags. The constructor stores sixteen arguments
 * and copies them into a second set of fields under other names, so both sets always hold the same
 * values. equals, hashCode and toString cover the first set only, which is enough because the
 * second set mirrors it.
 */
package app.ad.ui;

import kotlin.jvm.functions.Function0;

import common.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AdState {
    public final Function0 cancelAction;
    public final boolean cancelActionEnable;
    public final boolean secondActionEnable;
    public final boolean showActions;
    public final boolean showCancelAction;
    public final boolean showComment;
    public final boolean showSecondAction;
    public final boolean showStatus;
    public final String firstActionText;
    public final String secondActionText;
    public final String status;
    public final boolean showStatus2;
    public final String status2;
    public final Function0 firstAction;
    public final boolean firstActionEnable;
    public final Function0 secondAction;

    // The same values under the names that SettingsScreenState and the ad screen read.
    public final boolean showLink;
    public final boolean showMessage;
    public final String message;
    public final boolean showHint;
    public final String hint;
    public final String firstText;
    public final boolean firstEnabled;
    public final String secondText;
    public final boolean secondEnabled;
    public final boolean secondLoading;
    public final Function0 thirdAction;
    public final boolean thirdVisible;
    public final boolean thirdEnabled;
    public final boolean thirdChecked;

    public AdState(
         boolean showComment, boolean showStatus, String status, boolean showStatus2, String status2, Function0 firstAction, String firstActionText, boolean firstActionEnable,
         Function0 secondAction, String secondActionText, boolean secondActionEnable,
         boolean showSecondAction, Function0 cancelAction, boolean showCancelAction, boolean cancelActionEnable, boolean showActions) {
        this.showComment = showComment;
        this.showStatus = showStatus;
        this.status = status;
        this.showStatus2 = showStatus2;
        this.status2 = status2;
        this.firstAction = firstAction;
        this.firstActionText = firstActionText;
        this.firstActionEnable = firstActionEnable;
        this.secondAction = secondAction;
        this.secondActionText = secondActionText;
        this.secondActionEnable = secondActionEnable;
        this.showSecondAction = showSecondAction;
        this.cancelAction = cancelAction;
        this.showCancelAction = showCancelAction;
        this.cancelActionEnable = cancelActionEnable;
        this.showActions = showActions;
        // Each alias takes the parameter in the matching position rather than one with a similar
        // name. For example, showComment feeds showLink, status feeds message, showSecondAction
        // feeds secondLoading and showActions feeds thirdChecked. Add any new parameter to both
        // blocks.
        this.showLink = showComment;
        this.showMessage = showStatus;
        this.message = status;
        this.showHint = showStatus2;
        this.hint = status2;
        this.firstText = firstActionText;
        this.firstEnabled = firstActionEnable;
        this.secondText = secondActionText;
        this.secondEnabled = secondActionEnable;
        this.secondLoading = showSecondAction;
        this.thirdAction = cancelAction;
        this.thirdVisible = showCancelAction;
        this.thirdEnabled = cancelActionEnable;
        this.thirdChecked = showActions;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-circuits first; anything that is not an AdState, including null, is
        // unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdState)) {
            return false;
        }
        AdState other = (AdState) obj;
        // Strings and actions go through Intrinsics.areEqual, which treats two nulls as equal.
        // Actions compare by their own equals, so two separately created callbacks make otherwise
        // identical states unequal unless that method says otherwise.
        if (this.showComment != other.showComment) {
            return false;
        }
        if (this.showStatus != other.showStatus || !Intrinsics.areEqual(this.status, other.status) || this.showStatus2 != other.showStatus2 || !Intrinsics.areEqual(this.status2, other.status2) || !Intrinsics.areEqual(this.firstAction, other.firstAction) || !Intrinsics.areEqual(this.firstActionText, other.firstActionText) || this.firstActionEnable != other.firstActionEnable || !Intrinsics.areEqual(this.secondAction, other.secondAction) || !Intrinsics.areEqual(this.secondActionText, other.secondActionText) || this.secondActionEnable != other.secondActionEnable || this.showSecondAction != other.showSecondAction) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cancelAction, other.cancelAction) || this.showCancelAction != other.showCancelAction || this.cancelActionEnable != other.cancelActionEnable || this.showActions != other.showActions) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields into a running value in equals order. Booleans and strings go through
        // HashUtils helpers with 31, while each action's hashCode is added and the sum multiplied
        // by 31. The last flag is added without a multiply.
        int i = Boolean.hashCode(this.showComment) * 31;
        int f = HashUtils.mixBoolean(this.showStatus, i, 31);
        int e = HashUtils.mixString(this.status, f, 31);
        int f1 = HashUtils.mixBoolean(this.showStatus2, e, 31);
        int e1 = HashUtils.mixString(this.status2, f1, 31);
        // The three actions must be non-null here, because their hashCode is called directly.
        int i1 = (this.firstAction.hashCode() + e1) * 31;
        int e2 = HashUtils.mixString(this.firstActionText, i1, 31);
        int f2 = HashUtils.mixBoolean(this.firstActionEnable, e2, 31);
        int i2 = (this.secondAction.hashCode() + f2) * 31;
        int e3 = HashUtils.mixString(this.secondActionText, i2, 31);
        int f3 = HashUtils.mixBoolean(this.secondActionEnable, e3, 31);
        int f4 = HashUtils.mixBoolean(this.showSecondAction, f3, 31);
        int i3 = (this.cancelAction.hashCode() + f4) * 31;
        int f5 = HashUtils.mixBoolean(this.showCancelAction, i3, 31);
        int f6 = HashUtils.mixBoolean(this.cancelActionEnable, f5, 31);
        return Boolean.hashCode(this.showActions) + f6;
    }

    @Override
    public final String toString() {
        // Prints the sixteen constructor fields in constructor order; the mirrored aliases are
        // left out.
        return "AdState(showComment=" + this.showComment + ", showStatus=" + this.showStatus + ", status=" + this.status + ", showStatus2=" + this.showStatus2 + ", status2=" + this.status2 + ", firstAction=" + this.firstAction + ", firstActionText=" + this.firstActionText + ", firstActionEnable=" + this.firstActionEnable + ", secondAction=" + this.secondAction + ", secondActionText=" + this.secondActionText + ", secondActionEnable=" + this.secondActionEnable + ", showSecondAction=" + this.showSecondAction + ", cancelAction=" + this.cancelAction + ", showCancelAction=" + this.showCancelAction + ", cancelActionEnable=" + this.cancelActionEnable + ", showActions=" + this.showActions + ")";
    }
}
