/*
 * Single-method callback that is handed a VdrData instance when one is received.
 */
package vdr;

import vdrdata.VdrData;

public interface VdrDataListener {
    void onVdrDataReceived(VdrData data);
}
