/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code class}
 */
public final class ClassKeyword {
	static {
		new ClassKeyword();
	}
}
