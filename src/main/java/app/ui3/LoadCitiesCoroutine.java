/*
 * Coroutine body for the cities activity that launches one ActivityStateCollector job. create
 * saves the received CoroutineScope in scope, and invoke builds that copy and runs invokeSuspend
 * at once. invokeSuspend then launches the collector in the saved scope.
 */
package app.ui3;

import kotlin.jvm.functions.Function2;
import activities.cities.CitiesActivity;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;

public final class LoadCitiesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only in create, so invokeSuspend must run on the instance that create returned.
     */
    public Object scope;
    public final CitiesActivity activity;

    public LoadCitiesCoroutine(CitiesActivity citiesActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = citiesActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadCitiesCoroutine loadCitiesCoroutine = new LoadCitiesCoroutine(this.activity, continuation);
        loadCitiesCoroutine.scope = obj;
        return loadCitiesCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadCitiesCoroutine loadCitiesCoroutine = (LoadCitiesCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit a = Unit.INSTANCE;
        loadCitiesCoroutine.invokeSuspend(a);
        return a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before launching anything.
        ResultKt.throwOnFailure(obj);
        app.market.ArrayUtils.launch((CoroutineScope) this.scope, null, 0, new ActivityStateCollector(this.activity), 3);
        return Unit.INSTANCE;
    }
}
