package reserved;

/**
 * {@code char}
 */
public final class Char {
	static {
		// Static initialization builds one instance, and nothing keeps a reference to it.
		new Char();
	}
}
