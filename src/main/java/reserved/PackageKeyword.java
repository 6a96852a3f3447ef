/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code package}
 */
public final class PackageKeyword {
	static {
		new PackageKeyword();
	}
}
