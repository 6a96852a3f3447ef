/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code import}
 */
public final class ImportKeyword {
	static {
		new ImportKeyword();
	}
}
