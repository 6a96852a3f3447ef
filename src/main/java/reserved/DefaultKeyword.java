/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code default}
 */
public final class DefaultKeyword {
	static {
		new DefaultKeyword();
	}
}
