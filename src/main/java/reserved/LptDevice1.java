package reserved;

/**
 * {@code LPT1} device name.
 */
public final class LptDevice1 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new LptDevice1();
	}
}
