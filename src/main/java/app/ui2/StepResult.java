/*
 * Carries a continuation function and an integer position alongside DelayedClickListener's
 * behavior.
 */
package app.ui2;

import kotlin.Function;

public final class StepResult extends DelayedClickListener {

	public StepResult(
		final Function continuation, final int position
	) {
		this.position = position;
		this.continuation = continuation;
	}

	public final Function continuation;
	public final int position;
}
