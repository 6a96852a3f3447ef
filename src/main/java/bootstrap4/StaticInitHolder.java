/*
 * Class initialization creates one instance of the class and discards it.
 */
package bootstrap4;

public final class StaticInitHolder {
    static {
        new StaticInitHolder();
    }
}
