/*
 * Declares no methods; implementing it only adds this type.
 */
package app.credential;

public interface CredentialMarker {
}
