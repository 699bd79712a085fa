package app.ui2;

import java.util.List;

/**
 * Turns the certificate chain that a peer sent into a clean path from its leaf to a trusted
 * certificate, dropping the certificates that play no part in it.
 */
public abstract class BaseChainCleaner {
    public abstract List clean(String hostname, List chain);
}
