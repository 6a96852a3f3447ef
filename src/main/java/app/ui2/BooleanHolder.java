/*
 * Mutable boolean box, false by default, for sharing a flag by reference.
 */
package app.ui2;

public final class BooleanHolder {

	public BooleanHolder() { this(false); }

	public BooleanHolder(final boolean isEnabled) {
		value = isEnabled;
	}

	public boolean value;
}
