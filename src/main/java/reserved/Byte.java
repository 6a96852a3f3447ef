package reserved;

/**
 * {@code byte}
 */
public final class Byte {
	static {
		// Initializing the class makes one discarded instance; it also hides java.lang.Byte here.
		new Byte();
	}
}
