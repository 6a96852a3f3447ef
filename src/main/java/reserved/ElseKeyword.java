/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code else}
 */
public final class ElseKeyword {
	static {
		new ElseKeyword();
	}
}
