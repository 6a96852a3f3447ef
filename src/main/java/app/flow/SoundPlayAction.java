/*
 * No-argument Kotlin function that plays a sound slot once, right away. invoke builds a
 * SoundPlayTask with no lag and no fade-in, using the slot index read from indexRef at that
 * moment, and runs it on the calling thread. As that task's first tick, the sound plays at
 * VOLUME_STEPS[0].
 */
package app.flow;

import android.media.SoundPool;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SoundPlayAction extends Lambda implements Function0 {
    public final SoundManager owner;
    public final SoundPool pool;
    public final int[] ids;
    public final int[] streams;
    public final Ref.IntRef indexRef;
    public final boolean loop;

    public SoundPlayAction(SoundManager owner, SoundPool pool, int[] ids, int[] streams, Ref.IntRef indexRef, boolean loop) {
        super(0);
        this.owner = owner;
        this.pool = pool;
        this.ids = ids;
        this.streams = streams;
        this.indexRef = indexRef;
        this.loop = loop;
    }

    @Override
    public final Object invoke() {
        new SoundPlayTask(owner, 0, pool, ids, streams, indexRef.element, loop, false).run();
        return Unit.INSTANCE;
    }
}
