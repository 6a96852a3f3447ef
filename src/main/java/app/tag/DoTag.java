/*
 * Declares an empty interface, so implementing it adds a type and no members.
 */
package app.tag;

public interface DoTag {
}
