package reserved;

/**
 * {@code CON} device name.
 */
public final class ConsoleDevice {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new ConsoleDevice();
	}
}
