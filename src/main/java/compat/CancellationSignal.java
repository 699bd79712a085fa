package compat;

public final class CancellationSignal {
    public boolean mCancelInProgress;
    public boolean mCancelled;
    public CancelListener cancelListener;

    /**
     * Creates a cancellation signal, initially not canceled.
     */
    public CancellationSignal() {
    }

    /**
     * Sets the listener to be invoked on cancellation. If the signal has already
     * been cancelled, the new listener is invoked immediately, outside the lock.
     * @param listener The callback to be invoked on cancellation.
     */
    public final void setOnCancelListener(CancelListener listener) {
        synchronized (this) {
            // Waits for an in-progress cancel to finish before the listener is swapped; interrupts
            // are ignored and the wait resumes.
            while (mCancelInProgress) {
                try {
                    wait();
                } catch (InterruptedException ex) {
                    // Ignore
                }
            }

            // Setting the same listener again does nothing, so it is not invoked a second time.
            if (cancelListener == listener) {
                return;
            }

            cancelListener = listener;
            if (!mCancelled || listener == null) {
                return;
            }
        }
        // Invoked outside the lock, so the callback does not run while holding this signal's
        // monitor.
        listener.onCancel();
    }
}
