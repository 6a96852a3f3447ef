package bootstrap3;

/**
 * Has no members, so loading the class is its only effect.
 */
public final class Initializer {
    // Creates one instance as soon as the class is loaded.
    static {
        new Initializer();
    }
}
