/*
 * Turns a dialog cancel into a click on at most one of two listeners, then runs the dismiss
 * callback. The primary listener wins whenever it is set. The fallback runs only when primary is
 * null and useFallback is true. The callback runs last on every path, and both kind branches are
 * identical.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelFallbackListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final DialogInterface.OnClickListener primary;
    public final EmptyMarker callback;
    public final boolean useFallback;
    public final DialogInterface.OnClickListener fallback;
    public CancelFallbackListener(DialogInterface.OnClickListener primary, DismissAction callback, boolean useFallback, DialogInterface.OnClickListener fallback, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.callback = callback;
        this.useFallback = useFallback;
        this.fallback = fallback;
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        int i = this.kind;
        DialogInterface.OnClickListener onClickListener = this.fallback;
        boolean z = this.useFallback;
        // callback is declared as EmptyMarker but is cast back to DismissAction; the
        // constructor only accepts that type, so the cast holds.
        EmptyMarker lazy = this.callback;
        DialogInterface.OnClickListener onClickListener2 = this.primary;
        switch (i) {
            case 0:
                // Example: with primary set, fallback set and useFallback true, only primary gets
                // onClick(dialog, 0) before execute. With primary null and useFallback false,
                // neither listener runs and only execute does.
                if (onClickListener2 != null) {
                    onClickListener2.onClick(dialog, 0);
                    ((DismissAction) lazy).execute();
                    return;
                } else if (z && onClickListener != null) {
                    // A non-null fallback is still skipped when useFallback is false.
                    onClickListener.onClick(dialog, 0);
                    ((DismissAction) lazy).execute();
                    return;
                } else {
                    ((DismissAction) lazy).execute();
                    return;
                }
            default:
                if (onClickListener2 != null) {
                    onClickListener2.onClick(dialog, 0);
                    ((DismissAction) lazy).execute();
                    return;
                } else if (z && onClickListener != null) {
                    onClickListener.onClick(dialog, 0);
                    ((DismissAction) lazy).execute();
                    return;
                } else {
                    ((DismissAction) lazy).execute();
                    return;
                }
        }
    }
}
