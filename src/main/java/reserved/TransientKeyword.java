/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code transient}
 */
public final class TransientKeyword {
	static {
		new TransientKeyword();
	}
}
