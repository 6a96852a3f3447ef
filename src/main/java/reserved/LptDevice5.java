package reserved;

/**
 * {@code LPT5} device name.
 */
public final class LptDevice5 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new LptDevice5();
	}
}
