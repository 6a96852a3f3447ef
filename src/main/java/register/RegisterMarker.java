/*
 * Declares no members, so implementing it adds only a type, with no behavior.
 */
package register;

public interface RegisterMarker {
}
