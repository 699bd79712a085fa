package pipeline;

/**
 * A request to run one stage over the range [start, end) of a payload. The first field is the
 * request's previous result; DispatchFunction kind 6 rebuilds the request with it cleared.
 */
public final class PipelineRequest {
    public final Object previous;
    public final Stage stage;
    public final int start;
    public final int end;
    public final Object payload;

    public PipelineRequest(Object previous, Stage stage, int start, int end, Object payload) {
        this.previous = previous;
        this.stage = stage;
        this.start = start;
        this.end = end;
        this.payload = payload;
    }
}
