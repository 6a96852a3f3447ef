/*
 * Declares no methods; CredentialFetcher casts its instances to UploadCallback.
 */
package app.credential;

public interface CapabilityProvider {
}
