/*
 * Adapts the platform CloseGuard to CloseTracker; markOpened records close() as the expected
 * cleanup call.
 */
package app.surface;

import android.util.CloseGuard;

public final class CloseGuardWrapper implements CloseTracker {
    public final CloseGuard guard = new CloseGuard();

    @Override
    public void warnIfOpen() {
        guard.warnIfOpen();
    }

    @Override
    public void markOpened() {
        guard.open("close");
    }

    @Override
    public void close() {
        guard.close();
    }
}
