/*
 * Called by NetworkAccessChecker once network access is allowed.
 */
package net.dalverix;

public interface NetworkReadyListener {

    void onNetWorkReady();

}
