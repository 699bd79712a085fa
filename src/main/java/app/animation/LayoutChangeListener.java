package app.animation;

import scheduling.Backend;
import transport.BitmapUtils;
import transport.TransportContext;

/**
 * Kind 3: the scheduler step that TransportSender posts to the backend's executor for one event.
 * Stand-in: the events go to Google's logging service, which can't be had here, and the backend
 * keeps no store of its own (it holds only its executor), so the step takes the event and ends.
 */
public final class LayoutChangeListener implements Runnable {
    public final Backend backend;
    public final TransportContext context;
    public final BitmapUtils event;
    public final byte kind;

    public LayoutChangeListener(Backend backend, TransportContext context, BitmapUtils event, byte kind) {
        this.backend = backend;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
