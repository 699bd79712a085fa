package pipeline;

/** One stage of a processing pipeline, named by the requests that run through it. */
public interface Stage {
}
