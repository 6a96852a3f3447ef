/*
 * Coroutine body, launched on the main dispatcher by BitmapSaver.showBitmap, that completes a
 * bitmap load. Unless Tracker.initialized is set, it removes the entry for the key from
 * Tracker.events, finishes the load with the drawable, then drains the rest of the queue. When
 * initialized is set it does nothing.
 */
package app.search;

import android.graphics.drawable.BitmapDrawable;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SaveBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    public final BitmapSaver saver;
    public final String url;
    public final BitmapDrawable drawable;

    public SaveBitmapCoroutine(String key, BitmapSaver saver, String url, BitmapDrawable drawable, Continuation completion) {
        super(2, completion);
        this.key = key;
        this.saver = saver;
        this.url = url;
        this.drawable = drawable;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SaveBitmapCoroutine(this.key, this.saver, this.url, this.drawable, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke returns invokeSuspend's value directly, which is always Unit here.
        return ((SaveBitmapCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean initialized = Tracker.initialized;
        Unit unit = Unit.INSTANCE;
        if (!initialized) {
            ArrayList events = Tracker.events;
            String key = this.key;
            int indexOfUrl = PaymentUtils.indexOfUrl(key, events);
            // A negative index means no entry matched; finishLoad and drainQueue still run with
            // the queue unchanged.
            if (indexOfUrl >= 0) {
                events.remove(indexOfUrl);
            }
            BitmapSaver saver = this.saver;
            PaymentUtils.finishLoad(saver, this.url, key, this.drawable);
            PaymentUtils.drainQueue(saver.context, events);
        }
        return unit;
    }
}
