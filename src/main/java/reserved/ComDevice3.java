package reserved;

/**
 * {@code COM3} device name.
 */
public final class ComDevice3 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new ComDevice3();
	}
}
