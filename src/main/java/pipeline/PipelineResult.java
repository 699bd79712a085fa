package pipeline;

/** What a pipeline hands back for a request: the request and the output its stage produced. */
public final class PipelineResult {
    public final PipelineRequest request;
    public final Object output;

    public PipelineResult(PipelineRequest request, Object output) {
        this.request = request;
        this.output = output;
    }
}
