package reserved;

/**
 * {@code COM2} device name.
 */
public final class ComDevice2 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new ComDevice2();
	}
}
