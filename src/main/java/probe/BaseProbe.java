package probe;

/**
 * Loads the frames of an animated image one after another. Its handler callback
 * (MessageDispatcher) hands a frame whose delay has passed to handleResult and a frame that is no
 * longer shown to adapter, which clears it. Not the list-update batcher app.probe.BaseProbe: the
 * two share only the name.
 */
public abstract class BaseProbe {
    /**
     * Clears the frames handed to it.
     */
    public interface FrameSink {
        void submit(ProbeResult frame);
    }

    public FrameSink adapter;

    /**
     * Shows the frame that is ready.
     */
    public abstract void handleResult(ProbeResult frame);
}
