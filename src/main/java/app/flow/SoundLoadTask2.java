/*
 * Loads a sound from a Uri into a SoundPool through SoundManager when invoked: mode 0 uses the
 * notification loader and any other mode uses the alarm loader. A false return counts as a failed
 * attempt and triggers exactly one more call with the same arguments. The second result is not
 * checked, so a task makes at most two attempts.
 */
package app.flow;

import android.media.SoundPool;
import android.net.Uri;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SoundLoadTask2 extends Lambda implements Function0 {
    public final int mode;
    public final SoundManager manager;
    public final int soundId;
    public final SoundPool pool;
    public final int priority;
    public final Uri uri;

    /**
     * The argument order differs from the field order: mode comes last here.
     */
    public SoundLoadTask2(SoundManager soundManager, int soundId, SoundPool soundPool, int priority, Uri uri, int mode) {
        super(0);
        this.mode = mode;
        this.manager = soundManager;
        this.soundId = soundId;
        this.pool = soundPool;
        this.priority = priority;
        this.uri = uri;
    }

    // Loads through the primary (mode 0) or secondary path, retrying once on failure.
    public final void runSelected() {
        switch (mode) {
            case 0:
                SoundManager soundManager = manager;
                // The manager is passed both as receiver and as an argument, so the loader gets
                // the same instance twice.
                if (!soundManager.loadNotificationUri(soundId, pool, soundManager, priority, uri)){
                    manager.loadNotificationUri(soundId, pool, soundManager, priority, uri);
                }
                break;
            default:
                SoundManager secondaryManager = manager;
                if (!secondaryManager.loadAlarmUri(soundId, pool, secondaryManager, priority, uri)){
                    manager.loadAlarmUri(soundId, pool, secondaryManager, priority, uri);
                }
                break;
        }
    }

    /**
     * Both branches do the same work, because runSelected already branches on mode. The result is
     * always Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        switch (mode) {
            case 0:
                runSelected();
                return result;
            default:
                runSelected();
                return result;
        }
    }
}
