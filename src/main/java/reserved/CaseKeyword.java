/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

/**
 * {@code case}
 */
public final class CaseKeyword {
	static {
		new CaseKeyword();
	}
}
