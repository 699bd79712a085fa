/*
 * Holds shared session bookkeeping: an insertion-ordered map of pending requests, an ordered set
 * of active keys and a running flag.
 */
package app.core.session;

import app.playservices.SignatureVerifier;

import app.callbacks2.Interpolation;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class SessionState {
    public final SignatureVerifier serialDispatcher = new SignatureVerifier((byte) 2);
    public final LinkedHashMap pendingRequests = new LinkedHashMap();
    public final LinkedHashSet activeKeys = new LinkedHashSet();
    /**
     * volatile, so a change made on one thread is seen by other threads without locking.
     */
    public volatile boolean running;

    /**
     * A null argument is skipped, and any exception from closing is rethrown wrapped in a
     * RuntimeException, so failures still reach the caller.
     */
    public static void closeQuietly(AutoCloseable c) {
        if (c != null) {
            try {
                Interpolation.close(c);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
