package reserved;

/**
 * {@code PRN} device name.
 */
public final class PrnDevice {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new PrnDevice();
	}
}
