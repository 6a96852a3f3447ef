/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code synchronized}
 */
public final class SynchronizedKeyword {
	static {
		new SynchronizedKeyword();
	}
}
