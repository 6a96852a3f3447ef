package app.search;

/**
 * Clears the search service state, but only when it still belongs to the given source.
 */
public final class ResetState extends v8.nul implements a9.new_ {
	public final LocaleSource state;

	public ResetState(LocaleSource status, t8.new_ continuation) {
		super(2, continuation);
		this.state = status;
	}

	@Override
	public final t8.new_ create(Object scope, t8.new_ continuation) {
		return new ResetState(this.state, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		ResetState resetState = (ResetState) this.create((r9.com8) scope, (t8.new_) continuation);
		p8.Byte unit = p8.Byte.a;
		resetState.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// A newer handler set in the meantime is left running.
		b9.Byte.u(result);
		if (SearchState.messageHandler == this.state) {
			SearchState.serviceStarted = false;
			SearchState.messageHandler = null;
		}

		return p8.Byte.a;
	}
}
