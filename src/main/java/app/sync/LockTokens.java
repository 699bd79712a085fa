package app.sync;

/** Owner tokens a SuspendLock is taken with: DEFAULT is no particular owner. */
public final class LockTokens {
    public static final Object DEFAULT = null;

    private LockTokens() {
    }
}
