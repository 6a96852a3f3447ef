/*
 * Commits a SharedPreferences editor's pending changes with apply, which updates memory at once
 * and writes to disk in the background. Every mode value does the same.
 */
package app.flow;

import android.content.SharedPreferences;

public final class PrefsApplyTask implements Runnable {
    public final int mode;
    public final SharedPreferences.Editor editor;

    public PrefsApplyTask(SharedPreferences.Editor editor, int mode) {
        this.mode = mode;
        this.editor = editor;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SharedPreferences.Editor editor = this.editor;
        switch (mode) {
            case 0:
                editor.apply();
                return;
            default:
                editor.apply();
                return;
        }
    }
}
