/*
 * Class whose static initializer only builds and discards one instance of itself.
 */
package util.init;

public final class StaticInitHolder {
    static {
        new StaticInitHolder();
    }
}
