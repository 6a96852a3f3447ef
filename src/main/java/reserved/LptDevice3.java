package reserved;

/**
 * {@code LPT3} device name.
 */
public final class LptDevice3 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new LptDevice3();
	}
}
