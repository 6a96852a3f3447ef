/*
 * Timer task that plays one SoundPool sound slot through SoundManager on each run, with a volume
 * that steps up over the first ticks. Once 300000 ms have passed since construction, it asks the
 * owner to finish it instead. With fadeIn, the first lagTicks runs play nothing and, when looping,
 * only launch a RunBlockCoroutine; the volume ramp starts after them. A zero sound ID makes a run
 * do nothing.
 */
package app.flow;

import android.media.SoundPool;
import android.os.SystemClock;

import app.ui.ActionDispatcher;

import java.util.TimerTask;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class SoundPlayTask extends TimerTask {
    public int count;
    public final SoundManager owner;
    public final int lagTicks;
    public final SoundPool pool;
    public final int[] ids;
    public final int[] streams;
    public final int index;
    public final boolean loop;
    public final boolean fadeIn;
    public final long startTime;

    public SoundPlayTask(SoundManager owner, int lagTicks, SoundPool pool, int[] ids, int[] streams, int index, boolean loop, boolean fadeIn) {
        super();
        this.owner = owner;
        this.lagTicks = lagTicks;
        this.pool = pool;
        this.ids = ids;
        this.streams = streams;
        this.index = index;
        this.loop = loop;
        this.fadeIn = fadeIn;
        this.startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void run() {
        int index = this.index;
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        SoundManager owner = this.owner;
        if (elapsed >= 300000L) {
            owner.finishTask(index, this);
        } else {
            int soundId = ids[index];
            if (soundId != 0) {
                // The counter advances before the lag check, so skipped warm-up runs still count
                // toward the ramp.
                int tick = this.count;
                this.count = tick + 1;
                float[] volumes = SoundManager.VOLUME_STEPS;
                boolean fadeIn = this.fadeIn;
                float volume = 1.0F;
                // Example with fadeIn and lagTicks 2: ticks 0 and 1 return early, ticks 2, 3 and 4
                // use VOLUME_STEPS[0] to [2], and from tick 5 the volume is 1.0. Without fadeIn,
                // the same ramp starts at tick 0.
                if (fadeIn) {
                    int sinceLag = tick - lagTicks;
                    if (sinceLag < 0) {
                        if (this.loop) {
                            ActionDispatcher dispatcher = owner.config.handler;
                            if (dispatcher != null) {
                                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RunBlockCoroutine(dispatcher, null));
                            }
                        }
                        return;
                    }
                    if (sinceLag < 3) {
                        volume = volumes[sinceLag];
                    }
                } else if (tick <= 0) {
                    volume = volumes[0];
                } else if (tick < 3) {
                    volume = volumes[tick];
                }
                owner.playSound(pool, soundId, streams, index, loop, volume);
            }
        }
    }
}
