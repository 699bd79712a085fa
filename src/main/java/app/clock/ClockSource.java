package app.clock;

/**
 * Hands out a fresh digest holder on each call (SignatureVerifier: a MessageDigestWrapper over
 * SHA-256).
 */
public interface ClockSource {
    Object createDigest();
}
