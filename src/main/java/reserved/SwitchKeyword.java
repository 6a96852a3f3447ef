/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code switch}
 */
public final class SwitchKeyword {
	static {
		new SwitchKeyword();
	}
}
