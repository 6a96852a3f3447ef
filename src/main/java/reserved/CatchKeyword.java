/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code catch}
 */
public final class CatchKeyword {
	static {
		new CatchKeyword();
	}
}
