/*
 * Plays one loaded sound on a SoundPool when invoked and records the stream id that play returns
 * in a shared array slot.
 */
package app.flow;

import android.media.SoundPool;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaySoundTask extends Lambda implements Function0 {
    public final SoundManager manager;
    public final SoundPool pool;
    public final int soundId;
    public final float volume;
    public final int[] streamIds;
    public final int index;

    public PlaySoundTask(SoundManager soundManager, SoundPool soundPool, int soundId, float volume, int[] streamIds, int index) {
        super(0);
        this.manager = soundManager;
        this.pool = soundPool;
        this.soundId = soundId;
        this.volume = volume;
        this.streamIds = streamIds;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        SoundPool soundPool = pool;
        int i = soundId;
        float f = volume;
        int[] ids = streamIds;

        try {
            // The sound plays at the same volume on left and right, at priority 1, with no loop
            // and at normal rate; play returns 0 on failure.
            int play = soundPool.play(i, f, f, 1, 0, 1.0f);
            // A failed play keeps whatever id the slot held before.
            if (play != 0) {
                ids[index] = play;
            }
        } catch (Throwable e) {
            // Errors are caught, so the task always returns Unit.
            kotlin.ResultKt.createFailure(e);
        }
        return Unit.INSTANCE;
    }
}
