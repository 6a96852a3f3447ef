package reserved;

/**
 * {@code LPT2} device name.
 */
public final class LptDevice2 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new LptDevice2();
	}
}
