package com.huawei.location.vdr;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for Huawei location kit's VDR (dead reckoning) manager (SDK not served, a device
 * engine): the satellite ephemeris that MultiTaskRunnable's kind 6 fetches through ephProvider,
 * the time it expires and the flag that asks the engine to take it.
 */
public class VdrManager {
    public Object currentEphemeris;
    public EphemerisProvider ephProvider = new EphemerisProvider();
    public long ephExpiredTime;
    public final AtomicBoolean updateEphemeris = new AtomicBoolean();
}
