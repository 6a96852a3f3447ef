/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

public final class NameSlotI2 {
	static {
		new NameSlotI2();
	}
}
