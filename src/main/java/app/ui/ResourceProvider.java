/*
 * Produces resources from a BaseActivity on demand, one kind per instance: strings, string arrays,
 * a settings intent, a tinted share entry, a dialog listener or the touch slop. Array kinds 1, 2,
 * 3 and 5 go through loadStringArray, which switches on kind again. Each call reads the resources
 * anew.
 */
package app.ui;

import app.R;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ViewConfiguration;

import java.util.Arrays;

import activities.BaseActivity;
import app.flow.DrawableEntry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ResourceProvider extends Lambda implements Function0 {
    public final int kind;
    public final BaseActivity activity;

    public ResourceProvider(BaseActivity baseActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = baseActivity;
    }

    /**
     * Kinds 2 and 3 fill number placeholders in their arrays; the others return the array as read.
     */
    public final String[] loadStringArray() {
        int kind = this.kind;
        int index = 0;
        BaseActivity baseActivity = this.activity;
        switch (kind) {
            case 1:
                return baseActivity.getResources().getStringArray(R.array.Days_of_week_for_calendar);
            case 2:
                {
                    String[] stringArray = baseActivity.getResources().getStringArray(R.array.entrances);
                    int length = stringArray.length;
                    for (; index < length; index++) {
                        String str = stringArray[index];
                        // An entry holding "%1$d" is formatted with its 1-based position, so the
                        // entry at index 2 gets 3; entries without it stay as they are.
                        if (StringsKt.contains(str, "%1$d", false)) {
                            String strFormat = String.format(str, Arrays.copyOf(new Object[]{Integer.valueOf(index + 1)}, 1));
                            stringArray[index] = strFormat;
                        }
                    }
                    return stringArray;
                }
            case 3:
                {
                    // Applies the same placeholder filling as kind 2, over the comment array.
                    String[] stringArray = baseActivity.getResources().getStringArray(R.array.entrances_comment);
                    int length = stringArray.length;
                    for (; index < length; index++) {
                        String str = stringArray[index];
                        if (StringsKt.contains(str, "%1$d", false)) {
                            String strFormat = String.format(str, Arrays.copyOf(new Object[]{Integer.valueOf(index + 1)}, 1));
                            stringArray[index] = strFormat;
                        }
                    }
                    return stringArray;
                }
            // Kind 5, and any other kind that reaches here, returns the month names.
            default:
                return baseActivity.getResources().getStringArray(R.array.months_for_format);
        }
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        BaseActivity baseActivity = this.activity;
        switch (kind) {
            case 0:
                {
                    String string;
                    // The inner switch always sees kind 0 here, so this branch always returns
                    // ad_qualifier.
                    switch (kind) {
                        case 0:
                            string = baseActivity.getString(R.string.ad_qualifier);
                            break;
                        default:
                            string = baseActivity.getString(R.string.EnablePermissionNotifications);
                            break;
                    }
                    return string;
                }
            case 1:
                return loadStringArray();
            case 2:
                return loadStringArray();
            case 3:
                return loadStringArray();
            // Kind 4 builds, without starting it, an intent to this app's notification settings,
            // keyed by the package name.
            case 4:
                return new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .putExtra("android.provider.extra.APP_PACKAGE", baseActivity.getPackageName()).addFlags(872415232);
            case 5:
                return loadStringArray();
            case 6:
                {
                    Resources resources = baseActivity.getResources();
                    Drawable drawableCompat = baseActivity.getDrawableCompat(resources, R.drawable.share_more);
                    // SRC_IN paints the theme's icon colour over the drawable's shape and keeps
                    // its transparency.
                    drawableCompat.setTint(baseActivity.getThemeColorFor(resources, R.color.icon1));
                    drawableCompat.setTintMode(PorterDuff.Mode.SRC_IN);
                    return new DrawableEntry(drawableCompat, resources.getString(R.string.More), "", 0);
                }
            case 7:
                // Kind 7 returns a new DialogActionListener of kind 8 for the activity.
                return new DialogActionListener(baseActivity, 8);
            case 8:
                // Kind 8 gives the density-scaled touch slop in pixels, boxed as an Integer.
                return ViewConfiguration.get(baseActivity).getScaledTouchSlop();
            default:
                {
                    String string;
                    // Kind is never 0 in this branch, so the result is always
                    // EnablePermissionNotifications.
                    switch (kind) {
                        case 0:
                            string = baseActivity.getString(R.string.ad_qualifier);
                            break;
                        default:
                            string = baseActivity.getString(R.string.EnablePermissionNotifications);
                            break;
                    }
                    return string;
                }
        }
    }
}
