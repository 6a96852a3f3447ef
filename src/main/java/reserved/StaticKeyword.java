/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code static}
 */
public final class StaticKeyword {
	static {
		new StaticKeyword();
	}
}
