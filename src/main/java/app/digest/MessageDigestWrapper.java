package app.digest;

import java.security.MessageDigest;

/**
 * Holds one MessageDigest for its owner; SignatureVerifier.createDigest makes a new one for each
 * call, so no digest is shared between callers.
 */
public final class MessageDigestWrapper {
    public final MessageDigest digest;

    public MessageDigestWrapper(MessageDigest digest) {
        this.digest = digest;
    }
}
