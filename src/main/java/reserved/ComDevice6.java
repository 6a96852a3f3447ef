package reserved;

/**
 * {@code COM6} device name.
 */
public final class ComDevice6 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new ComDevice6();
	}
}
