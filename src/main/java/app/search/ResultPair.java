/*
 * Immutable pair of a response value and the request state it came with.
 */
package app.search;

public final class ResultPair {
	public final Object value;
	public final RequestState state;

	public ResultPair(Object value, RequestState state) {
		this.value = value;
		this.state = state;
	}
}
