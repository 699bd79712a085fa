package app.camera.output;

/** One chunk of output for the sink, reported from the sink's scope. */
public final class ChunkEvent implements OutputEvent {
    public final Object data;

    public ChunkEvent(Object data) {
        this.data = data;
    }
}
