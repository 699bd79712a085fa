package app.sheet;

/**
 * Receives a result value that a task hands on (ConnectionReaderTask's default kind).
 */
public interface ResultHandler {
    void handle(Object value);
}
