/*
 * Zero-argument lambda that produces a value for MainActivity, chosen by `kind`. It returns
 * dimension sizes, day-of-week string arrays, MainActionRunnable instances, shared-ride strings or
 * dialog click listeners, so callers cast the returned Object to match the kind they built it
 * with.
 */
package app.ui;

import activities.MainActivity;

import android.content.DialogInterface;

import app.resources2.ArrayIds;
import app.resources2.Dimens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ValueSupplier extends Lambda implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public ValueSupplier(MainActivity mainActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // a9.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // getDimensionPixelSize rounds to whole pixels and gives at least 1 for a nonzero
                // size. The default branch's getDimensionPixelOffset truncates instead.
                return Integer.valueOf(this.activity.getResources().getDimensionPixelSize(Dimens.actionbar_item_width));
            case 1:
                // Kinds 1, 2 and 3 share createClickListener, which picks the listener by the same
                // kind.
                return createClickListener();
            case 2:
                return createClickListener();
            case 3:
                return createClickListener();
            case 4:
                return this.activity.getResources().getStringArray(ArrayIds.Days_of_week_for_format);
            case 5:
                return this.activity.getResources().getStringArray(ArrayIds.Days_of_week_for_format_at);
            case 6:
                return new MainActionRunnable(this.activity, 3);
            case 7:
                return new MainActionRunnable(this.activity, 4);
            case 8:
                return this.activity.getStringsForIds(MainActivity.sharedRideIds);
            // Any kind not listed, including values above 8, returns the price popup margin.
            default:
                return Integer.valueOf(this.activity.getResources().getDimensionPixelOffset(Dimens.price_popup_margin));
        }
    }

    public final DialogInterface.OnClickListener createClickListener() {
        // Kind 1 maps to listener kind 28 and kind 2 to listener kind 1; both take the listener's
        // default branch. Only the listener made for kind 3 or any other kind gets kind 0, which
        // also rebinds the bottom panel.
        switch (this.kind) {
            case 1:
                return new DialogActionListener4(this.activity, 28);
            case 2:
                return new DialogActionListener4(this.activity, 1);
            default:
                return new DialogActionListener4(this.activity, 0);
        }
    }
}
