/*
 * Owns a Surface for a scope and runs a release callback when it is closed. On API 30 and later a
 * CloseGuard tracks the open state, so a ScopedSurface finalized without close() logs a warning;
 * earlier versions use a no-op tracker. close() may be called repeatedly, but the callback runs at
 * most once.
 */
package app.surface;

import app.camera.dispatch.ResourceHolder;
import app.holder.AtomicFlag;
import app.notifications.OnReleaseCallback;
import app.ui2.ViewHelper;

import android.os.Build;
import android.view.Surface;

import app.action.Action;
import app.preview.SurfaceSpec;

public final class ScopedSurface implements AutoCloseable {

    public final Surface surface;
    public final OnReleaseCallback onRelease;
    public final AtomicFlag closedFlag;
    public final ResourceHolder guard;

    public ScopedSurface(Surface surface, SurfaceSpec maybeCallback, OnReleaseCallback onRelease) {
        this.surface = surface;
        this.onRelease = onRelease;
        this.closedFlag = ViewHelper.wrapBoolean(false);
        ResourceHolder guardHolder;
        if (Build.VERSION.SDK_INT >= 30) {
			guardHolder = new ResourceHolder(new CloseGuardWrapper(), (byte) 24);
        } else {
            guardHolder = new ResourceHolder(new NoOpSurfaceHandle(), (byte) 24);
        }
        ((CloseTracker) guardHolder.target).markOpened();
		this.guard = guardHolder;
    }

    @Override
    public void close() {
        // The tracker is closed on every call, before the once-only check.
        CloseTracker tracker = (CloseTracker) this.guard.target;
        tracker.close();
        AtomicFlag closedFlag = this.closedFlag;
        // Only the first close runs the release callback
        if (AtomicFlag.UPDATER.getAndSet(closedFlag, 1) == 1) {
            return;
        }
        this.onRelease.run();
    }

    @Override
    public void finalize() {
        ((CloseTracker) this.guard.target).warnIfOpen();
        // The warning comes first, because close() marks the tracker closed and would hide the
        // leak.
        close();
    }
}
