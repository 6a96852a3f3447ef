/*
 * Creates a single instance of this class at class initialization and stores it nowhere.
 */
package app.holder;

public final class DoHolder {

    static {
        new DoHolder();
    }
}
