package reserved;

/**
 * {@code COM8} device name.
 */
public final class ComDevice8 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new ComDevice8();
	}
}
