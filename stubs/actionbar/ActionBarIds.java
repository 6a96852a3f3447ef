package actionbar;

import android.view.View;

/**
 * Stand-in for the view ids of the markupartist action bar library (not served by any
 * registry): the ids that ActionBar gives its own child views.
 */
public final class ActionBarIds {
    public static final int actionbar_home = View.generateViewId();
    public static final int actionbar_icon = View.generateViewId();
    public static final int actionbar_title = View.generateViewId();
    public static final int actionbar_title2 = View.generateViewId();
    public static final int actionbar_actions = View.generateViewId();
    public static final int actionbar_progress = View.generateViewId();

    private ActionBarIds() {
    }
}
