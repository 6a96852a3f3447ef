package app.imagepager;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * What StatusBarEffect's disposable effect leaves behind (kind 0): when the screen leaves the
 * composition, the status and navigation bars (insets types 1 and 2) that a full-screen pager hid
 * are shown again.
 */
public final class ScrollRunnables implements DisposableEffectResult {
    public final Object target;
    public final int kind;

    public ScrollRunnables(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void dispose() {
        WindowInsetsControllerCompat controller = (WindowInsetsControllerCompat) this.target;
        controller.show(1);
        controller.show(2);
    }
}
