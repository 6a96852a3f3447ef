/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code volatile}
 */
public final class VolatileKeyword {
	static {
		new VolatileKeyword();
	}
}
