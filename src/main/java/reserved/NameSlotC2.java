/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

public final class NameSlotC2 {
	static {
		new NameSlotC2();
	}
}
