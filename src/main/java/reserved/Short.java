package reserved;

/**
 * {@code short}
 */
public final class Short {
	static {
		// Initializing the class makes one discarded instance; it also hides java.lang.Short here.
		new Short();
	}
}
