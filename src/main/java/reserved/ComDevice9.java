package reserved;

/**
 * {@code COM9} device name.
 */
public final class ComDevice9 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new ComDevice9();
	}
}
