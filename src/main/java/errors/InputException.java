package errors;

import java.io.IOException;

/**
 * Reading a record failed: one of the checked failures RecordSource.readRecord declares.
 */
public class InputException extends IOException {

    public InputException(String message) {
        super(message);
    }
}
