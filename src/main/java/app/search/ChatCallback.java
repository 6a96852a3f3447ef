/*
 * Adds no members to ScreenCallbacks; it serves only as a distinct type.
 */
package app.search;

public interface ChatCallback extends ScreenCallbacks {
}
