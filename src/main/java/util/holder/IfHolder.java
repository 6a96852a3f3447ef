/*
 * Its static initializer builds and drops a single instance of this class.
 */
package util.holder;

public final class IfHolder {
    static {
        new IfHolder();
    }
}
