package app.ui2;

import app.continuations.Continuation2;
import app.core.UnitValue;
import app.coroutines.CoroutineScope;
import app.flow.AppState;
import app.functions.Function2;
import app.lambdas.ContinuationImpl;
import app.results.ResultUtils;

/**
 * Coroutine step that, when run, resets the permission timeout to 0 and completes with Unit.
 */
public final class SuspendStep extends ContinuationImpl implements Function2 {

	public SuspendStep(final int dbg, final Continuation2 continuation2) {
		super(dbg, continuation2);
	}

	@Override  //  Function2
	public Object invoke(final Object object, final Object object2) {
		// The scope argument is not used; a fresh step is built on the given continuation and run
		// at once.
		final SuspendStep s = (SuspendStep)create(
			(CoroutineScope)object, (Continuation2)object2
		);
		final Object o = UnitValue.INSTANCE;
		s.invokeSuspend(o);
		return o;
	}

	@Override  //  ContinuationImpl
	public Object invokeSuspend(final Object obj) {
		// A failed result is rethrown before the timeout is touched.
		ResultUtils.throwOnFailure(obj);
		AppState.resetPermissionTimeout(0);
		return UnitValue.INSTANCE;
	}

	@Override  //  ContinuationImpl
	public Continuation2 create(final Object obj, final Continuation2 continuation2) {
		return new SuspendStep(2, continuation2);
	}
}
