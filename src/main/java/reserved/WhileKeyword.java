/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code while}
 */
public final class WhileKeyword {
	static {
		new WhileKeyword();
	}
}
