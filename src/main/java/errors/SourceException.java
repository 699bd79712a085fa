package errors;

import java.io.IOException;

/**
 * Reading a record failed: one of the checked failures RecordSource.readRecord declares.
 */
public class SourceException extends IOException {

    public SourceException(String message) {
        super(message);
    }
}
