/*
 * Subtype of Callback that declares no members of its own.
 */
package app.search;

public interface Listener extends Callback {
}
