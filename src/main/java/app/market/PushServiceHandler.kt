/*
 * Routes IPC messages for two push services through one Handler. The constructor used fixes mode,
 * and handleMessage takes the HuaweiPushService branch for mode 0 and the PushService branch
 * otherwise. A message is acted on only while the weakly held service still exists and
 * msg.sendingUid equals this process's uid. The Huawei branch registers or drops a client
 * messenger and sends it the current token. The PushService branch queues, acknowledges,
 * deduplicates and enriches pending notifications, posts a hint notification and resets device and
 * push-server settings. Where it edits PushService.pendingMessages or its entries directly, it
 * holds that list's monitor.
 */
package app.market

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import app.search.AuthRequest
import app.search.TaskRequest
import app.search.Tracker
import app.update.CommonUtils
import app.ui.ParcelableReader
import app.flow.AppState
import app.flow.DeviceConstants
import app.ui2.GrammaticalCase
import app.ui2.Listener
import app.ui2.CompanionType
import app.ui2.RideType
import java.lang.ref.WeakReference
import java.util.ArrayList
import app.model.PushNotification
import push.ArchiveHintNotificationReceiver
import push.HuaweiPushService
import push.PushService
import app.resources2.DrawableIds
import app.resources2.IntegerResources
import app.resources2.StringResources

class PushServiceHandler : Handler {
    /**
     * Weak, so a queued message cannot keep the service from being collected. Once the service is
     * gone, get() returns null and the message is ignored.
     */
    val serviceRef: WeakReference<*>
    /**
     * This process's uid, captured once. handleMessage drops any message whose sendingUid differs.
     */
    val uid: Int
    /**
     * Set to 0 by the HuaweiPushService constructor and 1 by the PushService one. Any value other
     * than 0 takes the PushService branch, and the casts in handleMessage rely on this pairing.
     */
    val mode: Int

    /**
     * Uses the caller-supplied looper, so the Huawei branch runs on that looper's thread.
     */
    constructor(looper: Looper, svc: HuaweiPushService) : super(looper) {
        this.mode = 0
        serviceRef = WeakReference(svc)
        uid = Process.myUid()
    }

    /**
     * Binds to the service's main looper, so every PushService message is handled on the main
     * thread.
     */
    constructor(svc: PushService) : super(svc.mainLooper) {
        this.mode = 1
        serviceRef = WeakReference(svc)
        uid = Process.myUid()
    }

    override fun handleMessage(msg: Message) {
        when (mode) {
            0 -> {
                val svc = serviceRef.get() as HuaweiPushService?
                if (svc != null && msg.sendingUid == uid) {
                    when (msg.what) {
                        1 -> {
                            val binder = msg.replyTo
                            // The messenger is stored before the cast and the token check, so a
                            // client is registered even when no token exists yet.
                            svc.clientMessenger = binder
                            // a registering client must supply a reply messenger
                            binder as Messenger
                            // arg1 acts as the registration key. Case 2 clears the messenger only
                            // when it carries the same value.
                            svc.clientState = msg.arg1
                            try {
                                val pushToken: String? = svc.pushToken
                                // A null or empty token means no reply is sent at all.
                                if (pushToken == null || pushToken.isEmpty()) {
                                    return
                                }
                                // The reply has the same shape the PushService branch reads in its
                                // case 5: what 5, arg2 1 and the token under "token".
                                val tokenMsg = Message()
                                tokenMsg.what = 5
                                tokenMsg.arg2 = 1
                                val data1 = Bundle()
                                data1.putString("token", pushToken)
                                tokenMsg.data = data1
                                try {
                                    return binder.send(tokenMsg)
                                } catch (e: Throwable) {
                                    // One retry. If it also throws, the outer catch discards the
                                    // failure.
                                    return binder.send(tokenMsg)
                                }
                            } catch (e: Throwable) {
                                return
                            }
                        }
                        2 -> {
                            // An unregister carrying an older arg1 does not detach a newer client.
                            if (svc.clientState == msg.arg1) {
                                svc.clientMessenger = null
                            }
                            return
                        }
                        else -> return
                    }
                }
            }
            else -> {
                val svc = serviceRef.get() as PushService?
                if (svc != null && msg.sendingUid == uid) {
                    // Codes 1, 2 and 3 are delegated unchanged; unknown codes are ignored.
                    when (msg.what) {
                        1 -> {
                            svc.handleControlMessage(msg)
                        }
                        2 -> {
                            svc.handleReplyAck(msg)
                        }
                        3 -> {
                            svc.handleStop()
                        }
                        5 -> {
                            val data = msg.peekData()
                            // peekData returns null when the message has no bundle. In that case
                            // token stays null and is passed to updateToken with arg2 as is.
                            val token: String? = data?.getString("token")
                            svc.updateToken(msg.arg2, token)
                        }
                        9 -> {
                            // Case 9 carries either an Intent in obj or a PushNotification
                            // parcelled under "message". An obj that is not an Intent falls
                            // through to the bundle.
                            val rawObj: Any? = msg.obj
                            val obj = rawObj as? Intent
                            if (obj != null) {
                                svc.handleIntent(obj)
                            } else {
                                val data2 = msg.peekData()
                                if (data2 != null) {
                                    // The class loader is set before reading so the bundle can
                                    // unparcel the PushNotification class.
                                    data2.classLoader = PushService::class.java.classLoader
                                    // API 34 and later read through ParcelableReader. Earlier
                                    // releases use untyped getParcelable with a safe cast, so a
                                    // wrong type yields null and nothing is queued.
                                    val notification = if (Build.VERSION.SDK_INT >= 34) {
                                        ParcelableReader.getMessage(data2) as PushNotification?
                                    } else {
                                        data2.getParcelable<Parcelable>("message") as? PushNotification
                                    }
                                    if (notification != null) {
                                        val queue = PushService.pendingMessages
                                        synchronized(queue) {
                                            // The third argument is true whenever the service
                                            // currently holds a reply messenger.
                                            val isWakeLock = svc.replyMessenger != null
                                            svc.enqueueMessage(queue, notification, isWakeLock)
                                        }
                                    }
                                }
                            }
                            // The acknowledgment echoes arg1 back to the sender and is sent
                            // whether or not anything was queued.
                            val replyTo = msg.replyTo
                            if (replyTo != null) {
                                val ack = Message()
                                ack.what = 9
                                ack.arg1 = msg.arg1
                                // trySend reports failure as false, and one retry follows.
                                if (!NotificationHelper.trySend(replyTo, ack)) {
                                    NotificationHelper.trySend(replyTo, ack)
                                }
                            }
                        }
                        11 -> {
                            val data3 = msg.peekData()
                            if (data3 != null) {
                                // A missing or zero id leaves everything unchanged.
                                val messageId = data3.getLong("message", 0L)
                                if (messageId != 0L) {
                                    svc.removeMessage(messageId)
                                    // currentOrder is cleared only when it points at the removed
                                    // item.
                                    val current = PushService.currentOrder
                                    if (current != null && current.itemId == messageId) {
                                        PushService.currentOrder = null
                                    }
                                }
                            }
                        }
                        12 -> {
                            val data4 = msg.peekData()
                            if (data4 != null) {
                                // Case 12 marks one context's messages as seen up to message_id.
                                // It needs both a non-empty context_id and a non-zero message_id.
                                val senderId = data4.getString("context_id", null)
                                if (senderId != null) {
                                    val senderStr = if (senderId.length > 0) senderId else null
                                    if (senderStr != null) {
                                        val messageId2 = data4.getLong("message_id", 0L)
                                        if (messageId2 != 0L) {
                                            val queue3 = PushService.pendingMessages
                                            synchronized(queue3) {
                                                val seenMessages = PushService.seenMessages
                                                val existingEntry = seenMessages.get(senderStr)
                                                // An id equal to or below the stored mark is
                                                // ignored, so duplicate or out-of-order marks change
                                                // nothing. For example, with 40 stored, 40 or 35 is
                                                // skipped and 41 proceeds.
                                                if (existingEntry == null || existingEntry.createdAt < messageId2) {
                                                    // The new mark is recorded before pruning, so it
                                                    // faces the same expiry check below.
                                                    seenMessages.put(senderStr, ExpiryWindow(messageId2))
                                                    val svcIntent = NotificationHelper.serviceIntent
                                                    var count = queue3.size
                                                    // The walk goes backward so removeAt(j) shifts only
                                                    // entries already visited. An entry is removed when
                                                    // it has a non-zero id, the same context and an id
                                                    // below the mark. With mark 41, entries 39 and 40
                                                    // are removed, while 41, 42 and zero ids stay.
                                                    for (j in count - 1 downTo 0) {
                                                        val entry = queue3[j]
                                                        val entryMessageId = entry.messageId
                                                        val entrySender = entry.contextId
                                                        if (entryMessageId != 0L && senderStr == entrySender && entryMessageId < messageId2) {
                                                            queue3.removeAt(j)
                                                            count--
                                                        }
                                                    }
                                                    // count tracks the size after removals. If the queue
                                                    // is emptied, all shown notifications are dismissed.
                                                    if (count <= 0) {
                                                        NotificationHelper.dismissAll(svc, null)
                                                    }
                                                    val dirty = seenMessages.size > 0
                                                    if (dirty) {
                                                        // Keys are copied first so entries can be removed
                                                        // while iterating.
                                                        val keys = ArrayList(seenMessages.keys)
                                                        val now = SystemClock.elapsedRealtime()
                                                        val keysSize = keys.size
                                                        for (k in 0 until keysSize) {
                                                            val key = keys[k]
                                                            val window = seenMessages.get(key)
                                                            // Windows at or past their elapsed-realtime expiry
                                                            // are dropped.
                                                            if (window == null || now >= window.expiresAt) {
                                                                seenMessages.remove(key)
                                                            }
                                                        }
                                                    }
                                                    val editor = NotificationHelper.getPreferences(svc).edit()
                                                    // The surviving map is written back to preferences.
                                                    // An empty map removes the key instead of storing an
                                                    // empty value.
                                                    if (seenMessages.isEmpty()) {
                                                        editor.remove("last_message_ids")
                                                    } else {
                                                        // Each entry becomes one line, "createdAt expiry
                                                        // contextId", and lines are joined by newlines.
                                                        // Expiry is moved from elapsed realtime, which
                                                        // restarts at boot, to wall-clock time. For example,
                                                        // expiresAt 500000 at elapsed 200000 and wall time
                                                        // 1000000 is written as 1300000.
                                                        val sb = StringBuilder()
                                                        val curElapsed = SystemClock.elapsedRealtime()
                                                        val curWall = System.currentTimeMillis()
                                                        seenMessages.entries.forEach { entry ->
                                                            val key2 = entry.key
                                                            val window2 = entry.value
                                                            if (sb.isNotEmpty()) {
                                                                sb.append('\n')
                                                            }
                                                            sb.append(window2.createdAt)
                                                            sb.append(' ')
                                                            val expiresAt = window2.expiresAt
                                                            // An expiry of 0 is written as a literal 0 rather
                                                            // than converted.
                                                            if (expiresAt == 0L) {
                                                                sb.append('0')
                                                            } else {
                                                                sb.append(expiresAt - curElapsed + curWall)
                                                            }
                                                            sb.append(' ')
                                                            sb.append(key2)
                                                        }
                                                        editor.putString("last_message_ids", sb.toString())
                                                    }
                                                    // apply() writes asynchronously, and the handler
                                                    // does not wait for it.
                                                    editor.apply()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        13 -> {
                            val data5 = msg.peekData()
                            // The "message" string is not displayed itself. It is passed to both
                            // resource selectors to pick the ride and companion wording.
                            val senderId2: String? = data5?.getString("message")
                            val resources = svc.resources
                            val mimaResId = StringResources.HintNotificationTitleFmt
                            
                            // Format 1: RideType.ACTIVE_RIDE
                            val m1 = GrammaticalCase.NOMINATIVE
                            // The title wraps the nominative ride string in
                            // HintNotificationTitleFmt. The body below wraps the instrumental
                            // companion string in HintNotificationMessageFmt.
                            val m1Res = Listener.getOrderRideRes(m1, senderId2, RideType.ACTIVE_RIDE, false)
                            val m1String = resources.getString(m1Res)
                            val titleText = Listener.getFormattedString(resources, mimaResId, m1String)
                            
                            // Format 2: CompanionType.RIDE_COMPANION
                            val h2 = GrammaticalCase.INSTRUMENTAL
                            val h2Res = Listener.getDriverCompanionRes(h2, senderId2, CompanionType.RIDE_COMPANION, false, false)
                            val h2String = resources.getString(h2Res)
                            val mimaResId2 = StringResources.HintNotificationMessageFmt
                            val messageText = Listener.getFormattedString(resources, mimaResId2, h2String)
                            
                            val intent = NotificationHelper.getContentIntent(svc, 3)
                            
                            val maxTitle = resources.getInteger(IntegerResources.notification_big_title_length)
                            // Big-text style is chosen when either text reaches its configured
                            // length or contains a newline. The message limit is read only when
                            // the title does not already qualify.
                            val isBigStyle = if ((titleText.length >= maxTitle) || titleText.contains('\n')) {
                                true
                            } else {
                                val maxMessage = resources.getInteger(IntegerResources.notification_big_text_length)
                                (messageText.length >= maxMessage) || messageText.contains('\n')
                            }
                            
                            var builtNotification: Notification? = null
                            try {
                                // On Android O and later the builder targets the "default"
                                // channel; older releases use the constructor without a channel.
                                val builder = if (DeviceConstants.isAtLeastO) {
                                    Notification.Builder(svc, "default")
                                } else {
                                    Notification.Builder(svc)
                                }
                                val builderMC = builder
                                
                                builderMC.setAutoCancel(true)
                                builderMC.setOngoing(false)
                                builderMC.setContentTitle(titleText)
                                builderMC.setContentText(messageText)
                                builderMC.setTicker(messageText)
                                builderMC.setContentIntent(intent)
                                builderMC.setSmallIcon(DrawableIds.statusbar)
                                builderMC.setDefaults(-1)
                                
                                // The cancel intent is created once and cached in
                                // PushService.cancelIntent, so later hints reuse the same Intent.
                                val cancelIntent = PushService.cancelIntent ?: Intent(svc, ArchiveHintNotificationReceiver::class.java).also {
                                    PushService.cancelIntent = it
                                }
                                
                                val cancelFlags = DeviceConstants.immutableFlag or PendingIntent.FLAG_UPDATE_CURRENT
                                // Request code 15 with FLAG_UPDATE_CURRENT makes every hint share
                                // one broadcast PendingIntent, whose extras are replaced rather
                                // than duplicated.
                                val cancelPending = PendingIntent.getBroadcast(svc, 15, cancelIntent, cancelFlags)
                                CommonUtils.addNotificationAction(
                                    builderMC,
                                    svc.getString(StringResources.OK),
                                    cancelPending,
                                    5
                                )
                                
                                builderMC.setPriority(0)
                                builderMC.setShowWhen(true)
                                builderMC.setVisibility(1)
                                builderMC.setColor(AppState.getFileProviderAuthority(svc))
                                
                                if (isBigStyle) {
                                    try {
                                        // A failure to apply big-text style is ignored, and the
                                        // notification still builds with plain title and text.
                                        val bigStyle = Notification.BigTextStyle()
                                        bigStyle.setBigContentTitle(titleText)
                                        bigStyle.bigText(messageText)
                                        builderMC.setStyle(bigStyle)
                                    } catch (ex: Throwable) {
                                    }
                                }
                                
                                builtNotification = builderMC.build()
                            } catch (ex: Throwable) {
                                // A failure is only logged. builtNotification stays null, so the
                                // NotificationCompat path below is tried with the same content.
                                AppState.logException(ex)
                            }
                                
                            if (builtNotification == null) {
                                try {
                                    val compatBuilder = NotificationCompat.Builder(svc, "default")
                                    val cb = compatBuilder
                                    cb.setAutoCancel(true)
                                    cb.setOngoing(false)
                                    cb.setContentTitle(titleText)
                                    cb.setContentText(messageText)
                                    cb.setTicker(messageText)
                                    cb.setContentIntent(intent)
                                    cb.setSmallIcon(DrawableIds.statusbar)
                                    cb.setDefaults(-1)
                                    
                                    val cancelIntent2 = PushService.cancelIntent ?: Intent(svc, ArchiveHintNotificationReceiver::class.java).also {
                                        PushService.cancelIntent = it
                                    }
                                    
                                    val cancelFlags2 = PendingIntent.FLAG_UPDATE_CURRENT or DeviceConstants.immutableFlag
                                    val cancelPending2 = PendingIntent.getBroadcast(svc, 15, cancelIntent2, cancelFlags2)
                                    // Uses icon 0 with the same OK label and the same
                                    // request-code-15 broadcast as above. The semantic action is
                                    // set only on Pie or later.
                                    val actionBuilder = NotificationCompat.Action.Builder(0, svc.getString(StringResources.OK), cancelPending2)
                                    if (DeviceConstants.isPieOrLater) {
                                        actionBuilder.setSemanticAction(5)
                                    }
                                    cb.addAction(actionBuilder.build())
                                    cb.setPriority(0)
                                    cb.setShowWhen(true)
                                    cb.setVisibility(1)
                                    cb.setColor(AppState.getFileProviderAuthority(svc))
                                    
                                    if (isBigStyle) {
                                        try {
                                            val bigStyle2 = NotificationCompat.BigTextStyle()
                                            bigStyle2.setBigContentTitle(titleText)
                                            bigStyle2.bigText(messageText)
                                            cb.setStyle(bigStyle2)
                                        } catch (ex: Throwable) {
                                        }
                                    }
                                    
                                    builtNotification = cb.build()
                                } catch (ex: Throwable) {
                                    AppState.logException(ex)
                                    // If both builders fail, nothing is posted.
                                    return
                                }
                            }
                            
                            try {
                                val notifManager = svc.getSystemService("notification") as NotificationManager
                                // Id 2 makes each new hint replace the previous one. Posting
                                // errors are ignored.
                                notifManager.notify(2, builtNotification)
                            } catch (ex: Throwable) {
                            }
                        }
                        14 -> {
                            PushService.currentOrder = null
                            NotificationHelper.cancelNotification(svc, 4)
                        }
                        16 -> {
                            // releaseRepeatSound(2) runs first, whether or not the bundle holds a
                            // token.
                            NotificationHelper.releaseRepeatSound(2)
                            val data6 = msg.peekData()
                            if (data6 != null) {
                                val regToken = data6.getString("token", null)
                                if (regToken != null) {
                                    val validToken = if (regToken.length > 0) regToken else null
                                    if (validToken != null) {
                                        val queue5 = PushService.pendingMessages
                                        synchronized(queue5) {
                                            // Only with a non-empty token: under the queue lock, a
                                            // wake lock is acquired and a TaskRequest is started.
                                            // It carries an AuthRequest for the current deviceId
                                            // and has serviceCleanupTask as its listener.
                                            NotificationHelper.acquireWakeLock(svc)
                                            val reqUrl = AuthRequest(svc, PushService.deviceId)
                                            val listener = PushService.serviceCleanupTask
                                            TaskRequest(reqUrl, validToken, listener).execute()
                                        }
                                    }
                                }
                            }
                            // Runs for every case 16, with or without a token.
                            svc.handleReplyAck(msg)
                        }
                        17 -> {
                            val data7 = msg.peekData()
                            val queue6 = PushService.pendingMessages
                            synchronized(queue6) {
                                // The cached device id, key, expiry and Tracker.settingsLoaded are
                                // cleared first, even when no bundle arrived.
                                AppState.cachedDeviceId = null
                                AppState.cachedDeviceKey = null
                                AppState.deviceIdExpiry = 0L
                                Tracker.settingsLoaded = false
                                
                                if (data7 != null) {
                                    val dataToken = data7.getString("token", null)
                                    if (dataToken != null) {
                                        val validDataToken = if (dataToken.length > 0) dataToken else null
                                        if (validDataToken != null) {
                                            // A non-empty token becomes the deviceId. Without one,
                                            // deviceId and the push host settings keep their
                                            // values.
                                            PushService.deviceId = validDataToken
                                            val pushHost = data7.getString("push_host", null)
                                            // Host and port are stored together only when the host
                                            // is non-empty and the port positive; otherwise both
                                            // are cleared. pushReauth is written only when they
                                            // are stored, and keeps its earlier value otherwise.
                                            if (pushHost != null && pushHost.isNotEmpty()) {
                                                val pushPort = data7.getInt("push_port", 0)
                                                if (pushPort > 0) {
                                                    AppState.pushHost = pushHost
                                                    AppState.pushPort = pushPort
                                                    AppState.pushReauth = data7.getInt("push_reauth", 0)
                                                } else {
                                                    AppState.pushHost = null
                                                    AppState.pushPort = 0
                                                }
                                            } else {
                                                AppState.pushHost = null
                                                AppState.pushPort = 0
                                            }
                                        }
                                    }
                                    // Runs whenever a bundle exists, even if it had no usable
                                    // token.
                                    svc.storeOrderState(data7)
                                }
                                // lastTag is reset and a token requested whether or not a bundle
                                // arrived.
                                PushService.lastTag = null
                                svc.requestToken()
                            }
                        }
                        18 -> {
                            val data8 = msg.peekData()
                            if (data8 != null) {
                                val targetMsgId = data8.getLong("message_id", 0L)
                                // size() > 1 requires at least one key besides message_id, so a
                                // bare id does nothing.
                                if (targetMsgId != 0L && data8.size() > 1) {
                                    // message_id is removed so it is not copied into the entry's
                                    // extras.
                                    data8.remove("message_id")
                                    val svcIntent2 = NotificationHelper.serviceIntent
                                    val queue8 = PushService.pendingMessages
                                    synchronized(queue8) {
                                        // The scan starts at the newest end and merges into the
                                        // first match only. For example, with itemIds [7, 9, 7]
                                        // and target 7, index 2 receives the extras and index 0 is
                                        // untouched.
                                        var index = queue8.size - 1
                                        if (index >= 0) {
                                            while (true) {
                                                // Post-decrement reads the current slot and then
                                                // moves index down, so the loop ends after index 0
                                                // has been checked.
                                                val element = queue8[index--]
                                                if (element.itemId == targetMsgId) {
                                                    element.getExtras().putAll(data8)
                                                    break
                                                }
                                                if (index < 0) {
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        else -> return
                    }
                }
            }
        }
    }
}
