package app.ui2;

import app.core.ContentFunction;

/**
 * Holds a continuation together with the item position it belongs to.
 */
public final class StepResult extends ItemClickState {

	public StepResult(
		final ContentFunction continuation, final int position
	) {
		this.position = position;
		this.continuation = continuation;
	}

	public final ContentFunction continuation;
	public final int position;
}
