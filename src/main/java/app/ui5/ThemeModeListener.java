/*
 * Applies the night-mode choice the user picks in a dialog. It saves the choice, sets it as
 * AppCompat's default mode, and either recreates the activity or just relabels its theme title.
 * The indexes of modes line up with the dialog items. Picks outside that range, such as a negative
 * button index, only schedule a refresh.
 */
package app.ui5;

import activities.MainActivity;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import app.flow.AppState;
import app.resources2.StringResources;
import app.search.PreferenceStore;
import data.Prefs;

public final class ThemeModeListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    /**
     * Night-mode constants in the same order as the dialog items; which_ indexes into this array
     * directly.
     */
    public final int[] modes;

    public ThemeModeListener(MainActivity activity, int[] modes) {
        this.activity = activity;
        this.modes = modes;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which_) {
        MainActivity activity = this.activity;
        // The dialog is dismissed before any other step, whatever was picked.
        activity.dismissCurrentDialog();
        if (which_ >= 0) {
            int[] modes_ = modes;
            if (which_ < modes_.length) {
                int newMode_ = modes_[which_];
                if (AppCompatDelegate.getDefaultNightMode() == newMode_) {
                    // Choosing the mode already in effect changes nothing and skips the refresh as
                    // well.
                    return;
                }
                AppState.themeMode = newMode_;
                Uri contentUri_ = PreferenceStore.contentUri;
                // The write is made while holding the Prefs class lock.
                synchronized (Prefs.class) {
                    PreferenceStore.edit(activity).putInt("theme_mode", newMode_).apply();
                }
                AppCompatDelegate.setDefaultNightMode(newMode_);
                Resources resources_ = activity.getResources();
                int uiMode_ = resources_.getConfiguration().uiMode;
                // 0x20 is Configuration.UI_MODE_NIGHT_YES, the night bit of the current resources
                // configuration.
                boolean displaySystemNight_ = (uiMode_ & 0x20) != 0;
                boolean nightMode_ = activity.nightMode;
                // Recreation is needed only when the resources' night state disagrees with the
                // activity's; for example, nightMode false with the night bit set.
                if (displaySystemNight_ ^ nightMode_) {
                    activity.recreate();
                } else {
                    TextView titleView_ = activity.titleText;
                    if (titleView_ != null) {
                        int text_;
                        if (nightMode_) {
                            // The label keeps the current light or dark look and adds "auto" only
                            // for MODE_NIGHT_FOLLOW_SYSTEM.
                            text_ = newMode_ == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                                    ? StringResources.DarkThemeAuto
                                    : StringResources.DarkTheme;
                        } else {
                            text_ = newMode_ == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                                    ? StringResources.LightThemeAuto
                                    : StringResources.LightTheme;
                        }
                        titleView_.setText(text_);
                        titleView_.requestLayout();
                    }
                }
                return;
            }
        }
        // Reached only when which_ is outside the modes array.
        activity.scheduleRefresh();
    }
}
