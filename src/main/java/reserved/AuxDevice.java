package reserved;

/**
 * {@code aux} device name.
 */
public final class AuxDevice {
	static {
		// Runs once, at class initialization; the new instance is discarded straight away.
		new AuxDevice();
	}
}
