/*
 * Suspend lambda that, when started in a scope, launches three sibling coroutines in that scope:
 * ActivityEventJob, PasswordStateCollector and ErrorStateCollector. Each one gets the captured
 * activity and view model. create makes a fresh instance bound to the scope, and invoke then runs
 * it at once. The body never suspends, so it returns as soon as all three launches are queued.
 */
package register;

import activities.register.RegisterActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import app.jvm.BuildersKt;

public final class RegisterLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Null on an instance built directly by the constructor; only create fills it, so
     * invokeSuspend must run on an instance returned by create.
     */
    public Object scope;
    public final RegisterActivity activity;
    public final RegisterViewModel viewModel;

    public RegisterLaunchCoroutine(RegisterActivity activity, RegisterViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RegisterViewModel viewModel = this.viewModel;
        RegisterLaunchCoroutine coroutine = new RegisterLaunchCoroutine(this.activity, viewModel, continuation);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // A new instance per call keeps this one's scope field untouched, so the same lambda can
        // start in several scopes.
        RegisterLaunchCoroutine coroutine = (RegisterLaunchCoroutine) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped, because the body finishes without suspending and
        // returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the continuation resumed with a failure, it is rethrown here before any child is
        // launched.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        RegisterActivity activity = this.activity;
        RegisterViewModel viewModel = this.viewModel;
        // A mask of 3 leaves context and start at their defaults, so every child inherits the
        // scope's context and starts right away.
        BuildersKt.launch$default(scope, null, null, new ActivityEventJob(viewModel, activity), 3, null);
        BuildersKt.launch$default(scope, null, null, new PasswordStateCollector(activity, viewModel), 3, null);
        BuildersKt.launch$default(scope, null, null, new ErrorStateCollector(activity, viewModel), 3, null);
        return Unit.INSTANCE;
    }
}
