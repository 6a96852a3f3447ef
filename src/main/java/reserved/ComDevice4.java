package reserved;

/**
 * {@code COM4} device name.
 */
public final class ComDevice4 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new ComDevice4();
	}
}
