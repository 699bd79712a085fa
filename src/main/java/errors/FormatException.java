package errors;

import java.io.IOException;

/**
 * Reading a record failed: one of the checked failures RecordSource.readRecord declares.
 */
public class FormatException extends IOException {

    public FormatException(String message) {
        super(message);
    }
}
