package stub;

/** The abstract root of the app's binder-side stubs; it declares nothing of its own. */
public abstract class StubBase {
}
