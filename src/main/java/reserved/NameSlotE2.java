/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

public final class NameSlotE2 {
	static {
		new NameSlotE2();
	}
}
