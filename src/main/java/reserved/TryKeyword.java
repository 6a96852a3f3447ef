package reserved;

/**
 * {@code try}
 */
public final class TryKeyword {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new TryKeyword();
	}
}
