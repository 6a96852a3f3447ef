/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code final}
 */
public final class FinalKeyword {
	static {
		new FinalKeyword();
	}
}
