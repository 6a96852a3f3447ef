package app.trust;

import java.security.cert.X509Certificate;

/** Finds the issuer certificate for an X.509 certificate. */
public interface IssuerCertIndex {
    /** Returns the issuer of [cert], or null if none is known. */
    X509Certificate findByIssuerAndSignature(X509Certificate cert);
}
