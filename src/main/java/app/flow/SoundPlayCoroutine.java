/*
 * The kind is read from streamIds at index when the body runs, not when the coroutine is built, so
 * a change to that slot before launch changes the sound. Kinds 1 to 4 map to four resources, and
 * anything else maps to resource id 0, which is still passed to the loader. The chosen pool's
 * sound cache goes with the call, and a false result leads to exactly one retry.
 */
package app.flow;

import android.media.SoundPool;
import android.util.SparseIntArray;

import app.resources2.StyleIds;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.ContextScope;

/**
 * Coroutine body that picks a sound resource by kind and loads it into SoundManager's alarm pool,
 * or into its notification pool when primary is set.
 */
public final class SoundPlayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SoundManager manager;
    public final int[] streamIds;
    public final int index;
    public final int soundId;
    public final SoundPool pool;
    public final boolean primary;

    public SoundPlayCoroutine(int index, int soundId, SoundPool soundPool, SoundManager soundManager, Continuation continuation, int[] streamIds) {
        // The shorter constructor loads into the alarm side.
        this(index, soundId, soundPool, soundManager, continuation, streamIds, false);
    }

    public SoundPlayCoroutine(int index, int soundId, SoundPool soundPool, SoundManager soundManager, Continuation continuation, int[] streamIds, boolean primary) {
        super(2, continuation);
        this.primary = primary;
        this.manager = soundManager;
        this.streamIds = streamIds;
        this.index = index;
        this.soundId = soundId;
        this.pool = soundPool;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SoundManager soundManager = manager;
        int[] ids = streamIds;
        int i = index;
        // The copy keeps every captured value, including primary, so a restarted body loads into
        // the same pool.
        return new SoundPlayCoroutine(i, soundId, pool, soundManager, continuation, ids, primary);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SoundPlayCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        ResultKt.throwOnFailure(obj);
        // Worked example: a slot holding 2 selects car_arrived_mono_single, and a slot holding 0
        // or 5 falls through to resource 0.
        int kind = streamIds[index];
        // Reading the field makes sure SharedScope is initialized.
        ContextScope scope = SharedScope.scope;
        int resId;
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
        // The cache follows the same flag as the loader chosen in load, so each pool works with
        // its own cache.
        SparseIntArray sparseIntArray = primary ? manager.notificationSoundCache : manager.alarmSoundCache;
        // One retry if the first load attempt fails.
        if (!load(manager, resId, sparseIntArray)){
            load(manager, resId, sparseIntArray);
        }
        result = Unit.INSTANCE;
        return result;
    }

    private boolean load(SoundManager manager, int resId, SparseIntArray cache) {
        // soundId, pool and index go unchanged to both loaders; only the method differs.
        return primary
                ? manager.loadNotificationResource(soundId, pool, manager, index, resId, cache)
                : manager.loadAlarmResource(soundId, pool, manager, index, resId, cache);
    }
}
