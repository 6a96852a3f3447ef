/*
 * Coroutine body that passes an address search result to the main activity. It first disables the
 * Slot when no address was found. If the activity is still reachable and not destroyed, and the
 * handler is still current, it resets AddressNormalizer's counters and calls showPoint with the
 * captured numbers and address. create copies all captured values into a fresh instance, and
 * invoke runs the body without suspending.
 */
package app.search;

import activities.MainActivity;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import app.model.Address;

import java.lang.ref.WeakReference;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NotifyMainActivityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Address address;
    public final Slot zoneInfo;
    public final WeakReference activityRef;
    public final AutocompleteHandler handler;
    public final int closeNum;
    public final int winningPartNum;
    public final double dist;
    public final double radius;

    public NotifyMainActivityCoroutine(Address address, Slot autoReset, WeakReference ref,
            AutocompleteHandler handler, int closeNum, int winningPartNum,
            double dist, double radius, Continuation completion) {
        super(2, completion);
        this.address = address;
        this.zoneInfo = autoReset;
        this.activityRef = ref;
        this.handler = handler;
        this.closeNum = closeNum;
        this.winningPartNum = winningPartNum;
        this.dist = dist;
        this.radius = radius;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new NotifyMainActivityCoroutine(this.address, this.zoneInfo, this.activityRef, this.handler, this.closeNum, this.winningPartNum, this.dist, this.radius, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotifyMainActivityCoroutine coroutine = (NotifyMainActivityCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The slot is disabled even when the activity is gone or the result is stale, because this
        // runs before those checks.
        if (this.address == null) {
            this.zoneInfo.enabled = false;
        }
        DestroyCheck destroyCheck = (ActivityHost) this.activityRef.get();
        // The result is shown only while handlerId equals AddressNormalizer.startCount; otherwise
        // the counters are left untouched as well.
        if (destroyCheck != null && !destroyCheck.isDestroyed() && this.handler.handlerId == AddressNormalizer.startCount) {
            AddressNormalizer.spareCounter = 0;
            AddressNormalizer.lastTick = 0L;
            int closeNum = this.closeNum;
            int winningPartNum = this.winningPartNum;
            double dist = this.dist;
            double radius = this.radius;
            Address address = this.address;
            ((MainActivity) destroyCheck).showPoint(closeNum, winningPartNum, dist, radius, address);
        }
        return Unit.INSTANCE;
    }
}
