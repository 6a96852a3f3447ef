/*
 * Coroutine body that releases AddressNormalizer's current message handler. If the handler stored
 * there is, by identity, the one this body was created with, it clears serviceStarted and the
 * handler. A newer handler that has since replaced it is left untouched, so a late reset from an
 * old handler cannot stop a new one.
 */
package app.search;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetState extends SuspendLambda implements Function2<Object, Object, Object> {
	public final AutocompleteHandler state;

	public ResetState(AutocompleteHandler status, Continuation continuation) {
		super(2, continuation);
		this.state = status;
	}

	@Override
	public final Continuation create(Object scope, Continuation continuation) {
		return new ResetState(this.state, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		ResetState resetState = (ResetState) this.create((CoroutineScope) scope, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		resetState.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		if (AddressNormalizer.messageHandler == this.state) {
			AddressNormalizer.serviceStarted = false;
			AddressNormalizer.messageHandler = null;
		}

		return Unit.INSTANCE;
	}
}
