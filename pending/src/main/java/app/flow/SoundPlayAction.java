package app.flow;

import android.media.SoundPool;

import kotlin.jvm.functions.Function0;

public final class SoundPlayAction extends b9.case_ implements Function0 {
    public final SoundManager owner;
    public final SoundPool pool;
    public final int[] ids;
    public final int[] streams;
    public final b9.com5 indexRef;
    public final boolean loop;

    public SoundPlayAction(SoundManager owner, SoundPool pool, int[] ids, int[] streams, b9.com5 indexRef, boolean loop) {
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
        new SoundPlayTask(owner, 0, pool, ids, streams, indexRef.a, loop, false).run();
        return p8.Byte.a;
    }
}
