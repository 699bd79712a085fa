/*
 * Indexes a fixed set of certificates by subject, so an issuer is found by matching a
 * certificate's issuer name and then checking its signature.
 */
package app.security;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import javax.security.auth.x500.X500Principal;

/**
 * Issuer lookup over a fixed set of certificates, indexed by subject.
 */
public final class CertificatePool implements IssuerFinder {
    public final LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> certsBySubject;

    public CertificatePool(X509Certificate... certificates) {
        LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> result = new LinkedHashMap<>();
        for (var cert : certificates) {
            var subjectPrincipal = cert.getSubjectX500Principal();
            // Certificates sharing a subject are grouped in insertion order, and duplicates
            // collapse in the set.
            var list = result.computeIfAbsent(subjectPrincipal, key -> new LinkedHashSet<>());
            list.add(cert);
        }
        this.certsBySubject = result;
    }

    @Override
    public X509Certificate findIssuer(X509Certificate cert) {
        var subject = cert.getIssuerX500Principal();
        var issuers = certsBySubject.get(subject);
        if (issuers == null) {
            return null;
        }
        // The first candidate whose key verifies the signature is returned; candidates that fail
        // verification are skipped, and null means none matched.
        return issuers.stream().filter(issuer -> {
            try {
                cert.verify(issuer.getPublicKey());
                return true;
            } catch (Exception ignored) {
                return false;
            }
        }).findFirst().orElse(null);
    }

    @Override
    public boolean equals(Object obj) {
        // Two pools are equal when they index the same groups of certificates.
        return (obj == this) || (obj instanceof CertificatePool && ((CertificatePool) obj).certsBySubject.equals(certsBySubject));
    }

    @Override
    public int hashCode() {
        return certsBySubject.hashCode();
    }
}
