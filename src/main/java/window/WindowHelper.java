/*
 * Static wrappers that each forward one argument to a framework setter for outline shadow colours,
 * display-cutout mode or fallback line spacing.
 */
package window;

import android.text.StaticLayout;
import android.view.View;
import android.view.WindowManager;

public abstract class WindowHelper {

    public static void setAmbientShadowColor(int color, View view) {
        view.setOutlineAmbientShadowColor(color);
    }

    public static void setSpotShadowColor(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }

    public static void enableShortEdgesCutout(WindowManager.LayoutParams layoutParams) {
        // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, letting the window extend into cutouts
        // on short edges.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void setLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean z) {
        builder.setUseLineSpacingFromFallbacks(z);
    }
}
