/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

public final class NameSlotD2 {
	static {
		new NameSlotD2();
	}
}
