/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code return}
 */
public final class ReturnKeyword {
	static {
		new ReturnKeyword();
	}
}
