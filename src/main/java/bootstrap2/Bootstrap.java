package bootstrap2;

public final class Bootstrap {

	// creates one instance when the class is loaded
	static {
		// Loading this class builds one instance, which is not stored anywhere.
		new Bootstrap();
	}
}
