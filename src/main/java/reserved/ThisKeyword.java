/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code this}
 */
public final class ThisKeyword {
	static {
		new ThisKeyword();
	}
}
