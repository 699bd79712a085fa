/*
 * Builds a certificate path from the peer's first certificate toward a trusted one. At each step
 * the IssuerFinder is asked for a trusted issuer; if there is none, the remaining peer
 * certificates are searched for a valid signer. The path is returned once it reaches a self-signed
 * trusted certificate, or once no further signer exists after a trusted issuer was found.
 * Otherwise an SSLPeerUnverifiedException is thrown, and one is also thrown after nine steps.
 */
package app.security;

import app.ui2.BaseChainCleaner;

import app.lang.Equality;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Orders a peer certificate chain into a path that ends at a trusted certificate.
 */
public final class CertificateChainCleaner extends BaseChainCleaner {
    public final IssuerFinder issuerFinder;

    public CertificateChainCleaner(IssuerFinder issuerFinder) {
        this.issuerFinder = issuerFinder;
    }

    /**
     * True only when the signer's subject equals the certificate's issuer, the signer's basic
     * constraints allow at least minPathLength certificates below it, and the signature verifies
     * with the signer's key. getBasicConstraints returns -1 for non-CA certificates, so those
     * always fail here.
     */
    public static boolean isValidIssuer(X509Certificate toVerify, X509Certificate signingCert, int minPathLength) {
        if (!Equality.isEqual(toVerify.getIssuerDN(), signingCert.getSubjectDN()) || signingCert.getBasicConstraints() < minPathLength)
            return false;
        try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException generalSecurityException) {
            return false;
        }
    }

    @Override
    public final List clean(String hostname, List chain) {
        try {
            // The chain is copied, so removing consumed certificates leaves the caller's list
            // intact; an empty chain makes removeFirst throw.
            var dequeue = new ArrayDeque<Object>(chain);
            var certs = new ArrayList<Object>();
            certs.add(dequeue.removeFirst());
            var isValid = false;
            for (int depth = 0; depth < 9; depth++) {
                var cert = (X509Certificate) certs.get(certs.size() - 1);
                var issuer = issuerFinder.findIssuer(cert);
                if (issuer == null) {
                    // No trusted issuer: look for the signer among the remaining peer certificates.
                    X509Certificate signer = null;
                    for (Iterator<Object> iterator = dequeue.iterator(); iterator.hasNext(); ) {
                        var otherCert = (X509Certificate) iterator.next();
                        // With only the leaf collected this is 0; with the leaf and one
                        // intermediate it is 1.
                        if (isValidIssuer(cert, otherCert, certs.size() - 1)) {
                            iterator.remove();
                            signer = otherCert;
                            break;
                        }
                    }
                    if (signer == null) {
                        if (!isValid) {
                            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + cert);
                        }
                        return certs;
                    }
                    certs.add(signer);
                    continue;
                }
                // A trusted leaf that is its own issuer is not added twice.
                if (certs.size() > 1 || !cert.equals(issuer)) {
                    certs.add(issuer);
                }

                // A self-signed trusted issuer ends the path; size minus 2 counts the certificates
                // below it.
                if (isValidIssuer(issuer, issuer, certs.size() - 2)) {
                    return certs;
                }
                isValid = true;
            }
            throw new SSLPeerUnverifiedException("Certificate chain too long: " + certs);
        } catch (Throwable thrown) {
            // Rethrowing unchanged keeps SSLPeerUnverifiedException visible to callers even though
            // clean does not declare it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (other instanceof CertificateChainCleaner) {
            return !Equality.isEqual(((CertificateChainCleaner) other).issuerFinder, this.issuerFinder) ? false : true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.issuerFinder.hashCode();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
