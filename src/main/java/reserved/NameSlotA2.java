/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

public final class NameSlotA2 {
	static {
		new NameSlotA2();
	}
}
