/*
 * Creates one discarded instance of itself when the class initializes.
 */
package util.holder;

public final class ForHolder {
    static {
        new ForHolder();
    }
}
