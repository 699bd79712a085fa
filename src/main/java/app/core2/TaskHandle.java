/*
 * One-shot release handle over either a BarcodeDetectorOptions lock (kind 0) or a SessionState
 * active count (kind 1), picked by the constructor used. Its AtomicFlag starts false, and the
 * release runs only when trySet succeeds; isReady reports the flag.
 */
package app.core2;

import app.ui2.ViewHelper;

import app.holder.AtomicFlag;

import session.SessionState;

import app.coroutine.CoroutineLauncher;
import app.flow.FlowDispatcher;

import app.camera.dispatch.CameraSuspendLambda;

import semaphore.segment.BarcodeDetectorOptions;

public final class TaskHandle {
    public final byte kind;
    public final Object source;
    public final AtomicFlag state;

    public TaskHandle(SessionState sessionState) {
        this.kind = (byte) 1;
        this.source = sessionState;
        this.state = ViewHelper.wrapBoolean(false);
    }

    public TaskHandle(BarcodeDetectorOptions barcodeDetectorOptions) {
        this.kind = (byte) 0;
        // getClass() throws NullPointerException for a null argument before it is stored.
        barcodeDetectorOptions.getClass();
        this.source = barcodeDetectorOptions;
        this.state = ViewHelper.wrapBoolean(false);
    }

    public final boolean tryRun() {
        boolean z = true;
        switch (this.kind) {
            case 0:
                // When trySet returns false, nothing is released and tryRun returns false.
                if (!this.state.trySet()) {
                    z = false;
                } else {
                    ((BarcodeDetectorOptions) this.source).unlock(null);
                }
                return z;
            default:
                if (!this.state.trySet()) {
                    z = false;
                } else {
                    SessionState sessionState = (SessionState) this.source;
                    // The decrement and the zero check both run under sessionState.lock, so two
                    // releases cannot act on the same count.
                    synchronized (sessionState.lock) {
                        sessionState.activeCount--;
                        // When the count drops from 1 to 0 and the session is not stopped, a new
                        // job is launched on the session scope running a CameraSuspendLambda, and
                        // it is stored in job.
                        if (sessionState.activeCount == 0 && !sessionState.stopped) {
                            sessionState.job = CoroutineLauncher.launch((FlowDispatcher) sessionState.scope, null, null, new CameraSuspendLambda(sessionState, null, (byte) 8), 3);
                        }
                    }
                }
                return z;
        }
    }

    /**
     * Both kinds return the same flag, which trySet sets.
     */
    public final boolean isReady() {
        switch (this.kind) {
            case 0:
                return this.state.get();
            default:
                return this.state.get();
        }
    }
}
