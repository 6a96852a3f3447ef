package com.mediatek.telephony;

import android.content.Context;

/**
 * Stand-in for MediaTek's TelephonyManagerEx (MediaTek devices only, not served): the app only
 * creates it once to load the dual-SIM telephony support, which this host doesn't have.
 */
public class TelephonyManagerEx {
    public TelephonyManagerEx(Context context) {
    }
}
