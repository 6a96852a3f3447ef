/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code finally}
 */
public final class FinallyKeyword {
	static {
		new FinallyKeyword();
	}
}
