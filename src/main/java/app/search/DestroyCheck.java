/*
 * Lets callers ask whether an object has been destroyed.
 */
package app.search;

public interface DestroyCheck {
    boolean isDestroyed();
}
