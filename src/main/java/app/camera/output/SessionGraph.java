package app.camera.output;

/** The camera graph of a capture session, with the state of its configured outputs. */
public final class SessionGraph {
    public final GraphState graphState = new GraphState();
}
