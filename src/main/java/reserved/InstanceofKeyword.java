/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code instanceof}
 */
public final class InstanceofKeyword {
	static {
		new InstanceofKeyword();
	}
}
