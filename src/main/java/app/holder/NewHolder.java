/*
 * Constructs one instance of this class during class initialization and keeps no reference to it.
 */
package app.holder;

public final class NewHolder {
    static {
        new NewHolder();
    }
}
