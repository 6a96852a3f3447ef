package reserved;

/**
 * {@code NUL} device name.
 */
public final class NulDevice {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new NulDevice();
	}
}
