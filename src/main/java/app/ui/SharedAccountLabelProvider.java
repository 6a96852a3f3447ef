/*
 * Zero-argument Kotlin function that returns one of nine shared-account strings from the
 * activity's resources. The string is chosen by index.
 */
package app.ui;

import activities.SharedAccountActivity;
import androidx.appcompat.app.AppCompatActivity;
import app.resources2.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedAccountLabelProvider extends Lambda implements Function0 {
    /**
     * Values 0 to 7 each map to their own string. Any other value, including a negative one,
     * returns the QuitSharedAccount text.
     */
    public final int index;
    public final SharedAccountActivity activity;

    public SharedAccountLabelProvider(SharedAccountActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    /**
     * Reads the resources on every call instead of caching, so the text follows the activity's
     * current configuration.
     */
    public final String getLabel() {
        AppCompatActivity activity = this.activity;
        switch (index) {
            case 0: return activity.getResources().getString(StringResources.CloseSharedAccount);
            case 1: return activity.getResources().getString(StringResources.CreateSharedAccount);
            case 2: return activity.getResources().getString(StringResources.InviteParticipant);
            case 3: return activity.getResources().getString(StringResources.Invite);
            case 4: return activity.getResources().getString(StringResources.Reject);
            case 5: return activity.getResources().getString(StringResources.InvitationText);
            case 6: return activity.getResources().getString(StringResources.Accept);
            case 7: return activity.getResources().getString(StringResources.SharedMemberText);
            default: return activity.getResources().getString(StringResources.QuitSharedAccount);
        }
    }

    @Override
    public final Object invoke() {
        // Function0 entry point. It returns the same String as getLabel, typed as Object.
        return getLabel();
    }
}
