/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

public final class NameSlotB2 {
	static {
		new NameSlotB2();
	}
}
