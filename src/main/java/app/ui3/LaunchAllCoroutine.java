/*
 * Coroutine body that starts the city search view model's background work. create stores the
 * CoroutineScope it receives in scope, and invokeSuspend uses that scope to launch five jobs. Each
 * job is built from the view model's locationProvider and, for the last four, from the view model
 * itself.
 */
package app.ui3;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;

public final class LaunchAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it to CoroutineScope, so the body must run on an
     * instance made by create, which invoke ensures.
     */
    public Object scope;
    public final CitySearchViewModel viewModel;

    public LaunchAllCoroutine(CitySearchViewModel citySearchViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = citySearchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchAllCoroutine launchAllCoroutine = new LaunchAllCoroutine(this.viewModel, continuation);
        launchAllCoroutine.scope = obj;
        return launchAllCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchAllCoroutine launchAllCoroutine = (LaunchAllCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit a = Unit.INSTANCE;
        launchAllCoroutine.invokeSuspend(a);
        return a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CitySearchViewModel citySearchViewModel = this.viewModel;
        ViewCallbacks viewCallbacks = citySearchViewModel.locationProvider;
        // The five launches are made in this order within one scope, each with null, 0 and 3 as
        // the other arguments. FlowLauncher gets only the callbacks, while the other four also
        // receive the view model.
        app.market.ArrayUtils.launch(coroutineScope, null, 0, new FlowLauncher(viewCallbacks), 3);
        app.market.ArrayUtils.launch(coroutineScope, null, 0, new UserStateCollector(viewCallbacks, citySearchViewModel), 3);
        app.market.ArrayUtils.launch(coroutineScope, null, 0, new ListCollectionLauncher(viewCallbacks, citySearchViewModel), 3);
        app.market.ArrayUtils.launch(coroutineScope, null, 0, new FlowCollectorOne(viewCallbacks, citySearchViewModel), 3);
        app.market.ArrayUtils.launch(coroutineScope, null, 0, new FlowCollectorTwo(viewCallbacks, citySearchViewModel), 3);
        return Unit.INSTANCE;
    }
}
