package errors;

import java.io.IOException;

/**
 * Reading a record failed: one of the checked failures RecordSource.readRecord declares.
 */
public class StreamException extends IOException {

    public StreamException(String message) {
        super(message);
    }
}
