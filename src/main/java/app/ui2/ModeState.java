/*
 * Abstract base holding a mutable enabled flag and an integer mode.
 */
package app.ui2;

public abstract class ModeState {

	public boolean enabled;
	public int mode;
}
