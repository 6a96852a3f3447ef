/*
 * Final class whose static initializer creates and discards one instance when the class loads.
 */
package app.util;

public final class Constants {
	static {
		new Constants();
	}
}
