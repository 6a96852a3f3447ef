/*
 * Handles a dialog click by passing the stored order id, id array, title and message to the owning
 * activity's handleOrderAction. The button index is ignored. id, ids and message can be reassigned
 * after construction, and the values at click time are the ones passed.
 */
package app.ui;

import activities.BaseActivity;

import android.content.DialogInterface;

public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity owner;
    public long id;
    public long[] ids;
    public final String title;
    public String message;

    public OptionClickListener(BaseActivity baseActivity, long j, long[] jArr, String str, String str2) {
        this.owner = baseActivity;
        this.id = j;
        this.ids = jArr;
        this.title = str;
        this.message = str2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.handleOrderAction(this.id, this.ids, this.title, this.message);
    }
}
