package app.session;

/**
 * A source that can be asked to flush what it has buffered.
 */
public interface StreamSource {
    void flush();
}
