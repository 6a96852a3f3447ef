/*
 * Dialog button handler for a PaymentBaseActivity whose action depends on the which code given at
 * construction. Every code schedules a refresh of the owner; code 2 first increments the static
 * ClickCounter.counter and clears the owner's pendingSbpRequest.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick; the button index that onClick receives is ignored.
     */
    public final int which;
    public final PaymentBaseActivity owner;

    public DialogButtonListener(final PaymentBaseActivity owner, final int which) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.which) {
            default:{
                this.owner.scheduleRefresh();
                return;
            }
            case 5:{
                this.owner.scheduleRefresh();
                return;
            }
            case 4:{
                this.owner.scheduleRefresh();
                return;
            }
            case 3:{
                this.owner.scheduleRefresh();
                return;
            }
            case 2:{
                ++ClickCounter.counter;
                // Cleared before scheduleRefresh is called, so the refresh starts with no pending
                // request.
                this.owner.pendingSbpRequest = null;
                this.owner.scheduleRefresh();
                return;
            }
            case 1:{
                this.owner.scheduleRefresh();
                return;
            }
            case 0:{
                this.owner.scheduleRefresh();
                return;
            }
        }
    }
}
