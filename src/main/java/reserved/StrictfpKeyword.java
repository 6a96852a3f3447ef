/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code strictfp}
 */
public final class StrictfpKeyword {
	static {
		new StrictfpKeyword();
	}
}
