/*
 * Subtype of ScreenCallbacks that adds no members of its own.
 */
package app.search;

public interface RequestCallbackB extends ScreenCallbacks {
}
