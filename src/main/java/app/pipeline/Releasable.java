package app.pipeline;

/** Something holding a resource that its owner gives back once it is done with it. */
public interface Releasable {
    void release();
}
