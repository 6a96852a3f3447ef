/*
 * Plays numbered sound events through two SoundPool instances, one on the alarm stream and one on
 * the notification stream, with optional vibration and repeating playback. The constructor builds
 * both pools and launches loader coroutines, which fill per-slot sound id arrays through the load
 * methods. Until loading finishes, a non-repeating play only records a pending event. Once loaded,
 * play maps an event to its slot in EVENTS and may raise the alarm volume and move repeats of
 * events 2 and 3 to the alarm pool; repeats run as TimerTasks on the shared TimerState timer,
 * tracked per event. Stream and pool calls go through launchAction so they run outside the
 * manager's lock, and the companion generation counters let loaders drop results meant for an
 * older manager.
 */
package app.flow

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import app.ui.ActionDispatcher
import app.ui2.AudioConfig
import app.ui2.TimerState
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * vibrationMs becomes the vibration length in config.timestamp. A nonzero pendingEvent is kept,
 * together with pendingVibrate, as the event waiting for loading to end.
 */
class SoundManager(
    context: Context,
    vibrationMs: Long,
    pendingEvent: Int,
    pendingVibrate: Boolean,
) {
    /**
     * Changed only through setQuietMode; while true, play returns without sound and playSound
     * scales volume to a fifth.
     */
    var quietMode = false
        private set
    /**
     * The custom channel sound a load was last started for in the notification pool, or null when
     * none is wanted.
     */
    var requestedNotificationSound: Uri? = null
    var requestedAlarmSound: Uri? = null
    /**
     * The custom sound whose id currently sits in the last notification slot. The URI loaders keep
     * a finished load only when it equals the requested URI and differs from this one.
     */
    var loadedNotificationSound: Uri? = null
    var loadedAlarmSound: Uri? = null
    /**
     * The alarm stream volume saved before play raised it, or -1 when nothing needs restoring.
     */
    var lastSavedVolume = -1
    val notificationManager: NotificationManager
    val context: Context
    @JvmField
    val config: AudioConfig
    /**
     * Maps a resource id to its SoundPool sound id, so a resource already loaded into the pool is
     * reused instead of loaded again. A value of 0 means not cached. Loader threads touch it, so
     * every access locks the cache.
     */
    @JvmField
    val notificationSoundCache: SparseIntArray
    @JvmField
    val alarmSoundCache: SparseIntArray
    /**
     * Five slots: indexes 0 to 3 follow EVENTS, and index 4 holds the custom channel sound. A 0
     * means nothing is loaded in that slot.
     */
    val notificationSoundIds: IntArray
    /**
     * The stream currently playing from each slot, or 0. Each slot is zeroed before its stream is
     * stopped, so a stream id is never stopped twice through this array.
     */
    @JvmField
    val notificationStreamIds: IntArray
    val alarmSoundIds: IntArray
    val alarmStreamIds: IntArray
    /**
     * Keyed by event number, not slot index, and holds that event's repeating TimerTask. play
     * stops an event's old task before storing a new one.
     */
    val currentLoopingTaskIdArray: SparseArray<TimerTask>
    /**
     * 0 means no event is waiting.
     */
    var pendingEvent = 0
    var pendingVibrate = false
    var alarmPool: SoundPool? = null
    /**
     * Set once the alarm loader is launched. play treats non-repeating events as pending while
     * this or notificationLoading is true.
     */
    var alarmLoading = false
    var notificationPool: SoundPool? = null
    var notificationLoading = false

    init {
        notificationManager = context.getSystemService("notification") as NotificationManager
        this.context = context
        val audioConfig = AudioConfig()
        audioConfig.timestamp = vibrationMs
        var vibrator: Vibrator? = null
        // Any failure here leaves vibrator null. The config then has no handler, so every vibrate
        // request is skipped.
        try {
            vibrator = if (DeviceConstants.isAndroid12OrLater) {
                (context.getSystemService("vibrator_manager") as VibratorManager).defaultVibrator
            } else {
                context.getSystemService("vibrator") as Vibrator
            }
        } catch (e: Throwable) {
        }
        if (vibrator == null) {
            audioConfig.handler = null
        } else {
            // The handler reads timestamp (the vibration length) each time it runs, so
            // setQuietMode changes later vibrations without rebuilding it.
            val vibratorRef = Ref.ObjectRef<Vibrator>()
            vibratorRef.element = vibrator
            audioConfig.handler = ActionDispatcher(16, audioConfig, vibratorRef)
        }
        config = audioConfig
        notificationSoundCache = SparseIntArray(5)
        alarmSoundCache = SparseIntArray(5)
        notificationSoundIds = IntArray(5)
        notificationStreamIds = IntArray(5)
        alarmSoundIds = IntArray(5)
        alarmStreamIds = IntArray(5)
        currentLoopingTaskIdArray = SparseArray<TimerTask>(0)
        // The arrays are still all zero here, so the call mostly clears pendingEvent. The
        // constructor's pendingEvent is stored after this call because stopAll resets it to 0.
        stopAll()
        if (pendingEvent != 0) {
            this.pendingEvent = pendingEvent
            this.pendingVibrate = pendingVibrate
        }
        // The alarm job is created with CoroutineStart.LAZY and does not run until start() is
        // called on it. It is passed to SoundLoadTask, and the fallback below also starts it. If
        // anything here throws, alarmLoader is null and alarmLoading stays false.
        val alarmLoader: Job? = try {
            val builder = SoundPool.Builder()
            builder.setMaxStreams(3)
            builder.setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(4).build())
            val pool = builder.build()
            alarmPool = pool
            // Each new manager advances the shared counter. For example, the first manager loads
            // with 2 and a second one with 3, so a late load from the first fails the generation
            // == alarmGeneration check and leaves the arrays alone.
            val generation = ++alarmGeneration
            val job = SharedScope.scope.launch(
                start = CoroutineStart.LAZY,
                block = SoundPreloader(4, generation, pool, this, EVENTS),
            )
            // Starts the alarm sound loading anyway if nothing did so in time
            GlobalScope.launch {
                // Waits 20000 ms. Job.start() on a job that already started does nothing, so this
                // only matters if the job has not started yet.
                delay(4 * 5000L)
                job.start()
            }
            alarmLoading = true
            job
        } catch (e: Throwable) {
            AppState.logError(e)
            null
        }
        try {
            val builder = SoundPool.Builder()
            builder.setMaxStreams(3)
            builder.setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(5).build())
            val pool = builder.build()
            notificationPool = pool
            val generation = ++notificationGeneration
            // The notification loader starts at once, unlike the lazy alarm job.
            GlobalScope.launch(block = SoundLoadTask(generation, alarmLoader, this, pool))
            notificationLoading = true
        } catch (e: Throwable) {
            AppState.logError(e)
        }
    }

    /**
     * Returns false only when something threw. A cache hit copies the cached id into the slot
     * without calling pool.load. For example, resId cached as 7 puts 7 into
     * notificationSoundIds[index]. A result is written only if this manager's generation is still
     * current and SoundPool returned a nonzero id.
     */
    fun loadNotificationResource(
        generation: Int,
        pool: SoundPool,
        manager: SoundManager,
        index: Int,
        resId: Int,
        cache: SparseIntArray,
    ): Boolean {
        var loaded: Boolean
        try {
            val cached = synchronized(cache) { cache.get(resId) }
            loaded = true
            if (cached == 0) {
                val soundId = pool.load(manager.context, resId, 1)
                if (generation == notificationGeneration && soundId != 0) {
                    synchronized(cache) {
                        cache.put(resId, soundId)
                    }
                    manager.notificationSoundIds[index] = soundId
                }
            } else if (generation == notificationGeneration) {
                manager.notificationSoundIds[index] = cached
            }
        } catch (e: Throwable) {
            AppState.logError(e)
            loaded = false
        }
        return loaded
    }

    /**
     * Same steps as loadNotificationResource, but checked against alarmGeneration and written into
     * alarmSoundIds.
     */
    fun loadAlarmResource(
        generation: Int,
        pool: SoundPool,
        manager: SoundManager,
        index: Int,
        resId: Int,
        cache: SparseIntArray,
    ): Boolean {
        var loaded: Boolean
        try {
            val cached = synchronized(cache) { cache.get(resId) }
            loaded = true
            if (cached == 0) {
                val soundId = pool.load(manager.context, resId, 1)
                if (generation == alarmGeneration && soundId != 0) {
                    synchronized(cache) {
                        cache.put(resId, soundId)
                    }
                    manager.alarmSoundIds[index] = soundId
                }
            } else if (generation == alarmGeneration) {
                manager.alarmSoundIds[index] = cached
            }
        } catch (e: Throwable) {
            AppState.logError(e)
            loaded = false
        }
        return loaded
    }

    /**
     * Opens the URI read-only through the ContentResolver, and use closes the descriptor once
     * SoundPool has read it. Any exception, including a failed open, makes the result false. The
     * decision to keep the id is made under the manager's lock, because play changes
     * requestedNotificationSound under the same lock.
     */
    fun loadNotificationUri(generation: Int, pool: SoundPool, manager: SoundManager, index: Int, uri: Uri): Boolean {
        var loaded: Boolean
        try {
            val descriptor = manager.context.contentResolver.openAssetFileDescriptor(uri, "r")
            loaded = true
            val soundId = descriptor.use { pool.load(it, 1) }
            if (generation == notificationGeneration && soundId != 0) {
                synchronized(manager) {
                    // Keep the sound only if it is still the requested one
                    if (uri == manager.requestedNotificationSound && uri != manager.loadedNotificationSound) {
                        manager.loadedNotificationSound = uri
                        manager.notificationSoundIds[index] = soundId
                    } else {
                        // A sound that has become stale or is a duplicate is unloaded, so the pool
                        // does not keep an id that no slot refers to.
                        manager.unloadSound(pool, soundId)
                    }
                }
            }
        } catch (e: Throwable) {
            AppState.logError(e)
            loaded = false
        }
        return loaded
    }

    /**
     * Same steps as loadNotificationUri for the alarm pool, checked against alarmGeneration,
     * requestedAlarmSound and loadedAlarmSound.
     */
    fun loadAlarmUri(generation: Int, pool: SoundPool, manager: SoundManager, index: Int, uri: Uri): Boolean {
        var loaded: Boolean
        try {
            val descriptor = manager.context.contentResolver.openAssetFileDescriptor(uri, "r")
            loaded = true
            val soundId = descriptor.use { pool.load(it, 1) }
            if (generation == alarmGeneration && soundId != 0) {
                synchronized(manager) {
                    // Keep the sound only if it is still the requested one
                    if (uri == manager.requestedAlarmSound && uri != manager.loadedAlarmSound) {
                        manager.loadedAlarmSound = uri
                        manager.alarmSoundIds[index] = soundId
                    } else {
                        manager.unloadSound(pool, soundId)
                    }
                }
            }
        } catch (e: Throwable) {
            AppState.logError(e)
            loaded = false
        }
        return loaded
    }

    /**
     * Runs action in a new GlobalScope coroutine, bounded by AwaitDelayOnly, so pool calls queued
     * under this manager's lock run outside it.
     */
    fun launchAction(action: () -> Any?) {
        GlobalScope.launch { AwaitDelayOnly(action, 1000L) }
    }

    @Synchronized
    fun stopAll() {
        pendingEvent = 0
        restoreAlarmVolume()
        val tasks = currentLoopingTaskIdArray
        for (i in tasks.size() - 1 downTo 0) {
            tasks.valueAt(i)?.cancel()
            tasks.remove(tasks.keyAt(i))
        }
        TimerState.timer?.purge()
        val streamIds = notificationStreamIds
        val pool = notificationPool
        // Each stream id is zeroed before stopStream queues the stop, so a later call sees the
        // slot as idle.
        for (i in streamIds.indices) {
            val streamId = streamIds[i]
            if (streamId != 0) {
                streamIds[i] = 0
                if (pool != null) {
                    stopStream(pool, streamId)
                }
            }
        }
        val alarmStreams = alarmStreamIds
        val alarm = alarmPool
        for (i in alarmStreams.indices) {
            val streamId = alarmStreams[i]
            if (streamId != 0) {
                alarmStreams[i] = 0
                if (alarm != null) {
                    stopStream(alarm, streamId)
                }
            }
        }
    }

    /**
     * Takes no lock itself; play calls it inside its synchronized block. A negative index skips
     * stopping streams, as play's -1 does. Otherwise that slot is stopped in both pools, so index
     * 2 stops notification and alarm streams in slot 2. Returns true only when a looping task was
     * registered for the event.
     */
    fun stopEvent(event: Int, index: Int): Boolean {
        restoreAlarmVolume()
        val tasks = currentLoopingTaskIdArray
        if (index >= 0) {
            val pool = notificationPool
            if (pool != null) {
                val streamIds = notificationStreamIds
                val streamId = streamIds[index]
                if (streamId != 0) {
                    streamIds[index] = 0
                    stopStream(pool, streamId)
                }
            }
            val alarm = alarmPool
            if (alarm != null) {
                val alarmStreams = alarmStreamIds
                val streamId = alarmStreams[index]
                if (streamId != 0) {
                    alarmStreams[index] = 0
                    stopStream(alarm, streamId)
                }
            }
        }
        val task = tasks.get(event)
        if (task != null) {
            tasks.remove(event)
            task.cancel()
            TimerState.timer?.purge()
            return true
        }
        return false
    }

    /**
     * The pools are taken and nulled under the lock, so a later play logs a null pool instead of
     * using a released one. The release calls are queued outside the lock.
     */
    fun finalize() {
        val notification: SoundPool?
        val alarm: SoundPool?
        synchronized(this) {
            stopAll()
            notification = notificationPool
            if (notification != null) {
                notificationPool = null
            }
            alarm = alarmPool
            if (alarm != null) {
                alarmPool = null
            }
        }
        if (notification != null) {
            launchAction { notification.release() }
        }
        if (alarm != null) {
            launchAction { alarm.release() }
        }
    }

    /**
     * An event outside EVENTS is logged and ignored. A repeat plays even while loading; a single
     * play waits for both loaders to finish. escalate covers repeats of events 2 and 3, and urgent
     * is true for every event except a repeat of event 3.
     */
    fun play(event: Int, repeat: Boolean, vibrate: Boolean) {
        var eventIndex = EVENTS.indexOf(event)
        if (eventIndex < 0) {
            Log.e("SoundManager", "unknown sound event: $event")
            return
        }
        synchronized(this) {
            if (repeat || !notificationLoading && !alarmLoading) {
                if (quietMode) {
                    return
                }
                // Records whether a repeat was already running. That choice decides the first
                // delay and the pool used below.
                val wasLooping = stopEvent(event, -1)
                val escalate = repeat && (event == 2 || event == 3)
                val streamIds = notificationStreamIds
                val pool = notificationPool
                val soundIds = notificationSoundIds
                val alarmIds = alarmSoundIds
                val alarm = alarmPool
                var alarmStreams: IntArray? = null
                var urgent = true
                if (escalate) {
                    urgent = event == 2
                    try {
                        val audioManager = context.getSystemService("audio") as AudioManager
                        if (!audioManager.isVolumeFixed) {
                            // Escalates when the ringer mode is not normal, the notification
                            // stream is muted, or its volume is under half of max. For example,
                            // volume 3 of 7 gives 300/7 = 42, which is under 50.
                            val ringerMode = audioManager.ringerMode
                            // Use the alarm stream when the notification stream is silenced or quiet
                            if (ringerMode != 2 || (Build.VERSION.SDK_INT >= 23 && audioManager.isStreamMute(5) ||
                                    audioManager.getStreamVolume(5) * 100 / Math.max(1, audioManager.getStreamMaxVolume(5)) < 50)
                            ) {
                                // Acts only when the interruption filter lets all notifications
                                // through. It then raises the alarm stream to half of its max, for
                                // example 7*50/100 = 3. A lower volume such as 1 is saved first so
                                // restoreAlarmVolume can put it back. Assigning alarmStreams here
                                // is what moves the repeat to the alarm pool.
                                if (notificationManager.currentInterruptionFilter == 1) {
                                    val streamVolume = audioManager.getStreamVolume(4)
                                    val targetVolume = audioManager.getStreamMaxVolume(4) * 50 / 100
                                    if (streamVolume < targetVolume) {
                                        lastSavedVolume = Math.max(streamVolume, 0)
                                        audioManager.setStreamVolume(4, targetVolume, 0)
                                    }
                                    alarmStreams = alarmStreamIds
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        AppState.logError(e)
                    }
                }
                // Use the custom sound of the urgent channel, if one is set
                if (Build.VERSION.SDK_INT >= 26 && event == 2) {
                    val manager = notificationManager
                    val channel: NotificationChannel? = try {
                        manager.getNotificationChannel("car_arrived_urgent")
                    } catch (e: Throwable) {
                        try {
                            manager.getNotificationChannel("car_arrived_urgent")
                        } catch (e2: Throwable) {
                            AppState.logError(e2)
                            null
                        }
                    }
                    try {
                        val index = streamIds.size - 1
                        var sound: Uri? = null
                        if (channel != null) {
                            sound = channel.sound
                            if (sound != null) {
                                if (channel.importance > 0) {
                                    val scheme = sound.scheme
                                    if (!"android.resource".equals(scheme, ignoreCase = true) &&
                                        ("content" != scheme || "settings" != sound.authority ||
                                            "/system/notification_sound" != sound.path)
                                    ) {
                                        val group = if (DeviceConstants.isPieOrLater) {
                                            manager.getNotificationChannelGroup(channel.group)
                                        } else {
                                            null
                                        }
                                        if (group != null && group.isBlocked) {
                                            sound = null
                                        } else if (!manager.areNotificationsEnabled()) {
                                            sound = null
                                        }
                                    } else {
                                        sound = null
                                    }
                                } else {
                                    sound = null
                                }
                            }
                        }
                        // For each pool, a sound that is neither loaded nor already requested
                        // replaces slot 4. The slot's stream is stopped, its old id unloaded, and
                        // a new load queued with SoundLoadTask2 under the current generation.
                        if (sound != null) {
                            val loaded = loadedNotificationSound
                            if (sound != loaded) {
                                val requested = requestedNotificationSound
                                if (sound != requested) {
                                    if (loaded != null) {
                                        val currentPool = notificationPool
                                        if (currentPool != null) {
                                            val currentStreams = notificationStreamIds
                                            val streamId = currentStreams[index]
                                            if (streamId != 0) {
                                                currentStreams[index] = 0
                                                stopStream(currentPool, streamId)
                                            }
                                        }
                                        val soundId = soundIds[index]
                                        if (soundId != 0 && pool != null) {
                                            soundIds[index] = 0
                                            unloadSound(pool, soundId)
                                        }
                                        loadedNotificationSound = null
                                    }
                                    if (pool != null) {
                                        requestedNotificationSound = sound
                                        launchAction(SoundLoadTask2(this, notificationGeneration, pool, index, sound, 0))
                                    } else if (requested != null) {
                                        requestedNotificationSound = null
                                    }
                                }
                            }
                            val loadedAlarm = loadedAlarmSound
                            if (sound != loadedAlarm) {
                                val requestedAlarm = requestedAlarmSound
                                if (sound != requestedAlarm) {
                                    if (loadedAlarm != null) {
                                        val currentAlarm = alarmPool
                                        if (currentAlarm != null) {
                                            val currentStreams = alarmStreamIds
                                            val streamId = currentStreams[index]
                                            if (streamId != 0) {
                                                currentStreams[index] = 0
                                                stopStream(currentAlarm, streamId)
                                            }
                                        }
                                        val soundId = alarmIds[index]
                                        if (soundId != 0 && alarm != null) {
                                            alarmIds[index] = 0
                                            unloadSound(alarm, soundId)
                                        }
                                        loadedAlarmSound = null
                                    }
                                    if (alarm != null) {
                                        requestedAlarmSound = sound
                                        launchAction(SoundLoadTask2(this, alarmGeneration, alarm, index, sound, 1))
                                    } else if (requestedAlarm != null) {
                                        requestedAlarmSound = null
                                    }
                                }
                            }
                            // Playback of event 2 then uses slot 4, even before the queued load
                            // has filled it.
                            eventIndex = index
                        } else {
                            // With no usable custom sound, any loaded custom ids are unloaded and
                            // both requests cleared, so a later play starts a fresh load.
                            if (loadedNotificationSound != null) {
                                loadedNotificationSound = null
                                val soundId = soundIds[index]
                                if (soundId != 0 && pool != null) {
                                    soundIds[index] = 0
                                    unloadSound(pool, soundId)
                                }
                            }
                            if (loadedAlarmSound != null) {
                                loadedAlarmSound = null
                                val soundId = alarmIds[index]
                                if (soundId != 0 && alarm != null) {
                                    alarmIds[index] = 0
                                    unloadSound(alarm, soundId)
                                }
                            }
                            requestedNotificationSound = null
                            requestedAlarmSound = null
                        }
                    } catch (e: Throwable) {
                        AppState.logError(e)
                    }
                }
                if (pool == null) {
                    Log.e("SoundManager", "sound pool is null (event $event)")
                } else if (repeat) {
                    // On the alarm pool, a task that is already looping is restarted as a plain
                    // SoundPlayTask. A first repeat gets a SoundLoopTask, which is given both
                    // pools. Without the alarm stream the notification pool is used.
                    if (escalate) {
                        val task: TimerTask
                        if (alarm != null && alarmStreams != null) {
                            task = if (wasLooping) {
                                SoundPlayTask(this, 2, alarm, alarmIds, alarmStreams, eventIndex, vibrate, true)
                            } else {
                                SoundLoopTask(this, pool, soundIds, streamIds, alarm, alarmIds, alarmStreams, eventIndex, vibrate)
                            }
                        } else {
                            task = SoundPlayTask(this, 2, pool, soundIds, streamIds, eventIndex, vibrate, true)
                        }
                        currentLoopingTaskIdArray.put(event, task)
                        // The first run comes after 5000 ms, except for a first, non-urgent repeat
                        // (event 3), which waits 10000 ms. After that the task runs every 5000 ms.
                        val delay = if (!urgent && !wasLooping) 10000L else 5000L
                        // Creates the shared daemon Timer lazily. The check is repeated under
                        // TimerState.lock, so two threads cannot each create one.
                        val timer = TimerState.timer ?: synchronized(TimerState.lock) {
                            TimerState.timer ?: Timer(true).also { TimerState.timer = it }
                        }
                        timer.scheduleAtFixedRate(task, delay, 5000L)
                        // Vibrates at once only when the first sound is not held back to 10
                        // seconds.
                        if (vibrate && (urgent || wasLooping)) {
                            launchAction { config.handler?.invoke() }
                        }
                    } else {
                        val task = SoundPlayTask(this, 2, pool, soundIds, streamIds, eventIndex, vibrate, true)
                        currentLoopingTaskIdArray.put(event, task)
                        val timer = TimerState.timer ?: synchronized(TimerState.lock) {
                            TimerState.timer ?: Timer(true).also { TimerState.timer = it }
                        }
                        // A non-escalating repeat starts after 1 ms and then runs every 5 seconds.
                        timer.scheduleAtFixedRate(task, 1L, 5000L)
                    }
                } else {
                    // A one-shot play passes the slot index to SoundPlayAction inside an IntRef.
                    val indexRef = Ref.IntRef()
                    indexRef.element = eventIndex
                    launchAction(SoundPlayAction(this, pool, soundIds, streamIds, indexRef, vibrate))
                }
                return
            }
            // Sounds are still loading: remember the event for later
            this.pendingEvent = event
            this.pendingVibrate = vibrate
        }
    }

    @Synchronized
    fun playSound(pool: SoundPool, soundId: Int, streamIds: IntArray, index: Int, vibrate: Boolean, volume: Float) {
        // Clears the slot's stream id before the new play is queued.
        streamIds[index] = 0
        if (vibrate) {
            val vibration = config.handler
            if (vibration != null) {
                GlobalScope.launch { vibration.invoke() }
            }
        }
        try {
            // Quiet mode plays at a fifth of the volume, for example 0.5f becomes 0.1f. Any
            // failure to queue the play is dropped without logging.
            val scaledVolume = if (quietMode) volume * 0.2f else volume
            launchAction(PlaySoundTask(this, pool, soundId, scaledVolume, streamIds, index))
        } catch (e: Throwable) {
        }
    }

    /**
     * Maps a slot back to its event: slots 0 to 3 give EVENTS[index] and slot 4 gives event 2. The
     * entry is removed only if it is this same task, so a newer task that play stored for the
     * event stays.
     */
    @Synchronized
    fun finishTask(index: Int, task: TimerTask) {
        task.cancel()
        val tasks = currentLoopingTaskIdArray
        // The last slot holds the custom channel sound of event 2
        val event = if (index >= 4) 2 else EVENTS[index]
        if (tasks.get(event) === task) {
            tasks.remove(event)
        }
    }

    /**
     * Runs at most once per saved value. The value is reset to -1 even if setting the volume
     * failed, so the restore is not tried again.
     */
    fun restoreAlarmVolume() {
        val volume = lastSavedVolume
        if (volume >= 0) {
            try {
                (context.getSystemService("audio") as AudioManager).setStreamVolume(4, volume, 0)
            } catch (e: Throwable) {
                AppState.logError(e)
            }
            lastSavedVolume = -1
        }
    }

    @Synchronized
    fun setQuietMode(quiet: Boolean) {
        // Turning quiet mode on stops everything. Turning it off does not restart anything.
        if (quiet) {
            stopAll()
        }
        quietMode = quiet
        // A shorter buzz in quiet mode, which applies at once through the vibration handler.
        config.timestamp = if (quiet) 150L else 400L
    }

    fun stopStream(pool: SoundPool, streamId: Int) {
        // ActionTask kind 0 stops a stream and mode 1 unloads a sound, both off the caller's
        // thread.
        launchAction(ActionTask(this, streamId, 0, pool))
    }

    fun unloadSound(pool: SoundPool, soundId: Int) {
        launchAction(ActionTask(this, soundId, 1, pool))
    }

    /**
     * The order of EVENTS sets the slot indexes: event 1 is slot 0, and so on up to event 4 in
     * slot 3.
     */
    companion object {
        @JvmField
        val EVENTS = intArrayOf(1, 2, 3, 4)

        @JvmField
        val VOLUME_STEPS = floatArrayOf(0.1f, 0.25f, 0.5f)

        /**
         * Shared by all instances. Each constructor increments them, so the current value belongs
         * to the most recently built manager.
         */
        @JvmField
        var notificationGeneration = 1

        @JvmField
        var alarmGeneration = 1
    }
}
