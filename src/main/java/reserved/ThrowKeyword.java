/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code throw}
 */
public final class ThrowKeyword {
	static {
		new ThrowKeyword();
	}
}
