package reserved;

/**
 * {@code new}
 */
public final class NewKeyword {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new NewKeyword();
	}
}
