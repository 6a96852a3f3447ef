/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code abstract}
 */
public final class AbstractKeyword {
	static {
		new AbstractKeyword();
	}
}
