package reserved;

/**
 * {@code LPT6} device name.
 */
public final class LptDevice6 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new LptDevice6();
	}
}
