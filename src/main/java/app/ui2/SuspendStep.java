/*
 * Coroutine lambda whose body rethrows a failed result and otherwise calls
 * AppState.resetPermissionTimeout with 0, returning Unit.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.flow.AppState;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class SuspendStep extends SuspendLambda implements Function2<Object, Object, Object> {

	public SuspendStep(final int dbg, final Continuation continuation2) {
		super(dbg, continuation2);
	}

	@Override  //  Function2
	public Object invoke(final Object object, final Object object2) {
		// Builds a fresh instance through create, which ignores the scope, and runs its body at
		// once with Unit, so the call completes without suspending.
		final SuspendStep s = (SuspendStep)create(
			(CoroutineScope)object, (Continuation)object2
		);
		final Object o = Unit.INSTANCE;
		s.invokeSuspend(o);
		return o;
	}

	@Override  //  SuspendLambda
	public Object invokeSuspend(final Object obj) {
		ResultKt.throwOnFailure(obj);
		AppState.resetPermissionTimeout(0);
		return Unit.INSTANCE;
	}

	@Override  //  SuspendLambda
	public Continuation create(final Object obj, final Continuation continuation2) {
		// Arity 2 matches the two-argument invoke.
		return new SuspendStep(2, continuation2);
	}
}
