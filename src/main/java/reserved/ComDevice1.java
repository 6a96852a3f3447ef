package reserved;

/**
 * {@code COM1} device name.
 */
public final class ComDevice1 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new ComDevice1();
	}
}
