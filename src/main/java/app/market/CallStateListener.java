/*
 * Mirrors phone call state onto the push service's sound handler, switching it to quiet mode for
 * any state other than idle (0).
 */
package app.market;

import android.content.Intent;
import android.telephony.PhoneStateListener;

import push.PushService;

import app.flow.SoundManager;

public final class CallStateListener extends PhoneStateListener {
    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        Intent contentIntent = NotificationHelper.serviceIntent;
        synchronized (PushService.pendingMessages) {
            SoundManager handler = PushService.callStateHandler;
            // Changes that arrive while no handler is set are dropped, not replayed.
            if (handler != null) {
                handler.setQuietMode(state != 0);
            }
        }
    }
}
