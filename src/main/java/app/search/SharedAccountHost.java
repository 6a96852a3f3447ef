/*
 * Subtype of SecureChannelListener that adds no members of its own.
 */
package app.search;

public interface SharedAccountHost extends SecureChannelListener {
}
