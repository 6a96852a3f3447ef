/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code continue}
 */
public final class ContinueKeyword {
	static {
		new ContinueKeyword();
	}
}
