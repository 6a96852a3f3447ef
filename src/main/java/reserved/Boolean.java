package reserved;

/**
 * {@code boolean}
 */
public final class Boolean {
	static {
		// Initializing the class makes one discarded instance; it also hides java.lang.Boolean
		// here.
		new Boolean();
	}
}
