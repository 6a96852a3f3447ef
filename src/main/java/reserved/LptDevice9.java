package reserved;

/**
 * {@code LPT9} device name.
 */
public final class LptDevice9 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new LptDevice9();
	}
}
