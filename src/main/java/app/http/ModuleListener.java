package app.http;

/**
 * Told when checking an optional module failed; SignatureVerifier only logs the error.
 */
public interface ModuleListener {
    void logFailure(Exception error);
}
