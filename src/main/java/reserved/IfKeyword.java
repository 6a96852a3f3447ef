package reserved;

/**
 * {@code if}
 */
public final class IfKeyword {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new IfKeyword();
	}
}
