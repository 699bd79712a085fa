package app.http;

/** A step of a request chain that can be cancelled while it is still running. */
public interface ChainStep {
    void cancel();
}
