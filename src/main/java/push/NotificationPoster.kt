/*
 * Posts a prepared notification and runs the alerts that go with it, but only while it is still
 * the task recorded in PushService.unbindTask, all under the PushService.pendingMessages lock.
 * After showing notification id 1, it may repeat the sound and open OverlayActivity when
 * CarArrivedActivity is not visible. It then restarts a five second sound reset task, registers
 * the screen receiver once and hands the pending list to NotificationHelper.scheduleCleanup.
 * Errors in the alert part are logged and do not stop the later steps.
 */
package push

import app.market.NotificationHelper
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import activities.OverlayActivity
import app.flow.AppState
import app.flow.DeviceConstants
import app.ui.ServiceCleanupTask
import app.ui2.MainHandlerHolder

class NotificationPoster(
    val context: Context,
    val notification: Notification,
    val showOverlay: Boolean,
    val useDefaultChannel: Boolean
) : Runnable {
    override fun run() {
        val list = PushService.pendingMessages
        synchronized(list) {
            // A poster that has been replaced as unbindTask does nothing; clearing the field means
            // a matching poster runs its work once.
            if (this === PushService.unbindTask) {
                PushService.unbindTask = null

                // Posting with the fixed id 1 replaces any earlier notification this app posted
                // with that id.
                try {
                    (this.context.getSystemService("notification") as NotificationManager)
                        .notify(1, this.notification)

                    if (!CarArrivedActivity.isActivityVisible) {
                        val pushServiceRef = PushService.serviceRef
                        val push = pushServiceRef?.get() as PushService?
                        if (useDefaultChannel) {
                            if (push?.replyMessenger != null) {
                                val channelStatus = AppState.getNotificationStatus(
                                    this.context,
                                    null,
                                    "default"
                                )
                                // With a replyMessenger present, the repeating sound starts only
                                // when the default channel status is -1 or 0; any other status
                                // skips it.
                                if (channelStatus == -1 || channelStatus == 0) {
                                    NotificationHelper.startRepeatSound(
                                        this.context,
                                        3
                                    )
                                }
                            } else if (DeviceConstants.isBeforeAndroid10Compat) {
                                // Reached when the service is gone or has no replyMessenger, so
                                // the sound then depends only on the pre-Android 10 flag.
                                NotificationHelper.startRepeatSound(
                                    this.context,
                                    3
                                )
                            }
                        }

                        if (showOverlay && DeviceConstants.isBeforeAndroid10Compat) {
                            // handled is Unit whenever the service is alive, even if nothing is
                            // started, so a live service with either messenger set suppresses the
                            // overlay entirely.
                            val handled = if (push != null) {
                                if (push.replyMessenger == null && push.altMessenger == null) {
                                    // The overlay intent is built once and cached in
                                    // NotificationHelper.
                                    var overlayIntent = NotificationHelper.overlayIntent
                                    if (overlayIntent == null) {
                                        overlayIntent = Intent(
                                            push,
                                            OverlayActivity::class.java
                                        ).apply {
                                            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                                            addFlags(335544320)
                                        }

                                        NotificationHelper.overlayIntent = overlayIntent
                                    }
                                    push.startActivity(overlayIntent)
                                }
                                Unit
                            } else {
                                null
                            }

                            // Only when no live service exists does the overlay start from the
                            // poster's own context, reusing the same cached intent.
                            if (handled == null) {
                                var overlayIntent = NotificationHelper.overlayIntent
                                if (overlayIntent == null) {
                                    overlayIntent = Intent(
                                        context,
                                        OverlayActivity::class.java
                                    ).apply {
                                        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                                        addFlags(335544320)
                                    }

                                    NotificationHelper.overlayIntent = overlayIntent
                                }
                                context.startActivity(overlayIntent)
                            }
                        }
                    }
                } catch (t: Throwable) {
                    AppState.logError(t)
                }

                // ServiceCleanupTask(2) is created once and cached; removing its pending post
                // before reposting restarts the 5000 ms countdown from this notification.
                var soundResetTask = NotificationHelper.soundSet
                if (soundResetTask == null) {
                    soundResetTask = ServiceCleanupTask(2)
                    NotificationHelper.soundSet = soundResetTask
                } else {
                    MainHandlerHolder.handler?.removeCallbacks(soundResetTask)
                }
                val mainLooper = Looper.getMainLooper()
                // Same main-looper handler lookup as in MaintenanceReceiver: reuse the handler if
                // it is bound to the main looper, otherwise create one under the lock.
                val handler = MainHandlerHolder.handler?.takeIf { it.looper == mainLooper }
                    ?: synchronized(MainHandlerHolder.lock) {
                        MainHandlerHolder.handler?.takeIf { it.looper == mainLooper }
                            ?: Handler(mainLooper).also { MainHandlerHolder.handler = it }
                    }
                handler.postDelayed(soundResetTask, 5000L)


                // active is set only after registerReceiver succeeds, so a failed registration is
                // tried again on the next poster run.
                if (!NotificationHelper.active) {

                    var receiver = NotificationHelper.registeredReceiver
                    if (receiver == null) {
                        receiver = ScreenOnReceiver()
                        NotificationHelper.registeredReceiver = receiver
                    }

                    var filter = NotificationHelper.intentFilter
                    if (filter == null) {
                        // The filter matches unlock and screen-on broadcasts and, like the
                        // receiver, is built once and kept in NotificationHelper.
                        filter = IntentFilter().apply {
                            addAction("android.intent.action.USER_PRESENT")
                            addAction("android.intent.action.SCREEN_ON")
                        }
                        NotificationHelper.intentFilter = filter
                    }

                    try {
                        this.context.registerReceiver(
                            receiver,
                            filter
                        )
                        NotificationHelper.active = true
                    } catch (t: Throwable) {
                        AppState.logError(t)
                    }

                }

                // Runs on every accepted post, whether or not the alert steps threw.
                NotificationHelper.scheduleCleanup(context, list, PushService.cleanupState, NotificationHelper.getElapsedSeconds())
            }
        }
    }
}
