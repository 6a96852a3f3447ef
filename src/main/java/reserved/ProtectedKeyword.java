/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code protected}
 */
public final class ProtectedKeyword {
	static {
		new ProtectedKeyword();
	}
}
