/*
 * Creates one discarded instance of itself during static class initialization.
 */
package util.holder;

public final class NewHolder {
    static {
        new NewHolder();
    }
}
