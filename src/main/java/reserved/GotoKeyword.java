/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code goto}
 */
public final class GotoKeyword {
	static {
		new GotoKeyword();
	}
}
