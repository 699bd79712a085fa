package cameragraph;

import graphs.CameraOutput;

/**
 * Creates camera graphs until it is closed. DispatchingContinuation (opcode 25) checks closed and
 * creates under the lock, so no graph is made after close.
 */
public final class ScopedSurface2 {
    public final Object lock = new Object();
    public boolean closed;

    public CameraOutput create(Object component, GraphId id) {
        return new CameraOutput(component, id);
    }

    public void close() {
        synchronized (lock) {
            closed = true;
        }
    }
}
