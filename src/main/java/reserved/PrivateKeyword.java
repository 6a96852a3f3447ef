/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code private}
 */
public final class PrivateKeyword {
	static {
		new PrivateKeyword();
	}
}
