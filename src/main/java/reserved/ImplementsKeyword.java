/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code implements}
 */
public final class ImplementsKeyword {
	static {
		new ImplementsKeyword();
	}
}
