/*
 * Compose UriHandler that passes each URI it is asked to open to the activity's handleUrl, with 0
 * as the first argument.
 */
package register;

import activities.register.RegisterActivity;

import androidx.compose.ui.platform.UriHandler;

public final class RegisterUriHandler implements UriHandler {
    public final RegisterActivity activity;

    public RegisterUriHandler(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void openUri(String str) {
        int defaultCode = RegisterActivity.$stable;
        this.activity.handleUrl(0, str);
    }
}
