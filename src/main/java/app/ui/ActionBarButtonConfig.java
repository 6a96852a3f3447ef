/*
 * Describes one of two action bar buttons, chosen by kind: kind 0 is the create-advertisement
 * button and every other kind is the messages button. The icon, tint, title and click methods each
 * switch on the same kind. A new kind must be added to all four methods, or it falls into the
 * messages defaults.
 */
package app.ui;

import activities.AdListActivity;
import activities.RoomsActivity;

import android.content.res.ColorStateList;
import android.view.View;

import app.flow.AppState;
import app.menu.IndexedItem;
import app.resources2.ColorRes;
import app.resources2.DrawableIds;
import app.resources2.StringResources;

public final class ActionBarButtonConfig implements IndexedItem {
    public final int kind;
    public final AdListActivity activity;
    public ActionBarButtonConfig(AdListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final int getIconRes() {
        switch (this.kind) {
            case 0:
                return DrawableIds.action_plus;
            default:
                return DrawableIds.action_messages;
        }
    }

    @Override
    public final ColorStateList getTintList() {
        // nightMode is read on every call, so each call picks the night or day colour resource as
        // the flag stands at that moment.
        int i = this.kind;
        AdListActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                return baseActivity.getColorStateList2(baseActivity.nightMode ? ColorRes.secondary_night : ColorRes.secondary);
            default:
                return baseActivity.getColorStateList2(baseActivity.nightMode ? ColorRes.text03_night : ColorRes.text03);
        }
    }

    @Override
    public final int getTitleRes() {
        switch (this.kind) {
            case 0:
                return StringResources.CreateAdvertisement;
            default:
                return StringResources.Messages;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AdListActivity adListActivity = this.activity;
                // When AppState.phoneNumber is 0, the login screen opens instead of the ad editor,
                // so the editor is reached only with a nonzero number.
                if (AppState.phoneNumber == 0) {
                    adListActivity.openLogin(null, true);
                    return;
                } else {
                    adListActivity.startAdEdit();
                    return;
                }
            default:
                AdListActivity adListActivity2 = this.activity;
                adListActivity2.openActivity(RoomsActivity.class);
                return;
        }
    }
}
