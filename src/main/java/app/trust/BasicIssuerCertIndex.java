/*
 * Groups the given CA certificates into insertion-ordered sets keyed by subject principal, and
 * finds a certificate's issuer by looking up its issuer principal and trying each candidate's
 * public key against its signature. Equality and hash come from that map alone, so two indexes
 * built from the same certificates compare equal.
 */
package app.trust;

import app.credential.ObjectUtils;
import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/** An {@link IssuerCertIndex} that indexes CA certificates by their subject. */
public final class BasicIssuerCertIndex implements IssuerCertIndex {
    public final LinkedHashMap certsByIssuer;

    public BasicIssuerCertIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap result = new LinkedHashMap();

        for (X509Certificate caCert : caCerts) {
            X500Principal subjectX500Principal  = caCert.getSubjectX500Principal();
            ObjectUtils.checkNotNullValue(subjectX500Principal, "caCert.subjectX500Principal");
            // Certificates sharing a subject go into one LinkedHashSet, so equal duplicates
            // collapse and order follows the argument order.
            Object entry = result.get(subjectX500Principal);
            if (entry == null) {
                entry = new LinkedHashSet();
                result.put(subjectX500Principal, entry);
            }

            ((Set) entry).add(caCert);
        }

        this.certsByIssuer = result;
    }

    public final boolean equals(Object other) {
        return other == this || other instanceof BasicIssuerCertIndex && Intrinsics.areEqual(((BasicIssuerCertIndex) other).certsByIssuer, this.certsByIssuer);
    }

    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();
        Set certs = (Set) certsByIssuer.get(issuer);
        // No CA with a matching subject means no issuer is known.
        if (certs == null) {
            return null;
        }

        for (Object obj : certs) {
            X509Certificate x509Certificate = (X509Certificate) obj;
            // A name match alone is not enough: verify throws unless the signature checks out
            // against this key, and the first candidate that passes is returned.
            try {
                cert.verify(x509Certificate.getPublicKey());
                return x509Certificate;
            } catch (Exception e) {
                // not signed by this candidate; try the next one
            }
        }
        return null;
    }

    public final int hashCode() {
        return this.certsByIssuer.hashCode();
    }
}
