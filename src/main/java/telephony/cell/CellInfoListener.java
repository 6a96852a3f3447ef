/*
 * Receives a raw List of cell info entries from CellInfoCallbackAdapter.
 */
package telephony.cell;

import java.util.List;

public interface CellInfoListener {
    void onCellInfoReceived(List list);
}
