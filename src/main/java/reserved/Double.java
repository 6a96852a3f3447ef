package reserved;

/**
 * {@code double}
 */
public final class Double {
	static {
		// Initializing the class makes one discarded instance; it also hides java.lang.Double
		// here.
		new Double();
	}
}
