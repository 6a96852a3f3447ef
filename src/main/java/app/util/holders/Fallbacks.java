/*
 * Memberless final class; its static initializer creates and discards one instance.
 */
package app.util.holders;

public final class Fallbacks {
    static {
        new Fallbacks();
    }
}
