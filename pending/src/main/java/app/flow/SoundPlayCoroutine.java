package app.flow;

import android.media.SoundPool;
import android.util.SparseIntArray;

import app.resources2.StyleIds;

/**
 * Coroutine body that picks a sound resource by kind and loads it through the secondary path of
 * SoundManager.
 */
public final class SoundPlayCoroutine extends v8.nul implements a9.new_ {
    public final SoundManager manager;
    public final int[] streamIds;
    public final int index;
    public final int soundId;
    public final SoundPool pool;

    public SoundPlayCoroutine(int index, int soundId, SoundPool soundPool, SoundManager soundManager, t8.new_ continuation, int[] streamIds) {
        super(2, continuation);
        this.manager = soundManager;
        this.streamIds = streamIds;
        this.index = index;
        this.soundId = soundId;
        this.pool = soundPool;
    }

    @Override
    public final t8.new_ create(Object obj, t8.new_ continuation) {
        SoundManager soundManager = manager;
        int[] ids = streamIds;
        int i = index;
        return new SoundPlayCoroutine(i, soundId, pool, soundManager, continuation, ids);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SoundPlayCoroutine) create((r9.com8) obj, (t8.new_) continuation)).invokeSuspend(p8.Byte.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        b9.Byte.u(obj);
        // streamIds[index] holds a kind code here. An index outside the array throws
        // ArrayIndexOutOfBoundsException.
        int kind = streamIds[index];
        // Reading the field makes sure SharedScope is initialized.
        w9.new_ scope = SharedScope.scope;
        int resId;
        // 1 is a new order, 2 a car arrival, 3 a new message and 4 an incoming message. Any other
        // value gives resId 0.
        if (kind != 1) {
            if (kind != 2) {
                if (kind != 3) {
                    if (kind != 4) {
                        resId = 0;
                    } else {
                        resId = StyleIds.incoming_message_mono;
                    }
                } else {
                    resId = StyleIds.new_message_;
                }
            } else {
                resId = StyleIds.car_arrived_mono_single;
            }
        } else {
            resId = StyleIds.new_order_mono;
        }
        SoundManager manager = this.manager;
        SparseIntArray sparseIntArray = manager.secondaryLoaded;
        // One retry if the first load attempt fails.
        if (!SoundManager.loadSecondary(manager, soundId, pool, manager, index, resId, sparseIntArray)){
            // The retry uses the same arguments and its result is ignored, so at most two attempts
            // are made.
            SoundManager.loadSecondary(this.manager, soundId, pool, manager, index, resId, sparseIntArray);
        }
        result = p8.Byte.a;
        return result;
    }
}
