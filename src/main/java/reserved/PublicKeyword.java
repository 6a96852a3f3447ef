/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code public}
 */
public final class PublicKeyword {
	static {
		new PublicKeyword();
	}
}
