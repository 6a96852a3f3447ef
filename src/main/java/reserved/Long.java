package reserved;

/**
 * {@code long}
 */
public final class Long {
	static {
		// Initializing the class makes one discarded instance; it also hides java.lang.Long here.
		new Long();
	}
}
