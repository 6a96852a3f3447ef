/*
 * Builds a Tracker and keeps the static Tracker token current: a null token is read from global or
 * per-account preferences, or becomes empty if none is stored, and the encoded form is recomputed
 * only when the token changes.
 */
package app.search;

import android.content.Context;
import android.net.Uri;
import app.flow.AppState;
import kotlin.jvm.internal.Intrinsics;

public final class AuthRequest extends Tracker {
    public AuthRequest(Context context, String token) {
        super(context);
        if (token == null) {
            token = AppState.useSharedPrefs ? PreferenceStore.getGlobalPreferences(context).getString("token", null) : PreferenceStore.getAccountPreferences(context, PaymentUtils.getTokenDefaults()).getString("token", null);
            if (token == null) {
                token = "";
            }
        }
        if (!Intrinsics.areEqual(token, Tracker.token)) {
            Tracker.token = token;
            Tracker.encodedToken = Uri.encode(token);
        }
    }
}
