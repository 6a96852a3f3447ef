package reserved;

/**
 * {@code void}
 */
public final class Void {
	static {
		// Initializing the class makes one discarded instance; it also hides java.lang.Void here.
		new Void();
	}
}
