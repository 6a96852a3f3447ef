/*
 * Checks a server certificate chain against a fixed set of pinned certificates and throws a
 * CertificateException naming the first certificate when nothing matches. For each pin and each
 * non-null chain entry, the entry must be valid now and must either equal the pin or be signed by
 * the pin's key. Every entry below it in the chain must also be signed by the entry above it. The
 * first combination that passes accepts the chain.
 */
package app.search;

import app.ui.GeneralHelpers;
import app.ui2.CommonUtils;

import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collection;

import javax.net.ssl.X509TrustManager;
import kotlin.jvm.internal.Intrinsics;

public final class CertPinningTrustManager implements X509TrustManager {
    /**
     * A snapshot taken by toArray, so later changes to the passed collection have no effect.
     */
    public final Certificate[] pinnedCerts;
    public static final X509Certificate[] EMPTY_CHAIN = new X509Certificate[0];

    public CertPinningTrustManager(Collection trustedCerts) {
        this.pinnedCerts = (Certificate[]) trustedCerts.toArray(new Certificate[0]);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A null or empty chain throws IllegalArgumentException rather than CertificateException.
        if (chain == null || chain.length <= 0) {
            throw new IllegalArgumentException("empty certificate chain");
        }
        X509Certificate firstCert = null;
        for (Certificate pinnedCert : this.pinnedCerts) {
            for (int index0 = 0; index0 < chain.length; index0++) {
                X509Certificate cur = chain[index0];
                if (cur == null) {
                    continue;
                }
                // Keeps the first non-null entry for the failure message.
                if (firstCert == null) {
                    firstCert = cur;
                }
                try {
                    cur.checkValidity();
                    if (!Intrinsics.areEqual(cur, pinnedCert)) {
                        cur.verify(pinnedCert.getPublicKey());
                    }
                    // Walks from the matched entry down to index 0: for a match at 2 in [leaf,
                    // mid, top], mid is checked against top's key, then leaf against mid's.
                    for (int k = index0; k > 0; k--) {
                        Certificate subject = chain[k - 1];
                        Intrinsics.checkNotNull(subject);
                        Certificate issuer = chain[k];
                        Intrinsics.checkNotNull(issuer);
                        subject.verify(issuer.getPublicKey());
                    }
                    return;
                } catch (Throwable th) {
                    continue;
                }
            }
        }
        CertificateException exception;
        if (firstCert != null) {
            // Hex form of the signature of the first certificate in the chain
            byte[] signature = firstCert.getSignature();
            char[] hexDigits = CommonUtils.HEX_DIGITS;
            int length = signature.length;
            char[] hex = new char[length << 1];
            // Each byte becomes two digits, high nibble first: 0xA3 picks the digits at indexes 10
            // and 3.
            for (int i = 0; i < length; i++) {
                byte b = signature[i];
                int pos = i << 1;
                hex[pos] = hexDigits[(b & 0xff) >>> 4];
                hex[pos + 1] = hexDigits[b & 0xf];
            }
            exception = new CertificateException(
                    GeneralHelpers.concatThree(new String(hex), ", ", firstCert.getSubjectX500Principal().getName()));
        } else {
            // The exception carries no message only when every chain entry was null.
            exception = new CertificateException();
        }
        throw exception;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return EMPTY_CHAIN;
    }
}
