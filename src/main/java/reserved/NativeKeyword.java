/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code native}
 */
public final class NativeKeyword {
	static {
		new NativeKeyword();
	}
}
