package reserved;

/**
 * {@code do}
 */
public final class DoKeyword {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new DoKeyword();
	}
}
