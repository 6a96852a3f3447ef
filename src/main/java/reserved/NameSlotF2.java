/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

public final class NameSlotF2 {
	static {
		new NameSlotF2();
	}
}
