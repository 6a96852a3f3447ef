/*
 * Adapts the platform cell info callback by passing each received list straight to a
 * CellInfoListener, unchanged.
 */
package telephony.cell;

import android.telephony.TelephonyManager;

import java.util.List;

public final class CellInfoCallbackAdapter extends TelephonyManager.CellInfoCallback {
    public final CellInfoListener listener;

    public CellInfoCallbackAdapter(CellInfoListener cellInfoListener) {
        this.listener = cellInfoListener;
    }

    public final void onCellInfo(List list) {
        this.listener.onCellInfoReceived(list);
    }
}
