package reserved;

/**
 * {@code LPT8} device name.
 */
public final class LptDevice8 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new LptDevice8();
	}
}
