package compat;

import android.security.keystore.KeyGenParameterSpec;

import androidx.annotation.RequiresApi;

/**
 * Key protection settings that exist from API 28 on, kept apart so that older devices never load
 * them.
 */
@RequiresApi(28)
public final class KeySpecCompat {
    private KeySpecCompat() {
    }

    /** The payment key signs without the user being present at each use. */
    public static void disableUserPresence(KeyGenParameterSpec.Builder builder) {
        builder.setUserPresenceRequired(false);
    }

    /** The payment key signs without a confirmation prompt at each use. */
    public static void setUserConfirmationRequired(KeyGenParameterSpec.Builder builder) {
        builder.setUserConfirmationRequired(false);
    }
}
