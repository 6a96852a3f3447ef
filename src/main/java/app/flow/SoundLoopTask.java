/*
 * Timer task that repeatedly plays one sound slot through SoundManager, moving from a primary
 * SoundPool to a secondary one while the volume ramps up. Each run first checks age, and after
 * 300000 ms (five minutes) it asks the owner to finish it. Otherwise, as long as the slot's
 * primary ID is non-zero, each run advances a tick count. The first two ticks only launch a
 * RunBlockCoroutine when looping. The next two play the primary sound at the first volume step.
 * Later ticks play the secondary sound, or the primary one when no secondary ID is set, at volumes
 * rising to full.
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

public final class SoundLoopTask extends TimerTask {
    public int tickCount;
    public final SoundManager owner;
    public final int lagTicks;
    public final SoundPool primaryPool;
    public final int[] primaryIds;
    public final int[] primaryStreams;
    public final SoundPool secondaryPool;
    public final int[] secondaryIds;
    public final int[] secondaryStreams;
    public final int index;
    public final boolean loop;
    public final long startTime;

    /**
     * lagTicks is fixed at 2, and the start time is taken here, so the five-minute limit counts
     * from construction, not from scheduling.
     */
    public SoundLoopTask(SoundManager owner, SoundPool primaryPool, int[] primaryIds, int[] primaryStreams, SoundPool secondaryPool, int[] secondaryIds, int[] secondaryStreams, int index, boolean loop) {
        super();
        this.owner = owner;
        this.lagTicks = 2;
        this.primaryPool = primaryPool;
        this.primaryIds = primaryIds;
        this.primaryStreams = primaryStreams;
        this.secondaryPool = secondaryPool;
        this.secondaryIds = secondaryIds;
        this.secondaryStreams = secondaryStreams;
        this.index = index;
        this.loop = loop;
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
            int soundId = primaryIds[index];
            // With a zero primary ID the run does nothing, and the tick count does not advance.
            if (soundId != 0) {
                // Post-increment, so the first run sees tick 0. Example: ticks 0 and 1 are
                // warm-up, ticks 2 and 3 play the primary sound at VOLUME_STEPS[0], and tick 4
                // plays the secondary sound at step 0. Ticks 5 and 6 use steps 1 and 2, and from
                // tick 7 the volume is 1.0.
                int tick = tickCount++;
                int lag = lagTicks;
                int sinceLag = tick - lag;
                if (sinceLag < 0) {
                    if (this.loop) {
                        ActionDispatcher dispatcher = owner.config.handler;
                        if (dispatcher != null) {
                            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RunBlockCoroutine(dispatcher, null));
                        }
                    }
                } else {
                    float[] volumes = SoundManager.VOLUME_STEPS;
                    int phase = sinceLag - lag;
                    if (phase < 0) {
                        owner.playSound(primaryPool, soundId, primaryStreams, index, loop, volumes[0]);
                    } else {
                        float volume;
                        if (phase <= 0) {
                            volume = volumes[0];
                        } else if (phase < 3) {
                            volume = volumes[phase];
                        } else {
                            volume = 1.0F;
                        }
                        // The secondary sound is chosen only once the ramp phase is reached; a
                        // zero secondary ID keeps the primary pool and streams.
                        int secondaryId = secondaryIds[index];
                        if (secondaryId == 0) {
                            owner.playSound(primaryPool, soundId, primaryStreams, index, loop, volume);
                        } else {
                            owner.playSound(secondaryPool, secondaryId, secondaryStreams, index, loop, volume);
                        }
                    }
                }
            }
        }
    }
}
