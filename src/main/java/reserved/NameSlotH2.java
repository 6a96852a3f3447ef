/*
 * Final class whose static initializer creates one instance when the class initializes.
 */
package reserved;

public final class NameSlotH2 {
	static {
		new NameSlotH2();
	}
}
