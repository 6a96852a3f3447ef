/*
 * Declares an empty interface, so implementing it adds a type and no members.
 */
package app.marker2;

public interface DoMarker {
}
