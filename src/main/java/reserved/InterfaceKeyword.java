/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code interface}
 */
public final class InterfaceKeyword {
	static {
		new InterfaceKeyword();
	}
}
