/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

public final class NameSlotG2 {
	static {
		new NameSlotG2();
	}
}
