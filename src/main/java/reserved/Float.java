package reserved;

/**
 * {@code float}
 */
public final class Float {
	static {
		// Initializing the class makes one discarded instance; it also hides java.lang.Float here.
		new Float();
	}
}
