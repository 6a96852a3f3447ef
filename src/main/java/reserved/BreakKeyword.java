/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code break}
 */
public final class BreakKeyword {
	static {
		new BreakKeyword();
	}
}
