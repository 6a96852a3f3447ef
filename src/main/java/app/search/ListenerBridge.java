package app.search;

/**
 * Declares no members of its own; it is ImageLoadListener under another type name.
 */
public interface ListenerBridge extends ImageLoadListener {
}
