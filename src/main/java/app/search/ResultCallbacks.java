/*
 * Marker interface with no members beyond ResultProvider's.
 */
package app.search;

public interface ResultCallbacks extends ResultProvider {

}
