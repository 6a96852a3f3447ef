/*
 * Mutable pair of ints, set by the constructor and freely reassignable.
 */
package app.ui2;

public final class IntPair {

	public IntPair(final int first, final int second) {
		this.first = first;
		this.second = second;
	}

	public int first;
	public int second;
}
