/*
 * Creates one discarded instance of itself when the class initializes.
 */
package util.holder;

public final class AuxHolder {
    static {
        new AuxHolder();
    }
}
