package reserved;

/**
 * {@code LPT4} device name.
 */
public final class LptDevice4 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new LptDevice4();
	}
}
