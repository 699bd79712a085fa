package pipeline;

/** Runs a request through its stage. */
public interface Pipeline {
    PipelineResult process(PipelineRequest request);
}
