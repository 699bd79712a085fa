package app.camera.output;

/** An event handed to an OutputSink: a ResetEvent or a ChunkEvent; a sink ignores any other. */
public interface OutputEvent {
}
