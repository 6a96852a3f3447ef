/*
 * Finishes the entrance activity with an address chosen from a list. Mode 0 takes the clicked
 * Address item itself. Any other mode reuses the activity's own address and passes the name picked
 * from getNames. Both pass the activity's addressIndex through unchanged.
 */
package app.ui;

import activities.EntranceActivity;

import android.view.View;
import android.widget.AdapterView;

import app.model.Address;

public final class ItemClickListener2 implements AdapterView.OnItemClickListener {
    public final int mode;
    public final EntranceActivity activity;

    public ItemClickListener2(EntranceActivity activity,
                       int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView parent,
                            View view,
                            int position,
                            long id) {
        int mode = this.mode;
        EntranceActivity activity = this.activity;
        String name6;
        int addressIndex;
        switch (mode) {
            case 0:
                Object itemAtPosition;
                if (parent != null) {
                    itemAtPosition = parent.getItemAtPosition(position);
                } else {
                    itemAtPosition = null;
                }
                // A null parent or a non-Address item gives null, and the click is then ignored.
                Address address = itemAtPosition instanceof Address
                        ? (Address) itemAtPosition : null;
                if (address != null) {
                    // The picked item's house is overwritten with a fixed label before it is
                    // passed on, so the adapter's own object changes too.
                    address.house = "Организации по адресу";
                    addressIndex = activity.addressIndex;
                    activity.finishWithAddress(address, null, addressIndex);
                    return;
                }
                return;
            default:
            {
                addressIndex = activity.addressIndex;
                // Row 0 gives no name; row n maps to getNames()[n - 1]. Example: position 3 picks
                // index 2.
                name6 = (parent != null && position > 0 ? activity.getNames()[position - 1] : null);
                activity.finishWithAddress(activity.address, name6, addressIndex);
                return;
            }
        }
    }
}
