package app.ui;

import android.view.View;

import java.util.regex.Matcher;

public abstract class ViewUtils extends AppUtils {
    public static Matcher firstMatcher;
    public static Matcher secondMatcher;
    public static Matcher thirdMatcher;

    /** Sets the view's visibility when it differs: the bonus form's name for setVisibilityIfChanged. */
    public static void setViewVisibility(int visibility, View view) {
        setVisibilityIfChanged(visibility, view);
    }

    /**
     * When AppUtils.dirty is set the view stays enabled and the disabled state shows as selection
     * instead.
     */
    public static final void setViewEnabled(View view, boolean z) {
        if (AppUtils.dirty) {
            view.setSelected(!z);
            view.setEnabled(true);
        } else {
            view.setEnabled(z);
        }
    }
}
