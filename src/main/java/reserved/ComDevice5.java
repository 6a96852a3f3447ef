package reserved;

/**
 * {@code COM5} device name.
 */
public final class ComDevice5 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new ComDevice5();
	}
}
