/*
 * Finds the issuing certificate of a given one; the chain cleaner treats null as none found.
 */
package app.security;

import java.security.cert.X509Certificate;

/**
 * Issuer search.
 */
public interface IssuerFinder {
    X509Certificate findIssuer(X509Certificate certificate);
}
