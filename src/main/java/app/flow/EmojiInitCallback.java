/*
 * Records in AppState.emojiInitialized whether EmojiCompat initialisation succeeded, logging the
 * cause through AppState when it fails with a non-null error.
 */
package app.flow;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiInitCallback extends EmojiCompat.InitCallback {
    @Override
    public final void onFailed(Throwable e) {
        if (e != null) {
            AppState.logException(e);
        }
        AppState.emojiInitialized = false;
    }

    @Override
    public final void onInitialized() {
        AppState.emojiInitialized = true;
    }
}
