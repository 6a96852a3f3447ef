/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code extends}
 */
public final class ExtendsKeyword {
	static {
		new ExtendsKeyword();
	}
}
