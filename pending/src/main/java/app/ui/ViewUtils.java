package app.ui;

import android.view.View;

import java.util.regex.Matcher;

public abstract class ViewUtils extends AppUtils {
    public static Matcher firstMatcher;
    public static Matcher secondMatcher;
    public static Matcher thirdMatcher;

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
