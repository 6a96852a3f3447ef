/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code const}
 */
public final class ConstKeyword {
	static {
		new ConstKeyword();
	}
}
