/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code super}
 */
public final class SuperKeyword {
	static {
		new SuperKeyword();
	}
}
