/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code int}
 */
public final class PrimitiveInt {
	static {
		new PrimitiveInt();
	}
}
