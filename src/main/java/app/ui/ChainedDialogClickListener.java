/*
 * Wraps an optional dialog click listener so that each click first runs the wrapped listener, if
 * there is one, and then executes the callback as a DismissAction. The action code picks a switch
 * branch. Every branch, including default, performs those same two steps in that order.
 */
package app.ui;

import android.content.DialogInterface;

public final class ChainedDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the switch branch in onClick. Values 0 to 4 have their own case, and any other value
     * falls to default, with identical steps in each.
     */
    public final int action;
    /**
     * May be null. When it is null, a click only executes the callback.
     */
    public final DialogInterface.OnClickListener listener;
    /**
     * Executed on every click after the wrapped listener. A null callback fails with
     * NullPointerException at click time, because the cast passes null through to execute().
     */
    public final EmptyMarker callback;

    /**
     * The arguments come in the order listener, callback, then action code, which differs from the
     * order of the fields.
     */
    public ChainedDialogClickListener(DialogInterface.OnClickListener wrappedListener, EmptyMarker onClickCallback, int i) {
        this.action = i;
        this.listener = wrappedListener;
        this.callback = onClickCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.action;
        // The callback must be a DismissAction. Any other type throws ClassCastException at
        // click time.
        EmptyMarker callback2 = this.callback;
        DialogInterface.OnClickListener listener2 = this.listener;
        switch (i) {
            case 0:
                if (listener2 != null) {
                    // The wrapped listener runs before the callback, so if it throws, the callback
                    // is not executed for that click.
                    listener2.onClick(dialog, which);
                    ((DismissAction) callback2).execute();
                    return;
                }
                ((DismissAction) callback2).execute();
                return;
            case 1:
                if (listener2 != null) {
                    listener2.onClick(dialog, which);
                    ((DismissAction) callback2).execute();
                    return;
                }
                ((DismissAction) callback2).execute();
                return;
            case 2:
                if (listener2 == null) {
                    ((DismissAction) callback2).execute();
                    return;
                }
                listener2.onClick(dialog, which);
                ((DismissAction) callback2).execute();
                return;
            case 3:
                if (listener2 != null) {
                    listener2.onClick(dialog, which);
                    ((DismissAction) callback2).execute();
                    return;
                }
                ((DismissAction) callback2).execute();
                return;
            case 4:
                if (listener2 != null) {
                    listener2.onClick(dialog, which);
                    ((DismissAction) callback2).execute();
                    return;
                }
                ((DismissAction) callback2).execute();
                return;
            default:
                if (listener2 != null) {
                    listener2.onClick(dialog, which);
                    ((DismissAction) callback2).execute();
                    return;
                }
                ((DismissAction) callback2).execute();
                return;
        }
    }
}
