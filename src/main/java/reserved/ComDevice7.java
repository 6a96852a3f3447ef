package reserved;

/**
 * {@code COM7} device name.
 */
public final class ComDevice7 {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new ComDevice7();
	}
}
