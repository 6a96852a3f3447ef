/*
 * Effect body that styles a ThemedBaseActivity's system bars when run. It picks one status-bar
 * color and enables edge-to-edge through ComposeUtils. It then shows or hides both bar types with
 * a WindowInsetsControllerCompat on the given window. It returns a ScrollRunnables built around
 * that controller with mode 0.
 */
package app.imagepager;

import app.ui.ThemedBaseActivity;
import app.ui6.ComposeUtils;

import android.view.View;
import android.view.Window;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.graphics.Color;
import androidx.core.view.WindowInsetsControllerCompat;
import app.jvm.ColorCompanionJvm;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StatusBarEffect extends Lambda implements Function1 {
    public final boolean darkIcons;
    public final long statusBarColor;
    public final ThemedBaseActivity activity;
    public final long navBarColor;
    public final Window window;
    public final boolean fullScreen;

    public StatusBarEffect(boolean z, long j, ThemedBaseActivity
                                   themedBaseActivity, long j2, Window window, boolean z5) {
        super(1);
        this.darkIcons = z;
        this.statusBarColor = j;
        this.activity = themedBaseActivity;
        this.navBarColor = j2;
        this.window = window;
        this.fullScreen = z5;
    }

    @Override
    public final Object invoke(Object obj) {
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
        boolean darkIcons = this.darkIcons;
        long color;
        // With darkIcons set, the color is transparent instead of statusBarColor. The chosen color
        // is passed twice, followed by navBarColor.
        if (darkIcons) {
            Color.Companion.getClass();
            color = ColorCompanionJvm.getTransparent_0d7_KjU();
        } else {
            color = this.statusBarColor;
        }
        // The final flag is true when either darkIcons is set or the activity uses its dark theme.
        boolean z = darkIcons || this.activity.darkTheme;
        ComposeUtils.enableEdgeToEdge(this.activity, color, color, this.navBarColor, z);
        Window window = this.window;
        View decorView = window.getDecorView();
        WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, decorView);
        // Types 1 and 2 are always handled together: e(...) when fullScreen, a(...) otherwise,
        // then d() in both cases.
        // fullScreen carries the pager's app-bar flag: while it is set the bars show; tapping the
        // full-size image clears it, and the bars hide with the app bar.
        if (this.fullScreen) {
            windowInsetsControllerCompat.show(1);
            windowInsetsControllerCompat.show(2);
        } else {
            windowInsetsControllerCompat.hide(1);
            windowInsetsControllerCompat.hide(2);
        }
        // This is set in both branches, so bars hidden above can be brought back temporarily by a
        // swipe.
        windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        return new ScrollRunnables(windowInsetsControllerCompat, 0);
    }
}
