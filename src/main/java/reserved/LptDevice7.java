package reserved;

/**
 * {@code LPT7} device name.
 */
public final class LptDevice7 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new LptDevice7();
	}
}
