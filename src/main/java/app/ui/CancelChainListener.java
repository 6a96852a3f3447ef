/*
 * Handles a dialog cancel by forwarding it to an optional click listener and then running the
 * stored callback. Both kind branches do the same work, so kind has no effect. The callback must
 * be a DismissAction, because it is cast to that type before execute.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelChainListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final DialogInterface.OnClickListener clickListener;
    public final EmptyMarker callback;
    public CancelChainListener(DialogInterface.OnClickListener clickListener, EmptyMarker callback, int kind) {
        this.kind = kind;
        this.clickListener = clickListener;
        this.callback = callback;
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        int i = this.kind;
        EmptyMarker lazy = this.callback;
        DialogInterface.OnClickListener onClickListener = this.clickListener;
        switch (i) {
            case 0:
                if (onClickListener != null) {
                    // The cancel reaches the click listener with which set to 0. The callback runs
                    // only after the listener returns, and it runs without a listener too.
                    onClickListener.onClick(dialog, 0);
                    ((DismissAction) lazy).execute();
                    return;
                } else {
                    ((DismissAction) lazy).execute();
                    return;
                }
            default:
                if (onClickListener != null) {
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
