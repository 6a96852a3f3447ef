/*
 * Creates one instance when the class is first initialized.
 */
package bootstrap;

public final class Initializer {
    static {
        new Initializer();
    }
}
