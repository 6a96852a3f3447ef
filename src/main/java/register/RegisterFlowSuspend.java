/*
 * Coroutine body that, when started in a CoroutineScope, launches the register screen's collector
 * jobs as children of that scope and then returns. The view model, the listener and four flows are
 * fixed at construction. create copies them into each new instance and also stores the scope that
 * invokeSuspend reads. invoke builds such an instance and calls invokeSuspend directly, so every
 * launch is issued before invoke returns.
 */
package register;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.jvm.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class RegisterFlowSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create. An instance made by the constructor alone has a null scope, so
     * invokeSuspend must run on a created copy.
     */
    public Object scope;
    public final RegisterViewModel viewModel;
    public final RegisterListener config;
    public final kotlinx.coroutines.flow.SharedFlow stateFlow;
    public final kotlinx.coroutines.flow.Flow dataFlow;
    public final kotlinx.coroutines.flow.Flow retryFlow;
    public final kotlinx.coroutines.flow.Flow errorFlow;
    public final kotlinx.coroutines.flow.Flow eventFlow;

    public RegisterFlowSuspend(RegisterViewModel registerViewModel, RegisterListener registerConfig, kotlinx.coroutines.flow.SharedFlow stateFlow, kotlinx.coroutines.flow.Flow flow, kotlinx.coroutines.flow.Flow flow2, kotlinx.coroutines.flow.Flow flow3, kotlinx.coroutines.flow.Flow flow4, Continuation continuation) {
        super(2, continuation);
        this.viewModel = registerViewModel;
        this.config = registerConfig;
        this.stateFlow = stateFlow;
        this.dataFlow = flow;
        this.retryFlow = flow2;
        this.errorFlow = flow3;
        this.eventFlow = flow4;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new continuation replaces the one held by this instance; all other inputs are passed
        // on unchanged.
        RegisterFlowSuspend registerFlowSuspend = new RegisterFlowSuspend(this.viewModel, this.config, this.stateFlow, this.dataFlow, this.retryFlow, this.errorFlow, this.eventFlow, continuation);
        registerFlowSuspend.scope = obj;
        return registerFlowSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RegisterFlowSuspend registerFlowSuspend = (RegisterFlowSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // launch only schedules the jobs and does not wait for them, so this call finishes without
        // suspending and invoke returns Unit.
        registerFlowSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows at once if the body is resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        RegisterViewModel registerViewModel = this.viewModel;
        RegisterListener registerConfig = this.config;
        // Nine jobs are launched in the same scope, in this order, each with its own
        // inputs. A new collector needs one more call here, with its flow carried through the
        // constructor and create.
        BuildersKt.launch$default(coroutineScope, null, null, new StateCollectorJob(registerViewModel, registerConfig), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new CollectValueJob(registerViewModel), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new CollectNothingJob(registerViewModel), 3, null);
        // stateFlow is the only SharedFlow input. Its collector also receives the listener, as the
        // first and eighth jobs do.
        BuildersKt.launch$default(coroutineScope, null, null, new LoginFlowCollector(this.stateFlow, registerConfig, registerViewModel), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new FlowCollectJob(this.dataFlow, registerViewModel), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new FlowCollectWithMode(this.retryFlow, registerViewModel), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new CollectFlowJob(this.errorFlow, registerViewModel), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new ViewModelCollectJob(this.eventFlow, registerViewModel, registerConfig), 3, null);
        BuildersKt.launch$default(coroutineScope, null, null, new ErrorCollectJob(registerViewModel), 3, null);
        return Unit.INSTANCE;
    }
}
