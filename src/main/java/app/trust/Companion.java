/*
 * Empty final class; CertificateChainCleaner holds one instance as a static field.
 */
package app.trust;

public final class Companion {}
