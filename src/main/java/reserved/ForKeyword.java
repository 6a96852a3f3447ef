package reserved;

/**
 * {@code for}
 */
public final class ForKeyword {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new ForKeyword();
	}
}
