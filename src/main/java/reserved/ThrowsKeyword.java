/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code throws}
 */
public final class ThrowsKeyword {
	static {
		new ThrowsKeyword();
	}
}
