/*
 * Declares an abstract cleaner mapping a certificate chain and hostname to a list.
 */
package app.trust;

import java.util.List;

public abstract class CertificateChainCleaner {
    public abstract List clean(List chain, String hostname);
    public static final Companion Companion = new Companion();
}
